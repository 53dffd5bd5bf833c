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

import com.tj.tjbase.bean.Page;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fire-and-forget calls the modules share: statistics, scores and collections, against the
 * TJBase host and the paths of net/service/BaseApi.
 */
public class BaseApi {

    /**
     * Module request classes (e.g. the self-media MediaSubApi) extend this one for its request
     * helpers below.
     */
    protected BaseApi() {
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

    /**
     * xUtils parameters of one request; addQueryMap sends every entry of a map as a query
     * parameter.
     */
    public static class ReqParams extends RequestParams {

        public ReqParams(String uri) {
            super(uri);
        }

        public void addQueryMap(Map<String, Object> map) {
            if (map == null) {
                return;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Parameters for an endpoint: a bare method name is an anonymous member call
     * (member/anonymous/amc/&lt;method&gt;), a name with a slash a path under the host.
     */
    protected static ReqParams getReqParams(String method) {
        return new ReqParams(url(method.contains("/") ? method : "member/anonymous/amc/" + method));
    }

    protected static void setPageParams(ReqParams params, Page page) {
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    protected static void setNodeCode(ReqParams params) {
        params.addQueryStringParameter("nodeCode", TJBase.getInstance().getNodeCode());
    }

    /**
     * userId of the signed-in member; nothing when nobody is signed in.
     */
    protected static void setUserInfoId(ReqParams params) {
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("userId", User.getInstance().getUserId());
        }
    }

    protected static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        return x.http().get(params, callback);
    }

    protected static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        return x.http().post(params, callback);
    }
}
