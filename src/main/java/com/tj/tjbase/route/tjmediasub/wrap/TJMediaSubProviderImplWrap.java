/*
 * One instance, created lazily through Holder and injected by ARouter in its constructor, forwards
 * both launch calls to the provider field. The message-board call passes the media id, name and
 * icon through untouched.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;

import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * Singleton front for TJMediaSubProvider. Each method forwards one call and prints any exception rather than
 * rethrowing it.
 */
public class TJMediaSubProviderImplWrap {

    /**
     * Each forwarding call reads this field; a null value surfaces as a NullPointerException that
     * the catch prints.
     */
    TJMediaSubProvider provider;

    private TJMediaSubProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchMediaMyLamActivity(Context context) {
        try {
            provider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMessageBoardActivity(Context context, int mediaId, String mediaName, String mediaIcon) {
        try {
            provider.launchMediaMessageBoardActivity(context, mediaId, mediaName, mediaIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JVM runs this initialiser once, on the first getInstance call.
     */
    private static final class Holder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }
}
