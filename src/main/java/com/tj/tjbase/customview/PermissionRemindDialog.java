/*
 * Modal prompt that explains a permission request with a message and cancel and confirm buttons,
 * reporting the choice through DialogPermissionCallback. Callers construct it with the activity,
 * message and callback, may set the confirm text with setConfirmStr, then call showDialog.
 * showDialog builds a plain AlertDialog, shows it, and then sizes its window and installs the
 * custom content view. Either button dismisses the dialog before calling back.
 */
package com.tj.tjbase.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class PermissionRemindDialog {


    private String remindStr;
    private String confirmStr;
    private DialogPermissionCallback dialogCallback;
    private AlertDialog dialog;
    private Activity mActivity;

    public PermissionRemindDialog(Activity activity, String remindStr, DialogPermissionCallback dialogCallback) {
        this.mActivity = activity;
        this.remindStr = remindStr;
        this.dialogCallback = dialogCallback;
    }


    /**
     * Returns this for chaining; it must be called before showDialog, since the text is read only
     * when the content view is built.
     */
    public PermissionRemindDialog setConfirmStr(String confirmStr) {
        this.confirmStr = confirmStr;
        return this;
    }




    /**
     * Each call builds a fresh AlertDialog and overwrites the field, so dialogDismiss and
     * isShowing only see the latest one.
     */
    public void showDialog() {
        dialog = generateLoginDialog();
        dialog.show();
        setDialogLayout();
        setDialogContentView();
    }

    private AlertDialog generateLoginDialog() {
        return new AlertDialog.Builder(mActivity).create();
    }

    private void setDialogLayout() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int width = display.getWidth();
        int height = display.getHeight();
        // Width is 94% of the display width, truncated: a 1080 px display gives 1015 px. The flags
        // assignment replaces the existing flags with dimming alone, at half strength.
        layoutParams.width = (int) (width*0.94);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        // Neither back presses nor outside taps close it, so only the two buttons end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.PermissionDialogStyle);
    }


    private void setDialogContentView() {
        View view = View.inflate(mActivity, R.layout.tjbase_dialog_permission_layout, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // Under the gray theme both buttons get the gray drawable as background.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            tvCancel.setBackgroundResource(R.drawable.shape_r15_s1_gray);
            tvConfirm.setBackgroundResource(R.drawable.shape_r15_s1_gray);
        }

        // An empty or null confirmStr keeps the button text from the layout.
        if (!TextUtils.isEmpty(confirmStr)) {
            tvConfirm.setText(confirmStr);
        }
        TextView remindTv = view.findViewById(R.id.tv_remind);
        remindTv.setText(remindStr);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback runs with the dialog already gone and the
                // field null.
                dialogDismiss();
                if (null != dialogCallback) {
                    dialogCallback.onCancelClick();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                if (null != dialogCallback) {
                    dialogCallback.onConfirmClick();
                }
            }
        });
        dialog.getWindow().setContentView(view);
    }

    /**
     * Clears the reference only when the dialog was showing; calling it again afterwards does
     * nothing.
     */
    public void dialogDismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Reports false before showDialog and after dialogDismiss, since both leave the field null.
     */
    public boolean isShowing(){
        if(dialog==null){
            return false;
        }else {
            return  dialog.isShowing();
        }
    }
    public interface DialogPermissionCallback {
        void onCancelClick();

        void onConfirmClick();
    }

}
