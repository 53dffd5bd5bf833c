package com.zc.hubei_news.ui.home.adapter;

import android.content.Context;

/**
 * The selected apps (精品应用) grid of the home floor screen: the same logo-and-name items, click
 * listener and setContent as the top service row, HomeFloorServiceAdapter.
 */
public class HomeFloorSelectionAdapter extends HomeFloorServiceAdapter {

    public HomeFloorSelectionAdapter(Context context) {
        super(context);
    }
}
