/*
 * Binds one Content item into a hot-news row with two alternative layouts, picture and text-only,
 * chosen by whether the first image URL is empty. Views are injected by xUtils in the constructor.
 * setContent hides one layout and fills the other with title, read-state styling, publish time,
 * source, comment count and tag.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsHotViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

 @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.ll_has_pic)
    RelativeLayout LL_has_pic;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    /**
     * Public, unlike the other views, so code holding the holder can reach the picture directly.
     */
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;

    public NewsHotViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content mContent,Context mContext) {

        String imUrl = mContent.getImgUrl(0);
        String title = ViewUtils.getTitleWithSubTitle(mContent);
        String day = mContent.getPublishTime();
        int commentAcount = mContent.getCommentCount();


        // A null or empty first image URL picks the text-only layout; otherwise the picture layout
        // is shown and its image loaded with loaderGifORImage.
        if (TextUtils.isEmpty(imUrl)) {
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);
            // Concatenation with "" prints a null title or time as "null".
            noPicTitleTV.setText(""+title);
            ViewUtils.listAreadyRed(mContent, noPicTitleTV);
            noPicDayTV.setText(""+day);
            ViewUtils.ShowSource(mContent, noPicSourceTV);
            ViewUtils.commentAcountShow(commentAcount, noPicCommentAcountTV);
            ViewUtils.showTAG(mContent, no_pictagTV);
            GrayUitls.setTextColorGray(no_pictagTV,mContext);

        } else {
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);

            GlideUtils.loaderGifORImage(mContext, imUrl, photoIV);
            titleTV.setText(""+title);
            ViewUtils.listAreadyRed(mContent, titleTV);
            dayTV.setText(""+day);
            ViewUtils.ShowSource(mContent, sourceTV);
            ViewUtils.commentAcountShow(commentAcount, commentAcountTV);
            // In this branch the tag text color is not grayed, unlike the text-only branch.
            ViewUtils.showTAG(mContent, tagTV);
        }

    }
}
