/*
 * Toggles the current user's subscription to a self-media account. isSubscribe first asks the
 * server whether the user already follows the id, then calls unSubscribeSelfMedia or
 * subscribeSelfMedia. Each step builds a request map of id, user id and a fixed node code, sends
 * it through BaseModel and RxSchedulers, and adds its Disposable to one shared static
 * CompositeDisposable. On success the callback receives the new state, and a MediaSubMessageEvent
 * is posted on LiveEventBus so other screens can refresh.
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class MediaSubHandler {

    /**
     * Shared by every request in this class and set only by the three-argument isSubscribe. The
     * other entry points add to it, so that overload must run first or they fail on a null field.
     * Disposing the container drops any request still pending.
     */
    private static CompositeDisposable mDisposable;

    /**
     * Sent unchanged as nodeCode in every request map built here.
     */
    private static final String SELF_MEDIA_NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    /**
     * Entry point for callers that own a CompositeDisposable; the container is kept for later
     * calls, and the follow-refresh flag is always true.
     */
    public static void isSubscribe(CompositeDisposable disposable, int id,
                                   CallbackInterfaceMediaSub callback) {
        mDisposable = disposable;
        isSubscribe(id, true, callback);
    }


    /**
     * Passes position -1, so every event posted later carries -1 as its position.
     */
    public static void isSubscribe(final int id, final boolean reshFlagSubFollow, final CallbackInterfaceMediaSub callback) {

       isSubscribe(id, reshFlagSubFollow, -1, callback);
    }

    public static void isSubscribe(final int id, final boolean reshFlagSubFollow, final int position, final CallbackInterfaceMediaSub callback) {

        // Emits exactly one map and then completes, so the flatMap below issues a single request.
        mDisposable.add(Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("userId", User.getInstance().getUserId());
                map.put("nodeCode", SELF_MEDIA_NODE_CODE);
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map map) throws Exception {
                return BaseModel.instance().isSubscribe(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        // A success response means the user already follows the id, so the toggle
                        // unsubscribes. Any other response, a failure status included, leads to
                        // subscribing.
                        if (BaseJsonParser.isSuccessMediaIsSub(data)) {
                            unSubscribeSelfMedia(id, callback, reshFlagSubFollow, position);
                        } else {
                            subscribeSelfMedia(id, callback, reshFlagSubFollow, position);
                        }
                    }
                }));
    }

    /**
     * reshFlagSubFollow is not read in this method; the event is posted with the position on every
     * success.
     */
    public static void subscribeSelfMedia(final int id, final CallbackInterfaceMediaSub callback,
                                          @Deprecated final boolean reshFlagSubFollow, final int position) {
        mDisposable.add(Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("userId", User.getInstance().getUserId());
                map.put("nodeCode", SELF_MEDIA_NODE_CODE);
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map map) throws Exception {
                return BaseModel.instance().subscribeSelfMedia(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        if (BaseJsonParser.isSuccess(data)) {
                            if (User.getInstance().isLogined()) {
                                // Awards a score for the subscription only to logged-in users;
                                // that call shares mDisposable too.
                                BaseApi.addUnifiedScore(mDisposable, "dy", 0, id, "", "订阅");
                            }

                            if (null != callback) {
                                // 1 reports the subscribed state; unSubscribeSelfMedia passes 0
                                // instead.
                                callback.onComplete(true, 1);
                            }

                            // Event type 1 marks a subscription and 2 an unsubscription; listeners
                            // on REFRESH_MEDIA_SUB_STATE receive the id and the list position.
                            MediaSubMessageEvent subMessageEvent = new MediaSubMessageEvent(id, 1);
                            subMessageEvent.setSubId(id);
                            subMessageEvent.setPosition(position);
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(subMessageEvent);
                        }
                        // Runs whether or not the request succeeded, so the server message is
                        // shown in both cases.
                        ToastUtils.showToast(BaseJsonParser.getResult(data).getMsg());
                    }
                }));

    }

    /**
     * Builds the same request map as subscribeSelfMedia but sends it to the unsubscribe endpoint.
     */
    public static void unSubscribeSelfMedia(final int id, final CallbackInterfaceMediaSub callback, final boolean reshFlagSubFollow, final int position) {
        mDisposable.add(Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("userId", User.getInstance().getUserId());
                map.put("nodeCode", SELF_MEDIA_NODE_CODE);
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map map) throws Exception {
                return BaseModel.instance().unSubscribeSelfMedia(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        if (BaseJsonParser.isSuccess(data)) {
                            if (null != callback) {
                                callback.onComplete(true, 0);
                            }
                            // With the flag set, an extra event without a position is posted
                            // first. The event below is posted on every success, so listeners then
                            // receive two events for one unsubscription.
                            if (reshFlagSubFollow) {
                                MediaSubMessageEvent subMessageEvent = new MediaSubMessageEvent(id, 2);
                                subMessageEvent.setSubId(id);
                                LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(subMessageEvent);
                            }
                            MediaSubMessageEvent subMessageEvent = new MediaSubMessageEvent(id, 2);
                            subMessageEvent.setSubId(id);
                            subMessageEvent.setPosition(position);
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(subMessageEvent);
                        }
                        ToastUtils.showToast(BaseJsonParser.getResult(data).getMsg());
                    }
                }));
    }


}
