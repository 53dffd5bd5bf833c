package com.zc.hubei_news.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program (services of the service hall).
 */
public class WXMiniProgramUtil {

    private static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";

    private WXMiniProgramUtil() {
    }

    /**
     * @param ghId            the mini program's original id (gh_...)
     * @param path            the page to open; "" opens its home page
     * @param miniprogramType 0 release, 1 test, 2 preview
     */
    public static void goToWXMiniProgram(Context context, String ghId, String path, int miniprogramType) {
        if (TextUtils.isEmpty(ghId)) {
            ToastUtils.showToast("小程序不存在");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ghId;
        req.path = path == null ? "" : path;
        req.miniprogramType = miniprogramType;
        api.sendReq(req);
    }
}
