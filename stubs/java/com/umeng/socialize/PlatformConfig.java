package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's platform keys (com.umeng.socialize.PlatformConfig, not served
 * by any registry). Keeps the keys and file-provider names the app registers; the WeChat app id is
 * read back by the stand-in WXCallbackActivity.
 */
public class PlatformConfig {
    private static String weixinId, weixinSecret, weixinFileProvider;
    private static String qqId, qqKey, qqFileProvider;
    private static String sinaKey, sinaSecret, sinaCallbackUrl, sinaFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    public static void setSinaWeibo(String key, String secret, String callbackUrl) {
        sinaKey = key;
        sinaSecret = secret;
        sinaCallbackUrl = callbackUrl;
    }

    public static void setSinaFileProvider(String authority) {
        sinaFileProvider = authority;
    }

    /** The WeChat app id given to setWeixin, or null before it. */
    public static String getWeixinId() {
        return weixinId;
    }
}
