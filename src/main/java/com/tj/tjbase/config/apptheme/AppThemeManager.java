/*
 * Keeps one process-wide app theme, parsed from JSON with GsonTool and persisted through SPUtils
 * under the key app_theme_json. saveAppTheme updates both the cached AppTheme and the stored
 * string. Every reader first calls checkAppTheme, which fills the cache from storage, or with an
 * empty AppTheme when nothing is stored. The gray flag and the light theme color are then read
 * from that cached object.
 */
package com.tj.tjbase.config.apptheme;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.SPUtils;

/**
 * @describe  APP主题
 */
public class AppThemeManager {

    private static final String TAG = AppThemeManager.class.getSimpleName();
    private static AppThemeManager manager;
    public static final int DEFAULT_LIGHT_COLOR = Color.WHITE;
    private AppTheme mAppTheme;

    /**
     * Lazily creates the single shared instance; the class lock is taken only while the instance
     * is still null.
     */
    public static AppThemeManager getInstance() {
        if (null == manager) {
            synchronized (AppThemeManager.class) {
                if (null == manager) {
                    manager = new AppThemeManager();
                }
            }
        }
        return manager;
    }

    public void saveAppTheme(String appTheme) {
        // If parsing throws, the exception is dropped, so neither the cached theme nor the stored
        // JSON changes.
        try {
            // The raw JSON is stored only after it parses, so checkAppTheme reads this value back when
            // mAppTheme is null.
            mAppTheme = GsonTool.fromJson(appTheme, AppTheme.class);
            SPUtils.put(TJBase.getInstance().getContext(), "app_theme_json", appTheme);
        } catch (Exception e) {
        }
    }

    public AppTheme getAppTheme() {
        checkAppTheme();
        return mAppTheme;
    }

    /**
     * 检测appTheme
     */
    private void checkAppTheme() {
        // Loads only once; after the cache is set, later theme changes reach it only through
        // saveAppTheme.
        if (mAppTheme == null) {
            String themeJson = (String) SPUtils.get(TJBase.getInstance().getContext(), "app_theme_json", "");
            if (themeJson != null && !TextUtils.isEmpty(themeJson)) {
                Log.e("AppTheme", "获取本地主题 " + themeJson);
                mAppTheme = GsonTool.fromJson(themeJson, AppTheme.class);
            } else {
                // An empty AppTheme stands for no stored theme, so the getters fall back to their
                // defaults.
                mAppTheme = new AppTheme();
            }
        }
    }

    public boolean isGrayTheme() {
        checkAppTheme();
        // Gray only when a gray section exists and its isColorless value is exactly 1; any other
        // value means normal colors.
        if (null != mAppTheme.getGray() && mAppTheme.getGray().getIsColorless() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 获取主题浅色
     */
    public int getAppThemeLightColor() {
        checkAppTheme();
        int lightColor = DEFAULT_LIGHT_COLOR;
        if (ObjectUtils.allFieldIsNULL(mAppTheme) || mAppTheme.getBasicStyle() == null) {
            return lightColor;
        }
        String color = mAppTheme.getBasicStyle().getThemeColor();
        if (!TextUtils.isEmpty(color)) {
            try {
                // Accepts forms such as #RRGGBB; for example #FF0000 gives opaque red, 0xFFFF0000.
                // An unparsable string is logged and white is kept.
                lightColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "invalid theme color " + color);
            }
        }
        return lightColor;
    }

}
