package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Implemented by its module and looked up through ARouter. TJReportProviderImplWrap forwards to it and
 * catches any exception, so a failure here never reaches the wrapper's caller.
 */
public interface TJReportProvider extends IBaseProvider {
    void launchReportActivity(Context context, String title, int contentId, int contentType);
}
