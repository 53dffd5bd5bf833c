package com.zc.hubei_news.ui.huodong.bean;

/**
 * The share info the activity page's script hands back (its "info" object): title, image and
 * share link.
 */
public class WorkShareBean {

    private String title;
    private String img;
    private String share;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getShare() {
        return share;
    }

}
