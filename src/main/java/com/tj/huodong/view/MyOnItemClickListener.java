package com.tj.huodong.view;

import android.view.View;

/**
 * Tap on a row of the activity detail's sponsor, backer and organizer lists.
 */
public interface MyOnItemClickListener {
    void onItemClick(View v, int position);
}
