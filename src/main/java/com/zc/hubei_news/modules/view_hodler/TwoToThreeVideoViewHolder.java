/*
 * Binds one video Content into a list row with a tall cover image, title, time, source, duration,
 * comment count, like and share controls. The constructor looks up each view by id once and keeps
 * the caller's CompositeDisposable for the like handler. setContent picks a cover URL from the
 * first Image or the PlayInfoBean and sizes the cover box from the screen width. It then wires
 * clicks on the title, comment count and comment icon to OpenHandler, the like views to TopHandler
 * and the share button to the share dialog.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 二次到三次专题的视频
 */

public class TwoToThreeVideoViewHolder extends RecyclerView.ViewHolder {

    private ImageView photoIV;
    private final JTextView mTvDay;
    private JTextView titleTV;
    private JTextView tagTV;
    private ImageView ivPl;       //跳转评论图标
    private JTextView commentAcountTV;     //评论数量
    private JTextView tvZan;
    private JImageView videoItemSb;
    private JImageView tvShare;
    private TextView tvSource;
    private TextView tvVideoDuration;   //视频时长
    private View layoutPhoto;
    /**
     * Not created here; the holder passes it to TopHandler.easyTop, so disposing it is the
     * caller's job.
     */
    private final CompositeDisposable disposable;

    public TwoToThreeVideoViewHolder(View itemView, CompositeDisposable disposable) {
        super(itemView);
        this.disposable = disposable;

        layoutPhoto = itemView.findViewById(R.id.layout_photo);
        photoIV = itemView.findViewById(R.id.iv_photo);
        titleTV = itemView.findViewById(R.id.tv_title);
        mTvDay = itemView.findViewById(R.id.tv_day);
        tagTV = itemView.findViewById(R.id.tv_tag);
        ivPl = itemView.findViewById(R.id.iv_pl);
        commentAcountTV = itemView.findViewById(R.id.tv_comment);
        videoItemSb = itemView.findViewById(R.id.video_item_sb);
        tvZan = itemView.findViewById(R.id.tv_zan);
        tvShare = itemView.findViewById(R.id.tv_share);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvVideoDuration = itemView.findViewById(R.id.text_video_duration);

    }

    public void setContent(final Content content, final Context mContext) {
        PlayInfoBean playListInter = content.getPlayInfoBean();

        // Cover order: big URL of the first Image, then its normal URL, then the PlayInfoBean
        // cover; it stays empty if all are empty.
        String coverUrl = "";
        List<Image> images = content.getImages();
        if (images != null && content.getImages().size() > 0) {
            Image image = content.getImages().get(0);
            coverUrl = image.getImgUrlBig();
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = image.getImgUrl();
            }
        }
        if (TextUtils.isEmpty(coverUrl) && null != playListInter) {
            if (!StringUtil.isEmpty(playListInter.getCoverUrl())) {
                coverUrl = playListInter.getCoverUrl();
            }
        }

        String duration = "";
        // Zero-length durations written as "0'00''" or "0'0''" are treated like a missing
        // duration, so the duration text is blank.
        if (!TextUtils.isEmpty(content.getDuration())&& !"0'00''".equals(content.getDuration())
                && !"0'0''".equals(content.getDuration())) {
            duration = content.getDuration();
        }
        tvVideoDuration.setText(!TextUtils.isEmpty(duration) ? duration : "");
        tvSource.setVisibility(!TextUtils.isEmpty(content.getSource()) ? View.VISIBLE : View.GONE);
        tvSource.setText(content.getSource());
        // An empty cover hides the whole photo box; Glide is still called with the empty URL.
        layoutPhoto.setVisibility(StringUtil.isEmpty(coverUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, coverUrl, photoIV);

        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, mTvDay);

        layoutPhoto.setVisibility(StringUtil.isEmpty(coverUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, coverUrl, photoIV);

        // 竖版封面，宽高比 2:3
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int padding = ScreenUtils.dp2px(mContext, 30.0f);
        // The width is 9/25 of the screen width minus 30dp and the height is 1.5 times that, using
        // integer division. For example, with a 1080 px screen and 90 px of padding: (1080 − 90) ×
        // 9 / 25 = 356 and 356 × 3 / 2 = 534.
        int photoWidth = (screenWidth - padding) * 9 / 25;
        int photoHeight = photoWidth * 3 / 2;// 根据图片宽度与预定义的宽高比例，来计算图片的最终高度。
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(photoWidth, photoHeight);
        // The new LinearLayout.LayoutParams replaces the old ones each bind, so the photo box must
        // sit in a LinearLayout parent.
        layoutPhoto.setLayoutParams(layoutParams);

        // Content type 8 hides the count here, but the isAllowComment check further down settles
        // its final visibility.
        if (content.getContentType() != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }

        // A single listener is shared by the title, comment count and comment icon, so all three
        // open the same content.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(mContext,
                        content);         //点击打开视频
            }
        };

        // The like icon and its counter are shown only when getLikesSupport() returns 1.
        videoItemSb.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        tvZan.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        // TopHandler gets the toTop() view of this content plus both like views; the final null
        // argument is passed through unchanged.
        TopHandler.easyTop(disposable, mContext, content.toTop(), videoItemSb, tvZan, null);

        titleTV.setOnClickListener(listener);
        commentAcountTV.setOnClickListener(listener);
        ivPl.setOnClickListener(listener);
        // Runs after the type check, so isAllowComment alone decides whether the comment icon and
        // count are visible.
        ivPl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        commentAcountTV.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);


        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog gets this content and the fixed third argument 0.
                OpenHandler.openShareDialog(mContext, content, 0);
            }
        });


    }
}
