package com.tj.tjbase.common;

import android.content.Context;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.utils.SPUtils;

/**
 * Settings and marks the app keeps between runs, in the TJBase SharedPreferences file.
 */
public class ConfigKeep {
    private static final String KEY_ALLOW_PLAY = "config_allow_mobile_play";
    private static final String KEY_ALLOW_PUSH = "config_allow_push";
    private static final String KEY_TEXT_ZOOM = "config_text_zoom";
    private static final String KEY_APP_ACTIVITY_TIME = "config_app_activity_time";
    private static final String KEY_LOCAL_APP_VERSION = "config_local_app_version";

    private ConfigKeep() {
    }

    private static Context context() {
        return TJBase.getInstance().getContext();
    }

    public static void putString(String key, String value) {
        SPUtils.put(context(), key, value);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getString(context(), key, defaultValue);
    }

    /**
     * Whether the user allowed video on mobile data.
     */
    public static boolean isAllowPlay(boolean defaultValue) {
        return SPUtils.getBoolean(context(), KEY_ALLOW_PLAY, defaultValue);
    }

    public static void setAllowPlay(boolean allow) {
        SPUtils.put(context(), KEY_ALLOW_PLAY, allow);
    }

    public static boolean isAllowPush(boolean defaultValue) {
        return SPUtils.getBoolean(context(), KEY_ALLOW_PUSH, defaultValue);
    }

    public static void setAllowPush(boolean allow) {
        SPUtils.put(context(), KEY_ALLOW_PUSH, allow);
    }

    /**
     * The WebView text zoom in percent chosen by the user.
     */
    public static int getTextZoom(int defaultValue) {
        return SPUtils.getInt(context(), KEY_TEXT_ZOOM, defaultValue);
    }

    public static void setTextZoom(int textZoom) {
        SPUtils.put(context(), KEY_TEXT_ZOOM, textZoom);
    }

    /**
     * When the app last reported activity, in ms; 0 when never.
     */
    public static long getAppActivityTime() {
        return (Long) SPUtils.get(context(), KEY_APP_ACTIVITY_TIME, 0L);
    }

    public static void setAppActivityTime(long time) {
        SPUtils.put(context(), KEY_APP_ACTIVITY_TIME, time);
    }

    /**
     * The version code last reported as installed; -1 when none was.
     */
    public static int getLocalAppVersion() {
        return SPUtils.getInt(context(), KEY_LOCAL_APP_VERSION, -1);
    }

    public static void setLocalAppVersion(int versionCode) {
        SPUtils.put(context(), KEY_LOCAL_APP_VERSION, versionCode);
    }

    /**
     * The node (site) the app serves, as TJBase is configured.
     */
    public static String getNodeCode() {
        return TJBase.getInstance().getNodeCode();
    }

    /**
     * The node (site) the app serves: TJBase's node code, named after the app.
     */
    public static Node getNode() {
        Node node = new Node();
        node.setNodeCode(getNodeCode());
        node.setName(context().getApplicationInfo().loadLabel(context().getPackageManager()).toString());
        return node;
    }
}
