package com.zc.hubei_news.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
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

    /**
     * Whether url is on link's host; false when either is empty or url has no host.
     */
    public static boolean isSameHost(String url, String link) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(link)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return !TextUtils.isEmpty(host) && host.equalsIgnoreCase(Uri.parse(link).getHost());
    }

    /**
     * Whether url is one of the bundled pages under the assets html base. Returns false for a
     * null URL or an empty base, so the bridge is never exposed when no assets base is configured.
     */
    public static boolean isAssetsPage(String url) {
        String base = TJBase.getInstance().getAssetsHtml();
        return url != null && !TextUtils.isEmpty(base) && url.startsWith(base);
    }
}
