/*
 * Binds a big-picture content cell. It builds a Content object from the ContentBeanBigPic and uses
 * it to draw the highlighted title, read state, time, comment count, pinned tag and audio button.
 * That Content is stored as the item view's tag. A tap reads the tag back and adds the category,
 * channel id and channel name from the chained setters. It then opens the content, records it in
 * the read cache with today's date and marks the title as read. The setter values are read when
 * the tap happens, so a value set after binding still applies to later taps.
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
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaBigPicBinder extends QuickItemBinder<ContentBeanBigPic> {
    private CompositeDisposable mDisposable;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    /**
     * Defaults to 0 and is copied into the Content only when a cell is tapped.
     */
    private int categoryId = 0;
    private String channelId;
    private String channelName;
    /**
     * 搜索栏传过来的参数
     */
    private String mSearchName;

    public MediaBigPicBinder(CompositeDisposable disposable) {
        mDisposable = disposable;
    }

    /**
     * Each setter returns this so the binder can be configured in one chained expression.
     */
    public MediaBigPicBinder setSearchName(String name) {
        mSearchName = name;
        return this;
    }

    public MediaBigPicBinder setCategoryId(int id) {
        categoryId = id;
        return this;
    }

    public MediaBigPicBinder setChannelId(String id) {
        channelId = id;
        return this;
    }

    public MediaBigPicBinder setChannelName(String name) {
        this.channelName = name;
        return this;
    }

    public void setVideoHelper(GSYVideoHelper gsySmallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder helperBuilder) {
        this.smallVideoHelper = gsySmallVideoHelper;
        this.gsySmallVideoHelperBuilder = helperBuilder;
    }


    @Override
    public void convert(BaseViewHolder holder, ContentBeanBigPic datas) {
        ImageView view = holder.getView(R.id.iv_photo);
        TextView tv_item_title = holder.getView(R.id.tv_title);
        TextView tvDay = holder.getView(R.id.tv_day);
        TextView tvSource = holder.getView(R.id.tv_source);
        TextView tvCountComment = holder.getView(R.id.tv_count_comment);
        TextView tvTag = holder.getView(R.id.tv_tag);
        // For null data nothing is bound and no click listener is attached.
        if (datas != null) {
            Content content = new Content();
            content.setId(datas.getId());
            content.setContentId(datas.getContentId());
            content.setContentType(datas.getContentType());
            // A preformatted time string wins; the raw publish time is used only when that string
            // is empty.
            content.setPublishTime(StringUtil.isEmpty(datas.getPublishTimeStr()) ? datas.getPublishTime() : datas.getPublishTimeStr());
            content.setContentCreationTime(datas.getCreatedTime());
            // The from-flag and the special-content flag both receive the MEDIA flag value.
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
            content.setCommentCount(datas.getCommentCount());
            // The search term is highlighted first, then the read-state styling is applied to the
            // same view.
            tv_item_title.setText(ViewUtils.getHighLightText(tv_item_title.getContext(), datas.getTitle(), mSearchName));
            ViewUtils.titleAreadyRead(content, tv_item_title);
            ContentBean.ChannelJsonBean channelJson = datas.getChannelJson();
            // With no channel data the source view is left as it was; an empty channel name hides
            // it.
            if (channelJson != null) {
                String name = channelJson.getName();
                tvSource.setText(name);
                boolean isEmpty = TextUtils.isEmpty(name);
                tvSource.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
            ViewUtils.ShowTime(content, tvDay);
            // The picture block is hidden when there is no big URL, though the loader is still
            // called with that value.
            holder.getView(R.id.pic_layout).setVisibility(!TextUtils.isEmpty(datas.getBigUrl()) ? View.VISIBLE : View.GONE);
            GlideUtils.loaderImage(getContext(), datas.getBigUrl(), view);
            String publishTimeStr = datas.getPublishTimeStr();
            String publishTime = datas.getPublishTime();
            //可能部分数据没有格式化的时间
            content.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
            content.setCommentCount(datas.getCommentCount());
            tv_item_title.setText(ViewUtils.getHighLightText(tv_item_title.getContext(), datas.getTitle(), mSearchName));
            ViewUtils.titleAreadyRead(content, tv_item_title);
            ViewUtils.ShowCommentAmount(content, tvCountComment);
            ViewUtils.showStickStatus(datas.getStickStatus(), tvTag);
            GrayUitls.setTextColorGray(tvTag, getContext());

            // The click handler reads this tag back, so it always uses the Content of the data
            // last bound to this view.
            holder.itemView.setTag(content);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content = (Content) v.getTag();
                    // These values come from the setters and are read at tap time, not at bind
                    // time.
                    content.setMediaCategoryId(categoryId);
                    content.setChannelId(channelId
                    );
                    content.setChannelName(channelName);
                    content.setMediaContent(true);
                    OpenHandler.openContent(getContext(), content);

                    // The key is the content id as text and the value is today's date in
                    // yyyy-MM-dd form; e.g. id 42 is stored under "42". The cache is then saved at
                    // once with the view's context.
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    BizUtils.getReadCacheHashList().putInformation(content.getId() + "", date);
                    BizUtils.getReadCacheHashList().save(v.getContext());

                    //标记标题为已读
                    ViewUtils.listAreadyRed(content, tv_item_title);
                }
            });
            View tvAudioPlay = holder.getView(R.id.tv_audio_play);
            // Sets up the audio button for this content, passing the shared disposable container.
            ViewUtils.showAudioBtn(mDisposable, getContext(), content, tvAudioPlay);

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.com_item_big_pic;
    }
}
