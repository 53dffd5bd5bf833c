package com.zc.hubei_news.api;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * The app's xUtils requests. URL = TJBase host + path; anonymous member calls live under
 * "member/anonymous/amc/", the same root as net/BaseApi and tjbase's net/service/BaseApi. Callbacks
 * run on the main thread; a CacheCallback is offered the cached answer first.
 */
public class Api {

    private static final String AMC = "member/anonymous/amc/";

    private Api() {
    }

    private static RequestParams params(String path) {
        return new RequestParams(TJBase.getInstance().getHost() + path);
    }

    private static String memberId() {
        return String.valueOf(User.getInstance().getUserId());
    }

    /**
     * Exchanges the stored refresh token for a new access token; the answer is the login answer
     * (suc, data.accessToken / refreshToken / expiresIn).
     */
    public static Callback.Cancelable refreshToken(String refreshToken, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "refreshToken");
        params.addBodyParameter("refreshToken", refreshToken);
        params.addBodyParameter("nodeCode", TJBase.getInstance().getNodeCode());
        return x.http().post(params, callback);
    }

    /**
     * Signs in with the operator token of one-key login; same answer as refreshToken.
     */
    public static Callback.Cancelable loginOneKey(String loginToken, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "loginOneKey");
        params.addBodyParameter("loginToken", loginToken);
        params.addBodyParameter("nodeCode", TJBase.getInstance().getNodeCode());
        return x.http().post(params, callback);
    }

    /**
     * The sites (cities) below parentId (0: all); answer data.list of {name, nodeCode, ...}.
     */
    public static Callback.Cancelable listNode(int parentId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "listNode");
        params.addQueryStringParameter("parentId", String.valueOf(parentId));
        return x.http().get(params, callback);
    }

    /**
     * The local (district) columns of a site below parentId (0: its top level).
     */
    public static Callback.Cancelable getLocalColumnList(String nodeCode, int parentId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "getLocalColumnList");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("parentId", String.valueOf(parentId));
        return x.http().get(params, callback);
    }

    /**
     * One page of the site's votes.
     */
    public static Callback.Cancelable listBallot(Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "listBallot");
        params.addQueryStringParameter("nodeCode", TJBase.getInstance().getNodeCode());
        params.addQueryStringParameter("pageNo", String.valueOf(page.getPageNo()));
        params.addQueryStringParameter("pageSize", String.valueOf(page.getPageSize()));
        return x.http().get(params, callback);
    }

    /**
     * The child columns (channels) of a column.
     */
    public static Callback.Cancelable listChannelByParentId(int parentId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "listChannelByParentId");
        params.addQueryStringParameter("parentId", String.valueOf(parentId));
        params.addQueryStringParameter("nodeCode", TJBase.getInstance().getNodeCode());
        return x.http().get(params, callback);
    }

    /**
     * One page of a column's contents (net/BaseApi.getListContentByColumns); answer style,
     * focusList, contentList and shareURL (JsonParser.getColumnHomePageData).
     */
    public static Callback.Cancelable listContentByColumn(int columnId, Page page, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "listContentByColumn");
        params.addQueryStringParameter("column", String.valueOf(columnId));
        params.addQueryStringParameter("pageNo", String.valueOf(page.getPageNo()));
        params.addQueryStringParameter("pageSize", String.valueOf(page.getPageSize()));
        params.addQueryStringParameter("publishFlag", "1");
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("memberId", memberId());
        }
        return x.http().post(params, callback);
    }

    /**
     * The TV and radio channels of the site; answer {videoList, audioList} (JsonParser.listChannel).
     */
    public static Callback.Cancelable listChannel(Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "listChannel");
        params.addQueryStringParameter("nodeCode", TJBase.getInstance().getNodeCode());
        return x.http().get(params, callback);
    }

    /**
     * One channel with its streams and share url (JsonParser.getChannelInfo).
     */
    public static Callback.Cancelable getChannelInfo(int channelId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "getChannelInfo");
        params.addQueryStringParameter("channelId", String.valueOf(channelId));
        return x.http().get(params, callback);
    }

    /**
     * Uploads a media file (type 1 video, 2 audio) as multipart; answer data.streamId.
     */
    public static Callback.Cancelable uploadResourceVideoFile(File file, int type, String nodeCode,
                                                            Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "uploadResourceVideoFile");
        params.setMultipart(true);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("nodeCode", nodeCode);
        if (User.getInstance().isLogined()) {
            params.addBodyParameter("memberId", memberId());
        }
        params.addBodyParameter("file", file);
        return x.http().post(params, callback);
    }

    /**
     * Counts one share (forward) of a short video.
     */
    public static Callback.Cancelable forwardShortVideo(int videoId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "forwardShortVideo");
        params.addQueryStringParameter("id", String.valueOf(videoId));
        return x.http().get(params, callback);
    }

    /**
     * The member's delivery addresses (tjbase BaseApi.listAddresss).
     */
    public static Callback.Cancelable getUserAddresses(String memberId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "listAddress");
        params.addQueryStringParameter("memberId", memberId);
        return x.http().get(params, callback);
    }

    public static Callback.Cancelable deleteUserAddress(int addressId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "deleteAddress");
        params.addQueryStringParameter("addressId", String.valueOf(addressId));
        return x.http().get(params, callback);
    }

    /**
     * Sets (isDefault "1") or clears the default flag of an address of the signed-in member.
     */
    public static Callback.Cancelable setupDefaultAddress(String isDefault, int addressId, Callback.CommonCallback<String> callback) {
        RequestParams params = params(AMC + "updateDefaultAddress");
        params.addQueryStringParameter("isDefault", isDefault);
        params.addQueryStringParameter("addressId", String.valueOf(addressId));
        params.addQueryStringParameter("memberId", memberId());
        return x.http().get(params, callback);
    }
}
