package com.tj.tjbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.tj.tjbase.common.ConfigKeep;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small device, unit and date helpers.
 */
public class Utils {

    private Utils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * timeMillis formatted with pattern, e.g. "yyyy-MM-dd".
     */
    public static String getDateByTimeMillis(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.OTHER;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }

    /**
     * Video may start without asking unless the device is on mobile data and the user has not
     * allowed mobile playback (ConfigKeep.setAllowPlay).
     */
    public static boolean isCanMobileNetPlay(Context context) {
        return ConfigKeep.isAllowPlay(false) || getNetworkType(context) != NetworkType.MOBILE;
    }

    /**
     * Opens this app's page of the system settings (e.g. to grant a refused permission).
     */
    public static void toAppSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
