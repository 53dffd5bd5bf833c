/*
 * Fills a GridView with service buttons and reports taps through a FindButtonClickListener.
 * setFindButtonList is the entry point: it attaches a new adapter and item-click handler, copies
 * the given items into the internal list and stores the edit flag. GridAdapter.getView and the
 * click handler both read that flag. In edit mode a tap reports a status change together with its
 * position; otherwise it reports a plain button click.
 */
package com.zc.hubei_news.ui.servicehall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.servicehall.bean.AppFindButtonBean;

import java.util.ArrayList;
import java.util.List;

public class AppFindServiceGridViewUtil {

    private GridView gridView;
    /**
     * The class keeps its own list, which is cleared and refilled on each setFindButtonList call.
     * Adding to or removing from the caller's list afterwards does not change the grid.
     */
    private List<AppFindButtonBean> list = new ArrayList<>();
    private GridAdapter adapter;
    private Context context;
    //是否编辑状态
    private boolean isEditor = false;
    private FindButtonClickListener labelListener;

    public interface FindButtonClickListener {
        /**
         * 按钮点击事件
         *
         * @param bean
         */
        void findButtonClick(AppFindButtonBean bean);

        /**
         * 按钮状态变化（选中/取消选中）事件
         *
         * @param position
         * @param bean
         */
        void buttonStatusChange(int position, AppFindButtonBean bean);
    }

    public AppFindServiceGridViewUtil(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // Each call builds a new adapter and a new click handler, replacing those from any earlier
        // call on the same GridView.
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("AppFindServiceUtil", "onItemClick触发parent" + position);
                if (isEditor) {
                    if (labelListener != null) {
                        labelListener.buttonStatusChange(position, list.get(position));
                    }
                } else {
                    if (labelListener != null) {
                        labelListener.findButtonClick(list.get(position));
                    }
                }
            }
        });
    }


    /**
     * 设置面板数据
     *
     * @param list
     */
    public void setFindButtonList(List<AppFindButtonBean> list, boolean isEditor, FindButtonClickListener myLabelListener) {
        initGridView();
        this.labelListener = myLabelListener;
        this.list.clear();
        this.isEditor = isEditor;
        // A null or empty list hides the grid. The internal list has already been cleared, so the
        // new adapter holds no rows.
        if (list != null && list.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, and the click handler finds items by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated, and its views cached in the tag, only when no recycled view is
            // passed in. The gray text color is set once here because every row uses the same
            // color.
            if (convertView == null) {
                // 获取ViewHold
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_app_find_home_button_layout, parent, false);
                viewHolder.columnName = convertView.findViewById(R.id.tv_name);
                viewHolder.columnImg = convertView.findViewById(R.id.iv_photo);
                viewHolder.view_status = convertView.findViewById(R.id.view_status);
                viewHolder.ll_item = convertView.findViewById(R.id.ll_item);
                viewHolder.columnName.setTextColor(viewHolder.columnName.getContext().getResources().getColor(R.color.base_title_color_gray));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            AppFindButtonBean bean = list.get(position);
            // Type 1 beans are sub-categories: they show the category name and never show the
            // status marker.
            if (bean.getType() == 1) {
                viewHolder.columnName.setText(bean.getClassifyName());
                viewHolder.view_status.setVisibility(View.GONE);
            } else {
                viewHolder.columnName.setText(bean.getName());
                // Other beans show their own name. The status marker is selected when the bean is
                // already added, and it is visible only in edit mode.
                viewHolder.view_status.setSelected(bean.isAdded());
                viewHolder.view_status.setVisibility(isEditor ? View.VISIBLE : View.GONE);
            }

            // A bean flagged as 'more' always uses the bundled 'more' icon and loads no URL.
            if (list.get(position).isMore()) {
                viewHolder.columnImg.setImageResource(R.mipmap.ic_app_find_service_more);
            } else {
                // Type 2 beans use their logo URL and all other types use the category picture
                // URL. Either one falls back to the picture URL when it is null or empty; for
                // example, a type 2 bean with no logo loads its picture URL as a circle.
                String icUrl = bean.getType() == 2 ? bean.getLogoPictureUrl() : bean.getClassifyPictureUrl();
                if (icUrl == null || icUrl.isEmpty()) {
                    icUrl = list.get(position).getPictureUrl();
                }
                GlideUtils.loadCircleImage(viewHolder.columnImg, icUrl);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView columnImg;
            View view_status;
            TextView columnName;
            View ll_item;
        }
    }
}
