/*
 * Immutable pair of the Context that shows the dialog and the content to share.
 */
package com.zc.hubei_news.event;

import android.content.Context;

import com.zc.hubei_news.bean.Content;

/**
 * description：媒体号内容分享事件，经 LiveEventBus 的 SHARE_EVENT_MEDIA 通道发给详情页统一弹出分享框
 */
public class ShareEvent {
    /**
     * Channel key; senders and the detail page must use this same string.
     */
    public static final String SHARE_EVENT_MEDIA = "share_event_media";

    private Context context;
    private Content content;

    public ShareEvent(Context context, Content content) {
        this.context = context;
        this.content = content;
    }

    public Context getContext() {
        return context;
    }

    public Content getContent() {
        return content;
    }
}
