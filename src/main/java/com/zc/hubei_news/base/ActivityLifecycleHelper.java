package com.zc.hubei_news.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.manager.AppActivityBuryingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of the app's running activities (oldest first) so screens can close the others
 * and return to the main screen, and stops the activity report while the app is in the background.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * The main screen, named rather than referenced so the helper does not load it.
     */
    static final String MAIN_ACTIVITY = "com.zc.hubei_news.ui.basic.MainActivity";

    private final List<Activity> activities = new ArrayList<>();
    /** Activities started and not yet stopped: 0 while the app is in the background. */
    private int startedCount;
    /** True while the activity report is stopped because the app went to the background. */
    private boolean reportStopped;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // back in the foreground: the activity report starts again
        if (startedCount++ == 0 && reportStopped) {
            reportStopped = false;
            AppActivityBuryingManager.getInstance().startActivityBurying();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // in the background: the activity report (running once the privacy terms are accepted) stops
        if (--startedCount == 0 && !SPUtils.getBoolean(activity, App.KEY_FIRST_START, true)) {
            AppActivityBuryingManager.getInstance().stopActivityBurying();
            reportStopped = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity on top of the stack, or null when none is running.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * True while the main screen is in the stack and not finishing.
     */
    public boolean isMainActivityRunning() {
        for (Activity activity : activities) {
            if (isMain(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every activity except the main screen.
     */
    public void finishAllActivityExceptMain() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!isMain(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Goes back to the main screen: the others are finished, and the main screen is started when
     * it is not running any more.
     */
    public void finishAllActivityForMain() {
        Activity top = getCurrentActivity();
        if (top != null && !isMainActivityRunning()) {
            top.startActivity(new Intent().setClassName(top, MAIN_ACTIVITY));
        }
        finishAllActivityExceptMain();
    }

    private static boolean isMain(Activity activity) {
        return MAIN_ACTIVITY.equals(activity.getClass().getName());
    }
}
