/*
 * Implements the huodong provider by turning each launch call into an explicit intent for one of
 * this module's activities. Every intent that is started carries FLAG_ACTIVITY_NEW_TASK, so
 * callers may pass a non-activity context. The hot list opens without a check. The personal list,
 * the detail screen and the web-link screen require User.isAlreadyLogined(). When that is false,
 * they show a "log in first" toast and open the app provider's login screen instead. init does
 * nothing.
 */
package com.tj.huodong;

import android.content.Context;
import android.content.Intent;

import com.tj.huodong.activity.HotEventsActivity;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongWebLinkActivity;
import com.tj.huodong.activity.UserHuodongListActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;
import com.tj.tjbase.utils.ToastUtils;

public class TJHuodongImpl implements TJHuodongProvider {


    @Override
    public void init(Context context) {

    }

    @Override
    public void launchHotHuodongListActivity(Context context) {
        Intent intent = new Intent(context, HotEventsActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchMyHuodongListActivity(Context context) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, UserHuodongListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先登录");
            // The requested screen is not opened after login. The caller has to launch it again
            // once the user has logged in.
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchHuodongDetail(Context context, int activityId, int count) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, HuodongDetailActivity.class);
            // The count parameter travels under the key "countID", not "count", so the detail
            // activity must read that exact key.
            intent.putExtra("activityId", activityId);
            intent.putExtra("countID", count);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {

            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchHuodongWebLinkActivity(Context context, String externalLinkURL, String isLinkShare, String title, String description) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, HuodongWebLinkActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Some extras use keys that differ from the parameter names: title goes as "name" and
            // description as "summary". isLinkShare stays a String rather than a boolean.
            intent.putExtra("externalLinkURL", externalLinkURL);
            intent.putExtra("isLinkShare", isLinkShare);
            intent.putExtra("name", title);
            intent.putExtra("summary", description);
            context.startActivity(intent);

        } else {

            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

}
