package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the JVerification SDK's click callback of a custom view on the auth page (the type
 * of JVerifyUIConfig.Builder.addCustomView's third argument).
 */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
