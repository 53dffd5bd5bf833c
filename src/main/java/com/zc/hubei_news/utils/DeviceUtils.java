package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Device identity sent with requests and statistics.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * tjbase's Android ID ("" when unavailable).
     */
    public static String getAndroidID() {
        return com.tj.tjbase.utils.DeviceUtils.getAndroidID();
    }

    /**
     * The device brand, e.g. "HUAWEI".
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * This app's versionCode; 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
