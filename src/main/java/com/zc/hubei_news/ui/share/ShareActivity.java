/*
 * Builds a share payload from one Content's share fields and hands it to a channel: the news card
 * screen, WeChatUtil for a chat or the timeline, or UMeng's ShareAction for QQ and Weibo. The
 * object keeps only the context and content given to newInstance, and no call order is needed
 * between the share methods. Each method reads the content when it is called, so the fields at
 * that moment are what get shared.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

/**
 * One-tap shares of a content item from a detail page's own buttons (the page's script calls
 * them): news card, WeChat friend / moments, QQ and Sina Weibo, each with the content's share
 * title, subtitle and URL and the app icon as thumbnail. QQ and Weibo need an Activity context.
 */
public class ShareActivity {

    private final Context context;
    private final Content content;

    /**
     * Private, so newInstance is the only way to build one.
     */
    private ShareActivity(Context context, Content content) {
        this.context = context;
        this.content = content;
    }

    public static ShareActivity newInstance(Context context, Content content) {
        return new ShareActivity(context, content);
    }

    /**
     * Decodes the launcher icon again on every call, so each share gets its own bitmap.
     */
    private Bitmap thumb() {
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }

    /**
     * Only the card carries the publish time and the share image. The flag passed in is stored on
     * the bean for the card screen.
     */
    public void onShareToCard(boolean isMediaContent) {
        ShareCardBean cardBean = new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(),
                content.getPublishTime(), content.getShareImg(), content.getShareUrl());
        cardBean.setMedia(isMediaContent);
        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, cardBean);
    }

    public void onShareToWeiXin() {
        new WeChatUtil(context).shareToWXSceneSession(content.getShareTitle(), content.getShareSubTitle(), content.getShareUrl(), thumb());
    }

    public void onShareToPengyouquan() {
        new WeChatUtil(context).shareToWXSceneTimeline(content.getShareTitle(), content.getShareSubTitle(), content.getShareUrl(), thumb());
    }

    public void onShareToQQ() {
        // A non-Activity context makes the QQ share return without any message.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // A link share: the URL, with the title, subtitle as description, and icon thumbnail.
        UMWeb web = new UMWeb(content.getShareUrl());
        web.setTitle(content.getShareTitle());
        web.setDescription(content.getShareSubTitle());
        web.setThumb(new UMImage(activity, thumb()));
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
    }

    public void onShareToSinaWeibo() {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // Weibo gets one text of three lines, title, subtitle and URL, for example "T\nS\nU", plus
        // the icon as an image.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .withText(content.getShareTitle() + "\n" + content.getShareSubTitle() + "\n" + content.getShareUrl())
                .withMedia(new UMImage(activity, thumb()))
                .share();
    }
}
