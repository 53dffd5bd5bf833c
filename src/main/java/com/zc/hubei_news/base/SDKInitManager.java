package com.zc.hubei_news.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.tencent.smtt.sdk.QbSdk;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.zc.hubei_news.R;
import com.zc.hubei_news.manager.AppActivityBuryingManager;
import com.zc.hubei_news.manager.AppDownBuryingManager;

/**
 * Starts the third-party SDKs (Umeng with the share platforms, JPush, JVerification, the X5 web
 * core) and the usage reports once the user has agreed to the privacy terms, and restores the signed-in user.
 * The keys are settings in res/values/zc_base_settings.xml.
 */
public class SDKInitManager {

    private static final String TAG = SDKInitManager.class.getSimpleName();
    /** Time JVerification may take to set up, in ms. */
    private static final int JVERIFY_INIT_TIMEOUT = 5000;

    private SDKInitManager() {
    }

    /**
     * Reads the stored member into User.getInstance(); the user stays signed out when none is stored.
     */
    public static void initUserInfo(Context context) {
        new SharedUser(context).readUserInfo();
    }

    /**
     * Call only after the user accepted the privacy terms. TJBase must already be initialised
     * (App.onCreate).
     */
    public static void initSDKForPrivacy(Context context) {
        Context app = context.getApplicationContext();
        TJBase.getInstance().initUMShare(app.getString(R.string.umeng_app_key),
                app.getString(R.string.weixin_app_id), app.getString(R.string.weixin_app_secret),
                app.getString(R.string.qq_app_id), app.getString(R.string.qq_app_key),
                app.getString(R.string.weibo_app_key), app.getString(R.string.weibo_app_secret));

        JPushInterface.init(app);

        JVerificationInterface.init(app, JVERIFY_INIT_TIMEOUT, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String message) {
                Log.i(TAG, "JVerification init: " + code + " " + message);
            }
        });

        // usage reports: the install report (once per version) and the activity report
        AppDownBuryingManager.getInstance().buryAppDownLoadData(app);
        AppActivityBuryingManager.getInstance().startActivityBurying();

        QbSdk.initX5Environment(app, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i(TAG, "X5 core " + (isX5 ? "loaded" : "not loaded, the system WebView is used"));
            }
        });
    }

    /**
     * The name of the process this runs in, or null when it cannot be found.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
