/*
 * Subscribes a user to a self-media account, or unsubscribes them, through RxJava chains. Each
 * chain builds the request parameters, calls BaseModel and reacts to the JSON reply. isSubscribe
 * asks the server for the current state, then calls unSubscribeSelfMedia on a success reply and
 * subscribeSelfMedia otherwise, so one call flips the state. Every request, follow-ups included,
 * is added to the caller's CompositeDisposable, so disposing it cancels the whole toggle. Results
 * are reported through a toast, the optional callback, and a MediaSubMessageEvent on LiveEventBus
 * carrying 1 for subscribed and 2 for unsubscribed.
 */
package com.zc.hubei_news.hepler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class MediaSubHandler {

    public static void isSubscribe(CompositeDisposable disposable, final int id, final CallbackInterface1 callback) {
        // Observable.create defers building the map until subscription, so the user id is read
        // when the request actually runs; the nodeCode is the same fixed value in all three
        // requests.
        disposable.add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("userId", User.getInstance().getUserId());
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().isSubscribe(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String response) {
                // A success reply means the user already follows this id, so the toggle
                // unsubscribes; any other reply leads to a subscribe.
                if (JsonParser.isSuccess(response)) {
                    unSubscribeSelfMedia(disposable, id, callback);
                } else {
                    subscribeSelfMedia(disposable, id, callback);
                }
            }
        }));
    }

    public static void subscribeSelfMedia(CompositeDisposable disposable, final int id, final CallbackInterface1 callback) {
        disposable.add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("userId", User.getInstance().getUserId());
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().subscribeSelfMedia(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String response) {
                if (JsonParser.isSuccess(response)) {
                    // Points for subscribing are awarded only to a logged-in user, and that
                    // request joins the same disposable so it is cancelled with the rest.
                    if (User.getInstance().isLogined()) {
                        BaseApi.addUnifiedScore(disposable, "dy", 0, 0, "", "订阅");
                    }
                    if (callback != null) {
                        callback.onComplete(true, 1);
                    }
                    // Broadcasts state 1 so other screens showing this account can refresh; the
                    // callback receives the same code.
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(id, 1));
                }
                // The server message is shown whether or not the subscribe succeeded.
                ToastUtils.showToast(JsonParser.getResult(response).getMsg());
            }
        }));
    }

    public static void unSubscribeSelfMedia(CompositeDisposable disposable1, final int id, final CallbackInterface1 callback) {
        disposable1.add(Observable.create((ObservableEmitter<Map<String, Object>> emitter1) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("userId", User.getInstance().getUserId());
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter1.onNext(map);
            emitter1.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().unSubscribeSelfMedia(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String response) {
                // Here the toast comes before the success check, but it is still shown on both
                // success and failure.
                ToastUtils.showToast(JsonParser.getResult(response).getMsg());

                if (JsonParser.isSuccess(response)) {
                    if (callback != null) {
                        // Code 2 marks the unsubscribed state, matching the event posted below.
                        callback.onComplete(true, 2);
                    }
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(id, 2));
                }
            }
        }));
    }
}
