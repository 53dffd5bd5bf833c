/*
 * A RecyclerView adapter shared by both baoliao lists. The type parameter lets each subclass hold
 * its own row bean, as long as that bean extends the common list bean. Rows are bound straight
 * from the caller's list, so whoever changes the list must also notify the adapter.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Rows of a disclosure list (title, description, time); a row click goes to the listener with its
 * position. The list is the caller's own, which it fills page by page.
 */
public class BaoliaoListAdapter<T extends NewBaoLiaoContent.DataBean.ListBean> extends RecyclerView.Adapter<BaoliaoListAdapter.Holder> {

    /**
     * Receives the tapped row view and its current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * The caller's list itself is kept, not a copy; rows show whatever it holds when they are
     * bound.
     */
    private final List<T> list;
    private final CompositeDisposable disposable;
    private OnItemClickListener onItemClickListener;

    public BaoliaoListAdapter(Context context, List<T> list, CompositeDisposable disposable) {
        this.context = context;
        this.list = list;
        this.disposable = disposable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns null instead of throwing for a null list or an index outside the list. For example,
     * with 3 items, positions -1 and 3 both give null.
     */
    public T getItem(int position) {
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_baoliao_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The list cannot be null here, because getItemCount reports 0 for a null list and no row
        // is then bound.
        T item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.time.setText(item.getCreateTime());
        // The listener is read at click time, so one set after binding still receives taps.
        // getAdapterPosition gives the row's current index and can be -1 (NO_POSITION) while the
        // row is being removed, a value getItem turns into null.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the three text views once per row view so that rebinding does not search the layout
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.baoliao_item_title);
            description = itemView.findViewById(R.id.baoliao_item_description);
            time = itemView.findViewById(R.id.baoliao_item_time);
        }
    }
}
