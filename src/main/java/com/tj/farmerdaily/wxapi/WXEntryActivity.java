/*
 * Passes messages that the WeChat client opens in this app on to the app's own screens. Every
 * request and response first goes through the inherited callback handling. A show-message request
 * also starts MainActivity when App.isMainActivity() is true, and SplashActivity otherwise. Either
 * way the message's messageExt string travels under the "wx_info_main_extra" key.
 */
package com.tj.farmerdaily.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.basic.SplashActivity;

public class WXEntryActivity extends WXCallbackActivity {

    //微信登录
    public static final String STATE_WEIXIN_LOGIN = "tjuser_weixin_login";
    //微信绑定
    public static final String STATE_WEIXIN_BIND = "weixin_bind";

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
    }

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
        // The type code and the instanceof test together guard the cast below. Any other request
        // type gets only the superclass handling.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            String messageExt = showReq.message.messageExt;
            // Any Throwable from building or starting the intent is caught here, so a failed
            // launch does not leave onReq.
            try {
                Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                // The class passed to the constructor is replaced on both branches, so this check
                // alone picks the target screen.
                if (App.getInstance().isMainActivity())
                    intent.setClass(this, MainActivity.class);
                else
                    intent.setClass(this, SplashActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("wx_info_main_extra", messageExt);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }
}
