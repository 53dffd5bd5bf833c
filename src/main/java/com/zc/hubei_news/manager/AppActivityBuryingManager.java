/*
 * Reports a snapshot of the device and network to the server while the app runs in its main
 * process, sending at most one report per 20 seconds. startActivityBurying starts a background
 * lookup of the public IP and sends a report through buryingActivity. It then starts a one-minute
 * DownTimer whose finish calls startActivityBurying again, so the cycle repeats every minute until
 * stopActivityBurying cancels the timer. The time of the last report is kept in ConfigKeep. mIp is
 * filled asynchronously, so a report may be built before the lookup ends and then uses the locally
 * read address.
 */
package com.zc.hubei_news.manager;

import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.utils.NetworkUtils;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.base.SDKInitManager;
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

public class AppActivityBuryingManager {

    private static final String TAG = AppActivityBuryingManager.class.getName();

    /**
     * Holds at most one timer; each start cancels the old one before replacing it.
     */
    private DownTimer mDownTimer;
    /**
     * Minimum gap in milliseconds between two reports, measured against the time stored in
     * ConfigKeep.
     */
    private final static long BURYING_INTERVAL_TIME = 20 * 1000;

    /**
     * Null until a lookup finishes and empty after a failed one; in both cases getBuryingParams
     * falls back to NetworkUtils.getIpAddress.
     */
    private String mIp = null;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static class AppActivityBuryingManagerHolder {
        public static AppActivityBuryingManager sAppActivityBuryingManager = new AppActivityBuryingManager();
    }

    public static AppActivityBuryingManager getInstance() {
        return AppActivityBuryingManagerHolder.sAppActivityBuryingManager;
    }

    public void startActivityBurying() {
        startActivityBurying(0);
    }

    public void startActivityBurying(long delayMillisTime) {
        // On API 28 and above, any process whose name differs from the package name returns here,
        // so secondary processes send nothing; below 28 there is no check.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = SDKInitManager.getProcessName(App.getInstance());
            if (!App.getInstance().getPackageName().equals(processName)) {
                return;
            }
        }

        // Runs on every start, so mIp is refreshed about once a minute while the loop lasts.
        initIPAddress();
        // A positive delay postpones the report and timer setup through mHandler; zero or less
        // runs them at once on the calling thread.
        if (delayMillisTime > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    buryingActivity();
                    if (null != mDownTimer) {
                        mDownTimer.cancel();
                        mDownTimer = null;
                    }
                    // 60000 ms with 1000 ms ticks: onFinish calls the no-delay overload, which
                    // repeats lookup, report and timer, giving a one-minute loop.
                    mDownTimer = new DownTimer(1 * 60 * 1000, 1000, new AppActivityBuryingManager.DownTimerCallBack() {
                        @Override
                        public void downTimerFinish() {
                            startActivityBurying();
                        }

                    });
                    mDownTimer.start();
                }
            }, delayMillisTime);
        } else {
            buryingActivity();
            if (null != mDownTimer) {
                mDownTimer.cancel();
                mDownTimer = null;
            }
            mDownTimer = new DownTimer(1 * 60 * 1000, 1000, new AppActivityBuryingManager.DownTimerCallBack() {
                @Override
                public void downTimerFinish() {
                    startActivityBurying();
                }

            });
            mDownTimer.start();
        }
    }

    /**
     * Cancels only the timer; a delayed start already posted to mHandler stays queued and will
     * still run.
     */
    public void stopActivityBurying() {
        if (null != mDownTimer) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
    }

    private void buryingActivity() {
        // Example: saved time 100000 and now 115000 gives a gap of 15000, below 20000, so nothing
        // is sent; from 120000 on the report goes out.
        long lastActivityTime = ConfigKeep.getAppActivityTime();
        long currentTime = System.currentTimeMillis();
        // 20秒上报一次
        if ((currentTime - lastActivityTime) >= BURYING_INTERVAL_TIME) {
            // Saved before the request, so even a failed send blocks another attempt for the next
            // 20 seconds.
            ConfigKeep.setAppActivityTime(currentTime);
            CompositeDisposable otherDisposable = new CompositeDisposable();
            otherDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    // Parameters are gathered at subscription, so whatever mIp holds at that
                    // moment is used.
                    emitter.onNext(getBuryingParams());
                    emitter.onComplete();
                }
            }).flatMap(map -> BaseModel.instance().saveClientData(map))
                    .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String resultStr) {
                    super.onNext(resultStr);
                }
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    super.onError(e);
                }
                @Override
                public void onComplete() {
                    super.onComplete();
                }
            }));
        }
    }

    private Map<String, Object> getBuryingParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("access", NetworkUtils.getNetworkStateName(NetworkUtils.getNetworkState(App.getInstance())));
        map.put("brand", Build.BRAND);
        map.put("carrier", NetworkUtils.getOperatorName(App.getInstance()));
        map.put("device_model", android.os.Build.MODEL);
        map.put("ip", TextUtils.isEmpty(mIp) ? NetworkUtils.getIpAddress() : mIp);
        // IDFA and oaid are always sent as empty strings.
        map.put("IDFA", "");
        map.put("oaid", "");
        map.put("device_id", DeviceUtils.getAndroidID());
        map.put("os", Build.VERSION.RELEASE);
        map.put("os_version", Build.VERSION.SDK_INT);
        return map;
    }

    /**
     * 获取当前IP地址信息
     */
    public void initIPAddress() {
        // Blocks on an HTTP GET to the URL from App with 5 s connect and 5 s read timeouts, joins
        // the body lines and takes the "query" field of the JSON as the IP.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String ip;
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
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
                    // optString returns an empty string when the field is absent.
                    ip = json.optString("query");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in request or parsing becomes an empty string, which
                    // getBuryingParams treats as no result.
                    ip = "";
                } finally {
                    // Reader and connection are released in finally whether or not reading
                    // succeeded.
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
                        // Each lookup overwrites the previous value, including with an empty
                        // string after a failure.
                        mIp = ipAddress;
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
     * Used only for its finish callback; onTick does nothing.
     */
    private class DownTimer extends CountDownTimer {

        DownTimerCallBack timerCallBack;

        public DownTimer(long millisInFuture, long countDownInterval, DownTimerCallBack _timerCallBack) {

            super(millisInFuture, countDownInterval);
            timerCallBack = _timerCallBack;
        }

        @Override
        public void onTick(long arg0) {

        }

        @Override
        public void onFinish() {
            if (timerCallBack != null) {
                timerCallBack.downTimerFinish();
            }
        }

    }

    private interface DownTimerCallBack {
        void downTimerFinish();
    }
}
