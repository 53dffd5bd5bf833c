/*
 * Sends a web page, or plain text when there is no URL, to WeChat through the Tencent open SDK,
 * either to a friend chat or to the timeline. Both public share methods delegate to shareToWX with
 * the matching scene constant. shareToWX creates an API instance, checks that WeChat is installed,
 * registers the app id, builds the message with an optional 100×100 thumbnail, sends it and
 * unregisters. Failures are printed and never reach the caller.
 */
package com.zc.hubei_news.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;

public class WeChatUtil implements ImageLoaderInterface {
    private String appId;
    private Context context;


    /**
     * Uses the built-in WeChat app id, which is the same one regToWX registers.
     */
    public WeChatUtil(Context context) {
        this(context, "YOUR_WEIXIN_APP_ID");
    }

    public WeChatUtil(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Registers the fixed app id with signature checking turned on, and does so only when WeChat
     * is installed. Any exception is silently dropped.
     */
    public static void regToWX(Context context) {
        try {
            // 通过WXAPIFactory 工厂，获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", true);
            if (!api.isWXAppInstalled()) {
                return;
            }
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WEIXIN_APP_ID");
        } catch (Exception e) {
        }

    }

    public void shareToWXSceneSession(String title, String subTitle, String url, Bitmap bitm) {
        shareToWX(title, subTitle, url, bitm, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWXSceneTimeline(String title, String subTitle, String url, Bitmap bitm) {
        shareToWX(title, subTitle, url, bitm, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Each failure, whether WeChat is missing, registration fails or the SDK throws, is caught and
     * printed below, so callers get no result back.
     */
    public void shareToWX(String text, String subTite, String url, Bitmap bitm, int flag) {
        try {
            // 通过WXAPIFactory 工厂，获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            if (!api.isWXAppInstalled()) {
                throw new Exception("微信未安装!");
            }
            // 将应用的appId注册到微信
            if (!api.registerApp(appId)) {
                throw new Exception("微信API注册失败!");
            }

            // 初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();

            // A null url switches the message to a text object, and the title is still set from
            // text.
            if (url != null) {
                msg.mediaObject = new WXWebpageObject(url);
            } else {
                WXTextObject textObject = new WXTextObject();
                textObject.text = text;
                msg.mediaObject = textObject;
            }
            msg.title = text;

            // An empty or null subtitle falls back to the title. For example, title "T" with
            // subtitle "" gives the description "T".
            if (!TextUtils.isEmpty(subTite)) {
                msg.description = subTite;
            } else {
                msg.description = text;
            }
            if (bitm != null) {
                // 创建缩略图
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitm, 100, 100, true);
                byte[] musicThumb = Utils.bmpToByteArray(thumbBmp, true);
                msg.thumbData = musicThumb;
            }
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "web" followed by the current time in milliseconds.
            req.transaction = buildTransaction("web");
            req.message = msg;
            // 发送场景：好友或朋友圈
            req.scene = flag;
            api.sendReq(req);
            // Unregisters immediately after sending, so every share registers again.
            api.unregisterApp();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String buildTransaction(String web) {
        // A null prefix yields the bare millisecond count.
        return web == null ? String.valueOf(System.currentTimeMillis()) : web + System.currentTimeMillis();
    }

}
