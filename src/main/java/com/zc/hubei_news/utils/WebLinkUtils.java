package com.zc.hubei_news.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tj.tjbase.bean.User;

/**
 * Links opened in the app's web pages.
 */
public class WebLinkUtils {

    private WebLinkUtils() {
    }

    /**
     * The link with the signed-in member's id added as the query parameter memberId (before any
     * #fragment), so the page knows who is reading; unchanged when nobody is signed in, when the
     * link already names a memberId, or when it is empty.
     */
    public static String setWebLinkWithUser(String link) {
        if (TextUtils.isEmpty(link) || !User.getInstance().isLogined()) {
            return link;
        }
        Uri uri = Uri.parse(link);
        if (uri.isOpaque() || uri.getQueryParameter("memberId") != null) {
            return link;
        }
        return uri.buildUpon()
                .appendQueryParameter("memberId", String.valueOf(User.getInstance().getUserId()))
                .build()
                .toString();
    }
}
