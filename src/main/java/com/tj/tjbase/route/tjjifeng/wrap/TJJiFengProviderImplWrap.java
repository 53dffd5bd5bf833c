/*
 * Callers share one instance: getInstance returns the Holder's instance, whose constructor asks
 * ARouter to inject it, and each launch method passes its context and arguments unchanged to the
 * provider field. The wrapper keeps no state besides that field and returns nothing to its caller.
 */
package com.tj.tjbase.route.tjjifeng.wrap;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;

import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;

/**
 * Singleton front for TJJiFengProvider. Each method forwards one call and prints any exception rather than
 * rethrowing it.
 */
public class TJJiFengProviderImplWrap {

    /**
     * Package-private and read on every call; if it is null, the call throws NullPointerException,
     * which the catch prints.
     */
    TJJiFengProvider provider;

    private TJJiFengProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJJiFengProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchJiFengListActivity(Context context) {
        try {
            provider.launchJiFengListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchJiFengShoppingMallActivity(Context context) {
        try {
            provider.launchJiFengShoppingMallActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchJiFengShopDetailActivity(Context context, int productId) {
        try {
            provider.launchJiFengShopDetailActivity(context, productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialised on the first getInstance call, so the instance and its ARouter injection are
     * made once, at that point.
     */
    private static final class Holder {
        private static final TJJiFengProviderImplWrap instance = new TJJiFengProviderImplWrap();
    }
}
