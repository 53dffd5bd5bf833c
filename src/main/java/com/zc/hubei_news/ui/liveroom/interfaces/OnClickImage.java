package com.zc.hubei_news.ui.liveroom.interfaces;

import android.view.View;

import java.util.ArrayList;

/**
 * Told when a picture of a live room item is tapped: the item's picture URLs and the index of the
 * tapped one.
 */
public interface OnClickImage {
    void onClick(View v, ArrayList<String> list, int position);
}
