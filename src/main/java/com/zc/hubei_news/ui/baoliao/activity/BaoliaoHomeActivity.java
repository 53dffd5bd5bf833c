/*
 * The baoliao entry point, shown as a dialog rather than a screen: it sets up the dialog layout,
 * and its single list entry starts the baoliao list screen and then closes the dialog.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zc.hubei_news.R;

/**
 * The baoliao home: a dialog despite its name (OpenHandler.openBaoliaoHomeDialog shows it and
 * widens it); its one entry opens the baoliao list.
 */
public class BaoliaoHomeActivity extends Dialog {

    public BaoliaoHomeActivity(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_baoliao_home);
        findViewById(R.id.baoliao_home_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewBaoliaoMainListActivity.class);
                // Android refuses to start an activity from a context that is not an Activity
                // unless the intent asks for a new task, so the flag is added only in that case.
                if (!(getContext() instanceof android.app.Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
                // The dialog is dismissed only after the list screen has been started, so a tap
                // always leads somewhere before the dialog goes away.
                dismiss();
            }
        });
    }
}
