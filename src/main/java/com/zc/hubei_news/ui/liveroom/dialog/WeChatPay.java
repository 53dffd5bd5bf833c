package com.zc.hubei_news.ui.liveroom.dialog;

import androidx.annotation.VisibleForTesting;

/**
 * Stand-in for WeChat Pay (a payment through the WeChat app, for the live room's flowers and
 * rewards). No payment is made: every payment answers unpaid. Only a test may make it answer paid.
 */
public final class WeChatPay {

    private static boolean paidForTest;

    private WeChatPay() {
    }

    /** Pays the price (yuan); answers whether it was paid. */
    public static boolean pay(String price) {
        return paidForTest;
    }

    @VisibleForTesting
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
