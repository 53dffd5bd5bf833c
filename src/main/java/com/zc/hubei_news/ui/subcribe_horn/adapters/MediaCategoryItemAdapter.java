/*
 * Lists self-media categories as text cells, one per CategoryBean. Each bind sets the name and a
 * fresh click handler that passes the view and the bound position to the listener, which then
 * reads the same list at that index.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;

import java.util.List;

/**
 * Grid of self-media categories by name. Holds the caller's list by reference; a click reports the
 * adapter position, which is the index in that list.
 */
public class MediaCategoryItemAdapter extends RecyclerView.Adapter<MediaCategoryItemAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<CategoryBean> mList;
    /**
     * May stay null. Each tap checks it, so taps are ignored until a listener is set.
     */
    private OnItemClickListener mOnItemClickListener;

    public MediaCategoryItemAdapter(Context context, List<CategoryBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so that context's
        // theme applies to the cell. Attaching the view is left to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_media_category_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        CategoryBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // A recycled holder gets a new handler on each bind, so a tap never reports the position
        // of the category the holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind reads it.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
