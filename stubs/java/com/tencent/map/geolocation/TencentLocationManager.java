/*
 * Stand-in for the Tencent location SDK's TencentLocationManager (a device service). The served SDK
 * fails to load under Robolectric (VerifyError in its bytecode), so this one answers from a setting:
 * the system property "location" = "latitude,longitude,province,city,address". Without it every
 * request reports ERROR_NETWORK with an empty location, as a phone without a fix would.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final List<TencentLocationListener> updates = new ArrayList<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener,
                                          Looper looper) {
        deliver(listener, looper, 0);
        return 0;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener,
                                      Looper looper) {
        synchronized (updates) {
            updates.add(listener);
        }
        deliver(listener, looper, request.getInterval());
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (updates) {
            updates.remove(listener);
        }
    }

    private void deliver(TencentLocationListener listener, Looper looper, long interval) {
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                TencentLocation location = TencentLocation.fromSetting(System.getProperty("location"));
                listener.onLocationChanged(location,
                        location == TencentLocation.NONE ? TencentLocation.ERROR_NETWORK : TencentLocation.ERROR_OK,
                        location == TencentLocation.NONE ? "no location set" : "OK");
                boolean again;
                synchronized (updates) {
                    again = interval > 0 && updates.contains(listener);
                }
                if (again) {
                    handler.postDelayed(this, interval);
                }
            }
        });
    }
}
