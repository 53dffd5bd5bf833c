package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 城市天气。
 */
public class Weather implements Serializable {

    public static class WCity implements Serializable {

        private String cityCode;

        public String getCityCode() {
            return cityCode;
        }
    }

    private WCity wCity;

    public WCity getwCity() {
        return wCity;
    }
}
