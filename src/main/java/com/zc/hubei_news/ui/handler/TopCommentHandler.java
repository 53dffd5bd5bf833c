/*
 * Sends a like for one comment and reports the outcome through AddCancleZanCallback. A null
 * comment returns without any request or callback. Otherwise the callback is called from onNext or
 * from onError, and every failure also shows the "点赞失败" toast.
 */
package com.zc.hubei_news.ui.handler;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Likes a comment: the server answers suc and the comment's new like count (data.topCount).
 */
public class TopCommentHandler {

    public static void handleTop(CompositeDisposable disposable, Comment comment, AddCancleZanCallback callback) {
        if (comment == null) {
            return;
        }
        disposable.add(BaseModel.instance().addTopDataComment(comment.getId())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        boolean success = false;
                        int topCount = 0;
                        try {
                            // Success needs suc equal to 1 and a readable data.topCount, and an
                            // exception on either read turns it into a failure with count 0. For
                            // example, suc 1 with topCount 12 gives onComplete(true, 12).
                            success = new JSONObject(response).getInt("suc") == 1;
                            if (success) {
                                topCount = JsonParser.filterData(response).getInt("topCount");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            success = false;
                        }
                        if (!success) {
                            ToastUtils.showToast("点赞失败");
                        }
                        if (callback != null) {
                            callback.onComplete(success, topCount);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or stream error is reported the same way as a refused like:
                        // the toast, then onComplete(false, 0).
                        super.onError(e);
                        ToastUtils.showToast("点赞失败");
                        if (callback != null) {
                            callback.onComplete(false, 0);
                        }
                    }
                }));
    }
}
