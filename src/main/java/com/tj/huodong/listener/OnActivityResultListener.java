package com.tj.huodong.listener;

import android.content.Intent;

/**
 * Receives an activity result the entry list screen hands on to its tab pages.
 */
public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
