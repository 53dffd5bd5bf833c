package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * An ad row of the news list: the ad's picture and its title (row layout w4_news_item_ad).
 */
public class ADViewHolder extends RecyclerView.ViewHolder {

    private final ImageView adImage;
    private final TextView adTitle;

    public ADViewHolder(View itemView) {
        super(itemView);
        adImage = itemView.findViewById(R.id.w4_news_ad_image);
        adTitle = itemView.findViewById(R.id.w4_news_ad_title);
    }

    public void setData(Content content, Context context) {
        GlideUtils.loaderImage(context, content.getImgUrl(), adImage);
        adTitle.setText(content.getTitle() == null ? "" : content.getTitle());
    }
}
