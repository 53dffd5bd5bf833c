/*
 * Shows a paged list of self-media channels matching the name passed in the "name" intent extra.
 * initEventAndData builds the views, attaches refresh and retry listeners and an event-bus
 * observer, then requests the first page. loadData builds the request parameters from the current
 * page, user and name, calls BaseModel, parses the returned JSON string with Gson and passes the
 * channel beans to SmartRefreshHelp together with mList, which the adapter displays. The page
 * cursor and lastRequestFailed flag are shared between loadData's callbacks and the listeners, so
 * a load-more after a failure requests the same page again.
 */
package com.zc.hubei_news.ui.search.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.search.adapter.SearchMediaMoreResultAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMediaMoreActivity extends JBaseActivity {

    //分类id传为0
    private final int CATEGORY_ID = 0;

    private SmartRefreshView srvRefresh;
    private SearchMediaMoreResultAdapter mAdapter;

    private JTextView title;

    private String name;

    /**
     * This list instance is handed to the adapter in initView and passed on every result, so it
     * must be changed in place and never reassigned, or the adapter would keep showing the old
     * list.
     */
    private List<MediaSubChannelBean> mList = new ArrayList<>();

    /**
     * Paging cursor read for pageNo and pageSize on each request; refresh and subscription events
     * reset it to the first page, and load-more advances it.
     */
    private Page page = new Page(10);

    /**
     * Set to true in onError and to false in onComplete; onLoadMore reads it so that a failed page
     * is not skipped.
     */
    private boolean lastRequestFailed;

    @Override
    protected void initEventAndData() {
        // May be null or empty, in which case loadData leaves out the "name" parameter and the
        // adapter gets the same value.
        name = getIntent().getStringExtra("name");
        // initView must run first because initRefresh and loadData use srvRefresh and mAdapter,
        // which it assigns.
        initView();
        initRefresh();
        event();
        loadData();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText("检索结果");
        srvRefresh = findViewById(R.id.srv_refresh);
        mAdapter = new SearchMediaMoreResultAdapter(this, mList, getComPositeDisposable());
        mAdapter.setSearchName(name);
        srvRefresh.setLayoutManager(new LinearLayoutManager(mContext));
        srvRefresh.setAdapter(mAdapter);
        // The cast requires the RecyclerView's default item animator; turning off change
        // animations stops rows from flashing when the adapter updates a single item.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) srvRefresh.getRecyclerView().getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
    }

    public void loadData() {
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                        User user = User.getInstance();
                        Map<String, Object> params = new HashMap();
                        params.put("categoryId", CATEGORY_ID);
                        if (!TextUtils.isEmpty(name)) {
                            params.put("name", name);
                        }
                        // userId is sent only when a User instance exists; otherwise the request
                        // goes without it.
                        if (user != null) {
                            params.put("userId", user.getUserId());
                        }
                        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        params.put("pageNo", page.getPageNo());
                        params.put("pageSize", page.getPageSize());
                        e.onNext(params);
                        e.onComplete();
                    }
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                        // The model returns the raw response body as a String, which onNext parses
                        // below.
                        return BaseModel.instance().listSelfMediaFreChannel1(stringObjectMap);
                    }
                }).compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String o) {
                                super.onNext(o);
                                SearchSelfMediaPersonBean searchSelfMediaPersonBean = new Gson().fromJson(o, SearchSelfMediaPersonBean.class);
                                if (searchSelfMediaPersonBean != null) {
                                    SearchSelfMediaPersonBean.DataBean data = searchSelfMediaPersonBean.getData();
                                    if (data != null) {
                                        List<MediaSubChannelBean> channelBeans = data.getList();
                                        // A non-empty list is merged and shown through
                                        // SmartRefreshHelp; a null or empty list shows the no-data
                                        // view. If the bean or its data is null, neither branch
                                        // runs and only onComplete stops the spinners.
                                        if (channelBeans != null && channelBeans.size() > 0) {
                                            SmartRefreshHelp.showListData(srvRefresh, page, mAdapter, channelBeans, mList);
                                        } else {
                                            srvRefresh.showNoData();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Marking the failure makes the next load-more request this same
                                // page, and both refresh and load-more animations are stopped so
                                // the user can try again.
                                lastRequestFailed = true;
                                srvRefresh.showDataFailed();
                                srvRefresh.finishRefreshAndLoadMore();
                            }

                            @Override
                            public void onComplete() {
                                // Clearing the flag here lets the next load-more move on to the
                                // following page.
                                lastRequestFailed = false;
                                srvRefresh.finishRefreshAndLoadMore();
                            }
                        }));
    }

    private void initRefresh() {
        srvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again at the first page; load-more moves to the next
                // page before requesting it, unless the last request failed and its page is
                // requested again.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!lastRequestFailed) {
                    page.nextPage();
                }
                loadData();
            }
        });
        // Retry keeps the current page number and shows the loading state before requesting again.
        srvRefresh.setOnReTryListener(() -> {
            srvRefresh.showLoading();
            loadData();
        });
    }

    private void event() {
        // Bound to this activity's lifecycle, so it is delivered only while the activity is
        // active; any subscription-state change reloads the list from the first page.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                page.setFirstPage();
                loadData();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_search_media_more_list;
    }
}
