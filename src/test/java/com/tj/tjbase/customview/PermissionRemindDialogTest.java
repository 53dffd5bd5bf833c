/*
 * Checks that PermissionRemindDialog shows the given reminder text and confirm label. It also
 * checks that pressing confirm closes the dialog before onConfirmClick runs. The test reads the
 * shown dialog through Robolectric's ShadowDialog and clicks its confirm view directly.
 */
package com.tj.tjbase.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionRemindDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestTJBase.configure("http://localhost/");
        // The dialog is built with the gray theme switched on.
        AppThemeManager.getInstance().saveAppTheme("{\"gray\":{\"isColorless\":1}}");
        // A fully set-up Robolectric activity gives the dialog a window to show in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmUsesCustomLabelAndDismissesBeforeCallback() {
        // Arrays let the anonymous callback write a result and reach the dialog it belongs to.
        final boolean[] showingAtConfirm = {true};
        final PermissionRemindDialog[] holder = new PermissionRemindDialog[1];
        holder[0] = new PermissionRemindDialog(activity, "需要存储权限",
                new PermissionRemindDialog.DialogPermissionCallback() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        // Records whether the dialog was still showing at the moment the callback
                        // ran.
                        showingAtConfirm[0] = holder[0].isShowing();
                    }
                }).setConfirmStr("去设置");
        holder[0].showDialog();
        assertTrue(holder[0].isShowing());

        // The views are found through the dialog's window, as it has no layout reference of its
        // own here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView confirm = dialog.getWindow().findViewById(R.id.tv_confirm);
        assertEquals("去设置", confirm.getText().toString());
        assertEquals("需要存储权限",
                ((TextView) dialog.getWindow().findViewById(R.id.tv_remind)).getText().toString());

        // showingAtConfirm ends false, so the dialog is dismissed before onConfirmClick is called.
        confirm.performClick();
        assertFalse(showingAtConfirm[0]);
        assertFalse(holder[0].isShowing());
    }
}
