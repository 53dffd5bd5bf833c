/*
 * Handles two JPush service callbacks. Opening a notification relaunches SplashActivity with the
 * raw extras JSON stored under JPushInterface.EXTRA_EXTRA. Registration stores the registration ID
 * in CacheUtils and passes it to JPushHelper.setAlias.
 */
package com.zc.hubei_news.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.zc.hubei_news.hepler.JPushHelper;
import com.zc.hubei_news.ui.basic.SplashActivity;
import com.zc.hubei_news.utils.CacheUtils;

public class CustomJPushMessageService extends JPushMessageService {
    private static final String TAG = "CustomJPushMessageService";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // The extras are forwarded unparsed; reading them is left to the activity that receives
        // them.
        processNotificationOpen(context, message.notificationExtras);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // Uses the previously cached ID when the SDK returns none, then writes the chosen value
        // back, so the cache and the alias always get the same ID.
        String reg = JPushInterface.getRegistrationID(context);
        if (TextUtils.isEmpty(reg)) {
            reg = CacheUtils.getRegistrationId(context);
        }
        CacheUtils.setRegistrationId(context,reg);
        JPushHelper.setAlias(reg);
    }

    private void processNotificationOpen(Context context, String notificationExtras) {
        // Empty or null extras start nothing.
        if (TextUtils.isEmpty(notificationExtras)) return;
        try {
            Intent it = new Intent(context, SplashActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(JPushInterface.EXTRA_EXTRA, notificationExtras);
            it.putExtras(bundle);
            // NEW_TASK is needed because the context here is not an Activity; CLEAR_TOP removes
            // activities above an existing SplashActivity instead of stacking a new one on top.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
