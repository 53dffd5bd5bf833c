/*
 * Shows a horizontal strip of self-media accounts, each cell an avatar and a name bound from a
 * MeidaListBean. onCreateViewHolder inflates one cell layout, and ItemViewHolder looks up its icon
 * and name views once. onBindViewHolder fills those views from the list entry at that position and
 * installs a click handler that forwards to the listener. The list is held by reference, so the
 * caller changes it and then notifies the adapter.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

/**
 * Horizontal row of self-media accounts (avatar and name). An entry with id -1 is the "more" entry
 * that the callers append: it shows the more icon and reports onClickMore instead of onClick.
 */
public class HomeMediaCategoryItemAdapter extends RecyclerView.Adapter<HomeMediaCategoryItemAdapter.ItemViewHolder> {

    /** Id of the appended "more" entry. */
    public static final int ID_MORE = -1;

    private final Context mContext;
    private final List<MeidaListBean> mList;
    /**
     * Optional. It is read when a cell is tapped, not when it is bound, so it can be set after the
     * rows are shown; while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public HomeMediaCategoryItemAdapter(Context context, List<MeidaListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_media_category_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MeidaListBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // Decided once per bind and captured by the click handler. An entry with id -1 shows the
        // bundled more icon, and a tap calls onClickMore with no position. An entry with id 7
        // loads its logo, and a tap calls onClick with its position.
        final boolean isMore = bean.getId() == ID_MORE;
        if (isMore) {
            holder.ivIcon.setImageResource(R.mipmap.tjmediasub_icon_more_all);
        } else {
            // Both branches set the icon, so a recycled holder never keeps the previous account's
            // avatar.
            GlideUtils.loadCircleImage(holder.ivIcon, bean.getLconImagePath());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                if (isMore) {
                    mOnItemClickListener.onClickMore(v);
                } else {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads it.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onClickMore(View view);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
