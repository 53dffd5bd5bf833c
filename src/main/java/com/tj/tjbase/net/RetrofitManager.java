package com.tj.tjbase.net;

import com.tj.tjbase.TJBase;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one Retrofit of the app against TJBase's host. The scalars converter comes before
 * Gson so that Observable&lt;String&gt; methods get the raw body; bean types go to Gson.
 */
public class RetrofitManager {

    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;
    private final String baseUrl;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Built for the host TJBase gives, and built anew when that setting changes. */
    public static RetrofitManager getInstance() {
        String host = TJBase.getInstance().getHost();
        RetrofitManager current = instance;
        if (current == null || !current.baseUrl.equals(host)) {
            synchronized (RetrofitManager.class) {
                if (instance == null || !instance.baseUrl.equals(host)) {
                    instance = new RetrofitManager(host);
                }
                current = instance;
            }
        }
        return current;
    }

    /**
     * The Retrofit implementation of a request interface.
     */
    public <T> T getNetReq(Class<T> service) {
        return retrofit.create(service);
    }
}
