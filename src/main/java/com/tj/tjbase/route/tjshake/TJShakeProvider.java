package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.http.CallbackInterface1;

import io.reactivex.disposables.CompositeDisposable;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Implemented by its module and looked up through ARouter. TJShakeProviderImplWrap forwards to it and
 * catches any exception, so a failure here never reaches the wrapper's caller.
 */
public interface TJShakeProvider extends IBaseProvider {
    void launchShakeDetialActivity(Context context, int raffleForm, int raffleId, int contentId, String contentTitle, int fromType);

    void getDrawRaffleChance(CompositeDisposable disposable, Context context, int raffleId, int contentId, int contentType, CallbackInterface1 callback);
}
