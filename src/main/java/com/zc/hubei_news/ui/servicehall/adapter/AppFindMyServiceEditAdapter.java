package com.zc.hubei_news.ui.servicehall.adapter;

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
import com.zc.hubei_news.ui.servicehall.bean.AppFindButtonBean;

import java.util.Collections;
import java.util.List;

/**
 * The user's own services while editing: each tile has a delete mark. Deleting takes the service
 * out of the list (held by reference) and reports it with its former position; tapping a tile
 * reports it; moveItem reorders the list (the saved order is the list order).
 */
public class AppFindMyServiceEditAdapter extends RecyclerView.Adapter<AppFindMyServiceEditAdapter.EditViewHolder> {

    private final Context mContext;
    private final List<AppFindButtonBean> mList;
    private final EditServiceDeleteCallback mCallback;

    public AppFindMyServiceEditAdapter(Context context, List<AppFindButtonBean> list, EditServiceDeleteCallback callback) {
        this.mContext = context;
        this.mList = list;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public EditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_find_my_service_edit, parent, false);
        return new EditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EditViewHolder holder, int position) {
        AppFindButtonBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        GlideUtils.loadCircleImage(holder.ivIcon, bean.getLogoPictureUrl());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.itemClick(bean);
                }
            }
        });
    }

    /** Takes the service at position out of the list and reports it; a stale position does nothing. */
    public void deleteItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        AppFindButtonBean removed = mList.remove(position);
        removed.setAdded(false);
        notifyItemRemoved(position);
        if (mCallback != null) {
            mCallback.serviceDelete(position, removed);
        }
    }

    /** Moves a service from one place to another (a drag); positions out of range do nothing. */
    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= mList.size() || to >= mList.size() || from == to) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /** What the edit screen learns: a service taken out of the user's list, a service tapped. */
    public interface EditServiceDeleteCallback {
        void serviceDelete(int position, AppFindButtonBean bean);

        void itemClick(AppFindButtonBean bean);
    }

    static class EditViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final ImageView ivDelete;
        final TextView tvName;

        EditViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
