/*
 * Binds one Content item into a list row that has two alternative layouts, one with a right-hand
 * picture and one text-only. The constructor injects the annotated views through xUtils.
 * setContent then picks a layout from the first image URL, hides the other layout, and fills only
 * the chosen one's title, publish time, comment count and tag, graying the tag text in both cases.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioViewHolderRightImage extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.ll_has_pic)
    LinearLayout LL_has_pic;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.tv_duration)
    TextView durationTV;

    @ViewInject(R.id.iv_photo)
    ImageView photoIV;

    public AudioViewHolderRightImage(View itemView) {
        super(itemView);
        // Must run before setContent, since every annotated view field stays null until this
        // injection fills it from itemView.
        x.view().inject(this, itemView);
    }

    public void setContent(Content mContent,Context mContext) {

        String imUrl = mContent.getImgUrl(0);
        String title = ViewUtils.getTitleWithSubTitle(mContent);
        String day = mContent.getPublishTime();
        int commentAcount = mContent.getCommentCount();
        String duration = mContent.getDuration();

        // An empty or null first image URL selects the text-only layout. The duration text exists
        // only in the picture layout, so it is set only in the else branch.
        if (TextUtils.isEmpty(imUrl)) {
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null title or time into the text "null" rather than
            // throwing.
            noPicTitleTV.setText(""+title);
            noPicDayTV.setText(""+day);
            ViewUtils.commentAcountShow(commentAcount, noPicCommentAcountTV);
            ViewUtils.showTAG(mContent, no_pictagTV);
            GrayUitls.setTextColorGray(no_pictagTV,mContext);

        } else {
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);

            GlideUtils.loaderImage(mContext, imUrl, photoIV);
            titleTV.setText(""+title);
            durationTV.setText(""+duration);
            dayTV.setText(""+day);
            ViewUtils.commentAcountShow(commentAcount, commentAcountTV);
            ViewUtils.showTAG(mContent, tagTV);
            GrayUitls.setTextColorGray(tagTV,mContext);
        }
    }
}
