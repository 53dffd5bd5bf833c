/*
 * Base xUtils request callback whose hooks are all no-ops except onSuccess, which inspects String
 * replies for a respCode of "10007" and, when it finds one, refreshes the session token. The
 * static sRefreshing flag is shared by every instance, so only one refresh runs at a time; it is
 * set by compareAndSet when a refresh starts and cleared in the refresh callback's onFinished. A
 * successful refresh overwrites the stored token values and posts a user-info refresh event, while
 * a refused or failed refresh clears the stored phone, tokens and user data. Subclasses that
 * override onSuccess without calling super, such as the one-key login and refresh callbacks, skip
 * this check.
 */
package com.zc.hubei_news.listener;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.NewLoginBean;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.JSONObject;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CallBack<ResultType> implements Callback.CacheCallback<ResultType>, Callback.ProgressCallback<ResultType>, TokenCallback {

    public static String TAG = CallBack.class.getSimpleName();

    /**
     * Process-wide guard that is true while a token refresh request is in flight; because it is
     * static, a 10007 seen by any callback while it is set starts no second refresh.
     */
    private static final AtomicBoolean sRefreshing = new AtomicBoolean(false);

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
    }

    @Override
    public void onFinished() {

    }

    /**
     * Only String results are checked; other result types, replies that filterData turns into
     * null, and replies with an empty respCode pass through untouched. Only JSONException is
     * caught here, so other exceptions from parsing propagate to the caller.
     */
    @Override
    public void onSuccess(ResultType result) {
        if (result instanceof String) {
            String result2String = result.toString();
            try {
                JSONObject resObj = JsonParser.filterData(result2String);
                if (null != resObj) {
                    String respCode;
                    respCode = resObj.getString("respCode");
                    if (!StringUtil.isEmpty(respCode)) {
                        // "10007" starts a refresh with the stored refresh token, or with an empty
                        // string if none is stored, unless a refresh is already running. The
                        // request that got 10007 is not retried here.
                        if (TextUtils.equals(respCode, "10007") && sRefreshing.compareAndSet(false, true)) {
                            //token失效，刷新token
                            Api.refreshToken(SPUtils.getString(App.getInstance(), "user_refresh_token_news_integration", ""), new CallBack<String>() {
                                // This nested callback overrides onSuccess without calling super,
                                // so a 10007 in the refresh reply itself cannot start another
                                // refresh.
                                @Override
                                public void onSuccess(String result) {
                                    Gson gson = new Gson();
                                    NewLoginBean resultBean = gson.fromJson(result, NewLoginBean.class);
                                    // A null parsed bean changes nothing; suc == 1 keeps the
                                    // session with new tokens, and any other value clears it.
                                    if (null != resultBean) {
                                        if (1 == resultBean.getSuc()) {
                                            //刷新成功
                                            String token = resultBean.getData().getAccessToken();
                                            SPUtils.put(App.getInstance(), "user_access_token_news_integration", token);
                                            SPUtils.put(App.getInstance(), "user_refresh_token_news_integration", resultBean.getData().getRefreshToken());
                                            SPUtils.put(App.getInstance(), "user_token_expire_time", resultBean.getData().getExpiresIn());
                                            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).post(new UserMessageEvent(UserMessageEvent.REFRESH_USERINFO_SUC));
                                        }else{
                                            //刷新不成功,清除用户信息
                                            SPUtils.put(App.getInstance(), "user_phone_news_integration", "");
                                            SPUtils.put(App.getInstance(), "user_access_token_news_integration", "");
                                            SPUtils.put(App.getInstance(), "user_refresh_token_news_integration", "");
                                            User.getInstance().clearUserInfo();
                                            SharedUser userShared=new SharedUser(App.getInstance());
                                            userShared.clearUserInfo();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    // A failed refresh request clears the same data as a refused
                                    // refresh, except on a network failure.
                                    super.onError(throwable, b);
                                    // HttpException is excluded from this early return, so an HTTP
                                    // error reply still clears the session, while any other
                                    // IOException leaves it untouched.
                                    if (throwable instanceof IOException && !(throwable instanceof HttpException)) {
                                        return;
                                    }
                                    //刷新不成功,清除用户信息
                                    SPUtils.put(App.getInstance(), "user_phone_news_integration", "");
                                    SPUtils.put(App.getInstance(), "user_access_token_news_integration", "");
                                    SPUtils.put(App.getInstance(), "user_refresh_token_news_integration", "");
                                    User.getInstance().clearUserInfo();
                                    SharedUser userShared=new SharedUser(App.getInstance());
                                    userShared.clearUserInfo();
                                }

                                @Override
                                public void onFinished() {
                                    // The flag is cleared here rather than in onSuccess or
                                    // onError, so the next 10007 can start a refresh whichever way
                                    // this one ended.
                                    sRefreshing.set(false);
                                }
                            });
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onCache(ResultType result) {
        return false;
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public BaseModel checkToken() {
        return null;
    }

    public void onHasToken() {

    }

    public void onRefresh(boolean isOk) {
    }

}
