/*
 * Declares the Retrofit service contract for this app's member, activity, shop, anchor-live,
 * disclosure and upload endpoints, with BASE_URL read once from the shared TJBase host. Each
 * method maps to one relative path, and Retrofit builds the HTTP request from that method's
 * annotations and arguments. The request is sent when the returned RxJava Observable is
 * subscribed. All calls but getTokens and getAnchorLists yield a String that callers must parse
 * themselves. Most parameters travel as query maps, and a few endpoints use form fields, XML, JSON
 * or multipart bodies.
 */
package com.tj.tjbase.net.service;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths below have no leading slash, so each one is appended to the base URL's path instead of
 * replacing it, and Retrofit requires that base URL to end with a slash.
 */
public interface BaseApi {

    /**
     * Interface fields are implicitly public static final, and this one is not a compile-time
     * constant, so getHost() runs once when the interface is first initialized. A host changed in
     * TJBase afterwards is not reflected here, and TJBase.getInstance() must already be usable at
     * that moment.
     */
    String BASE_URL = TJBase.getInstance().getHost();

    /**
     * 获取token
     */
    @POST("oauth/token")
    Observable<TokenBean> getTokens(@QueryMap Map<String, Object> option);

    /**记录地址*/
    @GET("member/anonymous/amc/addAddress")
    Observable<String> addAddresss(@QueryMap Map<String, Object> option);

    /**报名*/
    @FormUrlEncoded
    @POST("member/anonymous/amc/addApplyForm")
    Observable<String> addApplyForms(@FieldMap Map<String, Object> option);

    /**会员报名*/
    @FormUrlEncoded
    @POST("member/anonymous/amc/addApplyMember")
    Observable<String> addApplyMembers(@FieldMap Map<String, Object> option);

    /**
     * Ballot data goes out as URL query pairs on a GET. Each map entry becomes one name=value
     * pair, and Retrofit throws if the map holds a null key or value.
     */
    @GET("member/anonymous/amc/addBallotData")
    Observable<String> addBallotDatas(@QueryMap Map<String, Object> option);

    /**添加信赖披露*/
    @Headers("Content-Type: text/xml")
    @POST("member/anonymous/amc/addDiscloseMaterial")
    Observable<String> addDiscloseMaterials(@QueryMap Map<String, Object> option, @Body String dataXml);

    /**购买订单*/
    @GET("member/anonymous/amc/addOrderForm")
    Observable<String> addOrdserForms(@QueryMap Map<String, Object> option);

    /**观看时长记录*/
    @POST("member/anonymous/amc/unifiedScore")
    Observable<String> addUnifiedScores(@QueryMap Map<String, Object> option);

    /**
     * 达人直播添加或者修改
     */
    @POST("member/anonymous/amc/addorUpdateAnchorLive")
    Observable<String> addorUpdateAnchorLives(@QueryMap Map<String, Object> option);

    /**
     * Which ballot is returned depends only on the keys the caller puts in the map, and the reply
     * comes back as an unparsed String.
     */
    @GET("member/anonymous/amc/ballotDetailed")
    Observable<String> ballotDetaileds(@QueryMap Map<String, Object> option);

    @POST("member/anonymous/amc/boundMobilephone")
    Observable<String> boundMobilephones(@QueryMap Map<String, Object> option);

    /**
     * The code to check travels as a query pair, so it is visible in the request URL.
     */
    @GET("member/anonymous/amc/checkAuthCode")
    Observable<String> checkAuthCodes(@QueryMap Map<String, Object> option);

    /**记录点击播放次数*/
    @POST("member/anonymous/amc/statistics/clickPlayCount")
    Observable<String> clickPlayCounts(@QueryMap Map<String, Object> option);

    /**
     * orderFormId is a primitive int, so it is always sent, for example orderFormId=42. It can
     * never be dropped the way a null object argument would be.
     */
    @GET("member/anonymous/amc/confirmTakeDelivery")
    Observable<String> confirmTakeDeliverys(@Query("orderFormId") int orderFormId);

    /**
     * addressId is a String, and when it is null Retrofit omits the addressId parameter entirely
     * rather than sending an empty value.
     */
    @GET("member/anonymous/amc/deleteAddress")
    Observable<String> deleteAddresss(@Query("addressId") String addressId);

    /**
     *  删除达人直播
     */
    @DELETE("member/anonymous/amc/deleteAnchorLive")
    Observable<String> deleteAnchorLives(@QueryMap Map<String, Object> option);

