package com.tj.tjbase.http;

import android.content.Context;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fire-and-forget calls the modules share: statistics, scores and collections, against the
 * TJBase host and the paths of net/service/BaseApi.
 */
public class BaseApi {

    private BaseApi() {
    }

    private static String url(String path) {
        return TJBase.getInstance().getHost() + path;
    }

    /**
     * Awards the signed-in member the score of a task (code, e.g. "dy" subscribe, "mrqd" daily
     * sign-in) for a content. When the answer carries a score, the app shows it with remark.
     */
    public static void addUnifiedScore(CompositeDisposable disposable, String code, int contentType, int contentId,
                                       String contentTitle, final String remark) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("code", code);
        map.put("contentType", contentType);
        map.put("contentId", contentId);
        map.put("contentTitle", contentTitle);
        map.put("nodeCode", TJBase.getInstance().getNodeCode());
        disposable.add(BaseModel.instance().addUnifiedScore(map).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (!BaseJsonParser.isSuccess(s)) {
                    return;
                }
                try {
                    JSONObject data = BaseJsonParser.filterData(s);
                    int score = data.getInt("score", 0);
                    if (score > 0) {
                        TJAppProviderImplWrap.getInstance().showUnifiedScoreToast(remark, data.getInt("totalScore", score));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Counts one click / play of a content.
     */
    public static void clickPlayCount(CompositeDisposable disposable, String channelId, String channelName, String publishTime,
                                      int contentId, String title, int contentType, String editor, String editorId) {
        clickPlayCount(disposable, channelId, channelName, publishTime, contentId, title, contentType, editor, editorId, 0);
    }

    /**
     * As above, for a self-media content of the given media category (sent when above 0).
     */
    public static void clickPlayCount(CompositeDisposable disposable, String channelId, String channelName, String publishTime,
                                      int contentId, String title, int contentType, String editor, String editorId,
                                      int mediaCategoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("nodeCode", TJBase.getInstance().getNodeCode());
        map.put("channelId", channelId);
        map.put("channelName", channelName);
        map.put("publishTime", publishTime);
        map.put("contentId", contentId);
        map.put("title", title);
        map.put("contentType", contentType);
        map.put("editor", editor);
        map.put("editorId", editorId);
        if (mediaCategoryId > 0) {
            map.put("mediaCategoryId", mediaCategoryId);
        }
        if (User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        disposable.add(BaseModel.instance().clickPlayCount(map).subscribeWith(new CommonObserverSubscriber<String>()));
    }

    public static Callback.Cancelable addMemberCollect(Context context, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        return get("member/anonymous/amc/addMemberCollect", map, callback);
    }

    public static Callback.Cancelable cancelMemberCollect(Context context, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        return get("member/anonymous/amc/cancelMemberCollect", map, callback);
    }

    /**
     * A GET of path with map as query parameters and the member id when signed in.
     */
    private static Callback.Cancelable get(String path, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url(path));
        if (User.getInstance().isLogined() && !map.containsKey("memberId")) {
            params.addQueryStringParameter("memberId", String.valueOf(User.getInstance().getUserId()));
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return x.http().get(params, callback);
    }
}
