/*
 * Shows a RewardPayDialog on a bare activity and records every position its listener hands on.
 * WeChat payment is driven through the static WeChatPay paid flag; tearDown resets it so each test
 * starts unpaid.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zc.hubei_news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardPayDialogTest {

    private Activity activity;
    private final List<Integer> handedOn = new ArrayList<>();
    private RewardPayDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener only stores the position it receives, so handedOn lists the payment choices
        // in the order they were passed on.
        dialog = new RewardPayDialog(activity, 0, "1.5", (view, position) -> handedOn.add(position));
        dialog.show();
    }

    @After
    public void tearDown() {
        // The flag is static and would otherwise carry over into the next test.
        WeChatPay.setPaidForTest(false);
    }

    @Test
    public void weChatPaymentAnswersUnpaidSoNothingIsHandedOn() {
        // Without setPaidForTest(true) the WeChat payment answers unpaid, so the dialog stays
        // open, shows a toast and hands nothing on.
        dialog.findViewById(R.id.reward_pay_sure).performClick();

        assertTrue(handedOn.isEmpty());
        assertTrue(dialog.isShowing());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidWeChatOrAlipayIsHandedOnWithItsPosition() {
        WeChatPay.setPaidForTest(true);
        dialog.findViewById(R.id.reward_pay_sure).performClick();
        // Choosing Alipay changes the selection, so the second confirm hands on POSITION_ALIPAY
        // after the first confirm's POSITION_WECHAT.
        dialog.findViewById(R.id.reward_pay_alipay).performClick();
        dialog.findViewById(R.id.reward_pay_sure).performClick();

        assertEquals(2, handedOn.size());
        assertEquals(RewardPayDialog.POSITION_WECHAT, (int) handedOn.get(0));
        assertEquals(RewardPayDialog.POSITION_ALIPAY, (int) handedOn.get(1));
    }
}
