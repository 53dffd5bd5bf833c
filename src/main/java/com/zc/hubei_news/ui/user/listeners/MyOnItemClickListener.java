package com.zc.hubei_news.ui.user.listeners;

import android.view.View;

/**
 * Told when a view of a list row is tapped: the tapped view (screens tell the row's buttons apart
 * by its id) and the row's position.
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
