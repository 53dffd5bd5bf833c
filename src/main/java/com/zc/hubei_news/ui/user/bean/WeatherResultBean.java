package com.zc.hubei_news.ui.user.bean;

import java.util.List;

/**
 * The answer of getTodayWeatherInfoByCityName as Gson reads it: suc (1 success) and data with the
 * current weather (realtime) and the forecast days (future).
 */
public class WeatherResultBean {

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RealTimeBean realtime;
        private List<FutureBean> future;

        public RealTimeBean getRealtime() {
            return realtime;
        }

        public List<FutureBean> getFuture() {
            return future;
        }
    }

    /**
     * The current weather: the temperature as a number without unit, e.g. "25".
     */
    public static class RealTimeBean {
        private String temperature;

        public String getTemperature() {
            return temperature;
        }
    }

    /**
     * A forecast day: its date (yyyy-MM-dd), its temperature range ("18℃/26℃") and its weather
     * codes.
     */
    public static class FutureBean {
        private String date;
        private String temperature;
        private WidBean wid;

        public String getDate() {
            return date;
        }

        public String getTemperature() {
            return temperature;
        }

        public WidBean getWid() {
            return wid;
        }
    }

    /**
     * The weather code of the day time (HotWeatherBean.covertWidToIcon).
     */
    public static class WidBean {
        private String day;

        public String getDay() {
            return day;
        }
    }
}
