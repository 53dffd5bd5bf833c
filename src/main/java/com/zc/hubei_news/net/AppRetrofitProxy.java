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

    private AppRetrofitProxy() {
    }

    public static BaseApi getBaseApi() {
        if (baseApi == null) {
            synchronized (AppRetrofitProxy.class) {
                if (baseApi == null) {
                    baseApi = RetrofitManager.getInstance().getNetReq(BaseApi.class);
                }
            }
        }
        return baseApi;
    }

    /**
     * The area (amc) interface.
     */
    public static AmcApi getBaseHost() {
        if (amcApi == null) {
            synchronized (AppRetrofitProxy.class) {
                if (amcApi == null) {
                    amcApi = RetrofitManager.getInstance().getNetReq(AmcApi.class);
                }
            }
        }
        return amcApi;
    }
}
