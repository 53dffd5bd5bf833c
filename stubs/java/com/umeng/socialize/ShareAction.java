package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK's share request (com.umeng.socialize.ShareAction, not served by
 * any registry). No platform app is driven here: share() logs what it would hand on to the platform
 * (platform, text, link card or image) and reports onStart then onResult to the callback.
 */
public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMImage image;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        StringBuilder what = new StringBuilder("share to ").append(platform);
        if (text != null) {
            what.append(" text=").append(text);
        }
        if (web != null) {
            what.append(" web[").append(web).append(']');
        }
        if (image != null) {
            what.append(" image=").append(image);
        }
        Log.i(TAG, what.toString());
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
