/*
 * Holds six icon urls for the top add button, three for the normal state and three for the pressed
 * state, paired by suffix: none, 1 and 2. There are only getters, so the fields are filled by
 * whatever writes the private fields directly.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 首页顶部“添加/频道”按钮的图标配置（常态/按下，三套）。
 */
public class AddTopBtn implements Serializable {

    private String iconUrlNormal;
    private String iconUrlNormal1;
    private String iconUrlNormal2;
    private String iconUrlPress;
    private String iconUrlPress1;
    private String iconUrlPress2;

    public String getIconUrlNormal() {
        return iconUrlNormal;
    }

    public String getIconUrlNormal1() {
        return iconUrlNormal1;
    }

    public String getIconUrlNormal2() {
        return iconUrlNormal2;
    }

    public String getIconUrlPress() {
        return iconUrlPress;
    }

    public String getIconUrlPress1() {
        return iconUrlPress1;
    }

    public String getIconUrlPress2() {
        return iconUrlPress2;
    }
}
