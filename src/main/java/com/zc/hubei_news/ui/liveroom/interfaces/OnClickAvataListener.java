package com.zc.hubei_news.ui.liveroom.interfaces;

import android.view.View;

/**
 * Told when a commenter's avatar is tapped, with the commenter's member id.
 */
public interface OnClickAvataListener {
    void onClick(View v, int memberId);
}
