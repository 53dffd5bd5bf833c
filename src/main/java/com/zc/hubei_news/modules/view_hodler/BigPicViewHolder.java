/*
 * Binds one Content item as a large-picture list row: title with read-state styling, source, time,
 * tag name, tag, comment count, an audio button and one big image. setContent reads the column
 * style first, then resolves an image URL through several fallbacks and hides the picture area
 * when none is found. A tag on the ImageView decides whether to show the placeholder before Glide
 * loads the new URL.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigPicViewHolder extends RecyclerView.ViewHolder {


    @ViewInject(R.id.pic_layout)
    View viewPicParent; //图片布局
    @ViewInject(R.id.iv_photo)
    private ImageView image;//大图页面图片上的大图
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;//大图标题
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;//标签文本
    @ViewInject(R.id.tv_source)
    private TextView tv_source;//内容来源
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;//评论数量
    @ViewInject(R.id.tv_day)
    private TextView tv_time;//发布时间
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;//语音按钮
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;


    /**
     * Set only when a style is passed; a bind with a null style keeps the value from this holder's
     * previous bind.
     */
    private boolean commentNumHide; //是否显示评论数量

    public BigPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent( CompositeDisposable mCompositeDisposable, Content mContent, Context
            mContext, ColumnTheme.ModInfoStyleBean mStyle) {
        if (mStyle != null) {
            boolean hide = mStyle.getModInfoListStyle().isCommentNumHide();
            commentNumHide = hide;
        }

        tvTagName.setText(mContent.getTagName());
        GrayUitls.setTextColorGray(tvTagName,mContext);

        ViewUtils.ShowTitle(mContent, tv_item_title);
        ViewUtils.listAreadyRed(mContent, tv_item_title);

        ViewUtils.ShowSource(mContent, tv_source);
        ViewUtils.ShowTime(mContent, tv_time);

        // Takes the item's big image URL first, then the big URL of the first entry in
        // getImages(), then that entry's normal URL. For example, an item with no big URL whose
        // first image has only a normal URL ends up with that normal URL.
        String imageUrl = mContent.getImgUrlBig();
        if (StringUtil.isEmpty(imageUrl)) {
            if( mContent.getImages() != null && !mContent.getImages().isEmpty()) {
                 if(mContent.getImages().size() > 0) {
                     imageUrl = ((Image) mContent.getImages().get(0)).getImgUrlBig();
                     if( StringUtil.isEmpty(imageUrl)) {
                         imageUrl = ((Image) mContent.getImages().get(0)).getImgUrl();
                     }
                 }
            }
        }
        if( StringUtil.isEmpty(imageUrl)) {
            viewPicParent.setVisibility(View.GONE);
        } else {
            viewPicParent.setVisibility(View.VISIBLE);
        }


        // The default background is set only when the stored tag is not equal to
        // imageUrl. The tag records the last URL bound to this recycled ImageView.
        Object lastImageUrl = image.getTag(R.id.big_image_url);
        // Compares null-safely: a null URL after a non-null one, or any different string, resets
        // to the placeholder. Rebinding the same URL keeps the current bitmap and avoids a flash.
        if (imageUrl == null ? lastImageUrl != null : !imageUrl.equals(lastImageUrl)) {
            image.setImageResource(R.mipmap.tjbase_default_bg);
        }
        image.setTag(R.id.big_image_url, imageUrl);

        GlideUtils.loaderGifORImage(mContext, imageUrl, image);

        // Content type 8 never shows the comment count; for other types the count is shown only
        // when commentNumHide is true.
        if(mContent.getContentType() != 8) {
            if (commentNumHide) {
                commentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(mContent, commentAcountTV);
            } else {
                commentAcountTV.setVisibility(View.GONE);
            }
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }


        ViewUtils.showTAG(mContent, tagTV);

        GrayUitls.setTextColorGray(tagTV,mContext);

        // Passes the caller's CompositeDisposable along with the item to set up the audio button.
        ViewUtils.showAudioBtn(mCompositeDisposable, mContext, mContent, audioPlayIV);
    }
}
