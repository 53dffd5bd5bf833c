/*
 * Builds its content in code instead of from a layout resource: a centred vertical column with a
 * spinner above one line of text, whose default text setMessage can replace at any time after
 * construction.
 */
package com.tj.huodong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "uploading" dialog of the work upload screen: a spinner and a line of text, in the given
 * dialog theme.
 */
public class MyAlertDialog extends Dialog {

    private final TextView messageView;

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The padding is 24 dp turned into pixels, with the int cast cutting off any fraction; at
        // density 2.0 it is 48 px, and at 1.5 it is 36 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText("正在上传，请稍候...");
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
