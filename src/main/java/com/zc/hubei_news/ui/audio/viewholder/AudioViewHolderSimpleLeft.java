/*
 * Holds the four views of an audio row, each looked up once in the constructor; setData refills
 * them from a Content on every bind.
 */
package com.zc.hubei_news.ui.audio.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

/**
 * An audio row with its cover on the left: cover, title, source and publish time.
 */
public class AudioViewHolderSimpleLeft extends RecyclerView.ViewHolder {

    private final ImageView ivCover;
    private final TextView tvTitle;
    private final TextView tvSource;
    private final TextView tvTime;

    public AudioViewHolderSimpleLeft(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_audio_item_cover);
        tvTitle = itemView.findViewById(R.id.tv_audio_item_title);
        tvSource = itemView.findViewById(R.id.tv_audio_item_source);
        tvTime = itemView.findViewById(R.id.tv_audio_item_time);
    }

    public void setData(Context context, Content content) {
        // The cover loads through the app's own GlideUtils with the given context. Title, source
        // and time are set as plain text, and TextView shows a null field as empty.
        GlideUtils.loaderImage(context, content.getImgUrl(), ivCover);
        tvTitle.setText(content.getTitle());
        tvSource.setText(content.getSource());
        tvTime.setText(content.getPublishTime());
    }
}
