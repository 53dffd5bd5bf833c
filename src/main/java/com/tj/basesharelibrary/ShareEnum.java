package com.tj.basesharelibrary;

/**
 * Entries of the share dialog: the four share platforms, then the app's own entries, which
 * DialogShare passes to ShareUtilCustomMeanCallBack.customMenu.
 */
public enum ShareEnum {
    WECHAT("wechat", R.string.tjbase_share_wechat, R.mipmap.tjbase_share_wechat),
    WECHAT_CIRCLE("wechat_circle", R.string.tjbase_share_wechat_circle, R.mipmap.tjbase_share_wechat_circle),
    QQ("qq", R.string.tjbase_share_qq, R.mipmap.tjbase_share_qq),
    SINA("sina", R.string.tjbase_share_sina, R.mipmap.tjbase_share_sina),
    NEWS_CARD("news_card", R.string.tjbase_share_news_card, R.mipmap.tjbase_share_news_card),
    COPY_LINK("copy_link", R.string.tjbase_share_copy_link, R.mipmap.tjbase_share_copy_link),
    NEWS_REPORT("news_report", R.string.tjbase_share_report, R.mipmap.tjbase_share_report);

    private final String id;
    private final int nameRes;
    private final int iconRes;

    ShareEnum(String id, int nameRes, int iconRes) {
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public String getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * True for the four entries that share to a platform.
     */
    public boolean isPlatform() {
        return this == WECHAT || this == WECHAT_CIRCLE || this == QQ || this == SINA;
    }
}
