/*
 * Builds and sends HTTP requests for self-media channels, categories, subscriptions, messages and
 * content lists, with each response handed back as a raw string to the caller's callback. Every
 * public call gets a ReqParams for a named endpoint from the inherited getReqParams and adds its
 * own query parameters. Most calls then add shared parameters through inherited helpers such as
 * setPageParams and setNodeCode, and send with post or get. The class holds no state of its own,
 * so calls are independent and may be made in any order. User-dependent parameters come only from
 * the login state of the User singleton at the moment of the call.
 */
package com.zc.hubei_news.ui.subcribe_horn.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.util.HashMap;

import org.xutils.common.Callback;

public class MediaSubApi extends BaseApi {
    /**
     * Always sends categoryId. Adds paging from page, and adds userId only when a logged-in user
     * exists; the request goes out by POST.
     */
    public static void listRecommendMediaChannel(int categoryId , Page page,
                                                  final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listSelfMediaFreChannel");
        params.addQueryStringParameter("categoryId" ,categoryId);
        setPageParams(params, page);
        setNodeCode(params);
        setUserId(params);
        post(params, callback);
    }

    /**
     * Uses the same getSelfContentList endpoint as getSelfContentList(int, Page, ...), but never
     * adds a contentCategoryId, so only paging and node code are sent.
     */
    public static void listNewGroupBySmfcId(Page page,
                                                 final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfContentList");
        setPageParams(params, page);
        setNodeCode(params);
        post(params, callback);
    }

    public static void getMySubscribeSelfMedia(
            final Callback.CommonCallback<String> callback) {
        // Delegates with a freshly constructed Page, so the request carries whatever paging a new
        // Page holds by default.
        getMySubscribeSelfMedia(new Page() ,callback);
    }

    public static void getMySubscribeSelfMedia( Page page,
            final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getMySubscribeSelfMedia");
        setPageParams(params ,page);
        setUserId(params);
        setNodeCode(params);
        post(params, callback);
    }

    public static void listRecommendOrSubscribeFreChannel(
            final Callback.CommonCallback<String> callback) {
        // Sends no paging; memberId is added only for a logged-in user, so an anonymous call sends
        // just the node code.
        ReqParams params = getReqParams("listRecommendOrSubscribeFreChannel");
        setNodeCode(params);
        setMemberId(params);
        post(params, callback);
    }
    public static void listMySubscribeContent(Page page,
                                              final Callback.CommonCallback<String> callback) {
        // This overload posts to a different endpoint than listMySubscribeContent(int, Page, ...),
        // which uses GET, and it identifies the user by memberId rather than through
        // setUserInfoId.
        ReqParams params = getReqParams("findSelfContentListByMmberId");
        setPageParams(params, page);
        setNodeCode(params);
        setMemberId(params);
        post(params, callback);
    }
    public static void listRecommendFreChannelContent(Page page,
                                                      final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listRecommendFreChannelContent");
        setPageParams(params, page);
        setNodeCode(params);
        post(params, callback);
    }
    /**
     *
     * @param type  1:显示推荐的订阅号； 2：显示自己订阅的自媒体新闻
     * @param page
     * @param callback
     */
    public static void listRecommendORMySubscribeContent(int type,Page page,
                                                      final Callback.CommonCallback<String> callback) {

        // Any type other than 1 or 2 sends no request, and the callback is never invoked, so
        // callers must pass one of those two values.
        if(type == 1){
            listRecommendFreChannelContent(page,callback);
        }else if(type == 2) {
            listMySubscribeContent(page,callback);
        }
    }
    /**
     * 获取二级分类列表
     *
     * @param parentId
     * @param callback
     */
    public static void getCategoryListByParenId(int parentId,
                                                final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfMediaCategoryListByParenId");
        // The query key is spelled parenId; renaming it changes the parameter the request carries.
        params.addQueryStringParameter("parenId", parentId);
        setNodeCode(params);
        post(params, callback);
    }
    public static void getSelfMediaCategory(int parentId,
                                                final Callback.CommonCallback<String> callback) {
        // The parentId argument is not added to the request; only the node code is sent.
        ReqParams params = getReqParams("getSelfMediaCategory");
        setNodeCode(params);
        post(params, callback);
    }
    /**
     * 获取二级分类列表
     *
     * @param parentId
     * @param callback
     */
    public static void getColumnList(int parentId,
                                     final Callback.CommonCallback<String> callback) {
        // Shares the listSelfMediaFreChannel endpoint with listRecommendMediaChannel, but filters
        // by parenId instead of categoryId and sends no paging or user id.
        ReqParams params = getReqParams("listSelfMediaFreChannel");
            params.addQueryStringParameter("parenId", parentId);
        setNodeCode(params);
        post(params, callback);
    }
    /**
     * 保存生活号，黄历
     *
     * @param params
     * @param callback
     */
    public static void saveSelfMediaMessages(HashMap<String, Object> params,
                                           final Callback.CommonCallback<String> callback) {
        ReqParams values = getReqParams("saveSelfMediaMessages");
        // Each entry of the caller's map becomes a query parameter, so the keys must be the exact
        // parameter names this endpoint reads.
        values.addQueryMap(params);
        setNodeCode(values);
        post(values, callback);
    }
    /**
     * 生活号黄历
     *
     * @param callback
     */
    public static void listSelfMediaMessages(HashMap<String, Object> params,Page page,
                                             final Callback.CommonCallback<String> callback) {
        ReqParams values = getReqParams("listSelfMediaMessages");
        // Same map-to-query handling as saveSelfMediaMessages, with paging from page added after
        // the caller's entries.
        values.addQueryMap(params);
        setPageParams(values, page);
        setNodeCode(values);
        post(values, callback);
    }

