/*
 * Message dialog with two buttons, built in onCreate from the layout: each button closes the
 * dialog and then calls its listener if one is set. The message text lives in mMessage and is
 * drawn by showMessage, so setMessage works both before the dialog is shown and while it is
 * showing.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * "You won a raffle chance" dialog: the raffle button and the close button each dismiss it and
 * then call their listener. setMessage adds a line under the title.
 */
public class ObtainRaffleDialog extends Dialog {

    private OnClickPositiveListener mOnClickPositiveListener;
    private OnClickCloseListener mOnClickCloseListener;
    /**
     * Held apart from the view so that a message set before onCreate is not lost; onCreate applies
     * it once the view exists.
     */
    private String mMessage;
    /**
     * Null until onCreate has run.
     */
    private TextView mMessageView;

    public ObtainRaffleDialog(Context context) {
        super(context, R.style.TjbaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjbase_dialog_obtain_raffle);
        mMessageView = findViewById(R.id.tjbase_raffle_message);
        // Applies a message that setMessage stored before the layout existed.
        showMessage();
        findViewById(R.id.tjbase_raffle_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closed when the listener runs, so the listener may open
                // another dialog or screen at once.
                dismiss();
                if (mOnClickPositiveListener != null) {
                    mOnClickPositiveListener.onClickPositive();
                }
            }
        });
        findViewById(R.id.tjbase_raffle_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickCloseListener != null) {
                    mOnClickCloseListener.onClickClose();
                }
            }
        });
    }

    public void setMessage(String message) {
        this.mMessage = message;
        showMessage();
    }

    private void showMessage() {
        // Before onCreate there is no view and the text is only stored. A null or empty message
        // hides the line with GONE, so it takes up no space under the title.
        if (mMessageView != null) {
            mMessageView.setText(mMessage);
            mMessageView.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        }
    }

    public void setOnClickPositiveListener(OnClickPositiveListener listener) {
        this.mOnClickPositiveListener = listener;
    }

    public void setOnClickCloseListener(OnClickCloseListener listener) {
        this.mOnClickCloseListener = listener;
    }

    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }
}
