/*
 * getInstance returns one instance made through Holder; its constructor asks ARouter to inject it,
 * and launchNewsCardActivity passes the share card bean to the provider field.
 */
package com.tj.tjbase.route.tjshare.wrap;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;


import com.tj.tjbase.route.tjshare.TJShareProvider;

/**
 * Singleton front for TJShareProvider. Each method forwards one call and prints any exception rather than
 * rethrowing it.
 */
public class TJShareProviderImplWrap {

    /**
     * Read on each call; when null, the call throws and the catch prints the exception.
     */
    TJShareProvider provider;

    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShareProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        try {
            provider.launchNewsCardActivity(context, shareCardBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Made on the first getInstance call.
     */
    private static final class Holder {
        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }
}
