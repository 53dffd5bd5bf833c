/*
 * Binds each CommentBean to a tjanchorshow_item_comment row. The adapter keeps the caller's list
 * object itself rather than a copy, so a caller that changes that list must notify the adapter
 * itself.
 */
package com.tj.tjanchorshow.push.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Comments of a live replay: the member's portrait, nickname, time and text.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never reads it.
     */
    private final List<CommentBean> list;

    public CommentListAdapter(List<CommentBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjanchorshow_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentBean bean = list.get(position);
        holder.name.setText(bean.getMemberNickName());
        holder.time.setText(bean.getCreateTime());
        holder.content.setText(bean.getContent());
        // The portrait URL is handed to GlideUtils to load into the row's image view.
        GlideUtils.loadUserPhotoCircleImage(holder.portrait, bean.getPortraitUrl());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the row's four views once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView name;
        final TextView time;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.iv_comment_portrait);
            name = itemView.findViewById(R.id.tv_comment_name);
            time = itemView.findViewById(R.id.tv_comment_time);
            content = itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
