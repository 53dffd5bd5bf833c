/*
 * Lists saved search words in one-line cells and hands a tapped word back through the listener
 * given at construction. The adapter neither changes nor copies the list, so the owner edits it
 * and calls the notify methods itself; a null list shows nothing.
 */
package com.zc.hubei_news.ui.servicehall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.servicehall.bean.ServiceKeyWord;

import java.util.List;

/**
 * Earlier service hall search words (held by reference). A tapped word is handed back to search
 * again.
 */
public class AppFindServiceSearchHistoryAdapter extends RecyclerView.Adapter<AppFindServiceSearchHistoryAdapter.HistoryViewHolder> {

    private final Context mContext;
    private final List<ServiceKeyWord> mList;
    /**
     * Final and set only by the constructor; it may be null, in which case taps are ignored.
     */
    private final OnItemClickListener mOnItemClickListener;

    public AppFindServiceSearchHistoryAdapter(Context context, List<ServiceKeyWord> list, OnItemClickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_service_search_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // The word is captured when the cell is bound, so a tap reports the text shown in that
        // cell instead of looking the list up again; this relies on the adapter being notified
        // whenever the list changes.
        String word = mList.get(position).getWord();
        holder.tvKeyword.setText(word);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClick(word);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void itemClick(String keyword);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView tvKeyword;

        HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKeyword = itemView.findViewById(R.id.tv_keyword);
        }
    }
}
