/*
 * Binds one gallery Content to its row. It sets the title and publish time and loads a rounded
 * cover through GlideUtils. When StringUtil.isEmpty reports no image URL, the cover is hidden.
 */
package com.zc.hubei_news.ui.viewholder;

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
 * A gallery (图集) row: cover picture, title and time.
 */
public class ImagesViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTV;
    private TextView dayTV;
    private ImageView photoIV;

    public ImagesViewHolder(View itemView) {
        super(itemView);
        titleTV = itemView.findViewById(R.id.tv_title);
        dayTV = itemView.findViewById(R.id.tv_day);
        photoIV = itemView.findViewById(R.id.iv_photo);
    }

    public void setData(Content content, Context context) {
        titleTV.setText(content.getTitle());
        // Gallery rows show the publish time, where live rows show the start time.
        dayTV.setText(content.getPublishTime());
        String imgUrl = content.getImgUrl();
        if (StringUtil.isEmpty(imgUrl)) {
            // GONE removes the picture's space, so the text fills the row.
            photoIV.setVisibility(View.GONE);
        } else {
            // Visibility is restored on each bind because a recycled holder may still be hidden
            // from an earlier content.
            photoIV.setVisibility(View.VISIBLE);
            GlideUtils.loaderRoundImage(imgUrl, photoIV, 3);
        }
    }
}
