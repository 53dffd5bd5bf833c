package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the JPush SDK's event service (cn.jpush.android.service.JPushMessageService, not
 * served by any registry). Apps extend it to hear of push events; no push service runs here, so
 * nothing calls these methods.
 */
public class JPushMessageService extends Service {

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
