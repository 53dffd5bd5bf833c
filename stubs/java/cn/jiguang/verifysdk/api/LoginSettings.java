/*
 * Options are only stored; the stub loginAuth ignores them.
 */
package cn.jiguang.verifysdk.api;

/** Stand-in for the JVerification SDK's login options (cn.jiguang.verifysdk.api.LoginSettings). */
public class LoginSettings {
    private boolean autoFinish;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    /** In milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
