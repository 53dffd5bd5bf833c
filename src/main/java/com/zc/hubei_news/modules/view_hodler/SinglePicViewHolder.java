/*
 * Binds one news item in a layout that places a single picture on the left or the right of the
 * title. The optional column style decides the side: a style entry with content type 5 and style
 * type 1 picks the side by its image location. With no such entry, both title views are filled.
 * After the layout is chosen, the method loads the image into both picture views, then fills tag,
 * time, source, comment count, content tag, and the audio button. Style fields persist in the
 * holder between binds.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description: 单图导页：图片居左或居右
 */
public class SinglePicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.layout_photo)
    View layout_photo;

    @ViewInject(R.id.iv_photo_left)
    ImageView photoIvLeft;

    @ViewInject(R.id.layout_photo_left)
    View layout_photo_left;

    @ViewInject(R.id.tv_title_right)
    TextView titleTVRight;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;//评论数
    @ViewInject(R.id.iv_photo)
    public JImageView photoIV;


    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    /**
     * These keep the last non-null style they were given. A bind with a null modInfoStyle reuses
     * the values from the previous bind of this holder.
     */
    private List<ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX> contentStyles;
    private boolean commentNumHide;
    private boolean stickLogoHide;
    private int showNum;
    private int stickLogoType;

    public SinglePicViewHolder(View v) {
        super(v);
        // xUtils fills the @ViewInject fields from v, so every view field is ready before
        // setContent runs.
        x.view().inject(this, v);
    }

    /**
     * compositeDisposable belongs to the caller and is only passed on to the audio button helper.
     * Nothing in this method disposes it.
     */
    public void setContent(CompositeDisposable compositeDisposable, Content bean, Context context, ColumnTheme.ModInfoStyleBean modInfoStyle) {
        // getModInfoListStyle() is dereferenced without a check, so a non-null modInfoStyle must
        // carry a list style.
        if (modInfoStyle != null) {
            ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean modInfoListStyle = modInfoStyle.getModInfoListStyle();
            contentStyles = modInfoListStyle.getContentStyles();
            commentNumHide = modInfoListStyle.isCommentNumHide();
            stickLogoHide = modInfoListStyle.isStickLogoHide();
            stickLogoType = modInfoListStyle.getStickLogoType();
            showNum = modInfoListStyle.getShowNum();
        }

        // An empty or absent style list takes the else branch. That branch shows the right-side
        // picture layout and fills both titles.
        if (contentStyles != null && contentStyles.size() != 0) {
            boolean isLeftOrRight = false;
            for (int i = 0; i < contentStyles.size(); i++) {
                ColumnTheme.ModInfoStyleBean.ModInfoListStyleBean.ContentStylesBeanX contentStylesBean = contentStyles.get(i);
                // Every entry is tested, so if several entries match, the last one decides which
                // picture layout stays visible.
                if (contentStylesBean.getContentType() == 5 && contentStylesBean.getContentStyleType() == 1) {
                    isLeftOrRight = true;
                    // contentImgLocation 1：居右展示，其余居左展示
                    int contentImgLocation = contentStylesBean.getContentImgLocation();
                    Log.d("左右图文：", "TYPE = " + contentImgLocation);
                    // For example, contentImgLocation 1 shows layout_photo and hides
                    // layout_photo_left. A value such as 0 or 2 does the reverse.
                    if (contentImgLocation == 1) {
                        layout_photo.setVisibility(View.VISIBLE);
                        layout_photo_left.setVisibility(View.GONE);
                    } else {
                        layout_photo.setVisibility(View.GONE);
                        layout_photo_left.setVisibility(View.VISIBLE);
                    }
                    // When a rule matches, only titleTV is used and the right-hand title stays
                    // hidden.
                    titleTVRight.setVisibility(View.GONE);
                    titleTV.setVisibility(View.VISIBLE);
                    ViewUtils.ShowTitle(bean, titleTV);
                    ViewUtils.listAreadyRed(bean, titleTV);
                }
            }
            // With no matching rule, both titles are filled and the right-hand photo layout shows
            // unless the left one is already visible.
            if (!isLeftOrRight) {
                if (layout_photo_left.getVisibility() != View.VISIBLE)
                    layout_photo.setVisibility(View.VISIBLE);
                ViewUtils.ShowTitle(bean, titleTVRight);
                ViewUtils.ShowTitle(bean, titleTV);
                ViewUtils.listAreadyRed(bean, titleTVRight);
                ViewUtils.listAreadyRed(bean, titleTV);
            }
        } else {
            // layout_photo_left is not touched here. It keeps whatever visibility it had from an
            // earlier bind of this recycled holder.
            layout_photo.setVisibility(View.VISIBLE);
            ViewUtils.ShowTitle(bean, titleTVRight);
            ViewUtils.ShowTitle(bean, titleTV);
            ViewUtils.listAreadyRed(bean, titleTVRight);
            ViewUtils.listAreadyRed(bean, titleTV);
        }

        // Falls back to the first image in the list when the main image URL is empty.
        String imgUrl = bean.getImgUrl();
        if (StringUtil.isEmpty(imgUrl)) {
            imgUrl = bean.getImgUrl(0);
        }
        // The tag name view is shown only when there is text for it, so an empty tag leaves no
        // blank space.
        if (TextUtils.isEmpty(bean.getTagName())) {
            tvTagName.setVisibility(View.GONE);
        } else {
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(bean.getTagName());
        }
        GrayUitls.setTextColorGray(tvTagName, context);
        // With no image at all, both picture layouts are hidden. This overrides whatever side the
        // style chose above.
        if (StringUtil.isEmpty(imgUrl)) {
            if (layout_photo.getVisibility() == View.VISIBLE)
                layout_photo.setVisibility(View.GONE);
            if (layout_photo_left.getVisibility() == View.VISIBLE)
                layout_photo_left.setVisibility(View.GONE);
        }

        // The tag is compared by value, so only a different URL resets both images to the
        // placeholder first.
        if (photoIV != null && (imgUrl == null ? photoIV.getTag(R.id.single_image_url) != null
                : !imgUrl.equals(photoIV.getTag(R.id.single_image_url)))) {
            photoIV.setImageResource(R.mipmap.tjbase_default_bg);
            photoIvLeft.setImageResource(R.mipmap.tjbase_default_bg);
        }
        // Storing the URL under this key is what lets the next bind detect that it is still the
        // same image and skip the placeholder reset.
        photoIV.setTag(R.id.single_image_url, imgUrl);
        // Both image views always load the same URL, so switching sides between binds needs no
        // reload.
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIvLeft);

        ViewUtils.ShowTime(bean, dayTV);
        ViewUtils.ShowSource(bean, sourceTV);
        // Content type 8 never shows the comment count, whatever the style says.
        if (bean.getContentType() != 8) {
            // When commentNumHide is true, the count is shown; when it is false, the count is
            // hidden.
            if (commentNumHide) {
                commentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(bean, commentAcountTV);
            } else {
                commentAcountTV.setVisibility(View.GONE);
            }
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(bean, tagTV);
        GrayUitls.setTextColorGray(tagTV, context);

        // The helper receives the caller's disposable container along with the audio view. It is
        // called on every bind.
        ViewUtils.showAudioBtn(compositeDisposable, context, bean, audioPlayIV);
    }
}
