package com.zc.hubei_news.net;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.common.AppConfigKeep;

import java.util.Map;

/**
 * Fills the parameters most requests share.
 */
public class ComParamsHelper {

    private ComParamsHelper() {
    }

    /**
     * userId of the signed-in member; nothing when nobody is signed in.
     */
    public static void setUserId(Map<String, ? super String> params) {
        if (User.getInstance().isLogined()) {
            params.put("userId", String.valueOf(User.getInstance().getUserId()));
        }
    }

    /**
     * memberId of the signed-in member; nothing when nobody is signed in.
     */
    public static void setMemberId(Map<String, ? super String> params) {
        if (User.getInstance().isLogined()) {
            params.put("memberId", String.valueOf(User.getInstance().getUserId()));
        }
    }

    /**
     * nodeCode of the site the app shows.
     */
    public static void setNodeCode(Map<String, ? super String> params) {
        params.put("nodeCode", AppConfigKeep.getNodeCode());
    }

    public static void setPage(Map<String, Object> params, Page page) {
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
    }
}
