/*
 * Turns a list of channels into tag views for FlowLayout, which calls getCount and then getView
 * for each position when the adapter is set. Each tag's look follows its channel's aBoolean flag
 * at build time, so a tag only shows a new selection after the views are built again.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.baoliao.R;
import com.tj.baoliao.bean.CategoryCode;

import java.util.List;

/**
 * The report channels as tags for a FlowLayout; the chosen one (isaBoolean) is drawn selected. A
 * tap reports the tag and its position.
 */
public class FlowAdapter {

    private final Context context;
    private final List<CategoryCode.DataBean.ListBean> list;
    private OnItemClickListener onItemClickListener;

    public FlowAdapter(Context context, List<CategoryCode.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        // A null list counts as zero, so FlowLayout ends up with no tags.
        return list == null ? 0 : list.size();
    }

    public View getView(int position, ViewGroup parent) {
        // The parent is passed but the view is not attached, so FlowLayout.generateLayoutParams
        // turns the layout's size and margins into the MarginLayoutParams that its measure and
        // layout passes cast to.
        TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.tjbaoliao_item_flow_tag, parent, false);
        CategoryCode.DataBean.ListBean bean = list.get(position);
        tag.setText(bean.getName());
        tag.setSelected(bean.isaBoolean());
        // The same flag sets both the selected state and the text colour: white when chosen, the
        // main text colour otherwise.
        tag.setTextColor(context.getResources().getColor(bean.isaBoolean() ? R.color.tjbase_white : R.color.tjbase_text_main));
        // The position is captured when the tag is built, so it matches the list only as long as
        // the list keeps the same order.
        tag.setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after the tags are built.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position);
            }
        });
        return tag;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
