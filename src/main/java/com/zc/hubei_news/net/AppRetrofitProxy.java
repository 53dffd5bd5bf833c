package com.zc.hubei_news.net;

import com.tj.tjbase.net.RetrofitManager;

/**
 * The app's request interfaces, built by tjbase's RetrofitManager (scalars before Gson, RxJava2
 * adapter) against the TJBase host; BaseApi.BASE_URL and AmcApi.BASE_URL are not used, so
 * every call goes to the configured server.
 */
public class AppRetrofitProxy {

    private static volatile BaseApi baseApi;
    private static volatile AmcApi amcApi;
    /** The RetrofitManager the two interfaces were made by; a new one (another host) makes them anew. */
    private static volatile RetrofitManager owner;

    private AppRetrofitProxy() {
    }

    public static BaseApi getBaseApi() {
        follow(RetrofitManager.getInstance());
        if (baseApi == null) {
            synchronized (AppRetrofitProxy.class) {
                if (baseApi == null) {
                    baseApi = owner.getNetReq(BaseApi.class);
                }
            }
        }
        return baseApi;
    }

    private static synchronized void follow(RetrofitManager manager) {
        if (owner != manager) {
            owner = manager;
            baseApi = null;
            amcApi = null;
        }
    }

    /**
     * The area (amc) interface.
     */
    public static AmcApi getBaseHost() {
        follow(RetrofitManager.getInstance());
        if (amcApi == null) {
            synchronized (AppRetrofitProxy.class) {
                if (amcApi == null) {
                    amcApi = owner.getNetReq(AmcApi.class);
                }
            }
        }
        return amcApi;
    }
}
