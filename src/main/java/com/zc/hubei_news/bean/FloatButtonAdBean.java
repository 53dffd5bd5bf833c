/*
 * Models a floating-button advertisement as three nested levels. The outer bean holds one
 * DataBean, and the DataBean holds a list of JsonArrayBean entries. Callers go from getData() to
 * getJsonArray() and then read each entry's fields. Only iconUrl and linkUrl can be changed on an
 * entry after it exists.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页悬浮按钮广告。
 */
public class FloatButtonAdBean implements Serializable {

    /**
     * Also Serializable, because Java serialization of the outer bean writes this object too. A
     * non-serializable value in that graph would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * One floating-button entry. Because the class itself assigns nothing except through the
         * two setters, int fields read 0 and strings read null until they are set.
         */
        public static class JsonArrayBean implements Serializable {

            private int id;
            private String title;
            private String iconUrl;
            private int floatAdtype;
            private String linkUrl;
            private int isLinkShare;
            private int originalId;
            private int contentId;
            private int contentType;
            private int specialType;
            private int classfyStyleMode;
            private int indexMode;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            /**
             * This and setLinkUrl are the only mutators, so an existing entry's image or target
             * address can be replaced in place.
             */
            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getFloatAdtype() {
                return floatAdtype;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public int getIsLinkShare() {
                return isLinkShare;
            }

            public int getOriginalId() {
                return originalId;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public int getSpecialType() {
                return specialType;
            }

            public int getClassfyStyleMode() {
                return classfyStyleMode;
            }

            public int getIndexMode() {
                return indexMode;
            }
        }

        /**
         * Stays null until it is assigned, so check it before iterating.
         */
        private List<JsonArrayBean> jsonArray;

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
