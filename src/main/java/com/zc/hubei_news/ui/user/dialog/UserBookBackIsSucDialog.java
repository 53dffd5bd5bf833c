package com.zc.hubei_news.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;

/**
 * Result of the daily sign-in on the mine page: code is the server's "suc" (1 signed in) and gold
 * the points the sign-in earned; a tap on the dialog closes it.
 */
public class UserBookBackIsSucDialog extends Dialog {

    public UserBookBackIsSucDialog(Context context, int themeResId, int code, int gold) {
        super(context, themeResId);
        setContentView(R.layout.dialog_user_bookin_suc);
        TextView title = findViewById(R.id.tv_bookin_suc_title);
        TextView points = findViewById(R.id.tv_bookin_suc_points);
        if (code == 1) {
            title.setText("签到成功");
            points.setText("+" + gold + " 积分");
        } else {
            title.setText("签到失败");
            points.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_bookin_suc).setOnClickListener(v -> dismiss());
    }
}
