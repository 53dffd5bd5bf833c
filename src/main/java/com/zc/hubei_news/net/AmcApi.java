/*
 * Retrofit interface with one GET endpoint that returns the total area list as an RxJava
 * Observable, relative to BASE_URL.
 */
package com.zc.hubei_news.net;

import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.bean.AreaListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AmcApi {
    String BASE_URL = "https://app-server.example/api/";

    @GET("member/anonymous/amc/getTotalAmcAreaList")
    Observable<AreaListResponse<AreaListBean>> getTotalAmcAreaLists();


}
