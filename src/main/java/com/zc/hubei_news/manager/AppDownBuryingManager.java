/*
 * Reports the device's public IP once per install and again after each version upgrade.
 * buryAppDownLoadData compares the version code stored in ConfigKeep with the installed one; on a
 * first run or a higher code it stores the new code and calls getCurrentIPAddress. That method
 * fetches the public IP in the background and hands it to reportAppDownloadData, which sends it
 * through BaseModel.getAddressByIP. Because the version is stored before the lookup, a failed
 * lookup or report is not retried on later launches of the same version.
 */
package com.zc.hubei_news.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppDownBuryingManager {

    public static final String TAG = AppDownBuryingManager.class.getName();

    private static class AppDownBuryingManagerHolder {
        public static AppDownBuryingManager sAppDownBuryingManager = new AppDownBuryingManager();
    }

    public static AppDownBuryingManager getInstance() {
        return AppDownBuryingManagerHolder.sAppDownBuryingManager;
    }

    public void buryAppDownLoadData(Context context) {
        try {
            int localVersionCode = ConfigKeep.getLocalAppVersion();
            int currentVersionCode = DeviceUtils.getVersionCode(context);
            // A stored -1 is read as first run. Example: stored 12 and installed 13 sets isUpdate;
            // stored 13 and installed 13 sets neither flag and nothing is sent.
            boolean isFrist = (localVersionCode == -1) ? true : false;
            boolean isUpdate = currentVersionCode > localVersionCode ? true : false;
            if (isFrist || isUpdate) {
                // Stored before the lookup starts, so a later failure still counts as done for
                // this version.
                ConfigKeep.setLocalAppVersion(currentVersionCode);
                // 获取运行地IP
                getCurrentIPAddress();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取当前IP地址信息
     */
    private void getCurrentIPAddress() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String ip;
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // GET with 5 s connect and read timeouts; the "query" field of the JSON body
                    // is taken as the IP.
                    String icpApi = App.getInstance().getIpLookupUrl();
                    connection = (HttpURLConnection) new URL(icpApi).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    JSONObject json = new JSONObject(sb.toString());
                    ip = json.optString("query");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure gives null here, not an empty string.
                    ip = null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                try {
                    // RxJava 2 rejects a null onNext value and signals an error instead, which the
                    // observer ignores, so a failed lookup sends no report.
                    emitter.onNext(ip);
                    emitter.onComplete();
                } catch (Exception e1) {
                    emitter.onError(e1);
                }
            }
        })
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String ipAddress) {
                        reportAppDownloadData(ipAddress);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上报App下载地址数据接口
     */
    private void reportAppDownloadData(String ip) {
        CompositeDisposable otherDisposable = new CompositeDisposable();
        otherDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                // An empty IP, as when "query" is missing, returns without emitting or completing,
                // so nothing is sent and the stream never ends.
                if (TextUtils.isEmpty(ip)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("ip", ip);
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(map -> BaseModel.instance().getAddressByIP(map))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String resultStr) {
                super.onNext(resultStr);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }
}
