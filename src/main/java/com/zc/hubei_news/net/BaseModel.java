/*
 * Gathers the app's network calls behind one lazily created shared instance. Each request method
 * gets the API proxy from AppRetrofitProxy, calls one of its request methods with the caller's
 * arguments, and passes the resulting Observable through RxSchedulers.applyObservableAsync()
 * before returning it. The request methods keep no state and never inspect a reply. Most hand back
 * the body as a raw String for the caller to parse, while others return it already typed as
 * BaseResponse, BaseOldResponse or a bean class. A few choose between a member request and an
 * anonymous request from the login state read from User at the moment of the call, and the area
 * list goes through getBaseHost() instead of getBaseApi().
 */
package com.zc.hubei_news.net;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.bean.AreaListResponse;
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
import com.zc.hubei_news.ui.study.bean.TiDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

/**
 * Besides the singleton reference it has no fields, so every method's result depends only on its
 * arguments, the login state it reads and what AppRetrofitProxy returns at call time.
 */
public class BaseModel {


    /**
     * Written once, by instance() while it holds the class lock. Because the field is volatile, a
     * thread that later reads it in the unlocked first check sees the fully constructed object
     * rather than a reference published before construction finished.
     */
    private static volatile BaseModel mInstance;

    /**
     * Private so that instance() is the only way to obtain an object. Since mInstance is a static
     * field, that means one object per class loader.
     */
    private BaseModel() {
    }

