package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;

import java.util.List;

/**
 * Rows of the study screens' lists: a title and one line of info (row layout item_study_list);
 * subclasses say which texts an item shows. The list is the caller's own, filled page by page.
 */
public abstract class StudyTextListAdapter<T> extends RecyclerView.Adapter<StudyTextListAdapter.Holder> {

    private final Context context;
    private final List<T> list;
    private OnItemClickListener<T> onItemClickListener;

    /** A tap on a row: the row's item. */
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    public StudyTextListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    protected abstract String titleOf(T item);

    protected abstract String infoOf(T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_study_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = list.get(position);
        holder.title.setText(titleOf(item));
        holder.info.setText(infoOf(item));
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : v -> onItemClickListener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            info = itemView.findViewById(R.id.tv_info);
        }
    }
}
