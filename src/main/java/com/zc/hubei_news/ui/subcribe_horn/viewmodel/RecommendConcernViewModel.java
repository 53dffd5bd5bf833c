/*
 * Holds no state. requestRecommendConcernList has an empty body; the class only passes the
 * Application to BaseViewModel.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tj.libcustomkotlin.mvvm.BaseViewModel;

public class RecommendConcernViewModel   extends BaseViewModel {

    public RecommendConcernViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestRecommendConcernList(){
    }



}
