/*
 * Adapter over a list of live-room Content items that the caller passes in. Each row shows a cover
 * through Glide, the title and the start time, and a tap opens the content through OpenHandler.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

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
 * The live rooms of a live column: cover, title and start time of each; a tap opens the room.
 */
public class LiveListAdapterTwo extends RecyclerView.Adapter<LiveListAdapterTwo.ViewHolder> {

    private final Context context;
    /**
     * The list is held by reference, so a caller that changes it must notify the adapter itself.
     */
    private final List<Content> list;

    public LiveListAdapterTwo(Context context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Content content = list.get(position);
        Glide.with(context).load(content.getImgUrl()).into(holder.cover);
        holder.title.setText(content.getTitle());
        holder.time.setText(content.getStartTime());
        // The listener captures this row's content, so each re-bind replaces a recycled row's
        // listener with one for the current item.
        holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, content));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built before data arrives shows no rows
        // instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.live_item_cover);
            title = itemView.findViewById(R.id.live_item_title);
            time = itemView.findViewById(R.id.live_item_time);
        }
    }
}
