/*
 * Shares one piece of content through the Umeng social SDK to QQ, QZone, WeChat, WeChat Moments or
 * Sina Weibo. A constructor fixes what is shared: either a bitmap sent as a plain image, or a web
 * link with a title, a description and a thumbnail taken from a drawable id or an image URL.
 * shareDialogClick checks that the target app is installed and then calls startShare, which builds
 * a ShareAction for the chosen platform. The SDK reports the outcome to shareListener, which
 * passes success, failure or cancel on to the ShareUtilCallBack. The host activity must forward
 * its activity results to initActivityResultSsoHandler so the SDK receives them.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareUtil {

    /**
     * May be null; each listener method checks it before calling.
     */
    private ShareUtilCallBack shareUtilCallBack;
    private String title = "", content = "";
    private String shareImgUrl, contentUrl;
    /**
     * Only the bitmap constructor sets umBigImage, and whenever it is non-null every platform
     * shares it instead of a web card. Only the link constructors set umImage, and they never
     * leave it null because they fall back to the launcher icon.
     */
    private UMImage umImage, umBigImage; //分享图
    private Activity mAct;
    private int shareImgUrlId;

    /**
     * Bitmap constructor: contentUrl and umImage stay null, so the shared image comes only from
     * umBigImage.
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String title, String content, Bitmap bitBp) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;
        this.title = title;
        this.content = content;
        if (bitBp != null) {
            umBigImage = new UMImage(mAct, bitBp);
        }
    }


    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String contentUrl, String title, String content, int shareImgUrlId) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;
        this.contentUrl = contentUrl;
        this.title = title;
        // A null or empty description falls back to the title, e.g. title "Harvest" with content
        // "" gives content "Harvest".
        if (TextUtils.isEmpty(content)) {
            this.content = title;
        } else {
            this.content = content;
        }
        this.shareImgUrlId = shareImgUrlId;
        // An id of zero or less counts as no image and is replaced by the launcher icon, so a
        // thumbnail is always present.
        if (shareImgUrlId > 0) {
            umImage = new UMImage(mAct, shareImgUrlId);
        } else {
            umImage = new UMImage(mAct, R.mipmap.ic_launcher);
        }
    }

    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity mAct, String contentUrl, String title, String content, String shareImgUrl) {
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct = mAct;
        this.contentUrl = contentUrl;
        this.title = title;
        if (TextUtils.isEmpty(content)) {
            this.content = title;
        } else {
            this.content = content;
        }
        this.shareImgUrl = shareImgUrl;
        // An empty or null URL is handled like a missing id: the launcher icon becomes the
        // thumbnail.
        if (!TextUtils.isEmpty(shareImgUrl)) {
            umImage = new UMImage(mAct, shareImgUrl);
        } else {
            umImage = new UMImage(mAct, R.mipmap.ic_launcher);
        }
    }

    //*******************************************************************************

    public void onPause() {
    }

    /**
     * 分享工具
     */
    public void shareDialogClick(SHARE_MEDIA platform) {
        // WeChat friends and Moments both depend on the WeChat app, and QZone is checked against
        // the QQ app. A failed check shows a toast and returns without sharing or calling any
        // callback.
        if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) && !UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.WEIXIN)) {
            ToastTools.showToast(mAct, "未安装微信应用，无法使用该功能");
            return;
        }
        if ((platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) && !UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.QQ)) {
            ToastTools.showToast(mAct, "未安装QQ应用，无法使用该功能");
            return;
        }
        if (platform == SHARE_MEDIA.SINA && !UMShareAPI.get(mAct).isInstall(mAct, SHARE_MEDIA.SINA)) {
            ToastTools.showToast(mAct, "未安装新浪微博,无法使用该功能");
            return;
        }
        // startShare is public too, so calling it directly skips these install checks.
        startShare(platform);
    }

    /**
     * 开始分享
     */
    public void startShare(SHARE_MEDIA share_media) {
        // A new ShareAction is built on every call, so media from an earlier share is never
        // carried over.
        ShareAction action = new ShareAction(mAct);
        // QQ and WeChat friends get the fixed text from getShareSubTitle as the description, while
        // QZone and Moments get content itself. A platform outside these five matches no branch,
        // so nothing is shared and no callback fires.
        if (share_media == SHARE_MEDIA.QQ) {
            if (umBigImage != null) {
                action.setPlatform(SHARE_MEDIA.QQ).withMedia(umBigImage).setCallback(shareListener).share();
            } else {
                UMWeb web = new UMWeb(contentUrl);
                web.setTitle(title);//标题
                web.setDescription(getShareSubTitle(content));//描述
                if (umImage != null)
                    web.setThumb(umImage);  //缩略图
                action.setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
            }

        } else if (share_media == SHARE_MEDIA.QZONE) {
            if (umBigImage != null) {
                action.setPlatform(SHARE_MEDIA.QZONE).withMedia(umBigImage).setCallback(shareListener).share();
            } else {
                UMWeb web = new UMWeb(contentUrl);
                web.setTitle(title);//标题
                web.setDescription(content);//描述
                if (umImage != null)
                    web.setThumb(umImage);  //缩略图
                action.setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
            }

        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            if (umBigImage != null) {
                action.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umBigImage).setCallback(shareListener).share();
            } else {
                UMWeb web = new UMWeb(contentUrl);
                web.setTitle(title);//标题
                web.setDescription(getShareSubTitle(content));//描述
                if (umImage != null)
                    web.setThumb(umImage);  //缩略图
                action.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            }

        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (umBigImage != null) {
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umBigImage).setCallback(shareListener).share();
            } else {
                UMWeb web = new UMWeb(contentUrl);
                web.setTitle(title);//标题
                web.setDescription(content);//描述
                if (umImage != null)
                    web.setThumb(umImage);  //缩略图
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            }
        } else if (share_media == SHARE_MEDIA.SINA) {
            // Sina always gets text made of the title, content and link joined by newlines, with
            // null parts shown as "", e.g. title "A", content null, url "u" gives "A\n\nu". The
            // big image is attached if set, else the thumbnail, else the text is sent alone.
            if (umBigImage != null) {
                action.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + (content == null ? "" : content) + "\n" + (contentUrl == null ? "" : contentUrl))
                        .withMedia(umBigImage).setCallback(shareListener).share();
            } else if (umImage != null) {
                action.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + (content == null ? "" : content) + "\n" + (contentUrl == null ? "" : contentUrl))
                        .withMedia(umImage).setCallback(shareListener).share();
            } else {
                action.setPlatform(SHARE_MEDIA.SINA).withText(title + "\n" + (content == null ? "" : content) + "\n" + (contentUrl == null ? "" : contentUrl))
                        .setCallback(shareListener).share();
            }
        }
    }

    /**
     * 第三方登录回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's onActivityResult, or the SDK never sees results
        // returned to that activity.
        UMShareAPI.get(mAct).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享和授权监听
     */
    UMShareListener shareListener = new UMShareListener() {

        // Start of a share needs no handling; only the three outcomes below are forwarded.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The callback field is read when the SDK reports back, not when the listener is
            // built.
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareCancel();
            }
        }
    };

    /**
     * Ignores its argument and returns the same fixed string on every call.
     */
    private String getShareSubTitle(String title) {
        return "读懂农民 读懂中国";
    }
}
