/*
 * Toggles a member's favourite on a Content against the server. Either collecteHandler overload
 * picks cancel when the collected flag is 1 and add otherwise, wrapping the caller's
 * CollectCallback so the add path reports through onAdd and the cancel path through oncancel. Each
 * request builds its parameter map inside Observable.create, so the map is built at subscription
 * time. It then flatMaps the map into a BaseModel call and registers the subscription in the
 * caller's CompositeDisposable. The server's JSON reply is judged by its suc field, toasted to the
 * user and passed on as a boolean.
 */
package com.zc.hubei_news.ui.handler;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class CollectHelper {

    /**
     * Reads the collected state from the Content itself; callback must be non-null because the
     * wrappers call it without a check.
     */
    public static void collecteHandler(CompositeDisposable mDisposable,Content content,int isSpecial,final CollectCallback callback){
        if (content.getIsCollect() == 1) {
            cancelMemberCollectByContent(mDisposable, content, isSpecial, new CallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    callback.oncancel(result);
                }
            });
        } else {
            addCollecteByContent(mDisposable, content, isSpecial, new CallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    callback.onAdd(result);
                }
            });
        }
    }
    /**
     * Same toggle, but the branch depends only on the passed isCollect; the Content's own flag is
     * not consulted here.
     */
    public static void collecteHandler(CompositeDisposable mDisposable,Content content,int isCollect,int isSpecial,final CollectCallback callback){
        if (isCollect == 1) {
            cancelMemberCollectByContent(mDisposable, content, isSpecial, new CallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    callback.oncancel(result);
                }
            });
        } else {
            addCollecteByContent(mDisposable, content, isSpecial, new CallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    callback.onAdd(result);
                }
            });
        }
    }


    /*** * 添加收藏
     * @param mDisposable
     * @param callback      回调，收藏成功或失败后的回调
     */
    private static void addCollecteByContent(final CompositeDisposable mDisposable, final Content content, int isSpecial, final CallbackInterface callback) {
        // Disposing mDisposable before the reply arrives drops the subscription, so no toast or
        // callback follows.
        mDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                //当前用户
                User currentUser = new SharedUser(TJBase.getInstance().getContext()).readUserId();
                Map<String, Object> map = new HashMap<>();
                map.put("contentType", content.getContentType());//类型
                map.put("contentId", content.getContentId());//id
                map.put("isSpecial", isSpecial);//是否是专题 0-false, 1-true
                // memberId is added only when a stored user is found; the device ID below goes in
                // either way.
                if (currentUser != null) {
                    map.put("memberId", currentUser.getUserId());//用户ID
                }
                map.put("deviceId", DeviceUtils.getAndroidID());//设备号
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                // The map emitted above is handed to the add call, whose single String reply
                // reaches onNext after the RxSchedulers transformer.
                return BaseModel.instance().addMemberCollect(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String value) {
                try {
                    com.zc.hubei_news.utils.JSONObject jsonObject = new com.zc.hubei_news.utils.JSONObject(value);
                    // A suc of 1 counts as success; any other value, such as 0, is a failure whose
                    // message field is toasted when present and non-empty, else a fixed failure
                    // text.
                    int suc = jsonObject.getInt("suc");
                    if (suc == 1) {
                        //统一积分收藏
                        if(User.getInstance().isLogined()){
                            // Points are awarded only after a successful add and only for a
                            // logged-in user; the cancel path does not touch them.
                            BaseApi.addUnifiedScore(mDisposable, "sc", content.getContentType(), content.getRealId(), content.getTitle(), "收藏");
                        }
                        ToastUtils.showToast("收藏成功");
                    } else if (jsonObject.has("message")) {
                        String message = jsonObject.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        } else {
                            ToastUtils.showToast("收藏失败");
                        }
                    } else {
                        ToastUtils.showToast("收藏失败");
                    }
                    // The result goes back through the wrapper, which calls onAdd.
                    if (callback != null) {
                        callback.onComplete(suc == 1 ? true : false);
                    }
                } catch (Exception e) {
                    // If building the JSON or reading suc throws, the exception is only printed
                    // and callback is not invoked for this reply.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or upstream errors report false, after the base subscriber has handled
                // the error.
                if (callback != null) {
                    callback.onComplete(false);
                }
            }
        }));
    }


    /**
     * 删除收藏
     * @param mDisposable
     * @param callback      回调，收藏成功或失败后的回调
     */
    public static void cancelMemberCollectByContent(final CompositeDisposable mDisposable, final Content content,int isSpecial, final CallbackInterface callback) {
        // Public, unlike the add path, so callers can cancel directly with their own
        // CallbackInterface; callback may be null here.
        mDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                //当前用户
                User currentUser = new SharedUser(TJBase.getInstance().getContext()).readUserId();
                Map<String, Object> map = new HashMap<>();
                map.put("contentType", content.getContentType());//类型
                map.put("contentId", content.getContentId());//id
                // Parameters mirror the add request key for key.
                map.put("isSpecial", isSpecial);//是否是专题 0-false, 1-true
                if (currentUser != null) {
                    map.put("memberId", currentUser.getUserId());//用户ID
                }
                map.put("deviceId", DeviceUtils.getAndroidID());//设备号
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                return BaseModel.instance().cancelMemberCollect(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String value) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // Unlike the add path, a failure here shows a fixed toast and ignores any
                    // message field.
                    int suc = jsonObject.getInt("suc");
                    if (suc == 1) {
                        ToastUtils.showToast("取消收藏成功");
                    } else {
                        ToastUtils.showToast("取消收藏失败");
                    }
                    if (callback != null) {
                        callback.onComplete(suc == 1 ? true : false);
                    }
                } catch (Exception e) {
                    // A parse failure here is likewise only printed, without calling callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    callback.onComplete(false);
                }
            }


        }));
    }



}
