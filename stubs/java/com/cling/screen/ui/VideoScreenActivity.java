package com.cling.screen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the maker's DLNA casting module (com.cling.screen, not in this repository). Casting
 * needs a TV on the network, a device this build has none of: the screen says that no device was
 * found. (The caller, OpenHandler.openVideoScreenActivity, passes no extras.)
 */
public class VideoScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("未发现可投屏的设备");
        setContentView(message);
    }
}
