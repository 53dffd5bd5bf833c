package cn.jiguang.verifysdk.api;

/** Stand-in for the JVerification SDK's auth page events (cn.jiguang.verifysdk.api.AuthPageEventListener). */
public interface AuthPageEventListener {
    void onEvent(int code, String message);
}
