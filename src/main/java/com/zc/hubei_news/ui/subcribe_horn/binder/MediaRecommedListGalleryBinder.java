/*
 * Binds a gallery item into the photo-set row, which has three image slots, a picture-count badge,
 * title, time, source, comment count and top-state tag. convert fills the images straight from the
 * bean's urls, then builds a Content for the ViewUtils helpers and stores it as the row's tag. The
 * click listener completes that Content with category and channel data from the chained setters,
 * opens it and records today's date in the read cache. This binder takes no disposable and binds
 * no audio button.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MediaRecommedListGalleryBinder extends QuickItemBinder<ContentBeanGallery> {

    /**
     * Stores the text set on each Content as its hint search text, and returns this for chaining.
     */
    public MediaRecommedListGalleryBinder setSearchName(String searchName){
        this.mSearchName = searchName;
        return this;
    }

    public MediaRecommedListGalleryBinder setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    /**
     * Category id set on the clicked Content; it stays 0 unless setCategoryId is called.
     */
    private int categoryId = 0;
    private String mSearchName;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    public MediaRecommedListGalleryBinder setChannelId(String channelId){
        this.channelId = channelId;
        return this;
    }
    public MediaRecommedListGalleryBinder setChannelName(String channelName){
        this.channelName = channelName;
        return this;
    }
    private String channelId;

    public MediaRecommedListGalleryBinder() {
        super();
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder){
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_photoset_item5;
    }

    private String channelName;


    @Override
    public void convert(BaseViewHolder holder, ContentBeanGallery data) {
        ImageView iv_1 = holder.getView(R.id.image1);
        ImageView iv_2 = holder.getView(R.id.image2);
        ImageView iv_3 = holder.getView(R.id.image3);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_day = holder.getView(R.id.tv_day);
        TextView tv_command = holder.getView(R.id.tv_command);
        TextView tv_tag = holder.getView(R.id.tv_tag);
        TextView tv_imags_num = holder.getView(R.id.tv_imags_num);
        TextView tv_source = holder.getView(R.id.tv_source);
        if (data != null){
            FontScaleUtil.setFontScaleStandardSize(tv_title);
            // The badge starts visible and is hidden below if any image slot ends up without a
            // picture.
            tv_imags_num.setText(data.getPicTotal() + "图");
            tv_imags_num.setVisibility(View.VISIBLE);
            List<ImageView> images = new ArrayList<>();
            images.add(iv_1);
            images.add(iv_2);
            images.add(iv_3);
            // Each slot i takes the first non-empty url at index i or later, up to index 2, so
            // later urls shift forward to fill it. For example, urls empty, a, b give slots a, a,
            // b, while a, empty, empty give a, then two invisible slots and a hidden badge.
            for (int i = 0; i < images.size(); i++) {
                // Each slot is reset to invisible first, so a slot with no url never keeps the
                // visible state from an earlier bind of a recycled holder.
                images.get(i).setVisibility(View.INVISIBLE);
                for (int j = i; j < images.size(); j++) {
                    if (!TextUtils.isEmpty(data.getImgUrl(j))) {
                        images.get(i).setVisibility(View.VISIBLE);
                        GlideUtils.loaderGifORImage(getContext(),data.getImgUrl(j),images.get(i));
                        break;
                    }
                }
                // 如果图片不可用的情况下，图集数字不显示
                if (images.get(i).getVisibility() != View.VISIBLE) {
                    tv_imags_num.setVisibility(View.GONE);
                }
            }

            Content contentBase = new Content();
            contentBase.setTitle(data.getTitle());
            contentBase.setSubtitle(data.getSubtitle());
            contentBase.setId(data.getId());
            contentBase.setContentId(data.getContentId());
            contentBase.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            contentBase.setContentType(data.getContentType());
            String publishTimeStr = data.getPublishTimeStr();
            String publishTime = data.getPublishTime();
            // Uses the preformatted publish string when it is non-empty; otherwise it uses the raw
            // publish time.
            contentBase.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
            contentBase.setContentCreationTime(data.getCreatedTime());
            contentBase.setSource(data.getSource());
            contentBase.setStickStatus(data.getStickStatus());
            contentBase.setHintSearchText(mSearchName);
            ViewUtils.showMediaTopState(contentBase, tv_tag);
            GrayUitls.setTextColorGray(tv_tag,getContext());
            ViewUtils.ShowTime(contentBase, tv_day);
            ViewUtils.ShowSource(contentBase, tv_source);
            ViewUtils.titleAreadyRead(contentBase, tv_title);
            ViewUtils.ShowTitle(contentBase, tv_title);
            ViewUtils.ShowCommentAmount(contentBase, tv_command);
            // The tag is this same Content, so contentNew in the listener and contentBase are one
            // object, and the read-cache key taken from contentBase.getId() matches the opened
            // item.
            holder.itemView.setTag(contentBase);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content contentNew = (Content) view.getTag();
                    // Category and channel values are read when the row is clicked, not when it is
                    // bound.
                    contentNew.setMediaCategoryId(categoryId);
                    contentNew.setChannelId(channelId);
                    contentNew.setChannelName(channelName);
                    contentNew.setMediaContent(true);
                    OpenHandler.openContent(getContext(), contentNew);
                    // Today's date, as year-month-day in the default locale and time zone, is
                    // stored under the item id and saved before the title is marked as read.
                    String dateTs = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    BizUtils.getReadCacheHashList().putInformation(contentBase.getId() + "", dateTs);
                    BizUtils.getReadCacheHashList().save(view.getContext());
                    ViewUtils.listAreadyRed(contentNew, tv_title);
                }
            });
        }
    }
}
