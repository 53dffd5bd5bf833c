package com.tj.basesharelibrary;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toast on the given context; an empty message or a null context shows nothing.
 */
public class ToastTools {

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
