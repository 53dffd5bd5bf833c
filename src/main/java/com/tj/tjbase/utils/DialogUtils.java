/*
 * Builds an AlertDialog from the given texts, shows it at once and returns it so the caller can
 * dismiss it later. Each button closes the dialog first and then reports to the callback, which
 * may be null.
 */
package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain confirm dialogs.
 */
public class DialogUtils {

    /**
     * Two-button dialog; the confirm button reports DialogInterface.BUTTON_POSITIVE to confirm,
     * the cancel button calls cancle. Back or a tap outside closes it without a call.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                String confirmText, String cancelText,
                                                final DialogSingleCallBack callBack) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is already closing when the callback runs, so a dialog the
                        // callback opens does not stack on top of this one.
                        dialog.dismiss();
                        // When callBack is null, the buttons only close the dialog.
                        if (callBack != null) {
                            // which is DialogInterface.BUTTON_POSITIVE (-1) here, not a list
                            // index.
                            callBack.confirm(which);
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.cancle();
                        }
                    }
                })
                .create();
        // Shown before it is returned, so callers get a dialog that is already on screen.
        dialog.show();
        return dialog;
    }
}
