/*
 * Shows the hot activity list page by page. One Page object is shared by refresh, load-more and
 * retry, each of which changes it and then calls loadData, which requests the current pageNo and
 * pageSize. SmartRefreshHelp merges each reply into the list that both the adapter and the click
 * handler read.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HuodongListAdapter;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Hot activities (listActivity), page by page. An activity that links out opens in the web-link
 * screen; the others open their detail.
 */
public class HotEventsActivity extends JBaseActivity {

    private SmartRefreshView smartRefreshView;
    /**
     * Refresh and retry go back to the first page; load-more moves to the next page before its
     * request.
     */
    private final Page page = new Page();
    /**
     * The same list object is given to the adapter and read by the click handler, so a clicked
     * position indexes the row that was tapped.
     */
    private final List<HuodongListItem> list = new ArrayList<>();
    private HuodongListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("热门活动");
        smartRefreshView = findViewById(R.id.tj_srv);
        adapter = new HuodongListAdapter(list);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.setAdapter(adapter);
        adapter.setMyOnItemClickListener((v, position) -> openHuodong(list.get(position)));
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        // Retry shows the loading state again and restarts from the first page.
        smartRefreshView.setOnReTryListener(() -> {
            smartRefreshView.showLoading();
            page.setFirstPage();
            loadData();
        });
        // The first load uses the Page object's starting values.
        loadData();
    }

    private void openHuodong(HuodongListItem item) {
        Intent intent;
        // whetherToLink equal to 1 opens the web-link screen with the link, name and summary; the
        // picture url is sent under the key isLinkShare. Any other value opens the detail screen
        // by id.
        if (item.getWhetherToLink() == 1) {
            intent = new Intent(this, HuodongWebLinkActivity.class);
            intent.putExtra("externalLinkURL", item.getExternalLinkURL());
            intent.putExtra("isLinkShare", item.getPictureUrl());
            intent.putExtra("name", item.getActivityName());
            intent.putExtra("summary", item.getDescription());
        } else {
            intent = new Intent(this, HuodongDetailActivity.class);
            intent.putExtra("activityId", item.getId());
        }
        startActivity(intent);
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        // The subscription is added to the activity's composite disposable. The request runs
        // through applyObservableAsync, and its reply goes through handleOtherObservableResult
        // before it reaches the observer.
        getComPositeDisposable().add(Observable.just(params)
                .flatMap(map -> RetrofitManager.getInstance().getNetReq(BaseApi.class).listActivitys(map)
                        .compose(RxSchedulers.<String>applyObservableAsync()))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Huodong huodong = HuodongPaser.getHuodongData(s);
                        // A reply that cannot be parsed passes a null page to showListData.
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, huodong == null ? null : huodong.getActivityList(), list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // In RxJava, onError and onComplete exclude each other, so finishRefresh
                        // runs only after a successful reply and a failure shows the failed state
                        // instead.
                        smartRefreshView.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        SmartRefreshHelp.finishRefresh(smartRefreshView, list);
                    }
                }));
    }
}
