package com.marshalchen.ultimaterecyclerview.ui;

import android.content.Context;

/**
 * Stand-in for UltimateRecyclerView's divider (com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
 * the served 0.3.11 AAR is built on the support library). The served androidx
 * DividerItemDecoration does the job: it draws the theme's list divider between the items, for the
 * given orientation (LinearLayoutManager.VERTICAL or HORIZONTAL).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
