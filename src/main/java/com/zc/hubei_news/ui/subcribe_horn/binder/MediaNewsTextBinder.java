/*
 * Binds a text-only media news item into the no-picture list row. convert copies the bean's fields
 * into a new Content, passes it to the ViewUtils helpers that fill the title, source, time,
 * comment count, audio button and top-state tag, and stores it as the row's tag. The click
 * listener reads that tag back, adds the category, channel id and channel name set through the
 * chained setters, opens the item through OpenHandler and records today's date in the read cache.
 * The listener reads those fields when the row is clicked, not when it is bound, so setter calls
 * made later still apply to rows already shown.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * .纯文本
 */
public class MediaNewsTextBinder extends QuickItemBinder<ContentBeanNewsText> {

    /**
     * Disposable container supplied by the caller and passed to the audio button helper on every
     * bind.
     */
    private CompositeDisposable mDisposable;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Media category id put on the clicked Content; it stays 0 unless setCategoryId is called.
     */
    private int categoryId = 0;
    private String channelId;

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private String channelName;

    /**
     * Stores the text set on each bound Content as its hint search text, and returns this so
     * setters can be chained.
     */
    public MediaNewsTextBinder setSearchName(String searchName){
        this.mSearchName = searchName;
        return this;
    }
    private String mSearchName;

    public MediaNewsTextBinder(CompositeDisposable mDisposable) {
        super();
        this.mDisposable = mDisposable;
    }

    public MediaNewsTextBinder setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }
    public MediaNewsTextBinder setChannelId(String channelId){
        this.channelId = channelId;
        return this;
    }
    public MediaNewsTextBinder setChannelName(String channelName){
        this.channelName = channelName;
        return this;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder){
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_no_pic;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentBeanNewsText data) {
        TextView tv_tag = holder.getView(R.id.tv_no_pic_tag);
        TextView tv_source = holder.getView(R.id.tv_no_pic_source);
        TextView tv_count = holder.getView(R.id.tv_no_pic_count_comment);
        TextView tv_title = holder.getView(R.id.tv_no_pic_title);
        TextView tv_day = holder.getView(R.id.tv_no_pic_day);
        // A null item leaves the row views untouched and sets no click listener in this call, so a
        // recycled row can keep what an earlier bind put there.
        if (data != null){
            Content content = new Content();
            content.setId(data.getId());
            content.setContentId(data.getContentId());
            content.setContentType(data.getContentType());
            String publishTimeStr = data.getPublishTimeStr();
            String publishTime = data.getPublishTime();
            // Uses the preformatted publish string when it is non-empty and falls back to the raw
            // publish time otherwise.
            content.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
            content.setContentCreationTime(data.getCreatedTime());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(data.getCommentCount());
            content.setSource(data.getSource());
            content.setTitle(data.getTitle());
            content.setStickStatus(data.getStickStatus());
            content.setHintSearchText(mSearchName);
            ViewUtils.ShowTitle(content, tv_title);
            ViewUtils.titleAreadyRead(content, tv_title);
            String source = data.getSource();
            tv_source.setText(source);
            // The source view is hidden when the source is null or empty and shown otherwise,
            // before ShowSource is given the Content.
            tv_source.setVisibility(TextUtils.isEmpty(source)?View.GONE:View.VISIBLE);
            ViewUtils.ShowSource(content, tv_source);
            ViewUtils.ShowTime(content, tv_day);
            ViewUtils.ShowCommentAmount(content, tv_count);
            ViewUtils.listAreadyRed(content, tv_title);

            View tv_audio_play =  holder.getView(R.id.tv_audio_play);
            ViewUtils.showAudioBtn(mDisposable, getContext(), content, tv_audio_play);
            ViewUtils.showMediaTopState(content, tv_tag);
            GrayUitls.setTextColorGray(tv_tag,getContext());
            // The tag is the same Content object built above, so the setters in the click handler
            // change it in place and the later listAreadyRed call sees those changes.
            holder.itemView.setTag(content);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content contentNew = (Content) view.getTag();
                    contentNew.setMediaCategoryId(categoryId);
                    contentNew.setChannelId(channelId);
                    contentNew.setChannelName(channelName);
                    contentNew.setMediaContent(true);
                    OpenHandler.openContent(getContext(), contentNew);
                    // The read mark is keyed by the Content id as a string and holds today's date
                    // as year-month-day in the default locale and time zone. It is saved at once,
                    // before the title is restyled as read.
                    String dateTs = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    BizUtils.getReadCacheHashList().putInformation(contentNew.getId() + "", dateTs);
                    BizUtils.getReadCacheHashList().save(view.getContext());
                    ViewUtils.listAreadyRed(content, tv_title);
                }
            });
        }
    }

}
