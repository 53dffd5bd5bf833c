/*
 * Gives the modules one entry point for their HTTP calls. Each public method gets the request
 * interface through api(), passes its arguments unchanged to the matching BaseApi method and
 * composes the Observable with RxSchedulers' shared async transformer. Every method emits the raw
 * body as a String except getToken, whose TokenBean is converted by Gson. The class keeps no state
 * beyond its single instance, so the methods can be called in any order.
 */
package com.tj.tjbase.net;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.bean.TokenBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Facade of the modules' requests over net/service/BaseApi. Each method builds one request and
 * attaches the shared async transformer; raw answers come back as strings.
 */
public class BaseModel {

    /**
     * Written once under the class lock and read without it; volatile makes sure a reader that
     * sees it non-null also sees the finished object.
     */
    private static volatile BaseModel mInstance;

    private BaseModel() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each building one.
     */
    public static BaseModel instance() {
        if (mInstance == null) {
            synchronized (BaseModel.class) {
                if (mInstance == null) {
                    mInstance = new BaseModel();
                }
            }
        }
        return mInstance;
    }

    /**
     * Asks RetrofitManager each time instead of keeping the proxy. RetrofitManager rebuilds its
     * Retrofit whenever TJBase's host differs from the one it holds, so a request built after the
     * host changes goes to the new host. Each call also makes a new proxy through retrofit.create.
     */
    private static BaseApi api() {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class);
    }

    /**
     * The only bean answer here: the scalars converter takes just String and primitive types, so
     * TokenBean falls through to Gson.
     */
    public Observable<TokenBean> getToken(Map<String, Object> params) {
        return api().getTokens(params).compose(RxSchedulers.<TokenBean>applyObservableAsync());
    }

    /**
     * api() runs when this method is called, so the host is fixed at that moment; Retrofit's
     * Observable sends the request only when it is subscribed, once per subscription.
     */
    public Observable<String> getAuthCode(Map<String, Object> params) {
        return api().getAuthCodes(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    // Raw Map where callers build raw or Map<String, String> maps (a typed parameter would erase the result type).
    public Observable<String> getVersionMode(Map params) {
        return api().getVersionMode(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getActivityById(Map<String, Object> params) {
        return api().getActivityByIds(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getApplyStatus(Map<String, Object> params) {
        return api().getApplyStatuss(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> isSignIn(Map<String, Object> params) {
        return api().isSignIns(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * activityId is handed over as an int, with no check for zero or negative values.
     */
    public Observable<String> getApplyFormModelByActivityId(int activityId) {
        return api().getApplyFormModelByActivityIds(activityId).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> addApplyForm(Map params) {
        return api().addApplyForms(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> listApplyFormByActivityId(Map<String, Object> params) {
        return api().listApplyFormByActivityIds(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> multiselectTopApplyForm(Map<String, Object> params) {
        return api().multiselectTopApplyForms(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> topApplyForm(Map<String, Object> params) {
        return api().topApplyForms(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> isSubscribe(Map<String, Object> params) {
        return api().isSubscribes(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> subscribeSelfMedia(Map<String, Object> params) {
        return api().subscribeSelfMedias(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> unSubscribeSelfMedia(Map<String, Object> params) {
        return api().unSubscribeSelfMedias(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> listDiscloseMaterialByMemberId(Map<String, Object> params) {
        return api().listDiscloseMaterialByMemberIds(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> listDiscloseMaterialByPublish(Map<String, Object> params) {
        return api().listDiscloseMaterialByPublishs(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> listDiscloseChannelByCategoryCode(Map params) {
        return api().listDiscloseChannelByCategoryCodes(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * dataXml goes to BaseApi as its own argument beside params, not as an entry of the map.
     */
    public Observable<String> addDiscloseMaterial(Map params, String dataXml) {
        return api().addDiscloseMaterials(params, dataXml).compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * nodeCode comes from the caller here, unlike getAppThemeTotalStyles, which reads it from
     * TJBase.
     */
    public Observable<String> getCommodityCate(String nodeCode) {
        return api().getCommodityCates(nodeCode).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> listCommodity(Map<String, Object> params) {
        return api().listCommoditys(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getCommodityDetailed(int commodityId) {
        return api().getCommodityDetaileds(commodityId).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> addOrdserForm(Map<String, Object> params) {
        return api().addOrdserForms(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getOrderFormDetailed(int orderFormId) {
        return api().getOrderFormDetaileds(orderFormId).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> confirmTakeDelivery(int orderFormId) {
        return api().confirmTakeDeliverys(orderFormId).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> listAddress(int memberId) {
        return api().listAddresss(memberId).compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * Unlike most methods here it takes a single id instead of a params map.
     */
    public Observable<String> signAndScore(int memberId) {
        return api().signAndScores(memberId).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getAnchorLiveInfoById(Map<String, Object> params) {
        return api().getAnchorLiveInfoByIds(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getTextBarrageLogList(Map<String, Object> params) {
        return api().getTextBarrageLogLists(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getResourceUploadToken(Map<String, Object> params) {
        return api().getResourceUploadTokens(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getStreamUploadToken(Map<String, Object> params) {
        return api().getStreamUploadTokens(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> saveUploadPicture(Map<String, Object> params) {
        return api().saveUploadPicture(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * The whole body arrives as one prebuilt String rather than a map, so the caller must
     * serialize it first.
     */
    public Observable<String> saveUploadStreamButch(String editableJsonString) {
        return api().saveUploadStreamButch(editableJsonString).compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * Named RequestBody parts go in keyAndParts and the rest in body, whose varargs reach BaseApi
     * as one array; large uploads are bounded by the client's 60-second write timeout set in
     * RetrofitManager.
     */
    public Observable<String> uploadFile(Map<String, RequestBody> keyAndParts, MultipartBody.Part... body) {
        return api().uploadFile(keyAndParts, body).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> addUnifiedScore(Map<String, Object> params) {
        return api().addUnifiedScores(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> getDrawRaffleChance(Map<String, Object> params) {
        return api().getDrawRaffleChances(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> listDrawRaffle(Map<String, Object> params) {
        return api().listDrawRaffles(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    public Observable<String> clickPlayCount(Map<String, Object> params) {
        return api().clickPlayCounts(params).compose(RxSchedulers.<String>applyObservableAsync());
    }

    /**
     * The app's theme for appCode, at the node TJBase is configured with.
     */
    public Observable<String> getAppThemeTotalStyles(String appCode) {
        // The node code is read when this method is called, so a later change in TJBase only
        // affects Observables built after it.
        return api().getAppThemeTotalStyles(appCode, TJBase.getInstance().getNodeCode()).compose(RxSchedulers.<String>applyObservableAsync());
    }
}
