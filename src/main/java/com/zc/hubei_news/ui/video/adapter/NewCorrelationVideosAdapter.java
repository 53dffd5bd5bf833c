/*
 * Binds a list of related video contents into rows of video_correlation_item, one row per Content.
 * Each row gets its cover through Glide and its title, and a tap hands that row's Content to
 * OpenHandler.openContent. The adapter holds the list reference it was given, so later changes to
 * that list appear only after the caller notifies the adapter.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

/**
 * The related videos under a video: cover and title in a row; a tap opens the video.
 */
public class NewCorrelationVideosAdapter extends RecyclerView.Adapter<NewCorrelationVideosAdapter.ViewHolder> {

    private final Context context;
    private final List<Content> list;

    public NewCorrelationVideosAdapter(Context context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.video_correlation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount reports 0 for a null list, so this line only runs when a list is present.
        Content content = list.get(position);
        Glide.with(context).load(content.getImgUrl()).into(holder.cover);
        holder.title.setText(content.getTitle());
        // The listener is set on every bind, not once in the holder, so a recycled row opens the
        // content it shows now, not the one it first held.
        holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, content));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, with no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.correlation_cover);
            title = itemView.findViewById(R.id.correlation_title);
        }
    }
}
