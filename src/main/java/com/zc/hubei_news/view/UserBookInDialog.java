package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of the daily sign-in on the mine page; it closes on a tap outside it.
 */
public class UserBookInDialog extends Dialog {

    public UserBookInDialog(Context context) {
        this(context, 0);
    }

    public UserBookInDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }
}