    /**抽奖*/
    @GET("member/anonymous/amc/doDrawRaffle")
    Observable<String> doDrawRaffles(@QueryMap Map<String, Object> option);

    /**
     * The raffle is chosen by the map's entries; the method name suggests an id, but the interface
     * does not require any particular key.
     */
    @GET("member/anonymous/amc/findOneDrawRaffleById")
    Observable<String> findOneDrawRaffleByIds(@QueryMap Map<String, Object> option);

    /**活动详情*/
    @GET("member/anonymous/amc/getActivityById")
    Observable<String> getActivityByIds(@QueryMap Map<String, Object> option);

    /**
     * 获取达人栏目分类
     */
    @GET("member/anonymous/amc/getAnchorCategoryList")
    Observable<String> getAnchorCategoryLists(@Query("nodeCode") String nodeCode);

    /**
     * 预约界面
     */
    @GET("member/anonymous/amc/getAnchorHome")
    Observable<String> getAnchorHomes(@Query("nodeCode") String nodeCode);

    /**
     * 获取达人详情信息
     */
    @GET("member/anonymous/amc/getAnchorInfoById")
    Observable<String> getAnchorInfoByIds(@QueryMap Map<String, Object> option);

    /**
     * 获取达人列表
     */
    @GET("member/anonymous/amc/getAnchorList")
    Observable<BaseOldResponse<CommomResultList<AnchorListListBean>>> getAnchorLists(@QueryMap Map<String, Object> option);

    /**
     * 获取独立直播视屏详情
     */
    @GET("member/anonymous/amc/getAnchorLiveInfoById")
    Observable<String> getAnchorLiveInfoByIds(@QueryMap Map<String, Object> option);

    /**
     *  获取独立直播视屏列表
     */
    @GET("member/anonymous/amc/getAnchorLiveList")
    Observable<String> getAnchorLiveLists(@QueryMap Map<String, Object> option);

    /**
     * This call uses the template prefix rather than amc. A null appCode or nodeCode drops that
     * parameter from the URL, while an empty string still sends it with no value.
     */
    @GET("member/anonymous/template/getAppThemeTotalStyle")
    Observable<String> getAppThemeTotalStyles(@Query("appCode")String appCode,@Query("nodeCode")String nodeCode);

    /**
     * The form id is a primitive int and is always present in the query.
     */
    @GET("member/anonymous/amc/getApplyFormDetail")
    Observable<String> getApplyFormDetails(@Query("applyFormId")int applyFormId);

    /**
     * The activity id is sent as a decimal query value, for example activityId=7.
     */
    @GET("member/anonymous/amc/getApplyFormModelByActivityId")
    Observable<String> getApplyFormModelByActivityIds(@Query("activityId")int activityId);

    /**
     * This takes the same activityId query as the apply-form model call, but hits the member model
     * path.
     */
    @GET("member/anonymous/amc/getApplyMemberModelByActivityId")
    Observable<String> getApplyMemberModelByActivityIds(@Query("activityId")int activityId);

    /**
     * Activity and phone keys must both be put in the map by the caller, because nothing here
     * enforces their presence.
     */
    @GET("member/anonymous/amc/getApplyStatusByActivityIdAndPhone")
    Observable<String> getApplyStatusByActivityIdAndPhones(@QueryMap Map<String, Object> option);

    @GET("member/anonymous/amc/getApplyStatus")
    Observable<String> getApplyStatuss(@QueryMap Map<String, Object> option);

    /**
     * The request is a GET, so whatever identifies the recipient sits in the query string.
     */
    @GET("member/anonymous/amc/getAuthCode")
    Observable<String> getAuthCodes(@QueryMap Map<String, Object> option);

    /**商品分类*/
    @GET("member/anonymous/amc/getCommodityCate")
    Observable<String> getCommodityCates(@Query("nodeCode") String  nodeCode);

    /**商品详情*/
    @GET("member/anonymous/amc/getCommodityDetailed")
    Observable<String> getCommodityDetaileds(@Query("commodityId") int commodityId);

    /**
     * The material is selected by map entries, and the reply is a raw String.
     */
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<String> getDiscloseMaterialInfos(@QueryMap Map<String, Object> option);

    @GET("member/anonymous/amc/getDrawRaffleChance")
    Observable<String> getDrawRaffleChances(@QueryMap Map<String, Object> option);

