/*
 * Describes a recommended-services block: the page and position it appears at, a display flag, and
 * the list of services, each with an id, name and logo URL. Everything is read through getters; no
 * setter exists.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐服务模块：在第几页第几位展示、是否展示，以及服务列表。
 */
public class RecommendServiceData implements Serializable {

    public static class ServiceJsonArrayBean implements Serializable {

        private int id;
        private String name;
        private String logoPictureUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogoPictureUrl() {
            return logoPictureUrl;
        }
    }

    /**
     * Page number and place within that page are plain ints, 0 when the answer omits them.
     */
    private int servicePageNo;
    private int servicePagePlace;
    /**
     * An int rather than a boolean, so callers compare it to the value they expect.
     */
    private int serviceShowDisplayed;
    /**
     * Null if the block carried no services, so check before iterating.
     */
    private List<ServiceJsonArrayBean> serviceJsonArray;

    public int getServicePageNo() {
        return servicePageNo;
    }

    public int getServicePagePlace() {
        return servicePagePlace;
    }

    public int getServiceShowDisplayed() {
        return serviceShowDisplayed;
    }

    public List<ServiceJsonArrayBean> getServiceJsonArray() {
        return serviceJsonArray;
    }
}
