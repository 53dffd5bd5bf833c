/*
 * Binds a list owned by the caller to grid cells and reports taps as adapter positions. The list
 * is held by reference, so the caller adds items and then notifies the adapter. The click handler
 * reads the listener field when a tap happens, so the listener may be set or replaced after
 * binding.
 */
package com.zc.hubei_news.ui.shortVideo.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.List;

/**
 * The grid of a short-video column: each video's cover (the play info's cover, else its image),
 * title and like count. A tap hands the position to the listener.
 */
public class ShortVideoListAdapter extends RecyclerView.Adapter<ShortVideoListAdapter.ViewHolder> {

    /**
     * The position passed is the holder's adapter position at tap time, ready to index the
     * caller's list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<ShortVideoBean> shortVideoList;
    private OnItemClickListener onItemClickListener;

    /**
     * Kept as given. A null list shows zero items.
     */
    public ShortVideoListAdapter(List<ShortVideoBean> shortVideoList) {
        this.shortVideoList = shortVideoList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShortVideoBean bean = shortVideoList.get(position);
        // The play info's cover wins only when present and non-empty. A null playInfo or an empty
        // coverUrl both fall back to imgUrl.
        String cover = bean.getPlayInfo() != null && !TextUtils.isEmpty(bean.getPlayInfo().getCoverUrl())
                ? bean.getPlayInfo().getCoverUrl() : bean.getImgUrl();
        Glide.with(holder.cover).load(cover).into(holder.cover);
        holder.title.setText(bean.getTitle());
        // For example, a count of 12 shows as "12赞".
        holder.topCount.setText(bean.getTopCount() + "赞");
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not the bound one, so rows shifted by later
            // inserts report their current index. A removed row yields NO_POSITION and is ignored.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return shortVideoList == null ? 0 : shortVideoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView topCount;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.short_video_cover);
            title = itemView.findViewById(R.id.short_video_title);
            topCount = itemView.findViewById(R.id.short_video_top_count);
        }
    }
}
