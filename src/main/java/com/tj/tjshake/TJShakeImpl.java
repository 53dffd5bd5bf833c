package com.tj.tjshake;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.TJShakeProvider;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.shake.ShakeActivity;
import com.zc.hubei_news.ui.shake.WebShakeActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The raffle module's provider (found by ARouter through META-INF/services). The raffle screens
 * live in the app (ui.shake); every launch sets FLAG_ACTIVITY_NEW_TASK.
 */
public class TJShakeImpl implements TJShakeProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchShakeDetialActivity(Context context, int raffleForm, int raffleId, int contentId, String contentTitle, int fromType) {
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        // As OpenHandler.openByIdShakeActivity: raffle forms 0 and 1 use the native shake screen,
        // every other form the web one, which is also given the form.
        Intent intent;
        if (raffleForm == 0 || raffleForm == 1) {
            intent = new Intent(context, ShakeActivity.class);
            intent.putExtra("title", contentTitle);
        } else {
            intent = new Intent(context, WebShakeActivity.class);
            intent.putExtra("raffleform", raffleForm);
        }
        intent.putExtra("id", raffleId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void getDrawRaffleChance(CompositeDisposable disposable, Context context, int raffleId, int contentId, int contentType, CallbackInterface1 callback) {
        ShakeChanceHandler.getDrawRaffleChance(disposable, context, raffleId, contentId, contentType, callback);
    }
}
