/*
 * Binds one general ad row: an image, a title and a tag label, with the tag recolored for the gray
 * theme. setDataHome fills only the image and leaves the title and tag as they are.
 */
package com.zc.hubei_news.ui.news.viewholder;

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

/**
 * 广告类型:通用广告1
 **/
public class ADViewHolder1 extends RecyclerView.ViewHolder {
    @ViewInject(R.id.ad_iv)
    ImageView ad_iv;
    @ViewInject(R.id.ad_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    public ADViewHolder1(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; they are null until this runs.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context mContext) {
        GlideUtils.loaderImage(mContext, content.getImgUrl(), ad_iv);
        // The empty-string prefix turns the title into a String before it is set.
        titleTV.setText("" + content.getTitle());
        ViewUtils.showTAG(content, tagTV);
        // Runs after showTAG so the gray-theme color is applied to the tag as just set.
        GrayUitls.setTextColorGray(tagTV, mContext);
    }

    public void setDataHome(Content content, Context mContext) {
        GlideUtils.loaderImage(mContext, content.getImgUrl(), ad_iv);
    }

}
