package com.zc.hubei_news.hepler;

import android.text.TextUtils;

import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.LogUtil;

/**
 * The push alias of this device: its JPush registration id, kept so that pushes can be addressed
 * to it.
 */
public class JPushHelper {

    private static final String KEY_ALIAS = "jpush_alias";

    private JPushHelper() {
    }

    /**
     * Keeps alias when it is new; an empty one is ignored.
     */
    public static void setAlias(String alias) {
        if (TextUtils.isEmpty(alias) || alias.equals(ConfigKeep.getString(KEY_ALIAS, ""))) {
            return;
        }
        ConfigKeep.putString(KEY_ALIAS, alias);
        LogUtil.i("JPushHelper", "alias " + alias);
    }
}
