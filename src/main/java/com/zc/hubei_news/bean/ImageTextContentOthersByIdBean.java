/*
 * Wraps the extra figures of an article page under data: the comment count and the isCollect
 * value.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 图文详情的附加信息。
 */
public class ImageTextContentOthersByIdBean implements Serializable {

    public static class DataBean implements Serializable {

        private int commentCount;
        private int isCollect;

        public int getCommentCount() {
            return commentCount;
        }

        public int getIsCollect() {
            return isCollect;
        }

        /**
         * isCollect is the one value that can be changed after reading; commentCount has no
         * setter.
         */
        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }
    }

    /**
     * Null when nothing filled it, so check it before reading either value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
