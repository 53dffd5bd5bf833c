/*
 * Declares the actions the base layer can ask of the app module: opening content, image and video
 * viewers, comment screens, login, lottery records, web pages, vote details, score toasts, phone
 * binding and reports. ARouter injects an implementation into TJAppProviderImplWrap, and callers
 * reach these methods through that wrapper.
 */
package com.tj.tjbase.route.tjapp;

import android.content.Context;
import android.content.DialogInterface;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

public interface TJAppProvider extends IBaseProvider {
    void handleOpenContent(Context context, BaseContent content);

    void handleImagesActivity(Context context, ArrayList<String> list, String etna);

    void handleVideoPlayer(Context context, String url, String title);

    void handleOpenCommentActivity(Context context, CommentBean commentBean);

    void launchHomeColumnActivity(Context context, int columnId, String title);

    void handleOpenCommentPublish(Context context, CommentBean commentBean);

    void launchUserLogin(Context context);

    void launchMyLotteryRecord(Context context);

    /**
     * The three listeners are handed to the implementation unchanged, so the dialog it builds
     * decides when each one fires.
     */
    void openObtainRaffleDialogFromHuodongSignup(Context context, String id, final DialogInterface.OnCancelListener onCancelListener, final ObtainRaffleDialog.OnClickPositiveListener positiveListener, final ObtainRaffleDialog.OnClickCloseListener closeListener);

    void launchWebView(Context context, String url);

    void launchWebBox(Context context, String url, String title);

    void launchVoteDetailFromHuodong(Context context, int id, int huodongId);

    /**
     * TJAppProviderImplWrap fills these by position, passing its width into parseInt and its
     * needGoldNumS into huodongId.
     */
    void launchWebView(Context context, String url, int parseInt, String id, String huodongId);

    void showUnifiedScoreToast(String content, int totalScore);

    void showUserBindPhoneDialog(Context context);

    boolean handleOpenUserVoteZan(Context context);

    void launchReportActivity(Context context);
}
