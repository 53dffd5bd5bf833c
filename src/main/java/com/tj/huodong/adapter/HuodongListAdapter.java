/*
 * Binds HuodongListItem entries to rows showing a picture, name, time and status label, and
 * reports taps to a MyOnItemClickListener with the row's position. The list is held by reference,
 * not copied. The owning screen changes that shared list and then calls a notify method, so the
 * rows follow it.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Rows of the activity lists (hot activities, my activities): picture, name, time and status.
 */
public class HuodongListAdapter extends RecyclerView.Adapter<HuodongListAdapter.ViewHolder> {

    /**
     * This list belongs to the caller; the adapter only reads it.
     */
    private final List<HuodongListItem> list;
    private MyOnItemClickListener myOnItemClickListener;

    public HuodongListAdapter(List<HuodongListItem> list) {
        this.list = list;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.huodong_item_huodong, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HuodongListItem item = list.get(position);
        holder.name.setText(item.getActivityName());
        holder.time.setText(item.getActivityTime());
        // The status arrives as a String. Any code other than "1", "2" or "3", or a null code,
        // shows an empty label.
        holder.status.setText(statusName(holder.itemView.getContext(), item.getStatus()));
        GlideUtils.loadImage(holder.img, item.getPictureUrl());
        // The listener is read at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (myOnItemClickListener != null) {
                // getAdapterPosition, rather than the bound position, keeps the index right after
                // rows are inserted or removed without rebinding this row. It is -1 (NO_POSITION)
                // while the row is being removed.
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /** The status code by the name the detail screen's badges give it (1 ongoing, 2 on, 3 over). */
    private static String statusName(Context context, String status) {
        // Example: status "2" gives the huodong_status_on string.
        if ("1".equals(status)) return context.getString(R.string.huodong_status_ongoing);
        if ("2".equals(status)) return context.getString(R.string.huodong_status_on);
        if ("3".equals(status)) return context.getString(R.string.huodong_status_over);
        return "";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four child views so each bind avoids repeated findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView time;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_huodong_img);
            name = itemView.findViewById(R.id.tv_huodong_name);
            time = itemView.findViewById(R.id.tv_huodong_time);
            status = itemView.findViewById(R.id.tv_huodong_status);
        }
    }
}
