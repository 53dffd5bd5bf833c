/*
 * Copies a content item's metadata into a Webdig record and sends it with HttpConnectUtils.
 * buryDraftContent takes title, channel, share URL, id, publish time and source from the Content
 * and fixes page type and file type to "0". No scheduler is applied, so the send runs on the
 * thread that calls buryDraftContent. Every outcome, errors included, goes to an observer whose
 * methods are all empty, so callers get no signal of success or failure.
 */
package com.zc.hubei_news.manager;

import android.content.Context;

import com.terren.entity.Webdig;
import com.terren.util.HttpConnectUtils;
import com.zc.hubei_news.bean.Content;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppBuryingManager {

    public static final String TAG = AppBuryingManager.class.getName();

    private static class AppBuryingManagerHolder {
        public static AppBuryingManager sAppBuryingManager = new AppBuryingManager();
    }

    public static AppBuryingManager getInstance() {
        return AppBuryingManagerHolder.sAppBuryingManager;
    }

    public void buryDraftContent(final Context context, final Content content) {
        // A null content returns before anything is built or sent.
        if (null == content || null == content) {
            return;
        }

        Observable
                .create(new ObservableOnSubscribe<Content>() {
                    @Override
                    public void subscribe(ObservableEmitter<Content> emitter) throws Exception {
                        try {
                            Webdig webdig = new Webdig();
                            webdig.setTitle(content.getTitle());
                            webdig.setCatalogs(content.getChannelId());
                            webdig.setLocationHref(content.getShareUrl());
                            // The id becomes a string by concatenation with an empty string.
                            webdig.setContentid(content.getContentId() + "");
                            webdig.setPagetype("0");
                            webdig.setPublishdate(content.getPublishTime());
                            webdig.setSource(content.getSource());
                            webdig.setFiletype("0");
                            // The application context is passed rather than the caller's context.
                            HttpConnectUtils.send(context.getApplicationContext(), webdig);
                            emitter.onNext(content);
                            emitter.onComplete();
                        } catch (Exception e) {
                            // Exceptions from building or sending end up in onError, which the
                            // observer below ignores.
                            emitter.onError(e);
                        }
                    }
                })
                .subscribe(new Observer<Content>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Content content) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
