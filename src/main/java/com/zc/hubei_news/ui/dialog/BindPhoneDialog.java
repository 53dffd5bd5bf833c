/*
 * Shows a notice that asks the user to bind a phone number. Every constructor runs init to build
 * the content, and the bind button dismisses the dialog before opening UserBindPhoneActivity from
 * the context given at construction.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.UserBindPhoneActivity;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class BindPhoneDialog extends Dialog {

    private Context mContext;

    public BindPhoneDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BindPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    protected BindPhoneDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    /**
     * The no-title feature must be requested before setContentView. Outside touches do not close
     * the dialog, but setCancelable is left unchanged, so the back key still can.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_bind_phone_notice, null);
        setContentView(view);
        x.view().inject(this, view);
    }

    @Event(R.id.iv_cancel)
    private void onClickClose(View view) {
        dismiss();
    }

    /**
     * The dialog is dismissed first, then the activity is started with the context stored by the
     * constructor rather than the dialog's own context.
     */
    @Event(R.id.btn_bind_phone)
    private void onClickOk(View view) {
        dismiss();
        Intent it = new Intent(mContext, UserBindPhoneActivity.class);
        mContext.startActivity(it);
    }

}
