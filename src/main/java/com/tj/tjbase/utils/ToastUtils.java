package com.tj.tjbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tj.tjbase.TJBase;

/**
 * Toasts on the application context from any thread; an empty message shows nothing. A new
 * toast replaces the one on screen.
 */
public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG, Gravity.NO_GRAVITY);
    }

    /**
     * Centred toast for points earned: the message, then "+N积分" on a second line when points is
     * above 0, e.g. ("浏览内容成功！", 5) shows "浏览内容成功！\n+5积分".
     */
    public static void showToastCustom(String msg, int points) {
        String text = points > 0 ? msg + "\n+" + points + "积分" : msg;
        show(text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    private static void show(final String msg, final int duration, final int gravity) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration, gravity);
                }
            });
            return;
        }
        Context context = TJBase.getInstance().getContext();
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, duration);
        if (gravity != Gravity.NO_GRAVITY) {
            sToast.setGravity(gravity, 0, 0);
        }
        sToast.show();
    }
}
