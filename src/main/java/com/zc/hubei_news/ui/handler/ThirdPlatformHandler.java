/*
 * Drives third-party sign-in for login and account binding on WeChat and QQ. login and bind store
 * one shared Callback and dispatch on platform type. WeChat gets an SDK auth request whose state
 * string marks which flow started it, while QQ runs the Tencent SDK login with iUiListener. A
 * successful QQ authorization sets the openid and token on the shared Tencent instance and fetches
 * the user's profile behind a progress dialog on the activity. It then passes the openid and
 * nickname to the static bind overload. The static unbind looks up the matching bound platform in
 * the current User.
 */
package com.zc.hubei_news.ui.handler;

import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.json.JSONException;
import org.xutils.x;

/**
 * 第三方平台权限处理
 */
public class ThirdPlatformHandler {

    private Tencent         mTencent;
    private BaseActivityByDust activity;
    private static final String                  TAG           = ThirdPlatformHandler.class.getSimpleName();
    private              CompositeDisposable     mDisposable;

    public ThirdPlatformHandler(BaseActivityByDust activity) {
        this.activity = activity;
    }

    public interface Callback {
        void onResultReturn(boolean result);
    }

    /**
     * Shared by login and bind; a later call replaces it, so only the most recent caller's
     * callback is handed on.
     */
    private Callback callback;


    /**
     * 登录
     *
     * @param platformType
     * @param callback
     *
     */
    public void login(final ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        // Platform types other than WeiXin and QQ fall through with only the callback stored.
        switch (platformType) {
            case WeiXin:
                // WeChat echoes the state value back in its auth response, letting the receiver
                // tell a login from a bind.
                weixin("tjuser_weixin_login");
                break;
            case QQ:
                qq();
                break;
        }
    }

    public void bind(final ThirdPlatform.PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case WeiXin:
                weixin("weixin_bind");
                break;
            case QQ:
                qq();
                break;
        }
    }

    /**
     * 在微信界面中，点击微信登录操作。
     */
    private static void weixin(String type) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(x.app(), "YOUR_WECHAT_APP_ID", true);
        //检测是否安装微信客户端
        boolean wxInstalled = wxapi.isWXAppInstalled();
        //未安装的情况处理
        if (!wxInstalled) {
            // Without the WeChat client no request is sent and the stored callback is never
            // called.
            ToastUtils.showToast("请安装微信客户端");
            return;
        }
        //向微信注册应用
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        //发起微信登录
        SendAuth.Req req = new SendAuth.Req();
        //应用的作用域，获取个人信息
        req.scope = "snsapi_userinfo";
        req.state = type;
        wxapi.sendReq(req);
    }


    /**
     * QQ授权回调
     */
    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Log.e(TAG, "QQ授权完成");
            try {
                // Expects openid, access_token and expires_in in the authorization result; they
                // must be set on mTencent before getQQUserInfo, whose session check depends on
                // them.
                JSONObject jsonObject = new JSONObject(o.toString());
                String openId = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expiresIn = jsonObject.getString("expires_in");
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(accessToken, expiresIn);
            } catch (
                    JSONException e
                    ) {
                e.printStackTrace();
            }
            // Runs even if parsing failed; the session check inside then decides whether a profile
            // request is made.
            getQQUserInfo();
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, uiError.errorMessage);
            ToastUtils.showToast("QQ授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("取消QQ授权");
            Log.e(TAG, "取消QQ授权");
        }

        @Override
        public void onWarning(int i) {
        }
    };

    /**
     * Returns the same listener instance that qq() passes to the SDK, so results forwarded from
     * outside reach the same handler.
     */
    public IUiListener getIUiListener() {
        return iUiListener;
    }

    /**
     * QQ授权
     */
    private void qq() {
        // A fresh Tencent instance per call; logging out first drops any earlier QQ session so the
        // user authorizes again.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        mTencent.logout(activity);
        mTencent.login(activity, "all", iUiListener);
    }

    /**
     * 获得QQ用户数据
     */
    private void getQQUserInfo() {
        Log.e(TAG, "getQQUserInfo: ");
        // With no Tencent instance or an invalid session nothing is requested and no callback
        // fires.
        if (mTencent != null && mTencent.isSessionValid()) {
            activity.showProgressDialog("加载信息,请稍候...");
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    activity.dismissProgressDialog();
                }

                @Override
                public void onComplete(final Object response) {
                    try {
                        // The dialog is dismissed before parsing so it closes on success and on
                        // malformed replies alike; onError and onCancel dismiss it too.
                        activity.dismissProgressDialog();
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // A profile without nickname is treated as a failed login.
                        if (jsonObject.has("nickname")) {
                            String openId = mTencent.getOpenId();
                            String nickname = jsonObject.getString("nickname");// 昵称
                            String figureurl = jsonObject.getString("figureurl_qq_2");// QQ头像URL
                            String sex = jsonObject.getString("gender");// 性别
                            // Hands off to the static bind overload with the stored callback,
                            // identifying the account by the openid set earlier.
                            bind(openId, nickname, ThirdPlatform.PlatformType.QQ, callback);
                        } else {
                            ToastUtils.showToast("登录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("登录失败");
                    }
                }

                @Override
                public void onCancel() {
                    activity.dismissProgressDialog();
                }

                @Override
                public void onWarning(int warning) {

                }
            };
            UserInfo mInfo = new UserInfo(activity, mTencent.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }


    /**
     * 关闭连接
     *
     * @param platformType
     * @param callback
     */
    public static void unbind(ThirdPlatform.PlatformType platformType, Callback callback) {
        // Bound platforms come from the User singleton; a null list means they are unknown, so the
        // user is asked to log in again.
        List<ThirdPlatform> bindThirdPlatform = User.getInstance().getBindThirdPlatforms();
        //openid 不存在
        if (bindThirdPlatform == null) {
            ToastUtils.showToast("请重新登录后，再次尝试解除绑定");
            return;
        }
        //是否存在openid
        for (int i = 0; i < bindThirdPlatform.size(); i++) {
            ThirdPlatform thirdPlatform = bindThirdPlatform.get(i);
            if (thirdPlatform != null && thirdPlatform.getPlatformType() == platformType) {
                String openId = thirdPlatform.getOpenid();
                String nickName = thirdPlatform.getNickname();
                break;
            }
        }
    }


    /*** * 绑定
     * @param openId            openId
     */
    public static void bind(String openId, String nickName, ThirdPlatform.PlatformType platformType, Callback callback) {
        User user = User.getInstance();
    }

}
