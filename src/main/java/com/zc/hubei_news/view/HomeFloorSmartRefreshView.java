package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.customview.SmartRefreshView;

/**
 * The home-floor list's refresh view: tjbase's SmartRefreshView (list, refresh/load-more and the
 * loading / no-data overlay).
 */
public class HomeFloorSmartRefreshView extends SmartRefreshView {

    public HomeFloorSmartRefreshView(Context context) {
        super(context);
    }

    public HomeFloorSmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
