/*
 * Gives callers one shared object for opening huodong screens without depending on the module that
 * implements them. The constructor has ARouter inject tjHuodongProvider, and each public method
 * forwards its arguments inside a try block that prints and discards any Exception.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap {

    /**
     * Filled only by ARouter.inject in the constructor. If it stays null, each call throws
     * NullPointerException, which is caught and printed.
     */
    TJHuodongProvider tjHuodongProvider;

    /**
     * Called once, through the holder, so ARouter must be set up before getInstance is first used.
     */
    private TJHuodongProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return TJHuodongProviderImplWrap.TJHuodongProviderImplWrapHolder.instance;
    }

    /**
     * Forwards to the provider's launchHuodongDetail with id and signupId unchanged.
     */
    public void launchHuodongDetailActivity(Context context, int id, int signupId) {
        try {
            tjHuodongProvider.launchHuodongDetail(context, id, signupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchHotHuodongListActivity(Context context) {
        try {
            tjHuodongProvider.launchHotHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyHuodongListActivity(Context context) {
        try {
            tjHuodongProvider.launchMyHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four strings pass through unchanged, so needSignup reaches the provider as text.
     */
    public void launchHuodongWebLinkActivity(Context context, String title,String huodongId, String url, String needSignup){
        try {
            tjHuodongProvider.launchHuodongWebLinkActivity(context, title,huodongId, url, needSignup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JVM initializes this class once, on the first getInstance call, so every caller shares
     * the same wrapper.
     */
    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }
}
