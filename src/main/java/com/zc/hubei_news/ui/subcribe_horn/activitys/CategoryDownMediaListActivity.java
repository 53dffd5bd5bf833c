/*
 * Lists the media sources of one category, with the category id and name read from the launching
 * intent. Every load goes through listSelfMediaFreChannel, which sends the shared Page with the
 * category and user, then either replaces the list for the first page or appends to it. Refresh,
 * restart, a retry tap on the empty view and a subscription-change broadcast all reset to the
 * first page before loading, while load-more advances the page. The subscribe button checks login,
 * asks MediaSubHandler for the subscription state, updates the row and broadcasts the change over
 * EventBus and LiveEventBus.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapterOld;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.view.ILoadListView;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 分类 对应的信源 列表
 */
@Deprecated
public class CategoryDownMediaListActivity extends MvpBaseActivity implements ILoadListView {

    /** 分类id */
    public static final String INTENT_KEY_CATEGORY_ID = "category_Id" ;
    /** 分类名称 */
    public static final String INTENT_KEY_CATEGORY_NAME = "category_name" ;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MediaListAdapterOld adapter;

    /**
     * Shared paging position, read when each request's parameters are built. It must be set before
     * listSelfMediaFreChannel is called, because the request uses whatever page it holds at that
     * moment.
     */
    private Page page = new Page();
    private String categoryId ;
    /**
     * Backing list of the adapter. Every load changes it in place and then notifies the adapter.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();

    private  static  int  REQUESTCODE_CONTENTDETAIL = 3;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_moresub_media;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        // Both extras are read once. A missing name shows as the text "null" through the string
        // concatenation, and a missing id is sent as a null categoryId.
        String categoryName = getIntent().getStringExtra(INTENT_KEY_CATEGORY_NAME);
        categoryId = getIntent().getStringExtra(INTENT_KEY_CATEGORY_ID);
        title.setText(""+categoryName);
        adapter = new MediaListAdapterOld(getContext(), mContentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new MediaListAdapterOld.OnItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                // The adapter's position indexes mContentList directly, so the list and the
                // adapter must stay in step.
                MeidaListBean meidaListBean = mContentList.get(position);
                if (meidaListBean != null) {
                    OpenHandler.openMediaDetail(getContext(),meidaListBean.getId());
                }
            }

            @Override
            public void onSubClick(View itemView, int position) {
                // A logged-out user is sent to the login screen and no subscription call is made.
                if (User.isAlreadyLogined()) {
                    MeidaListBean content = mContentList.get(position);
                    if (content != null) {
                        MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean state, int isSub) {
                                // When state is false the call failed, and the row and both
                                // broadcasts are skipped. An isSub of 1 marks the row subscribed;
                                // any other value marks it unsubscribed.
                                if (state) {
                                    if (isSub == 1) {
                                        content.setIsSubscribe(1);
                                    } else {
                                        content.setIsSubscribe(0);
                                    }
                                    adapter.notifyItemChanged(position);
                                    // Two channels carry the change: EventBus with only the new
                                    // state, and LiveEventBus with the media id as well.
                                    EventBus.getDefault().post(new MediaSubEvent(isSub));
                                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(content.getId(),isSub));
                                }
                            }
                        }
                        );
                    }
                } else {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                listSelfMediaFreChannel();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                listSelfMediaFreChannel();
            }
        });
        //加载数据
        page.setFirstPage();
        listSelfMediaFreChannel();
        EventBus.getDefault().register(this);

        // A post from onSubClick on this screen also reaches this observer, so any subscription
        // change, here or elsewhere, reloads the list from the first page. Events with a subId of
        // 0 are ignored.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent msgEvent) {
                        if(msgEvent != null && msgEvent.getSubId() != 0){
                            page.setFirstPage();
                            listSelfMediaFreChannel();
                        }
                    }
                });

    }

    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEvent. The LiveEventBus observer needs no removal
        // because it is bound to this activity's lifecycle.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from a media detail page, refetches from the
        // first page so that subscription changes made there appear in the list.
        page.setFirstPage();
        listSelfMediaFreChannel();
    }

    @Override
    protected void getDataForNet(boolean showLoading) {

    }


    /**
     * Shows the loading view, then requests the page held in page for categoryId and merges the
     * result into mContentList.
     */
    private void listSelfMediaFreChannel() {
        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        ComParamsHelper.setUserId(hashMap);
        ComParamsHelper.setNodeCode(hashMap);
        ComParamsHelper.setPage(hashMap, page);
        // The parameter map is built inside create, so it reads page and the user at subscription
        // time. The user id is left out when there is no user instance.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("categoryId", categoryId );
            if (user != null) {
                params.put("userId", user.getUserId());
            }
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        })
                .flatMap(map -> BaseModel.instance().listSelfMediaFreChannel(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean result) {
                        List<MeidaListBean> listBeans = result.getList();
                        // Example: after a refresh, 0 rows clear the list and 12 rows replace it,
                        // and load-more is re-enabled. On a later page, 0 rows end load-more with
                        // no-more-data, and 12 rows are appended after the existing ones.
                        if (page.isFirstPage()) {
                            mRefreshLayout.setNoMoreData(false);
                            if (listBeans == null  || listBeans.size()==0) {
                                mContentList.clear();
                            } else {
                                mContentList.clear();
                                mContentList.addAll(listBeans);

                            }
                        } else {
                            if (listBeans == null || listBeans.size() ==0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }else{
                                mContentList.addAll(listBeans);
                            }
                        }
                        // The whole list is redrawn in every case, since a first page may have
                        // replaced every row.
                        hideLoading();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        tr.printStackTrace();
                        // SmartRefreshHelp receives mContentList to decide on the empty view, and
                        // a tap on that view reloads from the first page.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                listSelfMediaFreChannel();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // The same empty-view handling and retry action run after a successful
                        // load as after a failure.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                listSelfMediaFreChannel();
                            }
                        });
                    }
                }));
    }


    @Override
    public void loadData(Object obj) {
        // obj must be a List whose elements are MeidaListBean; a null obj makes addAll throw.
        List<MeidaListBean> data = (List<MeidaListBean>) obj;
        mContentList.clear();
        mContentList.addAll(data);
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreData(Object obj) {
        //下拉更多
        List<MeidaListBean> data = (List<MeidaListBean>) obj;
        // startPos is the old size. For example, 20 existing rows plus 10 new ones notify an
        // insertion of 10 items at position 20, leaving the existing rows untouched.
        int startPos = mContentList.size();
        mContentList.addAll(data);
        mRefreshLayout.finishLoadMore();
        adapter.notifyItemRangeInserted(startPos, data.size());
    }

    @Override
    public void NoMoreData() {
        // Stops the load-more indicator and marks that no further pages exist. This holds until
        // setNoMoreData(false) is called on the next first-page load.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUESTCODE_CONTENTDETAIL){
            int position = data.getIntExtra("position", 0);
            boolean isSubscribe = data.getBooleanExtra("isSubscribe",false);

        }
    }
}
