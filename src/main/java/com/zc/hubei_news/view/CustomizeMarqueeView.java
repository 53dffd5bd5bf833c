package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.zc.hubei_news.ui.news.adapter.MarquessViewAdapter;

/**
 * Vertical marquee of the top scrolling headlines (tjbase's MarqueeLayout) fed by a
 * MarquessViewAdapter: one row per item, a tap on a row opens that item, and the rows are rebuilt
 * whenever the adapter's notifyDataChanged is called.
 */
public class CustomizeMarqueeView extends MarqueeLayout {

    private MarquessViewAdapter mAdapter;

    public CustomizeMarqueeView(Context context) {
        super(context);
    }

    public CustomizeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MarquessViewAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(new MarquessViewAdapter.OnDataChangedListener() {
                @Override
                public void onChanged() {
                    buildRows();
                }
            });
        }
        buildRows();
    }

    private void buildRows() {
        stopFlipping();
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            View row = mAdapter.onCreateView(this);
            mAdapter.onBindView(row, i);
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemClick(v.getContext(), position);
                }
            });
            addView(row);
        }
        start();
    }
}
