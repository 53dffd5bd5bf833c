/*
 * Shows a list of Content items as rows and routes taps on a row, or on its delete button, to one
 * listener with the row's current adapter position. The edit flag only decides the delete button's
 * visibility when a row is bound, so after setIsEdit the caller must refresh the list for rows
 * already on screen to change.
 */
package com.zc.hubei_news.ui.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.List;

/**
 * The collected contents of MineCollectActivity: title, source and time per row, with a delete
 * button shown while the list is being edited.
 */
public class MineCollectAdapter extends RecyclerView.Adapter<MineCollectAdapter.ViewHolder> {

    public interface OnItemListener {
        void onDeleteClick(View view, int position);

        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Kept by reference, so the caller's changes show after a notify call; a null list counts as
     * empty in getItemCount.
     */
    private final List<Content> list;
    private boolean isEdit;
    private OnItemListener mOnItemListener;

    public MineCollectAdapter(Context context, List<Content> list, boolean isEdit) {
        this.context = context;
        this.list = list;
        this.isEdit = isEdit;
    }

    public void setmOnItemListener(OnItemListener listener) {
        this.mOnItemListener = listener;
    }

    public void setIsEdit(boolean isEdit) {
        // Nothing is redrawn here; rows pick up the new value only when they are bound again.
        this.isEdit = isEdit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Content content = list.get(position);
        holder.title.setText(content.getTitle());
        holder.time.setText(content.getPublishTime());
        holder.delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind because a holder is reused for other rows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    // The position is read at click time rather than at bind time, so a row
                    // shifted by an earlier delete reports where it is now; it can be NO_POSITION
                    // (-1) while the row is being removed.
                    mOnItemListener.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.collect_title);
            time = itemView.findViewById(R.id.collect_time);
            delete = itemView.findViewById(R.id.collect_delete);
        }
    }
}
