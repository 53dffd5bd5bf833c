package com.zc.hubei_news.ui.handler;

import android.content.Context;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * After an action tied to a raffle (comment, sign-up, ...): asks the server whether it earned a
 * raffle chance. The callback gets the answer and the raffle form (data.daffleForm); without a
 * callback a won chance is announced with a toast.
 */
public class ShakeChanceHandler {

    public static void getDrawRaffleChance(CompositeDisposable disposable, Context context, int raffleId, int contentId,
                                           int contentType, CallbackInterface1 callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("raffleId", raffleId);
        map.put("contentId", contentId);
        map.put("contentType", contentType);
        if (User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        } else {
            map.put("deviceId", DeviceUtils.getAndroidID());
        }
        disposable.add(BaseModel.instance().getDrawRaffleChance(map).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                // data.result "1": the chance was given; data.daffleForm: the raffle's form
                boolean hasChance = BaseJsonParser.isSuccess(s) && "1".equals(JsonParser.getResultCode(s));
                int raffleForm = 0;
                if (hasChance) {
                    try {
                        raffleForm = Integer.parseInt(JsonParser.getResultDaffleForm(s));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.onComplete(hasChance, raffleForm);
                } else if (hasChance) {
                    ToastUtils.showToast("恭喜您获得一次抽奖机会");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    callback.onComplete(false, 0);
                }
            }
        }));
    }
}
