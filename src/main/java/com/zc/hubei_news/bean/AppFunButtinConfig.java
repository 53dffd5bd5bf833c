/*
 * Nests the settings of one floating function button two levels deep: the outer class and DataBean
 * declare no fields, and FloatBtnBean carries a code, name, icon url, show flag, type and link
 * url.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 首页功能按钮配置（悬浮按钮等）。
 */
public class AppFunButtinConfig implements Serializable {

    /**
     * Declares no fields; it only scopes FloatBtnBean.
     */
    public static class DataBean implements Serializable {

        /**
         * Setters exist for all six fields, while code and isShow have no getter here, so those
         * two can be written but not read back through this class.
         */
        public static class FloatBtnBean implements Serializable {

            private String code;
            private String name;
            private String iconUrl;
            private boolean isShow;
            private int type;
            private String linkUrl;

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }

}
