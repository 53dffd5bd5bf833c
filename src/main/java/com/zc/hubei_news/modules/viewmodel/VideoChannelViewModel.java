/*
 * Loads the video channel's column list and publishes it to observers through LiveData. When
 * offline, it parses the cached JSON straight away. When online, it requests list "1" from
 * BaseModel and registers the subscription with the base class's composite disposable. Each
 * response either replaces the cache or falls back to it before being parsed and posted. postValue
 * lets these updates come from a background thread.
 */
package com.zc.hubei_news.modules.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tj.libcustomkotlin.mvvm.BaseViewModel;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.NetworkUtils;

import java.util.List;

public class VideoChannelViewModel extends BaseViewModel {

    /**
     * Writable only inside this ViewModel; callers get the read-only LiveData from
     * getVideoColumnsLiveData.
     */
    private MutableLiveData<List<Column>> mVideoColumnsLiveData = new MutableLiveData<>();

    public VideoChannelViewModel(Application application) {
        super(application);
    }

    public LiveData<List<Column>> getVideoColumnsLiveData() {
        return mVideoColumnsLiveData;
    }


    public void queryColumnList() {
        // Offline, no request is made and observers receive whatever list the cached JSON yields.
        if(!NetworkUtils.isConnected(getApplication())){
            String data = CacheUtils.readVideoColumnList(getApplication());
            List<Column> homeColumnList = JsonParser.getHomeColumnList(data);
            mVideoColumnsLiveData.postValue(homeColumnList);
            return;
        }
        getCompositeDisposable().add(
                BaseModel.instance().getListSubscribe("1").
                        subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String data) {
                                // The cache is read first so it can be compared with the response
                                // and reused as a fallback.
                                String oldData = CacheUtils.readVideoColumnList(getApplication());
                                // Cache a new valid response; otherwise fall back to the cached list
                                if (!TextUtils.isEmpty(data)
                                        && "200".equals(BaseJsonParser.getNewResult(data).getCode())
                                        && !oldData.equals(data)) {
                                    CacheUtils.writeVideoColumnList(getApplication(), data);
                                } else {
                                    data = oldData;
                                }
                                postColumnList(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Converts column JSON into Column objects and posts them to observers.
     */
    private void postColumnList(String data) {
        Log.d("VideoChannelViewModel", "postColumnList :$data");
        List<Column> homeColumnList = JsonParser.getHomeColumnList(data);
        mVideoColumnsLiveData.postValue(homeColumnList);
    }
}