    /**
     * This uses a different path from getDrawRaffleChances, although both take the same free-form
     * query map.
     */
    @GET("member/anonymous/amc/getDrawRaffleTimes")
    Observable<String> getDrawRaffleTimess(@QueryMap Map<String, Object> option);

    /**订单详情*/
    @GET("member/anonymous/amc/getOrderFormDetailed")
    Observable<String> getOrderFormDetaileds(@Query("orderFormId") int orderFormId);

    /**获取上传uptoken*/
    @GET("member/anonymous/amc/getResourceUploadToken")
    Observable<String> getResourceUploadTokens(@QueryMap Map<String, Object> option);

    /**
     * 获取参加活动的积分
     */
    @POST("member/anonymous/amc/getScoreListByMemberId")
    Observable<String> getScoreListByMemberIds(@QueryMap Map<String, Object> option);

    /**流媒体上传uptoken*/
    @GET("member/anonymous/amc/getStreamUploadToken")
    Observable<String> getStreamUploadTokens(@QueryMap Map<String, Object> option);

    /**独立直播视频评论记录列表*/
    @GET("member/anonymous/amc/getTextBarrageLogList")
    Observable<String> getTextBarrageLogLists(@QueryMap Map<String, Object> option);

    /**
     * Like getAppThemeTotalStyles, this call lives under the template prefix, but it takes its
     * parameters as a map.
     */
    @GET("member/anonymous/template/getVersionMode")
    Observable<String> getVersionMode(@QueryMap Map<String,Object> option);

    /**
     * The live id is an int, so a missing id cannot be expressed and 0 would be sent as
     * anchorLiveId=0.
     */
    @GET("member/anonymous/amc/getViewPeopleByAnchorLiveId")
    Observable<String> getViewPeopleByAnchorLiveIds(@Query("anchorLiveId") int anchorLiveId);

    @GET("member/anonymous/amc/isSignIn")
    Observable<String> isSignIns(@QueryMap Map<String, Object> option);

    @GET("member/anonymous/amc/isSubscribe")
    Observable<String> isSubscribes(@QueryMap Map<String, Object> option);

    /**
     * This lists by member through a single int query, with no paging parameters.
     */
    @GET("member/anonymous/amc/listActivitiesByMemberId")
    Observable<String> listActivitiesByMemberIds(@Query("memberId") int memberId);

    @GET("member/anonymous/amc/listActivity")
    Observable<String> listActivitys(@QueryMap Map<String, Object> option);

    /**
     * The memberId int is always sent, and the full address list comes back as a String.
     */
    @GET("member/anonymous/amc/listAddress")
    Observable<String> listAddresss(@Query("memberId") int memberId);

    @GET("member/anonymous/amc/listApplyFormByActivityId")
    Observable<String> listApplyFormByActivityIds(@QueryMap Map<String, Object> option);

    /**奖品列表*/
    @GET("member/anonymous/amc/listAwardByDrawRaffleId")
    Observable<String> listAwardByDrawRaffleIds(@Query("drawRaffleId") int drawRaffleId);

    /**投票列表*/
    @GET("member/anonymous/amc/listBallot")
    Observable<String> listBallots(@QueryMap Map<String, Object> option);

    /**
     * 获取评论列表
     */
    @GET("member/anonymous/amc/listCommentByContentIdAndContentType")
    Observable<String> listCommentByContentIdAndContentTypes(@QueryMap Map<String, Object> option);

    /**商品列表*/
    @GET("member/anonymous/amc/listCommodity")
    Observable<String> listCommoditys(@QueryMap Map<String, Object> option);

    /**
     * This POST carries only query parameters, so Retrofit sends an empty body.
     */
    @POST("member/anonymous/amc/listDiscloseChannelByCategoryCode")
    Observable<String> listDiscloseChannelByCategoryCodes(@QueryMap Map<String, Object> option);

    @POST("member/anonymous/amc/listDiscloseMaterialByMemberId")
    Observable<String> listDiscloseMaterialByMemberIds(@QueryMap Map<String, Object> option);

    /**
     * This takes the same map-in-URL POST form as the other disclose list calls.
     */
    @POST("member/anonymous/amc/listDiscloseMaterialByPublish")
    Observable<String> listDiscloseMaterialByPublishs(@QueryMap Map<String, Object> option);

    @GET("member/anonymous/amc/listDrawRaffle")
    Observable<String> listDrawRaffles(@QueryMap Map<String, Object> option);