    /**
     * Double-checked lazy creation. The outer null check lets every call after the first return
     * without taking the lock. The inner check, made while holding the lock, covers two threads
     * that both saw null at the outer check: only the first to enter the block creates the object,
     * and the second finds it already set.
     */
    public static BaseModel instance() {
        if (mInstance == null) {
            synchronized (BaseModel.class) {
                // Without this second check, a thread that waited on the lock would build a second
                // object and overwrite the first. Callers that had already received the first
                // would then hold a different instance.
                if (mInstance == null) {
                    mInstance = new BaseModel();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds the Authorization-style value by prefixing the Bearer scheme, so a token abc is sent
     * as Bearer abc. A null token becomes Bearer null through Java string concatenation, because
     * the method makes no check of its own. The reply is returned as an unparsed String.
     */
    public Observable<String> getUserInfo(String access_token) {
        return AppRetrofitProxy.getBaseApi().getUserInfos("Bearer " + access_token).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Unlike most methods here, the result is typed as BaseResponse<String>. The caller therefore
     * reads the response wrapper's fields rather than parsing a raw body itself.
     */
    public Observable<BaseResponse<String>> logout(String appKey) {
        return AppRetrofitProxy.getBaseApi().logouts(appKey).compose(RxSchedulers.applyObservableAsync());
    }

    //批量获取频道栏目
    public Observable<String> getListSubscribe(String params) {
        // The login check runs when this method is called, not when the Observable is later
        // subscribed. An Observable built while logged out keeps the anonymous request even if the
        // user logs in before subscribing. Both branches pass the same fixed string, the caller's
        // params string and true, and differ only in which api method they call.
        if (User.getInstance().isLogined()) {
            return AppRetrofitProxy.getBaseApi().getListMemberSubscribes("ecdc5307-888e-4322-8817-f04bd81a7e82", params, true).compose(RxSchedulers.applyObservableAsync());
        } else {
            return AppRetrofitProxy.getBaseApi().getListAnonymousSubscribes("ecdc5307-888e-4322-8817-f04bd81a7e82", params, true).compose(RxSchedulers.applyObservableAsync());
        }
    }

    //该栏目下的内容
    public Observable<String> getListContentByColumn(Map params) {
        // Takes a raw Map, so the compiler checks neither key nor value types. The caller's map
        // object is passed straight to the api call, with no entries added, removed or copied
        // here.
        return AppRetrofitProxy.getBaseApi().getListContentByColumns(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取图文新闻
    public Observable<String> getImageTextContentById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getImageTextContentByIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取图文新闻的其他信息
    public Observable<String> getImageTextContentOthersById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getImageTextContentOthersByIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //添加阅读历史记录
    public Observable<String> addHistoryRecord(@QueryMap Map<String, Object> params) {
        // The method does not check or parse the reply. Whether the record was stored can only be
        // learned by the subscriber from the returned String or from an error signalled through
        // the Observable.
        return AppRetrofitProxy.getBaseApi().addHistoryRecords(params).compose(RxSchedulers.applyObservableAsync());
    }

    //完成学习
    public Observable<String> finishStudy(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().finishStudys(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取该点赞评论列表
    public Observable<String> getListCommentByCommentIds(String params) {
        return AppRetrofitProxy.getBaseApi().listCommentByCommentIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //增加投票记录内部投票类型
    public Observable<String> addBallotData(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().addBallotDatas(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取功能按钮配置
    public Observable<String> getAppFunButtonConfigNew() {
        // Takes no arguments, so every call issues the same request. Any variation in the result
        // comes only from the server side.
        return AppRetrofitProxy.getBaseApi().getAppFunButtonConfigNews().compose(RxSchedulers.applyObservableAsync());
    }

    //悬浮广告设置
    public Observable<String> getFloatAd() {
        return AppRetrofitProxy.getBaseApi().getFloatAds().compose(RxSchedulers.applyObservableAsync());
    }

    //启动广告设置_湖北
    public Observable<String> getStartAdHb() {
        // Passes the same fixed string argument as getListSubscribe and takes nothing from the
        // caller. The ad methods getFloatAd and getPopUpsAd, by contrast, call their api methods
        // with no arguments at all.
        return AppRetrofitProxy.getBaseApi().getStartAdHbs("ecdc5307-888e-4322-8817-f04bd81a7e82").compose(RxSchedulers.applyObservableAsync());
    }

    //推荐的自媒体
    public Observable<BaseOldResponse<MediaListDataBean>> listAllSelfMediaRecommend(Map<String, Object> params) {
        // Returns the list already typed as BaseOldResponse<MediaListDataBean>, so the caller gets
        // parsed beans instead of a String. The same typed wrapper is used by searchSelfMedia,
        // listSelfMediaFreChannel and getMySubscribeSelfMedia.
        return AppRetrofitProxy.getBaseApi().listAllSelfMediaRecommends(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> findSelfMediaContentRecommend(Map<String, Object> params) {
        // Calls findSelfMediaContentRecommends and returns the body as a raw String. The caller
        // must parse it.
        return AppRetrofitProxy.getBaseApi().findSelfMediaContentRecommends(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<BaseOldResponse<ContentDataBean>> findSelfMediaContentRecommend1(Map<String, Object> params) {
        // Shares its parameter shape with findSelfMediaContentRecommend but calls a separate api
        // method, findSelfMediaContentRecommends1. That call returns the result typed as
        // BaseOldResponse<ContentDataBean>, so a caller that wants beans uses this one and a
        // caller that parses JSON itself uses the other.
        return AppRetrofitProxy.getBaseApi().findSelfMediaContentRecommends1(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取移动端自媒体类别
    public Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategory(String code, int cat_id) {
        // The two values go positionally to getSelfMediaCategorys in the same order, code first
        // and then cat_id. Swapping the parameter order here or in the api declaration would send
        // each value in the other's place.
        return AppRetrofitProxy.getBaseApi().getSelfMediaCategorys(code, cat_id).compose(RxSchedulers.applyObservableAsync());
    }

    //根据父类ID获取自媒体类别
    public Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategoryListByParenId(int parentId) {
        return AppRetrofitProxy.getBaseApi().getSelfMediaCategoryListByParenId(parentId).compose(RxSchedulers.applyObservableAsync());
    }

    //根据媒体ID获取列表内容
    public Observable<String> getSelfContentList(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getSelfContentList(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据搜索词和搜索类别分页查询自媒体
    public Observable<BaseOldResponse<MediaListDataBean>> searchSelfMedia(Map params) {
        // Like getListContentByColumn, it accepts a raw Map, so any key or value type reaches the
        // api call unchecked.
        return AppRetrofitProxy.getBaseApi().searchSelfMedias(params).compose(RxSchedulers.applyObservableAsync());
    }

    //自媒体频道列表通过id获取
    public Observable<String> getSelfMediaFreChannel(Map<String, Object> params) {
        // Returns a raw String. getSelfMediaFreChannel1 below takes the same kind of map but calls
        // a different api method that yields BaseOldResponse<MediaDetialsDataBean>.
        return AppRetrofitProxy.getBaseApi().getSelfMediaFreChannels(params).compose(RxSchedulers.applyObservableAsync());
    }

    //通过id获取自媒体内容分类
    public Observable<String> getSelfContentCategoryList(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getSelfContentCategoryList(params).compose(RxSchedulers.applyObservableAsync());
    }

    //自媒体频道列表通过id获取
    public Observable<BaseOldResponse<MediaDetialsDataBean>> getSelfMediaFreChannel1(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getSelfMediaFreChannels1(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据频道ID分页查询自媒体内容
    public Observable<String> findContentPageByFreChannelId(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().findContentPageByFreChannelIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //提要自媒体频道分类列表
    public Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannel(Map<String, Object> params) {
        // This typed variant and listSelfMediaFreChannel1 below call separate api methods.
        // Changing one does not affect the other.
        return AppRetrofitProxy.getBaseApi().listSelfMediaFreChannels(params).compose(RxSchedulers.applyObservableAsync());
    }

    //提要自媒体频道分类列表-湖北
    public Observable<String> listSelfMediaFreChannel1(Map<String, Object> params) {
        // Returns the raw String form through listSelfMediaFreChannels1, leaving parsing to the
        // caller.
        return AppRetrofitProxy.getBaseApi().listSelfMediaFreChannels1(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据用户Id查询订阅的自媒体
    public Observable<BaseOldResponse<MediaListDataBean>> getMySubscribeSelfMedia(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getMySubscribeSelfMedias(params).compose(RxSchedulers.applyObservableAsync());
    }

    //查询我的自媒体及其内容
    public Observable<String> findMySelfMedioAndSelfMedioContent(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().findMySelfMedioAndSelfMedioContents(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取图集新闻详情
    public Observable<String> getAtlasContentById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getAtlasContentByIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取视频文章
    public Observable<String> getVideoContentById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getVideoContentByIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取直播间信息
    public Observable<String> getLiveroomInfo(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getLiveroomInfos(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取直播间打赏记录
    public Observable<String> getRewardLogByliveroomId(int liveroomId) {
        // The int id is passed as given, with no range check. Zero or a negative value is sent
        // unchanged, and any rejection can only come back through the Observable.
        return AppRetrofitProxy.getBaseApi().getRewardLogByliveroomIds(liveroomId).compose(RxSchedulers.applyObservableAsync());
    }

    //增加鲜花点赞记录
    public Observable<String> addFlowersLog(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().addFlowersLogs(params).compose(RxSchedulers.applyObservableAsync());
    }

    //增加打赏记录
    public Observable<String> addDonationLog(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().addDonationLogs(params).compose(RxSchedulers.applyObservableAsync());
    }

    //发表评论
    public Observable<String> addCommentData(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().addCommentDatas(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据直播间和发言查询嘉宾点评
    public Observable<String> listGuestReviewByLiveroomidAndSpeechId(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().listGuestReviewByLiveroomidAndSpeechIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据嘉宾id获取特邀嘉宾信息
    public Observable<String> getGuestInfoByGuestid(int guestId) {
        return AppRetrofitProxy.getBaseApi().getGuestInfoByGuestids(guestId).compose(RxSchedulers.applyObservableAsync());
    }

    //根据业务类型_业务数据id分页查询评论及评论回复
    public Observable<String> newListCommentByContentIdAndType(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().newListCommentByContentIdAndTypes(params).compose(RxSchedulers.applyObservableAsync());
    }

    //评论点赞
    public Observable<String> addTopDataComment(String params) {
        // Takes its input as a single prebuilt String rather than a map. The caller is responsible
        // for encoding whatever the server expects into it.
        return AppRetrofitProxy.getBaseApi().addTopDataComments(params).compose(RxSchedulers.applyObservableAsync());
    }

    //分页获取视频模块列表
    public Observable<String> getVideoModulePageListForHb(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getVideoModulePageListForHbs(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据文章ID和用户标识查询点赞点踩状态
    public Observable<String> findUserLikesByContentIdAndMemberOrDeviceId(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().findUserLikesByContentIdAndMemberOrDeviceIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //内容点赞
    public Observable<String> addTopDataByContent(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().addTopDataByContents(params).compose(RxSchedulers.applyObservableAsync());
    }

    //取消内容点赞
    public Observable<String> deleteTopDataByContent(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().deleteTopDataByContents(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据稿件ID查询stream数据
    public Observable<String> findBaiduAudioByContentId(int params) {
        // Takes the content id as an int rather than the map most other methods use, and forwards
        // it unchanged.
        return AppRetrofitProxy.getBaseApi().findBaiduAudioByContentIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据栏目ID获取稿件标识 百度音频和媒资ID查询stream数据
    public Observable<String> findBaiduAudiosByChannelId(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().findBaiduAudiosByChannelIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //添加收藏稿件
    public Observable<String> addMemberCollect(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().addMemberCollects(params).compose(RxSchedulers.applyObservableAsync());
    }

    //取消收藏
    public Observable<String> cancelMemberCollect(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().cancelMemberCollects(params).compose(RxSchedulers.applyObservableAsync());
    }

    //首页活动
    public Observable<String> listActivity(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().listActivitys(params).compose(RxSchedulers.applyObservableAsync());
    }

    //签到获取倒计时
    public Observable<String> getSigntime(Map params) {
        return AppRetrofitProxy.getBaseApi().getSigntimes(params).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * Forwards the id unchanged. Like the other int-id methods, it does no validation here.
     */
    public Observable<String> sign(int id) {
        return AppRetrofitProxy.getBaseApi().signs(id).compose(RxSchedulers.applyObservableAsync());
    }

//    根据用户id获取某时间之后的消息数量

    public Observable<String> countUserMessageByAfter(Map<String, Object> params) {
        // Only forwards the map. The time boundary named in the comment above must be supplied by
        // the caller inside params, because this method adds nothing.
        return AppRetrofitProxy.getBaseApi().countUserMessageByAfters(params).compose(RxSchedulers.applyObservableAsync());
    }

    //我的收藏
    public Observable<String> listMemberCollect(Map params) {
        return AppRetrofitProxy.getBaseApi().listMemberCollects(params).compose(RxSchedulers.applyObservableAsync());
    }

    //清空自媒体留言
    public Observable<String> deleteAllSelfMassageByMemberId(int memberId) {
        // Passes only the member id. Every entry removed by this call is selected by the server
        // from that id alone, so the caller must pass the intended member.
        return AppRetrofitProxy.getBaseApi().deleteAllSelfMassageByMemberIds(memberId).compose(RxSchedulers.applyObservableAsync());
    }

    //根据会员Id查询自媒体留言列表
    public Observable<String> findSelfMassageListByMemberId(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().findSelfMassageListByMemberIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //删除自媒体留言
    public Observable<String> deleteSelfMassageByMassageId(int massageId) {
        // Deletes by a single message id passed as an int, in contrast to
        // deleteAllSelfMassageByMemberId above, which clears by member.
        return AppRetrofitProxy.getBaseApi().deleteSelfMassageByMassageIds(massageId).compose(RxSchedulers.applyObservableAsync());
    }

    //我的消息
    public Observable<String> contentPushList(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().contentPushLists(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获得用户的历史记录
    public Observable<String> getHistoryRecord(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getHistoryRecords(params).compose(RxSchedulers.applyObservableAsync());
    }

    //通过用户Id、设备id、内容Id删除历史足迹记录
    public Observable<String> deleteHistoryRecord(Map<String, Object> params) {
        // The map carries the identifiers listed in the comment above. This method neither fills
        // in nor checks any of them, so missing keys go out missing.
        return AppRetrofitProxy.getBaseApi().deleteHistoryRecords(params).compose(RxSchedulers.applyObservableAsync());
    }

    //通过用户Id删除历史足迹记录
    public Observable<String> deleteHistoryRecordByUserId(Map<String, Object> params) {
        // Differs from deleteHistoryRecord only in the api method called. The selection of records
        // is left to the server and the keys the caller supplies.
        return AppRetrofitProxy.getBaseApi().deleteHistoryRecordByUserIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取追踪热点列表
    public Observable<String> getHotContentList(Map<String, Object> params) {
        // The request actually made is findLatestContentPages. The method name here does not match
        // the api method it wraps, so search for that api name when tracing this call.
        return AppRetrofitProxy.getBaseApi().findLatestContentPages(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取推荐图集
    public Observable<String> findAllAtlasPictureListHb() {
        // Takes no input, so every call issues the same request.
        return AppRetrofitProxy.getBaseApi().findAllAtlasPictureListHbs().compose(RxSchedulers.applyObservableAsync());
    }

    //根据ID获取外链文章信息
    public Observable<String> getOuterLinkById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getOuterLinkByIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    /*获取我的中奖记录列表*/
    public Observable<String> listAwardLogsByMemberId(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().listAwardLogsByMemberIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    /*获取互动留言列表（已发布）*/
    public Observable<String> listSelfReleasedComments(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().listSelfReleasedCommentss(params).compose(RxSchedulers.applyObservableAsync());
    }

    /*获取回复我的评论列表*/
    public Observable<String> respondToMyComments(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().respondToMyCommentss(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取全国的城市列表
    public Observable<AreaListResponse<AreaListBean>> getTotalAmcAreaList() {
        // The only method that obtains its proxy from getBaseHost() rather than getBaseApi(). Its
        // reply is typed as AreaListResponse<AreaListBean> instead of the BaseResponse or
        // BaseOldResponse wrappers used elsewhere.
        return AppRetrofitProxy.getBaseHost().getTotalAmcAreaLists().compose(RxSchedulers.applyObservableAsync());
    }

    //微信绑定或解绑
    public Observable<String> boundOrRemoveBoundOpenid(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().boundOrRemoveBoundOpenids(params).compose(RxSchedulers.applyObservableAsync());
    }

//    获取可订阅的资源列表

    public Observable<String> listFreeMemberSubscribe(String params) {
        // Reads the login state through the static User.isAlreadyLogined(), whereas
        // getListSubscribe uses User.getInstance().isLogined(). As there, the choice is fixed when
        // this method runs, not when the Observable is subscribed.
        if (User.isAlreadyLogined()) {
            return AppRetrofitProxy.getBaseApi().listFreeMemberSubscribes(params).compose(RxSchedulers.applyObservableAsync());
        } else {
            return AppRetrofitProxy.getBaseApi().listFreeAnonymousSubscribes(params).compose(RxSchedulers.applyObservableAsync());
        }
    }

    public Observable<String> addMemberSubscribes(String params) {
        if (User.isAlreadyLogined()) {
            // Same call-time login branch as listFreeMemberSubscribe. Logged-in callers go to
            // addMemberSubscribes and everyone else goes to addAnonymousSubscribe, with the same
            // params string in both cases.
            return AppRetrofitProxy.getBaseApi().addMemberSubscribes(params).compose(RxSchedulers.applyObservableAsync());
        } else {
            return AppRetrofitProxy.getBaseApi().addAnonymousSubscribe(params).compose(RxSchedulers.applyObservableAsync());
        }
    }

    //获取热搜
    public Observable<String> listHotSearchWord(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().listHotSearchWords(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取RequestJsonParamsApiKey
    public Observable<String> getReqJsonParamsApiKey() {
        // Takes no arguments and returns the reply as a raw String, leaving it to the caller to
        // extract the key.
        return AppRetrofitProxy.getBaseApi().getReqJsonParamsApiKeys().compose(RxSchedulers.applyObservableAsync());
    }

//    稿件搜索Token接口

    public Observable<String> searchContentToken(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().searchContentTokens(params).compose(RxSchedulers.applyObservableAsync());
    }

    //专题接口湖北
    public Observable<String> getSpecialContentsForColumn(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getSpecialContentsForColumns(params).compose(RxSchedulers.applyObservableAsync());
    }

    //专题分类查询
    public Observable<String> listSpecialContentsByContentClassifyId(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().listSpecialContentsByContentClassifyId(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据专题ID查询
    public Observable<String> getSpecialContentById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getSpecialContentByIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //返回该活动，该投票状态
    public Observable<String> validateHasBallotOrNotByMember(Map<String, Object> params) {
        // Only forwards the map. Which activity and member are checked depends entirely on the
        // keys the caller puts in params.
        return AppRetrofitProxy.getBaseApi().validateHasBallotOrNotByMembers(params).compose(RxSchedulers.applyObservableAsync());
    }

    //投票详情
    public Observable<String> ballotDetailed(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().ballotDetaileds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取广告信息
    public Observable<String> getPlAdInfo(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getPlAdInfos(params).compose(RxSchedulers.applyObservableAsync());
    }

    //查找调查问卷详情
    public Observable<String> getQuestionnaireDetail(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getQuestionnaireDetails(params).compose(RxSchedulers.applyObservableAsync());
    }


    //查找会员自定义字段
    public Observable<String> getCustomMemberFields(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getCustomMemberFields(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取音频文章
    public Observable<String> getAudionContentById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getAudionContentByIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //执行抽奖
    public Observable<String> doDrawRaffle(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().doDrawRaffles(params).compose(RxSchedulers.applyObservableAsync());
    }

    //查询剩余抽奖次数
    public Observable<String> getDrawRaffleTimes(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getDrawRaffleTimess(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据抽奖ID查询奖品列表
    public Observable<String> listAwardByDrawRaffleId(int params) {
        // The draw id is passed as an int and forwarded without a range check.
        return AppRetrofitProxy.getBaseApi().listAwardByDrawRaffleIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据ID查询抽奖详情
    public Observable<String> findOneDrawRaffleById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().findOneDrawRaffleByIds(params).compose(RxSchedulers.applyObservableAsync());
    }

    //信息公开
    public Observable<String> getDiscloseMaterialInfo(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getDiscloseMaterialInfos(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<BaseOldResponse<AnswerListDataBean>> listDiscloseChannelByCategoryCode(Map<String, Object> params) {
        // Returns BaseOldResponse<AnswerListDataBean>, the same bean type used by the answer
        // screens, rather than a String.
        return AppRetrofitProxy.getBaseApi().listDiscloseChannelByCategoryCodes(params).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取教授解答列表
     */
    public Observable<BaseOldResponse<ProfessorDataBean>> getProfessorAnswerList(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getProfessorAnswerLists(params).compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查看教授解答详情
     */
    public Observable<BaseOldResponse<AnswerDetialDataBean>> getAnswerDetial(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getAnswerDetials(params).compose(RxSchedulers.applyObservableAsync());
    }

    //首页弹窗广告展示
    public Observable<String> getPopUpsAd() {
        return AppRetrofitProxy.getBaseApi().getPopUpsAds().compose(RxSchedulers.applyObservableAsync());
    }

//在线学习

    public Observable<BaseOldResponse<List<MineStudyBean>>> listStudyContent(Map<String, Object> params) {
        // The reply is typed as a BaseOldResponse that wraps a List<MineStudyBean>, so the caller
        // receives the parsed list directly.
        return AppRetrofitProxy.getBaseApi().listStudyContents(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<BaseOldResponse<TiDataBean>> getQuestionnaireSubjects(Map<String, Object> params) {
        // This typed variant and getQuestionnaireSubjectssString call separate api methods. One
        // yields BaseOldResponse<TiDataBean> and the other a raw String for callers that parse the
        // body themselves.
        return AppRetrofitProxy.getBaseApi().getQuestionnaireSubjectss(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getQuestionnaireSubjectssString(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getQuestionnaireSubjectssString(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> getMainbodyList(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getMainbodyList(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<AskSuccessResponse> addQuestionAnswer(Map<String, Object> params) {
        // Returns AskSuccessResponse directly, with no BaseOldResponse wrapper.
        // addQuestionAnswerString below uses a separate api method, addQuestionAnswersStr, that
        // returns the body as a String.
        return AppRetrofitProxy.getBaseApi().addQuestionAnswers(params).compose(RxSchedulers.applyObservableAsync());
    }
    public Observable<String> addQuestionAnswerString(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().addQuestionAnswersStr(params).compose(RxSchedulers.applyObservableAsync());
    }
    //评论列表
    public Observable<String> listCommentByContentIdAndType(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().listCommentByContentIdAndTypes(params).compose(RxSchedulers.applyObservableAsync());
    }


    //--------------------service_api_-------------------------------------------------------------

    public Observable<BaseResponse<FloorServiceBean>> listServiceInfo(Map<String, Object> params) {
        // The service methods from here on return BaseResponse rather than BaseOldResponse.
        // Callers of this group must read results through that wrapper type.
        return AppRetrofitProxy.getBaseApi().listServiceInfo(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<BaseResponse<FloorServiceDetailBean>> getServiceInfoDetail(int id) {
        // Forwards the int service id unchanged, with no range check.
        return AppRetrofitProxy.getBaseApi().getServiceInfoDetail(id).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<BaseResponse<List<AppFindServiceBean>>> getServiceHomeInfo(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getServiceHomeInfo(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<BaseResponse<List<AppFindServiceBean>>> getAllServiceList(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getAllServiceList(params).compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<BaseResponse<Object>> saveServiceOptional(Map params) {
        // Takes a raw Map and returns BaseResponse<Object>. Neither the request entries nor the
        // response payload are typed, so the caller must know their shape.
        return AppRetrofitProxy.getBaseApi().saveServiceOptional(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取该评论信息
    public Observable<String> getCommentById(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getCommentById(params).compose(RxSchedulers.applyObservableAsync());
    }


    //保存意见反馈
    public Observable<String> saveFeedback(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().saveFeedback(params).compose(RxSchedulers.applyObservableAsync());
    }

//邀请码--------------------------------------------------------------------------------------------------

    //绑定并返回邀请码 邀请人
    public Observable<CodeSuccessResponse> bindInviterInvitationCod(Map<String, Object> params) {
        // Returns CodeSuccessResponse directly, without either response wrapper, unlike
        // getInviteCodeInfo just below.
        return AppRetrofitProxy.getBaseApi().bindInviterInvitationCod(params).compose(RxSchedulers.applyObservableAsync());
    }

    //通过邀请码返回推广人的信息
    public Observable<BaseOldResponse<InviteResultBean>> getInviteCodeInfo(Map<String, Object> params) {
        // Returns the inviter details parsed as BaseOldResponse<InviteResultBean>.
        return AppRetrofitProxy.getBaseApi().getInviteCodeInfo(params).compose(RxSchedulers.applyObservableAsync());
    }

    //天气接口
    public Observable<String> getTodayWeatherInfoByCityName(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getTodayWeatherInfoByCityName(params).compose(RxSchedulers.applyObservableAsync());
    }

    //获取直播间数量
    public Observable<String> getLiveRoomNum(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getLiveRoomNum(params).compose(RxSchedulers.applyObservableAsync());
    }

    //批量订阅自媒体
    public Observable<BaseOldResponse<BatchSubscribeResponseBean>> batchSubscribeSelfMedia(Map<String, Object> params) {
        // The batch is described entirely by the map. The result comes back parsed as
        // BaseOldResponse<BatchSubscribeResponseBean>.
        return AppRetrofitProxy.getBaseApi().batchSubscribeSelfMedia(params).compose(RxSchedulers.applyObservableAsync());
    }

    //根据父级ID查询子分类
    public Observable<String> getChildrenByParentId(Map<String, Object> params) {
        return AppRetrofitProxy.getBaseApi().getChildrenByParentId(params).compose(RxSchedulers.applyObservableAsync());
    }


    //根据IP获取地址
    public Observable<String> getAddressByIP(Map<String, Object> params) {
        // Only forwards the map. Any address the server resolves arrives as a raw String for the
        // caller to parse.
        return AppRetrofitProxy.getBaseApi().getAddressByIP(params).compose(RxSchedulers.applyObservableAsync());
    }

    //保存客户端数据
    public Observable<String> saveClientData(Map<String, Object> params) {
        // Sends whatever the caller placed in params. The reply is returned as an unparsed String,
        // and nothing here adds to or checks the data.
        return AppRetrofitProxy.getBaseApi().saveClientData(params).compose(RxSchedulers.applyObservableAsync());
    }

}
