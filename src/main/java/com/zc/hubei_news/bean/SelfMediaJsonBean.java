/*
 * Describes a self-media block: the page and position where it shows, and the list of accounts,
 * each with an id, name and icon path.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自媒体推荐模块：在第几页第几位展示，以及媒体号列表。
 */
public class SelfMediaJsonBean implements Serializable {

    public static class MediaJsonArrayBean implements Serializable {

        private int id;
        private String name;
        private String lconImagePath;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The name is the one value of an entry that can be changed after reading.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }
    }

    /**
     * Both position values are plain ints, 0 when missing from the answer.
     */
    private int showPageNo;
    private int showPagePlace;
    /**
     * Null when no accounts were given; callers must check before iterating.
     */
    private List<MediaJsonArrayBean> mediaJsonArray;

    public int getShowPageNo() {
        return showPageNo;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public List<MediaJsonArrayBean> getMediaJsonArray() {
        return mediaJsonArray;
    }
}