    /**订单列表*/
    @GET("member/anonymous/amc/listOrderFormByMemberId")
    Observable<String> listOrderFormByMemberIds(@QueryMap Map<String, Object> option);

    /**
     * A null nodeCode omits the parameter, leaving the server to apply its own default.
     */
    @GET("member/anonymous/amc/listSelfMediaMessagesLabel")
    Observable<String> listSelfMediaMessagesLabels(@Query("nodeCode") String nodeCode);

    @GET("member/anonymous/amc/listSelfMediaMessages")
    Observable<String> listSelfMediaMessagess(@QueryMap Map<String, Object> option);

    /**手机号是否存在*/
    @GET("member/anonymous/amc/mobilePhoneExist")
    Observable<String> mobilePhoneExists(@QueryMap Map<String, Object> option);

    /**申请列表*/
    @GET("member/anonymous/amc/multiselectTopApplyForm")
    Observable<String> multiselectTopApplyForms(@QueryMap Map<String, Object> option);

    /**
     * The message fields are sent as query pairs on a POST, not as a form or JSON body.
     */
    @POST("member/anonymous/amc/saveSelfMediaMessages")
    Observable<String> saveSelfMediaMessagess(@QueryMap Map<String, Object> option);

    /**
     * This call uses the Manage prefix instead of member/anonymous, so it resolves to a different
     * path subtree on the same host.
     */
    @POST("Manage/amc/saveUploadPicture")
    Observable<String> saveUploadPicture(@QueryMap Map<String, Object> option);

    /**
     *  多媒体上传回调 json格式
     *  参数例child:[{"acc":15,"des":"父亲节","hei":20,"isImg":1,"isVideo":0,"key":"aaa.jpg","labels":"父亲节","userId":1,"wid":10}]
     */
    @POST("Manage/amc/saveUploadStreamButch")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<String> saveUploadStreamButch(@Body String editableJsonString);

    /**
     * Only memberId is sent, as a query pair on a POST with an empty body.
     */
    @POST("member/anonymous/amc/signAndScore")
    Observable<String> signAndScores(@Query("memberId") int memberId);

    /**
     * 开启直播
     */
    @POST("member/anonymous/amc/startAnchorLive")
    Observable<String> startAnchorLives(@QueryMap Map<String, Object> option);

    /**
     * 停止直播
     */
    @POST("member/anonymous/amc/stopAnchorLive")
    Observable<String> stopAnchorLives(@QueryMap Map<String, Object> option);

    /**
     * The subscribe call is a GET whose map holds the subscription keys; it is paired in name with
     * unSubscribeSelfMedias.
     */
    @GET("member/anonymous/amc/subscribeSelfMedia")
    Observable<String> subscribeSelfMedias(@QueryMap Map<String, Object> option);

    /**申请详情*/
    @GET("member/anonymous/amc/topApplyForm")
    Observable<String> topApplyForms(@QueryMap Map<String, Object> option);


    @GET("member/anonymous/amc/unSubscribeSelfMedia")
    Observable<String> unSubscribeSelfMedias(@QueryMap Map<String, Object> option);

    /**
     * The updated address fields travel as query pairs on a GET.
     */
    @GET("member/anonymous/amc/updateAddress")
    Observable<String> updateAddresss(@QueryMap Map<String, Object> option);

    @GET("member/anonymous/amc/updateDefaultAddress")
    Observable<String> updateDefaultAddresss(@QueryMap Map<String, Object> option);

    /**
     * Registration updates are sent as URL query pairs, so every value is converted to its string
     * form.
     */
    @GET("member/anonymous/amc/updateRegister")
    Observable<String> updateRegisters(@QueryMap Map<String, Object> option);

    /**
     * Each PartMap entry becomes a form part named by its key, and the varargs parts are appended
     * as given with their own headers. OkHttp refuses to build a multipart body with no parts, so
     * an empty map together with zero parts fails.
     */
    @Multipart
    @POST("fileupload/uploadFile")
    Observable<String> uploadFile(@PartMap Map<String, RequestBody> keyAndParts, @Part MultipartBody.Part... body);

    /**
     * The result arrives as a String, so callers must parse whether the member has already voted.
     */
    @GET("member/anonymous/amc/validateHasBallotOrNotByMember")
    Observable<String> validateHasBallotOrNotByMembers(@QueryMap Map<String, Object> option);



}
