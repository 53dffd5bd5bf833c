/*
 * Fills a feed row for one media item from either of two sources: setContentBean reads a
 * ContentBean and its nested channel info, and setContent reads a Content. Both set the avatar,
 * media name, publish time and title, load a picture, and collapse the image container when the
 * picture URL is empty. setContentBean always hides the audio button. setContent passes that
 * button to ViewUtils.showAudioBtn along with the caller's CompositeDisposable.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.SquareView;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaContentListViewHolder extends RecyclerView.ViewHolder {

    public static final String TAG = MediaContentListViewHolder.class.getSimpleName();

    @ViewInject(R.id.iv_media_avater)
    CircleImageView mediaAvateIV;

    @ViewInject(R.id.tv_media_name)
    TextView mediaNameTV;

    @ViewInject(R.id.tv_media_time)
    TextView mediaTimeTV;

    @ViewInject(R.id.tv_title)
    TextView titleTV;

    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    @ViewInject(R.id.img_layout)
    SquareView imgLayout;

    private Context mContext;

    public MediaContentListViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        x.view().inject(this, itemView);
    }


    /**
     * The "" + prefixes turn a null name, time or title into the text "null" rather than passing
     * null to setText. The image load runs even when the URL is empty, and only the container's
     * visibility depends on StringUtil.isEmpty.
     */
    public void setContentBean(CompositeDisposable mDisposables, ContentBean mBean, Context context) {

        ContentBean.ChannelJsonBean channelJsonBean = mBean.getChannelJson();

        String logoUrl = channelJsonBean.getLconImagePath();
        GlideUtils.loaderGlideCircleImageIC(context, logoUrl, mediaAvateIV);

        String mediaName = channelJsonBean.getName();
        mediaNameTV.setText("" + mediaName);

        String publishTime = mBean.getPublishTimeStr();
        mediaTimeTV.setText("" + publishTime);

        String title = mBean.getTitle();
        titleTV.setText("" + title);
        // Only this method applies FontScaleUtil's standard size to the title; setContent leaves
        // the title size unchanged.
        FontScaleUtil.setFontScaleStandardSize(titleTV);

        String imgUrl = mBean.getSmallPicUrl();
        if (StringUtil.isEmpty(imgUrl)) {
            imgLayout.setVisibility(View.GONE);
        } else {
            imgLayout.setVisibility(View.VISIBLE);
        }
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);

        mBean.getContentType();
        audioPlayIV.setVisibility(View.GONE);

    }

    /**
     * Requests audio info only for a positive content id, passing the caller's disposable
     * container and true as the last argument. An id of 0 or below does nothing.
     */
    private static void playAudio(ContentBean bean, CompositeDisposable mDisposables, Context context, View audioView) {

        int contId = bean.getId();
        if (contId > 0) {
            AudioPlayerHelper.getAudioInform(mDisposables, context, contId, true);
        }
    }


    public void setContent(CompositeDisposable mDisposables, Content mContent, Context context) {

        String logoUrl = mContent.getMediaHeadUrl();
        GlideUtils.loaderGlideCircleImageIC(context, logoUrl, mediaAvateIV);

        String mediaName = mContent.getMediaName();
        mediaNameTV.setText("" + mediaName);

        String publishTime = mContent.getPublishTime();
        mediaTimeTV.setText("" + publishTime);

        String title = mContent.getTitle();
        titleTV.setText("" + title);

        // This runs after the title text is set, so whatever it changes on titleTV is not replaced
        // by setText.
        ViewUtils.listAreadyRed(mContent, titleTV);

        // Only the image at index 0 is shown, even if the content has several.
        String imgUrl = mContent.getImgUrl(0);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);

        if (StringUtil.isEmpty(imgUrl)) {
            imgLayout.setVisibility(View.GONE);
        } else {
            imgLayout.setVisibility(View.VISIBLE);
        }

        ViewUtils.showAudioBtn(mDisposables, context, mContent, audioPlayIV);
    }
}
