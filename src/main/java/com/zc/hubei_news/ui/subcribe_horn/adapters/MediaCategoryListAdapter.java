/*
 * Lists media categories and highlights the one whose id equals selectId. Tapping a row makes it
 * the selection, rebinds every row so the previous highlight clears, then passes the CategoryBean
 * to the adapter's own OnItemClickListener. setSelectId lets the caller choose the selection ahead
 * of time. The default of -1 highlights nothing unless some category has id -1.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class MediaCategoryListAdapter extends RecyclerView.Adapter<MediaCategoryListAdapter.MediaCategoryHolder> {
    private int selectId = -1;

    /**
     * Does not notify; call it before setContent, or notify separately, for the highlight to show.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    private List<CategoryBean> mList = new ArrayList<>();

    /**
     * A null list leaves the adapter empty, and the whole list is rebound.
     */
    public void setContent(List<CategoryBean> list) {
        mList.clear();
        if (list != null)
            mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public MediaCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appservice_type, parent, false);
        return new MediaCategoryHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaCategoryHolder holder, int position) {
        CategoryBean categoryBean = mList.get(position);
        holder.tvServiceName.setText(categoryBean.getName());
        // Every row whose id equals selectId is highlighted, so a single highlight relies on ids
        // being unique.
        if (categoryBean.getId() == selectId) {
            holder.selected();
        } else {
            holder.cancelSelected();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectId is updated before the listener runs, and the full notify redraws both
                // the old and the new selected rows.
                selectId = categoryBean.getId();
                notifyDataSetChanged();
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(categoryBean);
            }
        });
    }

    class MediaCategoryHolder extends RecyclerView.ViewHolder {
        private TextView tvServiceName;
        private ConstraintLayout clLayout;

        public MediaCategoryHolder(@NonNull View itemView) {
            super(itemView);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            clLayout = itemView.findViewById(R.id.clLayout);
        }

        /**
         * Selected and unselected rows share the white background; only the text color tells them
         * apart.
         */
        public void selected() {
            clLayout.setBackgroundColor(tvServiceName.getResources().getColor(R.color.white));
            tvServiceName.setTextColor(tvServiceName.getResources().getColor(R.color.main_color));
        }

        public void cancelSelected() {
            clLayout.setBackgroundColor(tvServiceName.getResources().getColor(R.color.white));
            tvServiceName.setTextColor(tvServiceName.getResources().getColor(R.color.base_title_color_gray));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Declared here, separate from the listeners package's OnItemClickListener, and it passes the
     * bean rather than a position.
     */
    public  interface OnItemClickListener {
        void onItemClick(CategoryBean bean);
    }

}
