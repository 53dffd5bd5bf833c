package com.tj.tjbase.customview.marqueview;

import android.view.View;

/**
 * Tap on a marquee item; position indexes the list the marquee was given, -1 when it has none.
 */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
