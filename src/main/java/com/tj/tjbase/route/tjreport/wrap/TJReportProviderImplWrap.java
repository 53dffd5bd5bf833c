/*
 * A lazily built single instance, injected by ARouter on construction, passes the report title,
 * content id and content type straight to the provider field.
 */
package com.tj.tjbase.route.tjreport.wrap;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;

import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * Singleton front for TJReportProvider. Each method forwards one call and prints any exception rather than
 * rethrowing it.
 */
public class TJReportProviderImplWrap {

    /**
     * If it is null, launchReportActivity throws, and the catch prints the exception.
     */
    TJReportProvider provider;

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJReportProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        try {
            provider.launchReportActivity(context, title, contentId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the first getInstance call.
     */
    private static final class Holder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }
}
