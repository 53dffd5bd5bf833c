/*
 * Gives callers one shared object for reaching the app module's TJAppProvider without depending on
 * that module directly. The constructor has ARouter inject the provider field. Each public method
 * then forwards its arguments to the provider inside a try block that prints and swallows any
 * Exception, so a missing or failing implementation never reaches the caller.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

public class TJAppProviderImplWrap {

    /**
     * Set only by ARouter.inject in the constructor. If injection leaves it null, every forwarding
     * call throws NullPointerException, which its catch block prints and discards.
     */
    TJAppProvider appProvider;

    /**
     * Runs once, when the holder class is first loaded, so ARouter must be set up before the first
     * getInstance call or the field is never filled.
     */
    private TJAppProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * The holder class is initialized only on the first call, and the JVM runs that initialization
     * once, so concurrent first calls still get the same instance.
     */
    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrap.TJAppProviderImplWrapHolder.instance;
    }

    /**
     * Like the other forwarders, this returns normally even when the provider throws, so callers
     * cannot tell whether the content actually opened.
     */
    public void handleOpenContent(Context context, BaseContent baseContent) {
        try {
            appProvider.handleOpenContent(context, baseContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleImagesActivity(Context context, ArrayList<String> list, String etna) {
        try {
            appProvider.handleImagesActivity(context, list, etna);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoPlayer(Context context, String url, String title) {
        try {
            appProvider.handleVideoPlayer(context, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoPlayerAuto(Context context, String url, String title) {
    }


    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        try {
            appProvider.handleOpenCommentActivity(context, commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        try {
            appProvider.handleOpenCommentPublish(context, commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the provider's launchHomeColumnActivity.
     */
    public void lanuchHomeColumnActivity(Context context, int columnId, String title) {
        try {
            appProvider.launchHomeColumnActivity(context, columnId, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserLogin(Context context) {
        try {
            appProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyLotteryRecord(Context context) {
        try {
            appProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openObtainRaffleDialogFromHuodongSignup(Context context, String id, final DialogInterface.OnCancelListener onCancelListener, final ObtainRaffleDialog.OnClickPositiveListener positiveListener, final ObtainRaffleDialog.OnClickCloseListener closeListener){
        try {
            appProvider.openObtainRaffleDialogFromHuodongSignup(context, id, onCancelListener, positiveListener, closeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps to the two-argument launchWebView overload on the provider.
     */
    public void handleOpenWebView(Context context, String url){
        try {
            appProvider.launchWebView(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are passed by position to the five-argument launchWebView, so width lands in its
     * parseInt parameter and needGoldNumS in its huodongId parameter.
     */
    public void handleOpenWebView(Context context, String url,int width, String id, String needGoldNumS){
        try {
            appProvider.launchWebView(context, url,width,id,needGoldNumS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenWebBox(Context context, String url, String title){
        try {
            appProvider.launchWebBox(context, url,title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchVoteDetailFromHuodong(Context context, int id,int huodongId){
        try {
            appProvider.launchVoteDetailFromHuodong(context, id, huodongId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no Context, so the implementation must show the toast with a context it obtains
     * itself.
     */
    public void showUnifiedScoreToast(String content, int totalScore){
        try {
            appProvider.showUnifiedScoreToast(content, totalScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showUserBindPhoneDialog(Context context){
        try {
            appProvider.showUserBindPhoneDialog(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchReportActivity(Context context){
        try {
            appProvider.launchReportActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holding the instance in a nested class delays construction, and therefore ARouter injection,
     * until getInstance is first called.
     */
    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }
}
