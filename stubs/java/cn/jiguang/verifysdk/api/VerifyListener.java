package cn.jiguang.verifysdk.api;

/** Stand-in for the JVerification SDK's login callback (cn.jiguang.verifysdk.api.VerifyListener). */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