    /**
     * 获取自媒体新闻
     *
     * @param mediaId
     * @param callback
     */
    public static void getSelfContentList(int mediaId,Page page,
                                          final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfContentList");
        // Zero means no filter: getSelfContentList(0, page, cb) sends only paging and node code,
        // while any other value is sent under the key contentCategoryId.
        if (mediaId!=0) {
            params.addQueryStringParameter("contentCategoryId", mediaId);
        }
        setPageParams(params, page);
        setNodeCode(params);
        post(params, callback);
    }
    /**
     * 获取黄历的预设标签
     *
     * @param callback
     */
    public static void listSelfMediaMessagesLabel(final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listSelfMediaMessagesLabel");
        setNodeCode(params);
        post(params, callback);
    }




    /**
     * Adds the current user's id under the key memberId; with no User instance or no login, the
     * parameter is simply left out.
     */
    protected static void setMemberId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Same value and login check as setMemberId, but under the key userId; which helper a call
     * uses decides the key name the endpoint receives.
     */
    protected static void setUserId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("userId", user.getUserId());
        }
    }


    /**
     * 订阅自媒体
     *
     * @param id
     * @param callback
     */
    public static void subscribeSelfMedia(int id,
                                          final Callback.CommonCallback<String> callback) {
        // Sends the media id as id plus userId when logged in, and goes out by GET rather than
        // POST.
        ReqParams params = getReqParams("subscribeSelfMedia");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 查询自媒体
     *
     * @param keyWord
     * @param page
     * @param callback
     */
    public static void searchSelfMedia(String keyWord, Page page,
                                       final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("searchSelfMedia");
        // The keyword is passed through as given under keyWord. User information is attached by
        // the inherited setUserInfoId instead of setUserId.
        params.addQueryStringParameter("keyWord", keyWord);
        setPageParams(params, page);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }


    /**
     * 获取一级分类列表
     *
     * @param callback
     */
    public static void getSelfMediaCategoryList(
            final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfMediaCategoryList");
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 获取我订阅的内容
     *
     * @param categoryId
     * @param callback
     */
    public static void listMySubscribeContent(int categoryId,
                                              Page page, final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listMySubscribeContent");
        // categoryId is always sent, paging and node code are added, and the request goes out by
        // GET.
        params.addQueryStringParameter("categoryId", categoryId);
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getSelfContentCategoryList(int selfMediaId,
                                                  final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfContentCategoryList");
        // Sends only the id parameter, with no node code, paging or user parameters.
        params.addQueryStringParameter("id", selfMediaId);
        get(params, callback);
    }


    /**
     * 获取推荐的自媒体
     *
     * @param redisRandomMenber
     * @param callback
     */
    public static void listAllSelfMediaRecommend(int redisRandomMenber,
                                       final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listAllSelfMediaRecommend");
        // The integer argument is forwarded unchanged under the key redisRandomMenber, alongside
        // node code and memberId when logged in.
        params.addQueryStringParameter("redisRandomMenber",redisRandomMenber);
        setNodeCode(params);
        setMemberId(params);
        post(params, callback);
    }
    /**
     * 本地推荐文章
     * @param page
     * @param callback
     */
    public static void findSelfMediaContentRecommend( Page page,
                                                 final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("findSelfMediaContentRecommend");
        setNodeCode(params);
        // Uses this class's setCurrentPageParams rather than the inherited setPageParams, so
        // paging is sent as pageNo and pageSize.
        setCurrentPageParams(params, page);
        post(params, callback);
    }

    /**
     * Writes page.getPageNo() as pageNo and page.getPageSize() as pageSize; page must not be null
     * or this throws a NullPointerException.
     */
    public static void setCurrentPageParams(ReqParams params, Page page) {
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /**
     * 批量订阅
     * @param id
     * @param callback
     */
    public static void batchSubscribeSelfMedia(String id,
                                          final Callback.CommonCallback<String> callback) {
        // The endpoint name carries a longer path than the other calls. All ids travel in the
        // single string given by the caller, sent as ids.
        ReqParams params = getReqParams("member/anonymous/amc/batchSubscribeSelfMedia");
        setNodeCode(params);
        params.addQueryStringParameter("ids", id);
        setUserId(params);
        post(params, callback);
    }
    /**
     * 获取同级的自媒体列表
     * @param id
     * @param callback
     */
    public static void findeSelfMediaSameLevelById(int id,
                                               final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("findeSelfMediaSameLevelById");
        // Sends only id, with no node code or user parameters.
        params.addQueryStringParameter("id", id);
        post(params, callback);
    }
    /**
     * 按关键字搜索自媒体的新闻
     * @param keyWords  关键字
     * @param page  页面
     * @param callback  回调
     */
    public static void searchSelfMediaContentsByKeyWords(String keyWords,
                                                    Page page, final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("searchSelfMediaContentsByKeyWords");
        // The key here is keyWords (plural), unlike searchSelfMedia which sends keyWord.
        params.addQueryStringParameter("keyWords", keyWords);
        setNodeCode(params);
        setPageParams(params, page);
        post(params, callback);
    }


}
