package com.zc.hubei_news.ui.subcribe_horn;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MySubMediaActivity;

/**
 * The self-media subscription provider (found by ARouter through META-INF/services). Launches set
 * FLAG_ACTIVITY_NEW_TASK, so the passed context does not have to be an Activity.
 */
public class TJMediaSubImpl implements TJMediaSubProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchMediaMyLamActivity(Context context) {
        // "My subscriptions": a logged-out user gets the login screen instead.
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, MySubMediaActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchMediaMessageBoardActivity(Context context, int mediaId, String mediaName, String mediaIcon) {
        // The app has no message-board screen for a media account.
        ToastUtils.showToast("留言板暂未开放");
    }
}
