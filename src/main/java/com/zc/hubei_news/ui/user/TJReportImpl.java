package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * The report provider (found by ARouter through META-INF/services). The app has no report screen
 * of its own, so a report opens the feedback screen; it sets FLAG_ACTIVITY_NEW_TASK.
 */
public class TJReportImpl implements TJReportProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        Intent intent = new Intent(context, UserFeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
