/*
 * Wraps the city a weather entry belongs to as a nested WCity with a code and a name.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 城市天气。
 */
public class Weather implements Serializable {

    /**
     * Code and name are plain strings with getters and setters; neither is checked.
     */
    public static class WCity implements Serializable {

        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * Null until setwCity is called; the accessors keep the wCity spelling as getwCity and
     * setwCity.
     */
    private WCity wCity;

    public WCity getwCity() {
        return wCity;
    }

    public void setwCity(WCity wCity) {
        this.wCity = wCity;
    }
}
