/*
 * Binds one Content to a card row: its title, its publish time and, when it has an image URL, a
 * picture loaded through GlideUtils.loaderRoundImage.
 */
package com.zc.hubei_news.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

/**
 * An activity (活动) row shown as a card: picture, title and time.
 */
public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTV;
    private TextView dayTV;
    private ImageView photoIV;

    public HuoDongWithCardViewHolder(View itemView) {
        super(itemView);
        titleTV = itemView.findViewById(R.id.tv_title);
        dayTV = itemView.findViewById(R.id.tv_day);
        photoIV = itemView.findViewById(R.id.iv_photo);
    }

    public void setData(Context context, Content content) {
        titleTV.setText(content.getTitle());
        dayTV.setText(content.getPublishTime());
        String imgUrl = content.getImgUrl();
        // A row without an image URL hides the picture with GONE rather than leaving an empty
        // slot. The else branch must set VISIBLE again, because a recycled holder may have been
        // hidden for an earlier row.
        if (StringUtil.isEmpty(imgUrl)) {
            photoIV.setVisibility(View.GONE);
        } else {
            photoIV.setVisibility(View.VISIBLE);
            GlideUtils.loaderRoundImage(imgUrl, photoIV, 3);
        }
    }
}
