/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Each abstract method
 * pairs a verb and a relative path with parameter annotations. A Retrofit proxy turns a call into
 * an RxJava Observable that sends the request when it is subscribed to. Most methods return the
 * raw response body as a String for callers to parse, while the rest ask the configured converter
 * for wrapper types such as BaseOldResponse, BaseResponse or HttpResponse. Several paths are
 * declared twice, once typed and once as String, so each caller picks its parsing style. The
 * methods share no state, so a request depends only on its arguments and on the Retrofit instance
 * behind the proxy.
 */
package com.zc.hubei_news.net;

import com.mvp.library.net.HttpResponse;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.zc.hubei_news.bean.FloorServiceBean;
import com.zc.hubei_news.bean.FloorServiceDetailBean;
import com.zc.hubei_news.bean.InviteResultBean;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.pager.bean.BatchSubscribeResponseBean;
import com.zc.hubei_news.ui.servicehall.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.study.bean.AskSuccessResponse;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.ui.study.bean.StudyScoreDataBean;
import com.zc.hubei_news.ui.study.bean.TiDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BaseApi {
    /**
     * Interface fields are implicitly public static final. When this is the base, a relative path
     * such as "member/anonymous/amc/sign" is appended after the trailing "api/" segment.
     * Retrofit's builder rejects a base whose path does not end in a slash, and a path that starts
     * with "/" would replace "api/" instead of extending it.
     */
    String BASE_URL = "https://newapp2.farmer.com.cn/api/";

    /**-----------动态URL请求----------*/
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String , Object> params);

    /**-----------token获取用户信息----------*/
    @GET("member/anonymous/amc/getMemberByToken")
    Observable<String> getUserInfos(@Query("Authorization") String Authorization);

    /**-----------分享统计----------*/
    @POST("member/anonymous/amc/inviteFriends")
    Observable<BaseOldResponse<InviteResultBean>> getInviteCodeInfo(@QueryMap Map<String, Object> params);

    /**-----------签到相关----------*/
    @GET("member/anonymous/amc/sign")
    Observable<String> signs(@Query("memberId") int memberId);

    /**
     * Each map entry becomes a query parameter built from the value's toString(), so an Integer 3
     * is sent as "3". Parameters appear in the map's own iteration order.
     */
    @GET("member/anonymous/amc/getSigntime")
    Observable<String> getSigntimes(@QueryMap Map<String, Object> params);

    /**-----------绑定邀请码----------*/
    @POST("member/anonymous/amc/bindInviterInvitationCode")
    Observable<CodeSuccessResponse> bindInviterInvitationCod(@QueryMap Map<String, Object> params);

    /**-----------互动专区----------*/

    //快速提问
    @FormUrlEncoded
    @POST("member/anonymous/amc/addQuestionAnswer")
    Observable<AskSuccessResponse> addQuestionAnswers(@FieldMap Map<String, Object> params);

    /**
     * Uses the same path and form fields as addQuestionAnswers, but the body arrives unparsed, so
     * a reply that does not fit AskSuccessResponse can still be read.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addQuestionAnswer")
    Observable<String> addQuestionAnswersStr(@FieldMap Map<String, Object> params);

    //获取问答列表
    @GET("member/anonymous/amc/listDiscloseChannelByCategoryCode")
    Observable<BaseOldResponse<AnswerListDataBean>> listDiscloseChannelByCategoryCodes(@QueryMap Map<String, Object> params);

    //获取领域领军人物
    @GET("member/anonymous/amc/listDiscloseMaterialByPublish")
    Observable<BaseOldResponse<ProfessorDataBean>> getProfessorAnswerLists(@QueryMap Map<String, Object> params);

    //查详情 包含资料
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<BaseOldResponse<AnswerDetialDataBean>> getAnswerDetials(@QueryMap Map<String, Object> params);

    //点赞
    @GET("member/anonymous/amc/addFlowersLog")
    Observable<String> addFlowersLogs(@QueryMap Map<String, Object> params);

    //评论
    @FormUrlEncoded
    @POST("member/anonymous/amc/addCommentData")
    Observable<String> addCommentDatas(@FieldMap Map<String, Object> params);

    /**-----------搜索接口----------*/
    @POST("member/anonymous/amc/saveFeedback")
    Observable<String> saveFeedback(@QueryMap Map<String, Object> params);
    /**
     * saveFeedback above is a POST whose map also goes into the query string, which leaves its
     * body empty. This GET likewise carries everything in the URL.
     */
    @GET("member/anonymous/amc/getAddressByIP")
    Observable<String> getAddressByIP(@QueryMap Map<String, Object> params);
    /**
     * Same shape as getAddressByIP: a GET whose only input is the query map, with the JSON
     * returned unparsed.
     */
    @GET("member/anonymous/amc/getTodayWeatherInfoByCityName")
    Observable<String> getTodayWeatherInfoByCityName(@QueryMap Map<String, Object> params);

    /**-----------消息列表----------*/
    @GET("member/anonymous/amc/findSelfMassageListByMemberId")
    Observable<String> findSelfMassageListByMemberIds(@QueryMap Map<String, Object> params);
    /**
     * The single string is URL-encoded and sent as one parameter, so any list of ids must already
     * be formatted into it. Passing null drops the parameter from the URL.
     */
    @GET("member/anonymous/amc/listCommentByCommentIds")
    Observable<String> listCommentByCommentIds(@Query("commentIds") String commentIds);
    /**
     * A primitive int cannot be null, so memberId is always present in the URL; 0 is sent as
     * "memberId=0".
     */
    @GET("member/anonymous/amc/deleteAllSelfMassageByMemberId")
    Observable<String> deleteAllSelfMassageByMemberIds(@Query("memberId") int memberId);
    /**
     * Like the method above, the primitive argument is always sent as decimal text under the name
     * messageId.
     */
    @GET("member/anonymous/amc/deleteSelfMassageByMassageId")
    Observable<String> deleteSelfMassageByMassageIds(@Query("messageId") int messageId);
    /**
     * Takes an open map, so the caller alone decides which query keys reach the server.
     */
    @GET("member/anonymous/amc/respondToMyComments")
    Observable<String> respondToMyCommentss(@QueryMap Map<String, Object> params);


    /**-----------评论列表----------*/
    @GET("member/anonymous/amc/newListCommentByContentIdAndType")
    Observable<String> newListCommentByContentIdAndTypes(@QueryMap Map<String, Object> params);
    /**
     * newListCommentByContentIdAndType above and this method take the same free-form map and both
     * return raw JSON, so switching between them needs no signature change.
     */
    @GET("member/anonymous/amc/listCommentByContentIdAndType")
    Observable<String> listCommentByContentIdAndTypes(@QueryMap Map<String, Object> params);
    /**
     * Raw-string GET. The filters and paging come entirely from the caller's map.
     */
    @GET("member/anonymous/amc/listSelfReleasedComments")
    Observable<String> listSelfReleasedCommentss(@QueryMap Map<String, Object> params);
    //获取评论
    @POST("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId")
    Observable<String> getCommentById(@QueryMap Map<String, Object> params);


    /**-----------九宫格首页----------*/
    @GET("member/anonymous/amc/getStartAdHb")
    @Headers({"If-None-Match: Hb"})
    Observable<String> getStartAdHbs(@Query("code") String code);
    /**
     * Takes no arguments, so the URL is fixed. The If-None-Match header above belongs only to
     * getStartAdHbs and is not added here.
     */
    @GET("member/anonymous/amc/findAllAtlasPictureListHb")
    Observable<String> findAllAtlasPictureListHbs();
    /**
     * Query-map GET whose result is handed back as an unparsed string.
     */
    @GET("member/anonymous/amc/getSpecialContentById")
    Observable<String> getSpecialContentByIds(@QueryMap Map<String, Object> params);
    /**
     * No parameters, so every call requests the identical URL.
     */
    @GET("member/anonymous/amc/getApiKey")
    Observable<String> getReqJsonParamsApiKeys();
    @GET("member/anonymous/amc/getFloatAd")
    Observable<String> getFloatAds();
    @POST("member/anonymous/amc/getAppFunButtonConfigNew")
    Observable<String> getAppFunButtonConfigNews();
    @GET("member/anonymous/amc/getPopUpsAd")
    Observable<String> getPopUpsAds();
    @GET("member/anonymous/amc/getImageTextContentOthersById")
    Observable<String> getImageTextContentOthersByIds(@QueryMap Map<String, Object> params);



    /**
     * Same path as getAnswerDetials, but it returns the body as a String instead of
     * BaseOldResponse<AnswerDetialDataBean>.
     */
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<String> getDiscloseMaterialInfos(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/contentPushList")
    Observable<String> contentPushLists(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/findLatestContentPage")
    Observable<String> findLatestContentPages(@QueryMap Map<String, Object> params);

    /**
     * The path lacks the member/anonymous/amc prefix, so it resolves to a separate URL directly
     * under the base. The token travels in the query string of a POST with an empty body, and the
     * reply is parsed as BaseResponse, not BaseOldResponse.
     */
    @POST("RevokeToken/revoke")
    Observable<BaseResponse<String>> logouts(@Query("token") String token);

    /**
     * getVideoModulePageListForHbs below posts to this same path with the same map parameter. The
     * two methods differ only in name.
     */
    @POST("member/anonymous/amc/listContentByColumn")
    Observable<String> getListContentByColumns(@QueryMap Map<String, Object> params);
    //获取内容详情
    @POST("member/anonymous/amc/getImageTextContentById")
    Observable<String> getImageTextContentByIds(@QueryMap Map<String, Object> params);
    /**
     * This content lookup is a GET, while the image-text and video lookups around it are POSTs.
     * Their map parameters travel in the query string either way.
     */
    @GET("member/anonymous/amc/getAtlasContentById")
    Observable<String> getAtlasContentByIds(@QueryMap Map<String, Object> params);
    @POST("member/anonymous/amc/getVideoContentById")
    Observable<String> getVideoContentByIds(@QueryMap Map<String, Object> params);
    /**
     * Query-map GET whose reply is handed back as an unparsed string.
     */
    @GET("member/anonymous/amc/countUserMessageByAfter")
    Observable<String> countUserMessageByAfters(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/listHotSearchWord")
    Observable<String> listHotSearchWords(@QueryMap Map<String, Object> params);

    /**
     * Query-map GET whose reply is handed back as an unparsed string.
     */
    @GET("member/anonymous/amc/listSpecialContentsByContentClassifyId")
    Observable<String> listSpecialContentsByContentClassifyId(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/getSpecialContentsForColumn")
    Observable<String> getSpecialContentsForColumns(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/getAudionContentById")
    Observable<String> getAudionContentByIds(@QueryMap Map<String, Object> params);
    /**
     * guestId is a primitive, so it is always sent, for example "guestId=0".
     */
    @GET("member/anonymous/amc/getGuestInfoByGuestid")
    Observable<String> getGuestInfoByGuestids(@Query("guestId") int guestId);

    //点赞
    @GET("member/anonymous/amc/addTopDataByContent")
    Observable<String> addTopDataByContents(@QueryMap Map<String, Object> params);
    //取消点赞
    @GET("member/anonymous/amc/deleteTopDataByContent")
    Observable<String> deleteTopDataByContents(@QueryMap Map<String, Object> params);
    /**
     * A null commentId is omitted from the URL rather than sent as the text "null".
     */
    @GET("member/anonymous/amc/addTopDataComment")
    Observable<String> addTopDataComments(@Query("commentId") String commentId);
    //获取内容爱心总数量
    @POST("member/anonymous/amc/findUserLikesByContentIdAndMemberOrDeviceId")
    Observable<String> findUserLikesByContentIdAndMemberOrDeviceIds(@QueryMap Map<String, Object> params);
    //收藏
    @GET("member/anonymous/amc/addMemberCollect")
    Observable<String> addMemberCollects(@QueryMap Map<String, Object> params);
    //我的收藏
    @GET("member/anonymous/amc/listMemberCollect")
    Observable<String> listMemberCollects(@QueryMap Map<String, Object> params);
    //取消我的收藏
    @GET("member/anonymous/amc/cancelMemberCollect")
    Observable<String> cancelMemberCollects(@QueryMap Map<String, Object> params);
    /**
     * Query-map GET whose reply is handed back as an unparsed string.
     */
    @GET("member/anonymous/amc/getOuterLinkById")
    Observable<String> getOuterLinkByIds(@QueryMap Map<String, Object> params);
    //获取问卷详情
    @GET("member/anonymous/amc/getQuestionnaireSubjects")
    Observable<BaseOldResponse<TiDataBean>> getQuestionnaireSubjectss(@QueryMap Map<String, Object> params);
    /**
     * The questionnaire detail comes back unparsed. The subject list has both a typed form and a
     * String form.
     */
    @GET("member/anonymous/amc/getQuestionnaireDetail")
    Observable<String> getQuestionnaireDetails(@QueryMap Map<String, Object> params);
    /**
     * Same path and map as getQuestionnaireSubjectss, but it returns the raw body instead of
     * BaseOldResponse<TiDataBean>.
     */
    @GET("member/anonymous/amc/getQuestionnaireSubjects")
    Observable<String> getQuestionnaireSubjectssString(@QueryMap Map<String, Object> params);
    //投票详情
    @GET("member/anonymous/amc/addBallotData")
    Observable<String> addBallotDatas(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/ballotDetailed")
    Observable<String> ballotDetaileds(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/validateHasBallotOrNotByMember")
    Observable<String>validateHasBallotOrNotByMembers(@QueryMap Map<String, Object> params);
    /**
     * A POST with its map in the query string and an empty body.
     */
    @POST("member/anonymous/amc/getSelfContentCategoryList")
    Observable<String> getSelfContentCategoryList(@QueryMap Map<String, Object> params);
    @POST("member/anonymous/amc/getSelfContentList")
    Observable<String> getSelfContentList(@QueryMap Map<String, Object> params);
    /**
     * Overloads the POST getSelfContentList above. Java tells them apart by parameter list, and
     * Retrofit parses each method separately. This path has no prefix, so it targets base +
     * "getSelfContentList". The two ints are always sent, and null strings are omitted.
     */
    @GET("getSelfContentList")
    Observable<HttpResponse<ContentDataBean>> getSelfContentList(@Query("frechannelId")String frechannelId,@Query("contentCategoryId")String contentCategoryId,@Query("pageNo") int pageNo,@Query("pageSize")int pageSize);
    /**
     * This path also has no prefix, and the reply is parsed into the HttpResponse wrapper rather
     * than BaseOldResponse.
     */
    @GET("findSelfContentListByMmberId")
    Observable<HttpResponse<ContentDataBean>> findSelfContentListByMmberId(@QueryMap Map<String, Object> params);
    /**
     * Returns the raw JSON; the same path is declared again just below with a typed result.
     */
    @POST("member/anonymous/amc/findSelfMediaContentRecommend")
    Observable<String> findSelfMediaContentRecommends(@QueryMap Map<String, Object> params);
    /**
     * Same request as findSelfMediaContentRecommends; only the converter target differs.
     */
    @POST("member/anonymous/amc/findSelfMediaContentRecommend")
    Observable<BaseOldResponse<ContentDataBean>> findSelfMediaContentRecommends1(@QueryMap Map<String, Object> params);
    @POST("member/anonymous/amc/findContentPageByFreChannelId")
    Observable<String> findContentPageByFreChannelIds(@QueryMap Map<String, Object> params);
    //视频
    @POST("member/anonymous/amc/listContentByColumn")
    Observable<String> getVideoModulePageListForHbs(@QueryMap Map<String, Object> params);
    //获取新闻源列表
    @GET("member/anonymous/amc/getSelfMediaCategoryListByParenId")
    Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategoryListByParenId(@Query("parenId") int parenId);
    //获取我的订阅媒体列表
    @GET("member/anonymous/amc/getMySubscribeSelfMedia")
    Observable<BaseOldResponse<MediaListDataBean>> getMySubscribeSelfMedias(@QueryMap Map<String, Object> params);
    //获取媒体对应频道
    @GET("getSelfMediaFreChannel")
    Observable<HttpResponse<MediaDetialsDataBean>> getSelfMediaDetials(@Query("id") String id ,@QueryMap Map<String, Object> params);
    //订阅或者取消订阅
    @POST("member/anonymous/amc/boundOrRemoveBoundOpenid")
    Observable<String> boundOrRemoveBoundOpenids(@QueryMap Map<String, Object> params);
    /**
     * Raw-string form of the channel lookup. getSelfMediaFreChannels1 below sends the identical
     * request.
     */
    @GET("member/anonymous/amc/getSelfMediaFreChannel")
    Observable<String> getSelfMediaFreChannels(@QueryMap Map<String, Object> params);
    /**
     * Typed form of the line above; the map and the path match exactly.
     */
    @GET("member/anonymous/amc/getSelfMediaFreChannel")
    Observable<BaseOldResponse<MediaDetialsDataBean>> getSelfMediaFreChannels1(@QueryMap Map<String, Object> params);
    @POST("member/anonymous/amc/findMySelfMedioAndSelfMedioContent")
    Observable<String> findMySelfMedioAndSelfMedioContents(@QueryMap Map<String, Object> params);
    /**
     * An int query parameter on a POST: the value is in the URL and the body is empty.
     */
    @POST("member/anonymous/amc/findBaiduAudioByContentId")
    Observable<String> findBaiduAudioByContentIds(@Query("contentId") int contentId);
    @POST("member/anonymous/amc/findBaiduAudiosByChannelId")
    Observable<String> findBaiduAudiosByChannelIds(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/listAllSelfMediaRecommend")
    Observable<BaseOldResponse<MediaListDataBean>> listAllSelfMediaRecommends(@QueryMap Map<String, Object> params);
    /**
     * Typed form. listSelfMediaFreChannels1 below hits the same path and returns the body
     * unparsed.
     */
    @GET("member/anonymous/amc/listSelfMediaFreChannel")
    Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannels(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/listSelfMediaFreChannel")
    Observable<String> listSelfMediaFreChannels1(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/searchSelfMedia")
    Observable<BaseOldResponse<MediaListDataBean>> searchSelfMedias(@QueryMap Map<String, Object> params);
    //主体信息列表
    @GET("member/anonymous/amc/getMainbodyList")
    Observable<String> getMainbodyList(@QueryMap Map<String, Object> params);

    @POST("member/anonymous/amc/listActivity")
    Observable<String> listActivitys(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/getDrawRaffleTimes")
    Observable<String> getDrawRaffleTimess(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/doDrawRaffle")
    Observable<String> doDrawRaffles(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/listAwardLogsByMemberId")
    Observable<String> listAwardLogsByMemberIds(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/findOneDrawRaffleById")
    Observable<String> findOneDrawRaffleByIds(@QueryMap Map<String, Object> params);
    @GET("member/anonymous/amc/listAwardByDrawRaffleId")
    Observable<String> listAwardByDrawRaffleIds(@Query("drawRaffleId") int drawRaffleId);

    /**
     * Two named query parameters. A null nodeCode is dropped, but flag is always sent.
     */
    @GET("member/anonymous/amc/getSelfMediaCategory")
    Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategorys(@Query("nodeCode") String nodeCode, @Query("flag") int flag);

    /**
     * A GET whose map is encoded into the query string, so the request carries no body.
     */
    @GET("member/anonymous/amc/batchSubscribeSelfMedia")
    Observable<BaseOldResponse<BatchSubscribeResponseBean>> batchSubscribeSelfMedia(@QueryMap Map<String, Object> params);

    @POST("member/anonymous/amc/searchContentToken")
    Observable<String>searchContentTokens(@QueryMap Map<String, Object> params);

    /**
     * Form-encoded, so the map goes into the request body, unlike getHistoryRecords below, whose
     * map goes into the URL.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/statistics/addHistoryRecord")
    Observable<String> addHistoryRecords(@FieldMap Map<String, Object> params);

    @POST("member/anonymous/amc/statistics/getHistoryRecord")
    Observable<String> getHistoryRecords(@QueryMap Map<String, Object> params);

    /**
     * Same pattern as getHistoryRecords: query-string parameters on a bodyless POST.
     */
    @POST("member/anonymous/amc/statistics/clickPlayCount")
    Observable<String> clickPlayCounts(@QueryMap Map<String, Object> params);

    /**
     * Bodyless POST whose map lands in the query string.
     */
    @POST("member/anonymous/amc/statistics/deleteHistoryRecord")
    Observable<String> deleteHistoryRecords(@QueryMap Map<String, Object> params);

    @POST("member/anonymous/amc/statistics/deleteHistoryRecordByUserId")
    Observable<String> deleteHistoryRecordByUserIds(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/getLiveroomInfo")
    Observable<String> getLiveroomInfos(@QueryMap Map<String, Object> params);

    /**
     * The primitive liveroomId is always sent as decimal text.
     */
    @GET("member/anonymous/amc/getRewardLogByliveroomId")
    Observable<String> getRewardLogByliveroomIds(@Query("liveroomId") int liveroomId);

    //添加赞赏记录
    @GET("member/anonymous/amc/addDonationLog")
    Observable<String> addDonationLogs(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/getPlAdInfo")
    Observable<String> getPlAdInfos(@QueryMap Map<String, Object> params);

    @GET("member/anonymous/amc/listGuestReviewByLiveroomidAndSpeechId")
    Observable<String> listGuestReviewByLiveroomidAndSpeechIds(@QueryMap Map<String, Object> params);

    /**
     * Query-map GET returning the raw body.
     */
    @GET("member/anonymous/amc/finishStudy")
    Observable<String> finishStudys(@QueryMap Map<String, Object> params);

    //查询学习积分
    @GET("listStudyScore")
    Observable<StudyScoreDataBean> getMineStudyScorelist(@QueryMap Map<String, Object> params);
    //查询我的学习资料
    @GET("member/anonymous/amc/listStudyContent")
    Observable<BaseOldResponse<List<MineStudyBean>>> listStudyContents(@QueryMap Map<String, Object> params);

    //在线直播间人数
    @GET("member/anonymous/amc/getOnAirLiveRoomPartData")
    Observable<String> getLiveRoomNum(@QueryMap Map<String, Object> params);

    /**
     * Query-map GET returning the raw body.
     */
    @GET("member/anonymous/amc/getCustomMemberFields")
    Observable<String> getCustomMemberFields(@QueryMap Map<String, Object> params);

    /**
     * The map is serialized as a whole by the configured converter into the request body, not
     * form-encoded. This path sits under member/anonymous without the amc segment.
     */
    @POST("member/anonymous/saveClientData")
    Observable<String> saveClientData(@Body Map<String, Object> body);

    /**-----------服务接口----------*/

    //获取nodeType下所有的服务
    @GET("member/anonymous/template/listAllServiceInfo")
    Observable<BaseResponse<List<AppFindServiceBean>>> getAllServiceList(@QueryMap Map<String, Object> params);

    //保存用户选择的服务
    @FormUrlEncoded
    @POST("member/anonymous/template/saveServiceOptional")
    Observable<BaseResponse<Object>> saveServiceOptional(@FieldMap Map<String, Object> params);

    //服务首页展示
    @GET("member/anonymous/template/listHomePageServiceInfo")
    Observable<BaseResponse<List<AppFindServiceBean>>> getServiceHomeInfo(@QueryMap Map<String, Object> params);

    //查询服务列表
    @GET("member/anonymous/template/listServiceInfo")
    Observable<BaseResponse<FloorServiceBean>> listServiceInfo(@QueryMap Map<String, Object> params);

    /**
     * The Java name is serviceId, but the query key sent is "id", e.g. "id=12".
     */
    @GET("member/anonymous/template/getServiceInfoDetail")
    Observable<BaseResponse<FloorServiceDetailBean>> getServiceInfoDetail(@Query("id") int serviceId);

    /**
     * The parameter is named bean, but it is still a plain query map whose entries become URL
     * parameters.
     */
    @GET("member/anonymous/template/getChildrenByParentId")
    Observable<String> getChildrenByParentId(@QueryMap Map<String, Object> bean);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("member/anonymous/member/addMemberSubscribe")
    Observable<String> addAnonymousSubscribe(@Body String bodyJson);

    /**
     * Identical to addAnonymousSubscribe except for the "unanonymous" path segment. Callers choose
     * between the two.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("member/unanonymous/member/addMemberSubscribe")
    Observable<String> addMemberSubscribes(@Body String bodyJson);


    /**
     * The "unanonymous" counterpart of listFreeAnonymousSubscribes; code is sent as a query
     * parameter on a bodyless POST.
     */
    @POST("member/unanonymous/member/listFreeMemberSubscribe")
    Observable<String> listFreeMemberSubscribes(@Query("code") String code);

    /**
     * Same request shape as the method above, under the anonymous path.
     */
    @POST("member/anonymous/member/listFreeMemberSubscribe")
    Observable<String> listFreeAnonymousSubscribes(@Query("code") String code);
    /**
     * The primitive showTheme is always sent, as "true" or "false". A null code or contentType is
     * omitted.
     */
    @POST("member/anonymous/member/listMemberSubscribe")
    Observable<String> getListAnonymousSubscribes(@Query("code") String code,@Query("contentType") String contentType, @Query("showTheme") boolean showTheme);

    /**
     * The "unanonymous" counterpart of getListAnonymousSubscribes, with identical parameters.
     */
    @POST("member/unanonymous/member/listMemberSubscribe")
    Observable<String> getListMemberSubscribes(@Query("code") String code,@Query("contentType") String contentType, @Query("showTheme") boolean showTheme);

}
