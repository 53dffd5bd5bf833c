/*
 * Handles the like action on a content item: it sends like, unlike and like-state requests through
 * BaseModel as RxJava chains, draws the icon and count, and keeps a local record of likes made
 * through handleTop. Every request builds the same parameter map at subscription time, naming the
 * user by memberId when logged in or by device ID otherwise, and adds its subscription to the
 * caller's CompositeDisposable so the caller can dispose it. easyTop ties the parts together: it
 * queries the state, draws it with updateTopView, which also stores the shown state in the
 * ImageView's tag, and installs a click listener that reads that tag to choose between addZan and
 * cancleZan.
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.event.VideoTopEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.base.ComZanStateChangeCallback;
import com.zc.hubei_news.ui.base.ZanStateCallback;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.ex.DbException;

public class TopHandler {
    /**
     * Last userLikes value parsed by queryZanState; every successful response overwrites it, so
     * all queries share it and it holds whatever the most recent answer reported.
     */
    private static int userLikes;

    /**
     * Checks the local TopDao store, not the server, for a like matching the content converted by
     * toTop; a DbException from the store propagates to the caller.
     */
    public static boolean exist(Content content) throws DbException {
        TopDao topDao = new TopDao();
        return topDao.exist(content.toTop());
    }

    /**
     * Likes content at most once per local record: if TopDao already holds it, a toast says so and
     * no request is sent; otherwise the request goes out through addTopDateByContent. Null content
     * is ignored and exceptions here are printed rather than thrown, so in these cases the
     * callback is not called.
     */
    public static void handleTop(CompositeDisposable contentDisposable, Content content, CallbackInterface callback) {
        if (content != null) {
            try {
                TopDao topDao = new TopDao();
                Top top = content.toTop();
                if (topDao.exist(top)) {
                    ToastUtils.showToast("已经点过点赞");
                    return;
                }
                addTopDateByContent(contentDisposable, top, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the like request and, only when the server answers suc == 1, stores the like in TopDao
     * so later handleTop calls stop locally; logged-in users also get a score request. The
     * callback receives true only for suc == 1, false for any other suc or a stream error; if the
     * response cannot be parsed, the exception is printed and the callback is not called.
     */
    public static void addTopDateByContent(CompositeDisposable contentDisposable, Top top, CallbackInterface callback) {
        try {
            contentDisposable.add(
                    Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("contentType", top.getContentType());
                        map.put("contentId", top.getContentId());
                        if (User.getInstance().isLogined()) {
                            map.put("memberId", User.getInstance().getUserId());
                        } else {
                            map.put("deviceId", DeviceUtils.getAndroidID());
                        }
                        // Emitting one map and then completing makes flatMap issue exactly one
                        // request per call.
                        emitter.onNext(map);
                        emitter.onComplete();
                    }).flatMap(map -> BaseModel.instance().addTopDataByContent(map))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // suc is the only field read here; no count is taken from
                                        // this response.
                                        int suc = jsonObject.getInt("suc");
                                        if (suc == 1) {
                                            if (User.getInstance().isLogined()) {
                                                BaseApi.addUnifiedScore(contentDisposable, "dz", top.getContentType(), top.getContentId(), "", "点赞");
                                            }
                                            TopDao topDao = new TopDao();
                                            // Recorded only after server success, so a failed
                                            // request leaves the local store unchanged and the
                                            // item can be liked again.
                                            topDao.addTop(top);
                                            ToastUtils.showToast("点赞成功");
                                        } else {
                                            ToastUtils.showToast("点赞失败");
                                        }
                                        if (callback != null) {
                                            callback.onComplete(suc == 1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // super.onError runs first, then the callback reports failure
                                    // so the caller can react to the lost request.
                                    super.onError(e);
                                    if (callback != null) {
                                        callback.onComplete(false);
                                    }

                                }
                            })

            );
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a comment like count, hiding the view and clearing its text at zero; counts above 999
     * are capped, e.g. 1000 shows "999+" while 999 shows "999". INVISIBLE keeps the view's layout
     * space, so the row does not shift when the count moves between 0 and 1. A negative count is
     * not hidden and is shown as written.
     */
    public static void easyCommentTop(int topCount, TextView commentTopTV) {
        if (topCount == 0) {
            commentTopTV.setVisibility(View.INVISIBLE);
            commentTopTV.setText("");
        } else {
            commentTopTV.setVisibility(View.VISIBLE);
            if (topCount > 999) {
                commentTopTV.setText("999+");
            } else {
                commentTopTV.setText(topCount + "");
            }
        }
    }

    /**
     * Draws like state and count, and stores them as a new TopStateBean in topIV's tag, which
     * easyTop's click handler reads as the state now on screen. likeType must not be null, since
     * switching on a null String throws NullPointerException.
     */
    public static void updateTopView(Context context, String likeType, int topCount, ImageView topIV, TextView topNumTV, boolean isTop) {
        topIV.setTag(new TopStateBean(isTop, topCount));
        // "10" and "11" load icons whose URLs come from configuration keys ending in 1 and 2, with
        // the local pressed or normal drawable as placeholder; any other type sets the local
        // drawable directly.
        switch (likeType) {
            case "10":
                String zanUrlNormal = ConfigKeep.getString("topIconUrlNormal1", "");
                String zanUrlPress = ConfigKeep.getString("topIconUrlPress1", "");
                Glide.with(topIV.getContext()).load(isTop ? zanUrlPress : zanUrlNormal).placeholder(isTop ? R.mipmap.video_icon_praise_press : R.mipmap.video_icon_praise_normal).into(topIV);
                break;
            case "11":
                zanUrlNormal = ConfigKeep.getString("topIconUrlNormal2", "");
                zanUrlPress = ConfigKeep.getString("topIconUrlPress2", "");
                Glide.with(topIV.getContext()).load(isTop ? zanUrlPress : zanUrlNormal).placeholder(isTop ? R.mipmap.video_icon_praise_press : R.mipmap.video_icon_praise_normal).into(topIV);
                break;
            default:
                topIV.setImageResource(isTop ? R.mipmap.video_icon_praise_press : R.mipmap.video_icon_praise_normal);
                break;
        }

        // Same 999 cap as easyCommentTop, but a zero count is shown as "0" instead of being
        // hidden.
        if (topCount > 999) {
            topNumTV.setText("999+");
        } else {
            topNumTV.setText(topCount + "");
        }
    }

    /**
     * Snapshot of what the view shows; updateTopView puts a fresh instance in the tag on each draw
     * instead of changing the old one, so a reference taken before a draw keeps the earlier
     * values.
     */
    private static class TopStateBean {
        private boolean isTop;
        private int topCount;

        public TopStateBean(boolean isTop, int topCount) {
            this.isTop = isTop;
            this.topCount = topCount;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public boolean isTop() {
            return isTop;
        }

        public void setTop(boolean top) {
            isTop = top;
        }
    }

    /**
     * Binds a like button: first fetches the server state and draws it, then installs a click
     * listener that toggles the like, replacing any earlier listener on topIV.
     * comZanStateCallback, if given, gets each confirmed state and count; a
     * ComZanStateChangeCallback also hears about each change made by a click.
     */
    public static void easyTop(CompositeDisposable contentDisposable, Context context, Top top, ImageView topIV, TextView topNumTV, ComZanStateCallback comZanStateCallback) {
        queryZanState(contentDisposable, top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean success, boolean isTop, int topCount) {
                // On a failed query nothing is drawn, so the tag may stay empty and a click then
                // takes the re-query branch further down.
                if (!success) {
                    return;
                }
                updateTopView(context, top.getLikeType(), topCount, topIV, topNumTV, isTop);
                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(isTop, topCount);
                }

            }
        });
        topIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are blocked until one of the request callbacks below turns them back on,
                // so repeated taps cannot stack requests.
                topIV.setClickable(false);
                if (topIV.getTag() != null) {
                    // topStateBean holds the state before this click; the optimistic draw below
                    // installs a new tag, so this reference is what the failure paths restore
                    // from.
                    TopStateBean topStateBean = (TopStateBean) topIV.getTag();
                    boolean isTop = topStateBean.isTop();
                    int topCount = topStateBean.getTopCount();
                    if (isTop) {
                        // Optimistic unlike: the count drops by one but never below zero, e.g.
                        // shown (true, 5) becomes (false, 4) and (true, 0) becomes (false, 0).
                        updateTopView(context, top.getLikeType(), topCount > 0 ? topCount - 1 : 0, topIV, topNumTV, false);
                        cancleZan(contentDisposable, top, new AddCancleZanCallback() {
                            @Override
                            public void onComplete(boolean isTop, int topCount) {
                                topIV.setClickable(true);
                                if (!isTop) {
                                    updateTopView(context, top.getLikeType(), topStateBean.getTopCount(), topIV, topNumTV, topStateBean.isTop());
                                    return;
                                }
                                // On success the server's count replaces the optimistic one, so
                                // the view follows the server even if its number differs from the
                                // local guess.
                                updateTopView(context, top.getLikeType(), topCount, topIV, topNumTV, false);

                                if (comZanStateCallback != null) {
                                    comZanStateCallback.onComplete(false, topCount);
                                    if (comZanStateCallback instanceof ComZanStateChangeCallback) {
                                        ((ComZanStateChangeCallback) comZanStateCallback).onZanStateChange();
                                    }
                                }
                            }
                        });
                        // Posted right after the request is issued and before its result, so
                        // listeners see the intended state even if the request later fails and the
                        // view is rolled back.
                        EventBus.getDefault().post(new VideoTopEvent(false, top));

                    } else {
                        // Optimistic like: shown (false, 12) becomes (true, 13) at once; a later
                        // success redraws with the server's count and a failure restores (false,
                        // 12).
                        updateTopView(context, top.getLikeType(), topCount + 1, topIV, topNumTV, true);
                        addZan(contentDisposable, top, new AddCancleZanCallback() {
                            @Override
                            public void onComplete(boolean isTop, int topCount) {
                                topIV.setClickable(true);
                                // As in the unlike path, false here means addZan failed, so the
                                // snapshot taken before the click is drawn again.
                                if (!isTop) {
                                    updateTopView(context, top.getLikeType(), topStateBean.getTopCount(), topIV, topNumTV, topStateBean.isTop());
                                    return;
                                }
                                updateTopView(context, top.getLikeType(), topCount, topIV, topNumTV, true);

                                if (comZanStateCallback != null) {
                                    comZanStateCallback.onComplete(true, topCount);
                                    if (comZanStateCallback instanceof ComZanStateChangeCallback) {
                                        ((ComZanStateChangeCallback) comZanStateCallback).onZanStateChange();
                                    }
                                }
                            }
                        });
                        // Same timing as the unlike event: posted before the server has answered.
                        EventBus.getDefault().post(new VideoTopEvent(true, top));

                    }
                } else {
                    // With no stored state, the server is asked first and the action is chosen
                    // from its answer; nothing is drawn optimistically and no VideoTopEvent is
                    // posted on this path.
                    queryZanState(contentDisposable, top, new ZanStateCallback() {
                        @Override
                        public void onComplete(boolean success, boolean isTop, int topCount) {
                            // A failed query is treated as not liked, so the click sends a like.
                            if (!success || !isTop) {
                                addZan(contentDisposable, top, new AddCancleZanCallback() {
                                    @Override
                                    public void onComplete(boolean isTop, int topCount) {
                                        topIV.setClickable(true);
                                        // On failure the view is left as it was, since this path
                                        // drew nothing in advance.
                                        if (!isTop) {
                                            return;
                                        }
                                        updateTopView(context, top.getLikeType(), topCount, topIV, topNumTV, true);
                                        if (comZanStateCallback != null) {
                                            comZanStateCallback.onComplete(true, topCount);
                                            if (comZanStateCallback instanceof ComZanStateChangeCallback) {
                                                ((ComZanStateChangeCallback) comZanStateCallback).onZanStateChange();
                                            }
                                        }
                                    }
                                });

                            } else {
                                cancleZan(contentDisposable, top, new AddCancleZanCallback() {
                                    @Override
                                    public void onComplete(boolean isTop, int topCount) {
                                        topIV.setClickable(true);
                                        // A failed unlike likewise leaves the view unchanged; only
                                        // a confirmed result is drawn.
                                        if (!isTop) {
                                            return;
                                        }
                                        updateTopView(context, top.getLikeType(), topCount, topIV, topNumTV, false);

                                        if (comZanStateCallback != null) {
                                            comZanStateCallback.onComplete(false, topCount);
                                            if (comZanStateCallback instanceof ComZanStateChangeCallback) {
                                                ((ComZanStateChangeCallback) comZanStateCallback).onZanStateChange();
                                            }
                                        }
                                    }
                                });

                            }

                        }
                    });
                }
            }
        });

    }

    /**
     * Fetches whether the current user or device has liked the content, plus its total count. The
     * callback gets (true, userLikes == 1, topCount) on a parsed answer and (false, false, 0) on a
     * JSONException or stream error; any userLikes other than 1 counts as not liked.
     * zanStateCallback must be non-null, as it is called without a check.
     */
    public static void queryZanState(CompositeDisposable contentDisposable, Top top, ZanStateCallback zanStateCallback) {
        contentDisposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("contentType", top.getContentType());
            map.put("contentId", top.getContentId());
            if (User.getInstance().isLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            } else {
                map.put("deviceId", DeviceUtils.getAndroidID());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance()
                .findUserLikesByContentIdAndMemberOrDeviceId(map)).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    //从网络获取的相关状态，点赞数，是否点过赞等。
                    @Override
                    public void onNext(String data) {
                        try {
                            JSONObject jsonObject = JsonParser.filterData(data);
                            userLikes = jsonObject.getInt("userLikes");
                            int topCount = jsonObject.getInt("topCount");
                            zanStateCallback.onComplete(true, userLikes == 1, topCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            zanStateCallback.onComplete(false, false, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        zanStateCallback.onComplete(false, false, 0);
                    }
                }));
    }

    /**
     * Sends a like for easyTop's click paths; unlike addTopDateByContent it writes nothing to
     * TopDao, shows no toast, and reports the server's new count. The callback, if given, gets
     * (true, topCount) on success and (false, 0) on a suc other than 1, a parse failure or a
     * stream error.
     */
    public static void addZan(CompositeDisposable contentDisposable, Top top, AddCancleZanCallback addCancleZanCallback) {
        contentDisposable.add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("contentType", top.getContentType());
                    map.put("contentId", top.getContentId());
                    if (User.getInstance().isLogined()) {
                        map.put("memberId", User.getInstance().getUserId());
                    } else {
                        map.put("deviceId", DeviceUtils.getAndroidID());
                    }
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap(map -> BaseModel.instance().addTopDataByContent(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                // The score request goes out only after the server reports
                                // suc == 1, before the data field is parsed.
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getInt("suc") != 1) {
                                        if (addCancleZanCallback != null) {
                                            addCancleZanCallback.onComplete(false, 0);
                                        }
                                        return;
                                    }
                                    if (User.getInstance().isLogined()) {
                                        BaseApi.addUnifiedScore(contentDisposable, "dz", top.getContentType(), top.getContentId(), "", "点赞");
                                    }
                                    // The count sits in a JSON string under data, so that string
                                    // is parsed a second time before topCount is read.
                                    String data = jsonObject.getString("data");
                                    JSONObject result = new JSONObject(data);
                                    int topCount = result.optInt("topCount");
                                    if (addCancleZanCallback != null) {
                                        addCancleZanCallback.onComplete(true, topCount);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (addCancleZanCallback != null) {
                                        addCancleZanCallback.onComplete(false, 0);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (addCancleZanCallback != null) {
                                    addCancleZanCallback.onComplete(false, 0);
                                }
                            }
                        })

        );


    }

    /**
     * Removes the like on the server through deleteTopDataByContent, using the same parameter map
     * as the other requests. Results are reported as in addZan: (true, topCount) after suc == 1,
     * otherwise (false, 0). No score request is sent and TopDao is not touched.
     */
    public static void cancleZan(CompositeDisposable contentDisposable, Top top, AddCancleZanCallback addCancleZanCallback) {
        try {
            contentDisposable.add(
                    Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("contentType", top.getContentType());
                        map.put("contentId", top.getContentId());
                        if (User.getInstance().isLogined()) {
                            map.put("memberId", User.getInstance().getUserId());
                        } else {
                            map.put("deviceId", DeviceUtils.getAndroidID());
                        }
                        emitter.onNext(map);
                        emitter.onComplete();
                    }).flatMap(map -> BaseModel.instance().deleteTopDataByContent(map))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.getInt("suc") != 1) {
                                            if (addCancleZanCallback != null) {
                                                addCancleZanCallback.onComplete(false, 0);
                                            }
                                            return;
                                        }
                                        String data = jsonObject.getString("data");
                                        JSONObject result = new JSONObject(data);
                                        int topCount = result.optInt("topCount");
                                        if (addCancleZanCallback != null) {
                                            addCancleZanCallback.onComplete(true, topCount);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (addCancleZanCallback != null) {
                                            addCancleZanCallback.onComplete(false, 0);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (addCancleZanCallback != null) {
                                        addCancleZanCallback.onComplete(false, 0);
                                    }
                                }
                            })

            );
        } catch (Throwable e) {
            // An exception while building or subscribing the chain is printed here, and in that
            // case the callback is not called.
            e.printStackTrace();
        }


    }
}
