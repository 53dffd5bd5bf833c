package com.zc.hubei_news.common;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.bean.Node;

/**
 * The app's own settings next to tjbase's ConfigKeep (same preferences file).
 */
public class AppConfigKeep {

    private static final String KEY_SHOW_ONE_KEY_LOGIN = "config_show_one_key_login";

    /** Name of the site the user switched to; null until then. */
    private static String nodeName;

    private AppConfigKeep() {
    }

    /**
     * The site (node) the app shows: TJBase's node, named after the app until the user switches site.
     */
    public static Node getNode() {
        Node node = new Node();
        node.setNodeCode(getNodeCode());
        node.setName(nodeName != null ? nodeName : TJBase.getInstance().getContext().getApplicationInfo()
                .loadLabel(TJBase.getInstance().getContext().getPackageManager()).toString());
        return node;
    }

    /**
     * The site the user switched to (home.CityActivity): TJBase's node from now on, under its name.
     */
    public static void setNode(Node node) {
        TJBase.getInstance().withNodeCode(node.getNodeCode());
        nodeName = node.getName();
    }

    public static String getNodeCode() {
        return TJBase.getInstance().getNodeCode();
    }

    /**
     * Whether the login screen offers one-key login (false once it failed on this device).
     */
    public static void setIsShowOneKeyLogin(boolean show) {
        ConfigKeep.putString(KEY_SHOW_ONE_KEY_LOGIN, String.valueOf(show));
    }
}
