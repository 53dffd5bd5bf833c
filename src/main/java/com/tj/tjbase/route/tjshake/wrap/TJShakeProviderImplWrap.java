/*
 * The Holder creates one instance on the first getInstance call; its constructor asks ARouter to
 * inject it, and both methods then forward to the provider field. The raffle check answers only
 * through the callback the caller passes in.
 */
package com.tj.tjbase.route.tjshake.wrap;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;

import com.tj.tjbase.http.CallbackInterface1;

import io.reactivex.disposables.CompositeDisposable;

import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * Singleton front for TJShakeProvider. Each method forwards one call and prints any exception rather than
 * rethrowing it.
 */
public class TJShakeProviderImplWrap {

    /**
     * Null here makes each call throw NullPointerException, which is printed and not rethrown.
     */
    TJShakeProvider provider;

    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShakeProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchShakeDetialActivity(Context context, int raffleForm, int raffleId, int contentId, String contentTitle, int fromType) {
        try {
            provider.launchShakeDetialActivity(context, raffleForm, raffleId, contentId, contentTitle, fromType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The disposable and callback pass through unchanged; this wrapper never calls callback
     * itself, so after a caught exception the caller hears nothing unless the provider already
     * answered.
     */
    public void getDrawRaffleChance(CompositeDisposable disposable, Context context, int raffleId, int contentId, int contentType, CallbackInterface1 callback) {
        try {
            provider.getDrawRaffleChance(disposable, context, raffleId, contentId, contentType, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Class initialisation creates the instance once, when getInstance first runs.
     */
    private static final class Holder {
        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }
}
