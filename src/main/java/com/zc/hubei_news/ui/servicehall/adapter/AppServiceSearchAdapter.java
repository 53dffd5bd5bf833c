/*
 * Keeps its own copy of the search results and draws each one as a circular icon with a name.
 * Callers push a new result set through setContent, which rebuilds every row, and register one
 * listener that receives the row index together with its data.
 */
package com.zc.hubei_news.ui.servicehall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.FloorServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Services found by the service hall search, as icon tiles with names. setContent replaces the
 * results; a tapped tile reports its position and service.
 */
public class AppServiceSearchAdapter extends RecyclerView.Adapter<AppServiceSearchAdapter.SearchViewHolder> {

    /**
     * Owned by the adapter and never null, so getItemCount needs no null check, and later changes
     * to the caller's list do not affect what is shown.
     */
    private final List<FloorServiceBean.ListData> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void setContent(List<FloorServiceBean.ListData> list) {
        // Clearing first makes each call a full replacement; passing null leaves no results.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Item ranges are not compared, so every visible row is rebound after each call.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_service_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        FloorServiceBean.ListData data = mList.get(position);
        holder.tvName.setText(data.getName());
        GlideUtils.loadCircleImage(holder.ivIcon, data.getLogoPictureUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener is read at tap time, so it may be set or changed after binding;
                    // taps with none set are ignored.
                    mOnItemClickListener.onClick(position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onClick(int position, FloorServiceBean.ListData data);
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
