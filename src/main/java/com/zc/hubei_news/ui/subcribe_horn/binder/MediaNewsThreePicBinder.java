/*
 * Binds a media news item that has up to three pictures into the three-picture list row. convert
 * builds a Content from the bean for the shared ViewUtils title, tag, time, comment and audio
 * helpers. It then picks one of two image lists, the picList beans or the plain pictureUrls, and
 * has showPictureUrls or showCoverUrls fill the three image slots, while setNumberViewState
 * decides whether the picture-count badge shows. The row's tag holds that Content. The click
 * listener adds category and channel data from the chained setters, opens the item and stores
 * today's date in the read cache.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class MediaNewsThreePicBinder extends QuickItemBinder<ContentBeanNewsThreePic> {
    private CompositeDisposable mDisposable;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Category id applied when the row is clicked; it is 0 until setCategoryId runs.
     */
    private int categoryId = 0;
    private String channelId;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    /**
     * Stores the text set on each Content as its hint search text, and returns this for chaining.
     */
    public MediaNewsThreePicBinder setSearchName(String searchName) {
        this.mSearchName = searchName;
        return this;
    }

    private String mSearchName;
    private String channelName;

    public MediaNewsThreePicBinder(CompositeDisposable mDisposable) {
        super();
        this.mDisposable = mDisposable;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_three_pic;
    }

    public MediaNewsThreePicBinder setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public MediaNewsThreePicBinder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public MediaNewsThreePicBinder setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentBeanNewsThreePic data) {
        ImageView iv_1 = (ImageView) holder.getView(R.id.image1);
        ImageView iv_2 = (ImageView) holder.getView(R.id.image2);
        ImageView iv_3 = (ImageView) holder.getView(R.id.image3);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        TextView tv_source = (TextView) holder.getView(R.id.tv_source);
        TextView tv_command = (TextView) holder.getView(R.id.tv_command);
        TextView tv_three_pic_tag = (TextView) holder.getView(R.id.tv_tag);
        TextView tv_imags_num = (TextView) holder.getView(R.id.tv_imags_num);
        LinearLayout layout = (LinearLayout) holder.getView(R.id.img_layout);
        if (data != null) {
            Content content = new Content();
            content.setId(data.getId());
            content.setTitle(data.getTitle());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            String publishTimeStr = data.getPublishTimeStr();
            String publishTime = data.getPublishTime();
            content.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
            content.setContentCreationTime(data.getCreatedTime());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(data.getCommentCount());
            content.setSource(data.getSource());
            content.setStickStatus(data.getStickStatus());
            content.setHintSearchText(mSearchName);
            ViewUtils.ShowTitle(content, tv_title);
            ViewUtils.titleAreadyRead(content, tv_title);
            ViewUtils.showMediaTopState(content, tv_three_pic_tag);
            GrayUitls.setTextColorGray(tv_three_pic_tag, getContext());
            // The badge text is the picture total followed by the character 图. The visibility
            // chosen next, from the content type alone, is overwritten by setNumberViewState in
            // every branch below except the one where both lists are null.
            tv_imags_num.setText(data.getPicTotal() + "图");
            int contentType = data.getContentType();
            if (contentType == 6) {
                tv_imags_num.setVisibility(View.VISIBLE);
            } else {
                tv_imags_num.setVisibility(View.GONE);
            }
            List<ContentBean.PicListBean> picList = data.getPicList();
            List<String> pictureUrls = data.getPictureUrls();
            // When both lists exist, picList is used only if it is strictly longer, so equal sizes
            // use pictureUrls. For example, picList of 4 and pictureUrls of 2 shows picList, while
            // 3 and 3 shows pictureUrls. If only one list exists it is used, and with neither the
            // whole image strip is hidden.
            if (picList != null && pictureUrls != null) {
                // 如果picList大于pictureUrls，则以picList为准。 否则pictureUrls为准
                if (picList.size() > pictureUrls.size()) {
                    showPictureUrls(layout, holder.getView(R.id.pic_layout1), iv_1,
                            holder.getView(R.id.pic_layout2), iv_2, holder.getView(R.id.pic_layout3), iv_3, picList);
                    // The badge check uses the size of the list actually shown, not getPicTotal.
                    setNumberViewState(tv_imags_num, contentType, picList.size());
                } else {
                    showCoverUrls(layout, holder.getView(R.id.pic_layout1), iv_1,
                            holder.getView(R.id.pic_layout2), iv_2, holder.getView(R.id.pic_layout3), iv_3, pictureUrls);
                    setNumberViewState(tv_imags_num, contentType, pictureUrls.size());
                }
            } else if (picList != null) {
                showPictureUrls(layout, holder.getView(R.id.pic_layout1), iv_1,
                        holder.getView(R.id.pic_layout2), iv_2, holder.getView(R.id.pic_layout3), iv_3, picList);
                setNumberViewState(tv_imags_num, contentType, picList.size());
            } else if (pictureUrls != null) {
                showCoverUrls(layout, holder.getView(R.id.pic_layout1), iv_1,
                        holder.getView(R.id.pic_layout2), iv_2, holder.getView(R.id.pic_layout3), iv_3, pictureUrls);
                setNumberViewState(tv_imags_num, contentType, pictureUrls.size());
            } else {
                layout.setVisibility(View.GONE);
            }

            String source = data.getSource();
            tv_source.setText(source);
            tv_source.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
            ViewUtils.ShowTime(content, tv_day);
            ViewUtils.ShowCommentAmount(content, tv_command);
            View tv_audio_play = holder.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), content, tv_audio_play);

            // The tag is the same Content built above, so the listener's setters change it in
            // place and listAreadyRed below restyles the title from that same object.
            holder.itemView.setTag(content);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content contentNew = (Content) view.getTag();
                    // Category and channel values are read at click time, so they reflect the
                    // latest setter calls.
                    contentNew.setMediaCategoryId(categoryId);
                    contentNew.setChannelId(channelId);
                    contentNew.setChannelName(channelName);
                    contentNew.setMediaContent(true);
                    OpenHandler.openContent(getContext(), contentNew);
                    // The read-cache key is the Content id as a string, and the value is the
                    // current day as year-month-day in the default locale and time zone. It is
                    // saved before the title is marked as read.
                    String dateTs = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    BizUtils.getReadCacheHashList().putInformation(contentNew.getId() + "", dateTs);
                    BizUtils.getReadCacheHashList().save(view.getContext());
                    ViewUtils.listAreadyRed(content, tv_title);
                }
            });
        }
    }

    /**
     * 显示图集数，图集为文章有3张图必须显示 图集 标识
     */
    private void setNumberViewState(View view, int contentType, int picList) {
        // The parameter named picList is a count. The badge shows only for content type 6 with at
        // least three pictures, so type 6 with 2 pictures, or another type with 5, both hide it.
        if (picList >= 3 && contentType == 6) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the three slots from PicListBean urls in order: slot n uses element n when the list
     * has more than n items, and an empty url otherwise. An empty url makes that slot's frame
     * INVISIBLE, so it keeps its space and the row stays three columns wide. For example, a list
     * of 2 shows two images and a blank third cell.
     */
    private void showPictureUrls(LinearLayout layout, View imageLayout1, ImageView iv_1, View imageLayout2, ImageView iv_2, View imageLayout3, ImageView iv_3, List<ContentBean.PicListBean> picList) {
        if (picList != null && picList.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            String url1 = "";
            if (picList.size() > 0) {
                url1 = picList.get(0).getUrl();
            }
            imageLayout1.setVisibility(TextUtils.isEmpty(url1) ? View.INVISIBLE : View.VISIBLE);
            // The loader is called for every slot, including slots whose url is empty.
            GlideUtils.loaderGifORImage(getContext(), url1, iv_1);
            String url2 = "";
            if (picList.size() > 1) {
                url2 = picList.get(1).getUrl();
            }
            imageLayout2.setVisibility(TextUtils.isEmpty(url2) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url2, iv_2);
            String url3 = "";
            if (picList.size() > 2) {
                url3 = picList.get(2).getUrl();
            }
            imageLayout3.setVisibility(TextUtils.isEmpty(url3) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url3, iv_3);
        } else {
            // With an empty list the whole strip is hidden. The caller then calls
            // setNumberViewState with size 0, which hides the badge too.
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same slot logic as showPictureUrls but reads plain url strings. A null element
     * counts as empty, because TextUtils.isEmpty treats null as empty.
     */
    private void showCoverUrls(LinearLayout layout, View imageLayout1, ImageView iv_1, View imageLayout2, ImageView iv_2, View imageLayout3, ImageView iv_3, List<String> pictureUrls) {
        if (pictureUrls != null && pictureUrls.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            String url1 = "";
            if (pictureUrls.size() > 0) {
                url1 = pictureUrls.get(0);
            }
            imageLayout1.setVisibility(TextUtils.isEmpty(url1) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url1, iv_1);
            String url2 = "";
            if (pictureUrls.size() > 1) {
                url2 = pictureUrls.get(1);
            }
            imageLayout2.setVisibility(TextUtils.isEmpty(url2) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url2, iv_2);
            String url3 = "";
            if (pictureUrls.size() > 2) {
                url3 = pictureUrls.get(2);
            }
            imageLayout3.setVisibility(TextUtils.isEmpty(url3) ? View.INVISIBLE : View.VISIBLE);
            GlideUtils.loaderGifORImage(getContext(), url3, iv_3);
        } else {
            // With no urls the strip is hidden, and the caller's setNumberViewState call with size
            // 0 then hides the badge as well.
            layout.setVisibility(View.GONE);
        }
    }

}
