package com.zc.hubei_news.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.user.UserFeedbackActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import java.util.ArrayList;

/**
 * The app's provider for the modules (found by ARouter through META-INF/services): hands each call
 * to OpenHandler, turning the modules' beans into the app's Content and Column.
 */
public class TJAppImpl implements TJAppProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void handleOpenContent(Context context, BaseContent baseContent) {
        Content content = new Content();
        content.setId(baseContent.getId());
        content.setContentId(baseContent.getContentId());
        content.setContentType(baseContent.getContentType());
        content.setFromFlag(baseContent.getFromFlag());
        OpenHandler.openContent(context, content);
    }

    /**
     * Opens the gallery at the image etna (the first one when it is not in the list).
     */
    @Override
    public void handleImagesActivity(Context context, ArrayList<String> list, String etna) {
        OpenHandler.openImagesActivity(context, list, list == null ? 0 : Math.max(0, list.indexOf(etna)));
    }

    /**
     * The callers (HuodongDetailActivity, HuodongDetailRuleActivity) hand the title first and the
     * video address second, the order OpenHandler.openVideoPlayer takes.
     */
    @Override
    public void handleVideoPlayer(Context context, String title, String url) {
        OpenHandler.openVideoPlayer(context, title, url);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        OpenHandler.openCommentActivity(context, toContent(commentBean));
    }

    @Override
    public void launchHomeColumnActivity(Context context, int columnId, String title) {
        Column column = new Column();
        column.setId(columnId);
        column.setName(title);
        OpenHandler.openHomeColumn(context, column);
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        OpenHandler.openCommentPublish(context, toContent(commentBean), false);
    }

    /**
     * The modules' providers hand on whatever context they got, so outside an Activity the login
     * screen starts in a new task.
     */
    @Override
    public void launchUserLogin(Context context) {
        if (context instanceof Activity) {
            OpenHandler.openUserLoginActivity(context);
        } else {
            Intent intent = new Intent(context, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        OpenHandler.openMyShakeActivity(context);
    }

    @Override
    public void openObtainRaffleDialogFromHuodongSignup(Context context, String id, DialogInterface.OnCancelListener onCancelListener, ObtainRaffleDialog.OnClickPositiveListener positiveListener, ObtainRaffleDialog.OnClickCloseListener closeListener) {
        // The caller hands the dialog's message here (HuodongUploadWorkQiNiuActivity).
        OpenHandler.openObtainRaffleDialogFromHuodongSignup(context, id, onCancelListener, positiveListener, closeListener);
    }

    @Override
    public void launchWebView(Context context, String url) {
        OpenHandler.openWebView(context, url, 0, null, null);
    }

    /**
     * The rich-text box: url is shown as its body.
     */
    @Override
    public void launchWebBox(Context context, String url, String title) {
        OpenHandler.openWebBox(context, title, url);
    }

    @Override
    public void launchVoteDetailFromHuodong(Context context, int id, int huodongId) {
        OpenHandler.openVoteDetailActivityFromHuodong(context, id, huodongId);
    }

    /**
     * The web screen has no width, activity or gold-price settings, so only the page opens.
     */
    @Override
    public void launchWebView(Context context, String url, int parseInt, String id, String huodongId) {
        launchWebView(context, url);
    }

    @Override
    public void showUnifiedScoreToast(String content, int totalScore) {
        ToastUtils.showToast(content + "\n总积分：" + totalScore);
    }

    @Override
    public void showUserBindPhoneDialog(Context context) {
        new BindPhoneDialog(context).show();
    }

    @Override
    public boolean handleOpenUserVoteZan(Context context) {
        return OpenHandler.openUserVoteZan(context);
    }

    @Override
    public void launchReportActivity(Context context) {
        // The app has no report screen of its own (as TJReportImpl: the feedback screen).
        Intent intent = new Intent(context, UserFeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Content toContent(CommentBean commentBean) {
        Content content = new Content();
        content.setId(commentBean.getContentId());
        content.setContentType(commentBean.getContentType());
        content.setTitle(commentBean.getTitle());
        content.setFromFlag(commentBean.getFromFlag());
        return content;
    }
}
