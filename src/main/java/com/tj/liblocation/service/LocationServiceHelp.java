package com.tj.liblocation.service;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocationListener;
import com.zc.hubei_news.location.LocationService;

/**
 * The location module's entry point; the work is the app's LocationService (Tencent location), one
 * shared instance.
 */
public class LocationServiceHelp {

    private static LocationServiceHelp instance;
    private final LocationService locationService;

    private LocationServiceHelp(Context context) {
        locationService = LocationService.getInstance(context);
    }

    public static LocationServiceHelp getInstance(Context context) {
        if (instance == null) {
            instance = new LocationServiceHelp(context);
        }
        return instance;
    }

    /** One fresh fix, delivered to the listener on the main looper. */
    public void requestLocation(TencentLocationListener listener) {
        locationService.requestLocation(listener);
    }
}
