package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform enum (com.umeng.socialize.bean.SHARE_MEDIA, not
 * served by any registry). Each platform carries the package name of the app that serves it, which
 * UMShareAPI.isInstall looks up.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    RENREN("com.renren.mobile.android"),
    DOUBAN("com.douban.frodo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package name of the app that handles this platform. */
    public String getAppPackage() {
        return appPackage;
    }
}
