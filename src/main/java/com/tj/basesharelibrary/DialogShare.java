/*
 * A bottom sheet of share entries. Each showDialog stores a new UMShareUtil for its content and
 * shows a dialog that is built on first use and then reused. A click closes the sheet and goes to
 * onMenuClick, which shares through the latest UMShareUtil or passes the entry to the custom
 * callback. The host activity must forward onActivityResult to initActivityResultSsoHandler.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom share sheet. Each showDialog builds a UMShareUtil for what is shared; a platform entry
 * shares through it (the result goes to the callback), any other entry is handed to
 * ShareUtilCustomMeanCallBack.customMenu. Without a menu list the sheet offers the news card and
 * the four platforms.
 */
public class DialogShare {

    /**
     * The default entries, in the order they appear in the grid.
     */
    private static final List<ShareEnum> DEFAULT_MENU = Arrays.asList(
            ShareEnum.NEWS_CARD, ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.QQ, ShareEnum.SINA);

    private final Activity mActivity;
    private final List<ShareEnum> mMenu;
    private final ShareUtilCallBack mCallBack;
    /**
     * Replaced on every showDialog; the grid cells read this field at click time, so they always
     * share the latest content.
     */
    private UMShareUtil mShareUtil;
    /**
     * Built once; later showDialog calls reuse it, so the entries stay as they were when it was
     * first built.
     */
    private Dialog mDialog;

    public DialogShare(Activity activity, ShareUtilCallBack callBack) {
        this(activity, DEFAULT_MENU, callBack);
    }

    public DialogShare(Activity activity, List<ShareEnum> menu, ShareUtilCallBack callBack) {
        this.mActivity = activity;
        // Copies the list, so later changes to the caller's list do not change the sheet; null
        // falls back to the default entries.
        this.mMenu = new ArrayList<>(menu == null ? DEFAULT_MENU : menu);
        this.mCallBack = callBack;
    }

    /**
     * Shares a link card: title, description, thumbnail url (empty for the app icon) and link.
     */
    public void showDialog(String title, String content, String imgUrl, String url) {
        mShareUtil = new UMShareUtil(mCallBack, mActivity, url, title, content, imgUrl);
        show();
    }

    /**
     * Shares a picture (e.g. a rendered news card) instead of a link.
     */
    public void showDialog(String title, String content, Bitmap bitmap) {
        mShareUtil = new UMShareUtil(mCallBack, mActivity, title, content, bitmap);
        show();
    }

    /**
     * Call from the host activity's onActivityResult, so platforms that answer through it reach
     * the callback.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        if (mShareUtil != null) {
            mShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void show() {
        // Nothing is shown for a missing or finishing activity; in that case mDialog is not built
        // either.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = buildDialog();
        }
        mDialog.show();
    }

    private Dialog buildDialog() {
        Dialog dialog = new Dialog(mActivity, R.style.TjbaseDialog);
        View root = LayoutInflater.from(mActivity).inflate(R.layout.tjbase_dialog_share, null);
        GridLayout grid = root.findViewById(R.id.tjbase_share_grid);
        // The full screen width is split evenly among the grid's columns; for example, 1080 px
        // over 4 columns gives 270 px cells.
        int cellWidth = mActivity.getResources().getDisplayMetrics().widthPixels / grid.getColumnCount();
        for (final ShareEnum item : mMenu) {
            View cell = LayoutInflater.from(mActivity).inflate(R.layout.tjbase_item_share, grid, false);
            ((ImageView) cell.findViewById(R.id.tjbase_share_icon)).setImageResource(item.getIconRes());
            ((TextView) cell.findViewById(R.id.tjbase_share_name)).setText(item.getNameRes());
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cellWidth;
            cell.setLayoutParams(lp);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the action runs, so it is already gone when a
                    // platform opens or a custom entry acts.
                    dismiss();
                    onMenuClick(item);
                }
            });
            grid.addView(cell);
        }
        root.findViewById(R.id.tjbase_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Sets the bottom position and full width only when the dialog has a window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * A platform entry does nothing before any showDialog. Any other entry does nothing unless the
     * callback is a ShareUtilCustomMeanCallBack.
     */
    void onMenuClick(ShareEnum item) {
        if (item.isPlatform()) {
            if (mShareUtil != null) {
                mShareUtil.shareDialogClick(toPlatform(item));
            }
        } else if (mCallBack instanceof ShareUtilCustomMeanCallBack) {
            ((ShareUtilCustomMeanCallBack) mCallBack).customMenu(item);
        }
    }

    /**
     * Only reached for the four isPlatform entries, so the default branch covers SINA alone.
     */
    private static SHARE_MEDIA toPlatform(ShareEnum item) {
        switch (item) {
            case WECHAT:
                return SHARE_MEDIA.WEIXIN;
            case WECHAT_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
                return SHARE_MEDIA.QQ;
            default:
                return SHARE_MEDIA.SINA;
        }
    }
}
