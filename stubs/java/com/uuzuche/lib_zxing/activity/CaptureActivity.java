package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the zxing-library scan screen (com.uuzuche.lib_zxing.activity.CaptureActivity, not
 * served by any registry). Scanning needs a camera, which this build has none of: the screen says
 * so and returns no result (RESULT_CANCELED, no "extra_scan_result" extra).
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("没有可用的相机，无法扫码");
        setContentView(message);
    }
}
