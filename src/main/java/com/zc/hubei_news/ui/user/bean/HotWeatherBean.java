package com.zc.hubei_news.ui.user.bean;

import android.text.TextUtils;

import com.zc.hubei_news.R;

/**
 * One day of the hot-list header's weather: its label, low and high temperature (without unit)
 * and its weather icon (0 for none).
 */
public class HotWeatherBean {

    private String des;
    private String lowTemperature;
    private String highTemperature;
    private int weatherIcon;

    public HotWeatherBean(String des, String lowTemperature, String highTemperature, int weatherIcon) {
        this.des = des;
        this.lowTemperature = lowTemperature;
        this.highTemperature = highTemperature;
        this.weatherIcon = weatherIcon;
    }

    public String getDes() {
        return des;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    /**
     * The icon for a weather code of the forecast ("wid": 00 clear, 01 cloudy, 02 overcast, 03-12,
     * 19 and 21-25 rain, 13-17 and 26-28 snow, 18, 20, 29-31 and 53 fog, dust or haze). Null, an
     * empty or an unknown code gives 0.
     */
    public static int covertWidToIcon(String wid) {
        if (TextUtils.isEmpty(wid)) {
            return 0;
        }
        int code;
        try {
            code = Integer.parseInt(wid.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        if (code == 0) {
            return R.mipmap.hour_hot_weather_sunny;
        }
        if (code == 1) {
            return R.mipmap.hour_hot_weather_cloudy;
        }
        if (code == 2) {
            return R.mipmap.hour_hot_weather_overcast;
        }
        if ((code >= 3 && code <= 12) || code == 19 || (code >= 21 && code <= 25)) {
            return R.mipmap.hour_hot_weather_rain;
        }
        if ((code >= 13 && code <= 17) || (code >= 26 && code <= 28)) {
            return R.mipmap.hour_hot_weather_snow;
        }
        if (code == 18 || code == 20 || (code >= 29 && code <= 31) || code == 53) {
            return R.mipmap.hour_hot_weather_fog;
        }
        return 0;
    }
}
