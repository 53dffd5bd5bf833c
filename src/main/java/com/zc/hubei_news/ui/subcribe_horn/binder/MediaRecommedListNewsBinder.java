/*
 * Binds a single-picture news row of a media recommendation list. convert picks a thumbnail,
 * copies the ContentBeanNews fields into a fresh Content, and hands that Content to the ViewUtils
 * helpers that fill the title, time, source, comment count, audio button and top tag. The chained
 * setters store the search term and the category, channel id and channel name. The search term is
 * read while binding; the other three are read only when a row is tapped. A tap opens the content,
 * records today's date against its id in the shared read cache, then restyles the title as read.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.ImageView;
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
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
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

public class MediaRecommedListNewsBinder
        extends QuickItemBinder<ContentBeanNews> {
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private String mSearchName;
    private int categoryId = 0;
    private String channelId;
    private String channelName;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * The disposable container is kept so it can be handed to the audio button helper on every
     * bind.
     */
    public MediaRecommedListNewsBinder(CompositeDisposable compositeDisposable) {
        super();
        this.mDisposable = compositeDisposable;
    }

    /**
     * Returns this so the setters can be chained; the term is copied into each bound Content as
     * its hint search text.
     */
    public MediaRecommedListNewsBinder setSearchName(String searchName) {
        mSearchName = searchName;
        return this;
    }

    /**
     * The default 0 stays unless set; the value is copied only onto a tapped Content, not onto
     * every bound one.
     */
    public MediaRecommedListNewsBinder setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public MediaRecommedListNewsBinder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public MediaRecommedListNewsBinder setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    private CompositeDisposable mDisposable;
    public void setVideoHelper(GSYVideoHelper smallVideoHelper
            , GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {

        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_single_pic;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentBeanNews data) {
        // A null item returns before any view of the row is touched.
        if (data == null) {
            return;
        }

        TextView tagTV = holder.getView(R.id.tv_tag);
        TextView sourceTV = holder.getView(R.id.tv_source);
        TextView commentTV = holder.getView(R.id.tv_count_comment);
        TextView titleTV = holder.getView(R.id.tv_title);
        TextView titleRightTV = holder.getView(R.id.tv_title_right);
        TextView dayTV = holder.getView(R.id.tv_day);
        String url = data.getSmallPicUrl();

        // With no small picture URL, the first entry of the image list is used; e.g. an empty
        // small URL and a two-image list give image 0. With neither, url stays empty and the photo
        // block is hidden.
        if (StringUtil.isEmpty(url)) {
            List<ContentBean.ImgListBean> urlList = data.getImgList();
            if (urlList != null && urlList.size() > 0) {
                url = urlList.get(0).getUrl();
            }
        }

        holder.getView(R.id.layout_photo).setVisibility(StringUtil.isEmpty(url) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(getContext(), url, (ImageView) holder.getView(R.id.iv_photo));

        // A new Content is built on each bind, with the fields the ViewUtils and OpenHandler code
        // reads; both the from flag and the special-content flag take the media flag value.
        final Content content = new Content();
        content.setId(data.getId());
        content.setContentId(data.getContentId());
        content.setContentType(data.getContentType());
        String publishTimeStr = data.getPublishTimeStr();
        String publishTime = data.getPublishTime();
        // The preformatted time string wins; the raw publish time is used only when that string is
        // empty.
        content.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
        content.setContentCreationTime(data.getCreatedTime());
        content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
        content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
        content.setCommentCount(data.getCommentCount());
        content.setSource(data.getSource());
        content.setStickStatus(data.getStickStatus());
        content.setTitle(data.getTitle());
        content.setHintSearchText(mSearchName);
        ViewUtils.ShowTitle(content, titleTV);
        // Runs after ShowTitle so the read state is applied to the title text just set.
        ViewUtils.titleAreadyRead(content, titleTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowSource(content, sourceTV);
        ViewUtils.ShowCommentAmount(content, commentTV);

        View audioPlayView = holder.getView(R.id.tv_audio_play);
        ViewUtils.showAudioBtn(mDisposable, getContext(), content, audioPlayView);

        ViewUtils.showMediaTopState(content, tagTV);
        GrayUitls.setTextColorGray(tagTV, getContext());

        // Storing the Content on the row lets the click handler read this row's item at click
        // time.
        holder.itemView.setTag(content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content contentClick = (Content) v.getTag();
                // Category and channel values are read from the binder fields at click time, so
                // later setter calls also affect rows already on screen.
                contentClick.setMediaCategoryId(categoryId);
                contentClick.setChannelId(channelId);
                contentClick.setChannelName(channelName);
                contentClick.setMediaContent(true);

                OpenHandler.openContent(getContext(), contentClick);
                // 记录已读
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The read cache maps the content id, as a string, to today's date in yyyy-MM-dd
                // form and is saved straight away; content and contentClick are the same object
                // here.
                BizUtils.getReadCacheHashList()
                        .putInformation(content.getId() + "", simpleDateFormat.format(new Date()));
                BizUtils.getReadCacheHashList().save(v.getContext());
                // Restyles the title at once instead of waiting for the row to be bound again.
                ViewUtils.listAreadyRed(content, titleTV);
            }
        });
    }
}
