/*
 * Loads self-media categories, paged media channel lists, recommended media and the user's
 * subscribed media, and sends single and batch subscribe requests. Each outcome is published on
 * its own result or error MediatorLiveData. Every request goes through BaseModel,
 * RxSchedulers.handleObservableOldResult and a CommonObserverSubscriber, and its Disposable is
 * added to the base class's CompositeDisposable. Values are delivered with postValue, so observers
 * receive them on the main thread. List results are wrapped in QueryMediaListBean, whose
 * isContinuous flag tells observers whether to append or replace.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.libcustomkotlin.bean.ExceptionData;
import com.tj.libcustomkotlin.mvvm.BaseViewModel;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.pager.bean.BatchSubscribeResponseBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MediaContentViewModel extends BaseViewModel {

    /**
     * Codes for ExceptionData.createExceptionData. NOT_ codes mark a response that arrived without
     * a usable list, and QUERY_ codes mark a failed request.
     */
    public static final String NOT_MEDIA_TYPE_DATA_ERROR = "not_media_type_data_error";
    public static final String QUERY_MEDIA_TYPE_DATA_ERROR = "query_media_type_data_error";

    public static final String NOT_MEDIA_LIST_DATA_ERROR = "not_media_list_data";
    public static final String QUERY_MEDIA_LIST_DATA_ERROR = "query_media_list_data_error";
    /**
     * Receives only a non-null, non-empty category list. Every other outcome goes to
     * mMediaContentTypeErrorLiveData.
     */
    MediatorLiveData<List<CategoryBean>> mMediaContentTypeLiveData = new MediatorLiveData<>();

    private MediatorLiveData<ExceptionData> mMediaContentTypeErrorLiveData = new MediatorLiveData<>();
    /**
     * Carries the new subscribed state and the adapter position, so a list can update just the
     * affected row.
     */
    private MediatorLiveData<SubscribeStatusBean> mSubscribeOrCancelLiveData = new MediatorLiveData<>();
    private MediatorLiveData<ExceptionData> mSubscribeOrCancelErrorLiveData = new MediatorLiveData<>();

    private MediatorLiveData<QueryMediaListBean> mMediaListDataLiveData = new MediatorLiveData<>();
    private MediatorLiveData<ExceptionData> mMediaListDataErrorLiveData = new MediatorLiveData<>();


    private MediatorLiveData<QueryMediaListBean> mRecommendConcernListLiveData = new MediatorLiveData<>();
    private MediatorLiveData<ExceptionData> mRecommendConcernListErrorLiveData = new MediatorLiveData<>();
    private MediatorLiveData<QueryMediaListBean> mConcernMediaListLiveDataLiveData = new MediatorLiveData<>();
    private MediatorLiveData<ExceptionData> mConcernMediaListLiveDataErrorLiveData = new MediatorLiveData<>();
    /**
     * Only ever receives "succeed". A failed batch request is logged and posts nothing here.
     */
    private MediatorLiveData<String> mBatchSubscribeLiveData = new MediatorLiveData<>();

    public MediaContentViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<CategoryBean>> getMediaContentTypeLiveData() {
        return mMediaContentTypeLiveData;
    }

    public LiveData<ExceptionData> getMediaContentTypeErrorLiveData() {
        return mMediaContentTypeErrorLiveData;
    }

    public LiveData<SubscribeStatusBean> getSubscribeOrCancelLiveData() {
        return mSubscribeOrCancelLiveData;
    }

    public LiveData<ExceptionData> getSubscribeOrCancelErrorLiveData() {
        return mSubscribeOrCancelErrorLiveData;
    }

    public LiveData<QueryMediaListBean> getMediaListDataLiveData() {
        return mMediaListDataLiveData;
    }

    public LiveData<ExceptionData> getMediaListDataErrorLiveData() {
        return mMediaListDataErrorLiveData;
    }

    /**
     * Returned as MediatorLiveData rather than LiveData, so callers can also add sources to it or
     * set values on it.
     */
    public MediatorLiveData<QueryMediaListBean> getRecommendConcernListLiveData() {
        return mRecommendConcernListLiveData;
    }

    public LiveData<ExceptionData> getRecommendConcernListErrorLiveData() {
        return mRecommendConcernListErrorLiveData;
    }

    public MediatorLiveData<QueryMediaListBean> getConcernMediaListLiveData() {
        return mConcernMediaListLiveDataLiveData;
    }

    public LiveData<ExceptionData> getConcernMediaListErrorLiveData() {
        return mConcernMediaListLiveDataErrorLiveData;
    }

    public LiveData<String> getBatchSubscribeLiveData() {
        return mBatchSubscribeLiveData;
    }


    /**
     * Emits a single empty string, which is ignored, so the category request to BaseModel starts
     * in flatMap only when the chain is subscribed. It asks for categories under parent id 0. A
     * null or empty list posts NOT_MEDIA_TYPE_DATA_ERROR instead of data.
     */
    public void querySelfMediaCategory() {

        getCompositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                emitter.onNext("");
                emitter.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<BaseOldResponse<CategoryDataBean>>>() {
            @Override
            public ObservableSource<BaseOldResponse<CategoryDataBean>> apply(String s) throws Exception {

                return BaseModel.instance().getSelfMediaCategoryListByParenId(0);
            }
        }).compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<CategoryDataBean>() {
                    @Override
                    public void onNext(CategoryDataBean dataBean) {

                        List<CategoryBean> data = dataBean.getList();
                        if (data == null || data.size() <= 0) {

                            mMediaContentTypeErrorLiveData.postValue(ExceptionData.createExceptionData(NOT_MEDIA_TYPE_DATA_ERROR));
                        } else {

                            mMediaContentTypeLiveData.postValue(data);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();

                        mMediaContentTypeErrorLiveData.postValue(ExceptionData.createExceptionData(QUERY_MEDIA_TYPE_DATA_ERROR));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }


    /**
     * The request map holds categoryId, userId (only when User.getInstance() is non-null), a fixed
     * nodeCode literal, and the page number and size from pagingInfo. Any non-null list, including
     * an empty one, is posted as data. Only a null list posts NOT_MEDIA_LIST_DATA_ERROR.
     */
    public void queryMediaContentList(int categoryId, Page pagingInfo) {

        User user = User.getInstance();

        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        map.put("pageNo", pagingInfo.getPageNo());
        map.put("pageSize", pagingInfo.getPageSize());
        getCompositeDisposable().add(BaseModel.instance().listSelfMediaFreChannel(map)
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean data) {

                        List<MeidaListBean> contentList = data.getList();
                        if (contentList != null) {
                            // pagingInfo is captured by the callback and read when the response
                            // arrives. For the first page isContinuous is false, so the list is
                            // replaced; for any later page it is true, so items are appended.
                            // Changing pagingInfo before the response arrives changes the flag.
                            mMediaListDataLiveData.postValue(new QueryMediaListBean(contentList,
                                    !pagingInfo.isFirstPage()));
                        } else {

                            mMediaListDataErrorLiveData.postValue(ExceptionData.createExceptionData(NOT_MEDIA_LIST_DATA_ERROR));
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        mMediaListDataErrorLiveData.postValue(ExceptionData.createExceptionData(QUERY_MEDIA_LIST_DATA_ERROR));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * A logged-out user is sent to UserLoginActivity and nothing is requested. Otherwise
     * MediaSubHandler.isSubscribe runs for the item's id. On success the result is posted with the
     * adapter position, then broadcast through EventBus and LiveEventBus so other screens can
     * refresh. A callback with success false changes nothing.
     */
    public void subscribeOrCancel(Context context, MeidaListBean listBean, int adapterPosition) {

        if (!User.isAlreadyLogined()) {
            context.startActivity(new Intent(context, UserLoginActivity.class));
            return;
        }

        MediaSubHandler.isSubscribe(getCompositeDisposable(), listBean.getId(), new CallbackInterface1() {
            @Override
            public void onComplete(boolean success, int reason) {

                if (success) {
                    // Only reason 1 maps to isSubscribe true. For example, reason 0 at position 4
                    // posts SubscribeStatusBean(false, 4).
                    mSubscribeOrCancelLiveData.postValue(new SubscribeStatusBean(reason == 1, adapterPosition));
                    //关注传1  取关传0
                    EventBus.getDefault().post(new MediaSubEvent(reason));
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(listBean.getId(), reason));
                }
            }
        });

    }

    //推荐关注
    public void queryRecommendConcernList(int randomSize) {

        // Sends the user's id as memberId, the Android ID as deviceId, and randomSize under the
        // key "redisRandomMenber". The response list is posted as it is, null or not, with
        // isContinuous false, so each result replaces the previous one.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("deviceId", DeviceUtils.getAndroidID());
        map.put("redisRandomMenber", randomSize);

        getCompositeDisposable().add(BaseModel.instance().listAllSelfMediaRecommend(map)
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean t) {
                        //成功
                        mRecommendConcernListLiveData.postValue(new QueryMediaListBean(t.getList(),
                                false));
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        // Unlike the other error paths, this builds ExceptionData directly from a
                        // code, a message and the throwable itself.
                        mRecommendConcernListErrorLiveData.postValue(new ExceptionData("1","推荐列表错误",throwable));

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    //获取当前用户的订阅好列表
    public void queryConcernMediaList(Page page) {
        //是登录状态   未登录状态直接返回空的结果
        if (!User.getInstance().isLogined()) {
            // The empty result still takes isContinuous from the page, so on a later page
            // observers append nothing instead of clearing the list.
            mConcernMediaListLiveDataLiveData.postValue(new QueryMediaListBean(new ArrayList<>(),
                    !page.isFirstPage()));
            return;
        }

        // The map is built inside Observable.create, so the user and page values are read at
        // subscription time. flatMap then issues getMySubscribeSelfMedia with the same fixed
        // nodeCode literal as queryMediaContentList.
        getCompositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {

                User user = User.getInstance();

                Map<String, Object> map = new HashMap<>();
                if (user != null) {
                    map.put("userId", user.getUserId());
                }
                map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());

                emitter.onNext(map);
                emitter.onComplete();

            }
        }).flatMap(new Function<Map, ObservableSource<BaseOldResponse<MediaListDataBean>>>() {
            @Override
            public ObservableSource<BaseOldResponse<MediaListDataBean>> apply(Map map) throws Exception {

                return BaseModel.instance().getMySubscribeSelfMedia(map);
            }
        }).compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean t) {

                        //成功
                        List<MeidaListBean> data = t.getList();
                        // The list is posted even if null; this method has no error code for a
                        // missing list.
                        mConcernMediaListLiveDataLiveData.postValue(new QueryMediaListBean(data, !page.isFirstPage()));

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        mConcernMediaListLiveDataErrorLiveData.postValue(ExceptionData.createExceptionData(""));

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Joins the selected ids with commas in list order. For example, ids 3, 8 and 12 become
     * "3,8,12", and the i > 0 check keeps a comma off the front. Unlike the paged queries,
     * nodeCode here comes from ConfigKeep.getNode().
     */
    public void batchSubscribeMedia(List<MeidaListBean> selectedList) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < selectedList.size(); i++) {

            MeidaListBean listBean = selectedList.get(i);
            if (i > 0) {
                sb.append(",");
            }
            sb.append(listBean.getId());
        }

        getCompositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {

                Map<String, Object> map = new HashMap<>();
                // sb is built before the Observable exists and is only read here, so the id string
                // is fixed at call time even if selectedList changes later.
                map.put("ids", sb.toString());
                map.put("userId", User.getInstance().getUserId());
                map.put("nodeCode", ConfigKeep.getNode().getNodeCode());
                emitter.onNext(map);
                emitter.onComplete();

            }
        }).flatMap(new Function<Map, ObservableSource<BaseOldResponse<BatchSubscribeResponseBean>>>() {
            @Override
            public ObservableSource<BaseOldResponse<BatchSubscribeResponseBean>> apply(Map map) throws Exception {
                return BaseModel.instance().batchSubscribeSelfMedia(map);
            }
        }).compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<BatchSubscribeResponseBean>() {
                    @Override
                    public void onNext(BatchSubscribeResponseBean data) {

                        Log.d("batchSubscribeSelfMedia", "result=" + data);
                        mBatchSubscribeLiveData.postValue("succeed");
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        Log.d("batchSubscribeSelfMedia", "onError=$e");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * isContinuous is false for a first page or a one-shot list, and true for later pages whose
     * data should be appended. The public fields and the no-argument constructor allow an empty
     * instance to be filled in later.
     */
    public static class QueryMediaListBean {

        public List<MeidaListBean> data;
        public boolean isContinuous;

        public QueryMediaListBean(List<MeidaListBean> data, boolean isContinuous) {
            this.data = data;
            this.isContinuous = isContinuous;
        }

        public QueryMediaListBean() {
        }

        public List<MeidaListBean> getData() {
            return data;
        }

        public void setData(List<MeidaListBean> data) {
            this.data = data;
        }

        public void setContinuous(boolean continuous) {
            isContinuous = continuous;
        }

        public boolean isContinuous() {
            return isContinuous;
        }
    }

    /**
     * position is the adapter position passed to subscribeOrCancel, and isSubscribe is true only
     * when the handler reported reason 1.
     */
    public static class SubscribeStatusBean {

        public boolean isSubscribe;

        public int position;

        public SubscribeStatusBean(boolean isSubscribe, int position) {
            this.isSubscribe = isSubscribe;
            this.position = position;
        }

        public SubscribeStatusBean() {
        }

        public boolean isSubscribe() {
            return isSubscribe;
        }


        public int getPosition() {
            return position;
        }
    }

}
