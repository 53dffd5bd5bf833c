/*
 * Drives the login screen under Robolectric with bad input and reads the toast each click
 * produces. It checks that validation rejects, in turn, an empty phone, a malformed phone, an
 * empty code and an unticked agreement box. A helper fills the three fields, waits out the click
 * debounce, clicks login and drains the main looper so the toast exists before it is read.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;

import com.zc.hubei_news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    /**
     * Returns the latest toast's text, so each call relies on the click producing a new toast; a
     * swallowed click would hand back the previous call's toast.
     */
    private String loginWith(UserLoginActivity screen, String phone, String code, boolean agreed) {
        ((EditText) screen.findViewById(R.id.tv_phone_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.tv_phone_code)).setText(code);
        ((CheckBox) screen.findViewById(R.id.login_user_agreeornot)).setChecked(agreed);
        // xUtils drops a click within 300 ms (wall clock) of the last one.
        try {
            // 400 ms leaves a 100 ms margin over that window.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so the helper needs no throws clause and an interrupt
            // fails the test.
            throw new AssertionError(e);
        }
        screen.findViewById(R.id.btn_login).performClick();
        // Runs posted main-thread work so a toast shown asynchronously is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS login checks phone, its format, the code and the agreement box, in that order. */
    @Test
    public void smsLoginChecksPhoneCodeAndAgreement() {
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class);
        // Applied before setup() runs onCreate, so the inflated views use this theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        UserLoginActivity screen = controller.setup().get();

        assertEquals("请输入手机号", loginWith(screen, "", "1234", true));
        // A ten-digit number passes the non-empty check and reaches the format check.
        assertEquals("手机号码格式不正确", loginWith(screen, "2345678901", "1234", true));
        assertEquals("请输入验证码", loginWith(screen, "13800000000", "", true));
        // Phone, format and code are all valid here, so only the agreement box can produce the
        // message.
        assertEquals("请查看并同意隐私协议", loginWith(screen, "13800000000", "1234", false));
    }
}
