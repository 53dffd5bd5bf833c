package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk.api.JVerificationInterface,
 * not served by any registry). One-key login needs the carrier's gateway, which is not reached
 * here: init reports failure, isInitSuccess stays false and loginAuth reports a failure code, so the
 * app falls back to SMS login.
 */
public class JVerificationInterface {
    /** init result: the SDK could not be set up. (Success would be 8000.) */
    private static final int CODE_INIT_FAILED = 8004;
    /** loginAuth result: no token was obtained. (Success would be 6000.) */
    private static final int CODE_LOGIN_FAILED = 6001;
    private static final String UNAVAILABLE = "one-key login is not available";

    private static JVerifyUIConfig uiConfig;

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_INIT_FAILED, UNAVAILABLE);
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, null);
        }
    }
}
