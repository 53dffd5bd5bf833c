package com.tj.tjbase.customview.marqueview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the item views of a MarqueeLayout: one inflated getItemLayoutId per item, filled by
 * initView. Clicks reach the listener from the views with the ids given to setItemClickListener,
 * or from the whole item when no id is given.
 */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> mData;
    private OnItemClickListener mItemClickListener;
    private int[] mClickViewIds;

    public MarqueeLayoutAdapter(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract void initView(View convertView, int position, T item);

    public abstract int getItemLayoutId();

    public void setItemClickListener(OnItemClickListener listener, int... viewIds) {
        this.mItemClickListener = listener;
        this.mClickViewIds = viewIds;
    }

    public int getItemCount() {
        return mData.size();
    }

    View createView(ViewGroup parent, final int position) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(convertView, position, mData.get(position));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v, position);
                }
            }
        };
        if (mClickViewIds == null || mClickViewIds.length == 0) {
            convertView.setOnClickListener(click);
        } else {
            for (int id : mClickViewIds) {
                // The item root may itself carry the id.
                View target = convertView.getId() == id ? convertView : convertView.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(click);
                }
            }
        }
        return convertView;
    }
}
