/*
 * Binds a plain item with publish time, title, first image, comment count, and content tag. The
 * time is shown as the raw string.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialColumnViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

    @ViewInject(R.id.tv_day)
    TextView tv_day;

    @ViewInject(R.id.iv_photo)
    ImageView photoIV;


    public SpecialColumnViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }


    public void setContent(Content bean, Context context) {
        String publishTime = bean.getPublishTime();
        // The publish time string is shown exactly as it comes, with no formatting.
        tv_day.setText(publishTime);
        titleTV.setText(bean.getTitle());
        // Uses loaderImage with the first image URL, not the GIF-aware loader used by the other
        // holders.
        GlideUtils.loaderImage(context, bean.getImgUrl(0),photoIV);
        int cmtCount = bean.getCommentCount();
        // Takes the count as an int, so how the number is shown or hidden is left to ViewUtils.
        ViewUtils.commentAcountShow(cmtCount, commentAcountTV);
        ViewUtils.showTAG(bean, tagTV);
        GrayUitls.setTextColorGray(tagTV, context);
    }
}
