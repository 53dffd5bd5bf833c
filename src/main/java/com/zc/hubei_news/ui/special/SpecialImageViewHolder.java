/*
 * Binds one Content's title and image into a row whose two views are looked up once, when the
 * holder is created.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * A special in a news list: its picture and title. The listener, when given, takes clicks on the
 * row.
 */
public class SpecialImageViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;
    private final TextView titleView;

    public SpecialImageViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.special_item_image);
        titleView = itemView.findViewById(R.id.special_item_title);
    }

    public void setData(Content content, View.OnClickListener listener, Context context) {
        titleView.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), imageView);
        // Holders are reused, so a null listener leaves whatever listener an earlier bind set in
        // place.
        if (listener != null) {
            itemView.setOnClickListener(listener);
        }
    }
}
