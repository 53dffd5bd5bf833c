/*
 * Toggles a member's favourite on one content item over the network. isCollection builds the
 * request map from a CollectionBean and, from the bean's current flag, calls either the add or the
 * cancel endpoint through BaseApi. Each request shows a toast with the server message or a
 * fallback text. It reports IsCollectionAdd or IsCollectionCancel to the caller's callback only
 * when the parsed result says success.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.text.TextUtils;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.HashMap;

import org.xutils.common.Callback;

public class CollectionHandler {

    /**
     * Passed to the callback after a successful add as the new state; a successful cancel passes
     * IsCollectionCancel instead.
     */
    public static final int IsCollectionAdd = 1;

    public static final int IsCollectionCancel = 0;

    /**
     * Picks the direction from the bean's current state: an item already collected is cancelled,
     * otherwise it is added. The bean is not updated here, so callers learn the new state from the
     * callback value.
     */
    public static void isCollection(final Context context, final CollectionBean bean,
                                    final CallbackInterfaceCollection callback) {
        HashMap<String, Object> map = new HashMap<>();
        bean.getContentId();
        if (bean.getTypeFlag() == TypeFlag.MEDIA || bean.getTypeFlag() == TypeFlag.SPECIAL) {
            bean.getId();
        }
        map.put("contentId", bean.getContentId());
        // contentType and isSpecial are sent as the values those types expose for the server, not
        // as the objects themselves.
        map.put("contentType", bean.getTypeContent().value());
        map.put("isSpecial", bean.getTypeFlag().getmFromFlag());
        if (bean.getIsCollection()) {
            cancelMemberCollect(context, map, callback);
        } else {
            addMemberCollect(context, map, callback);
        }
    }

    /**
     * 添加到收藏
     */
    public static void addMemberCollect(final Context context, HashMap<String, Object> map,
                                        final CallbackInterfaceCollection callback) {
        BaseApi.addMemberCollect(context, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result baseResult = BaseJsonParser.getResult(result);
                if (baseResult != null) {
                    // The server's message is preferred; the fixed success or failure text appears
                    // only when that message is null or empty.
                    ToastTools.showToast(context,
                            !TextUtils.isEmpty(baseResult.getMsg()) ? baseResult.getMsg()
                                    : (baseResult.isSuccess() ? "收藏成功" : "收藏失败"));
                    // A null parse result, a failure flag, a network error or a cancellation all
                    // leave the callback uncalled, so the caller keeps its old state.
                    if (baseResult.isSuccess()) {
                        callback.onComplete(IsCollectionAdd);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(context, "收藏失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastTools.showToast(context, "收藏失败");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static void cancelMemberCollect(final Context context, HashMap<String, Object> map,
                                           final CallbackInterfaceCollection callback) {
        // Mirrors addMemberCollect against the cancel endpoint and reports IsCollectionCancel on
        // success.
        BaseApi.cancelMemberCollect(context, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result baseResult = BaseJsonParser.getResult(result);
                if (baseResult != null) {
                    ToastTools.showToast(context,
                            !TextUtils.isEmpty(baseResult.getMsg()) ? baseResult.getMsg()
                                    : (baseResult.isSuccess() ? "取消收藏" : "取消收藏失败"));
                    if (baseResult.isSuccess()) {
                        callback.onComplete(IsCollectionCancel);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(context, "取消收藏失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastTools.showToast(context, "取消收藏失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
