/*
 * Shows service categories as a single-select list. The highlighted row gets a white background
 * and the theme text color, and the other rows are transparent with gray text. Tapping a row moves
 * the highlight, redraws all rows and reports the new position to the OnSelectedClickListener.
 * setSelectItem moves the highlight from outside without reporting it.
 */
package com.zc.hubei_news.ui.servicehall.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.servicehall.bean.AppFindServiceBean;
import com.zc.hubei_news.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AppServiceTypeAdapter extends RecyclerView.Adapter<AppServiceTypeAdapter.AppServiceTypeViewHolder> {
    private static final String TAG = "AppServiceTypeAdapter";
    private List<AppFindServiceBean> mServiceTypeList = new ArrayList();
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted as soon as
     * items exist.
     */
    private int mSelectedPosition = 0;
    private OnSelectedClickListener mItemOnClickListener = null;

    public void setServiceTypeList(List<AppFindServiceBean> list) {
        // Appends instead of replacing: 4 existing items plus 3 new ones give 7 rows, and the
        // highlight returns to row 0. A null list throws from addAll.
        mServiceTypeList.addAll(list);
        mSelectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setSelectItem(int selectedPosition) {
        // Only positions below the item count are accepted. A larger one is logged and ignored,
        // while a negative one is stored and leaves no row highlighted.
        if (selectedPosition < getItemCount()) {
            if (mSelectedPosition != selectedPosition) {
                mSelectedPosition = selectedPosition;
                notifyDataSetChanged();
            }
        } else {
            LogUtil.e(TAG, "选中$selectedPosition 不存在");
        }
    }

    @Override
    public AppServiceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appservice_type, parent, false);
        return new AppServiceTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppServiceTypeViewHolder holder, int itemPosition) {
        // The listener keeps the position from this bind. A click stores that position, requests a
        // full redraw so the old row loses its highlight, and then tells the listener.
        holder.initView(mServiceTypeList.get(itemPosition), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPosition = itemPosition;
                notifyDataSetChanged();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.selectedPosition(itemPosition);
                }
            }
        });
        // Both branches set colors on every bind, so a recycled holder never keeps the highlight
        // from its previous row.
        if (mSelectedPosition == itemPosition) {
            holder.selected();
        } else {
            holder.cancelSelected();
        }
    }

    @Override
    public int getItemCount() {
        return mServiceTypeList.size();
    }


    public void setItemOnClickListener(OnSelectedClickListener onClick) {
        mItemOnClickListener = onClick;
    }


    public interface OnSelectedClickListener {
        void selectedPosition(int selectedPosition);
    }

    class AppServiceTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvServiceName;
        private ConstraintLayout clLayout;

        public AppServiceTypeViewHolder(View inflate) {
            super(inflate);
            tvServiceName = inflate.findViewById(R.id.tvServiceName);
            clLayout = inflate.findViewById(R.id.clLayout);
        }

        public void initView(AppFindServiceBean bean, View.OnClickListener onClick) {
            tvServiceName.setText(bean.getClassifyName());
            clLayout.setOnClickListener(onClick);
        }

        public void selected() {
            clLayout.setBackgroundColor(tvServiceName.getResources().getColor(R.color.white));
            // With the gray theme, the selected row gets dark gray text instead of the main color.
            tvServiceName.setTextColor(AppThemeManager.getInstance().isGrayTheme() ? tvServiceName.getResources().getColor(R.color.color_333333) : tvServiceName.getResources().getColor(R.color.main_color));
        }

        public void cancelSelected() {
            clLayout.setBackgroundColor(Color.TRANSPARENT);
            tvServiceName.setTextColor(tvServiceName.getResources().getColor(R.color.base_title_color_gray));
        }
    }
}
