/*
 * Lists the current user's activities in a pull-to-refresh list and opens HuodongDetailActivity
 * for a tapped row. loadData is the single fetch path. It requests the member's activities from
 * BaseApi, parses the answer string with HuodongPaser into the shared list, and switches the
 * SmartRefreshView between the content, no-data and failed states. It runs once at start, on each
 * pull-down and on each retry. Load-more is off, so every call replaces the whole list.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tj.huodong.R;
import com.tj.huodong.adapter.HuodongListAdapter;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The logged-in member's activities (listActivitiesByMemberId), one list with no paging; a tap
 * opens the activity's detail.
 */
public class UserHuodongListActivity extends JBaseActivity {

    private SmartRefreshView smartRefreshView;
    /**
     * The adapter holds this same list by reference: loadData refills it in place and then
     * notifies the adapter, which is why it is final and is never reassigned.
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
        ((TextView) findViewById(R.id.title)).setText("我的活动");
        smartRefreshView = findViewById(R.id.tj_srv);
        // The one request returns every row, so there is no paging: load-more stays off and
        // onLoadMore does nothing.
        smartRefreshView.getSmartRefreshLayout().setEnableLoadMore(false);
        adapter = new HuodongListAdapter(list);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.setAdapter(adapter);
        adapter.setMyOnItemClickListener((v, position) -> {
            Intent intent = new Intent(this, HuodongDetailActivity.class);
            // The position comes from the adapter at tap time and indexes list directly, because
            // adapter rows mirror list one to one.
            intent.putExtra("activityId", list.get(position).getId());
            startActivity(intent);
        });
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
            }
        });
        // Retry shows the loading state again before refetching, so the failure view does not stay
        // up during the new request.
        smartRefreshView.setOnReTryListener(() -> {
            smartRefreshView.showLoading();
            loadData();
        });
        loadData();
    }

    private void loadData() {
        // The user id is wrapped in Observable.just so the request is built inside flatMap. The
        // request is made asynchronous by applyObservableAsync, and handleOtherObservableResult is
        // applied to its result. The subscription is added to the activity's composite disposable.
        getComPositeDisposable().add(Observable.just(User.getInstance().getUserId())
                .flatMap(memberId -> RetrofitManager.getInstance().getNetReq(BaseApi.class).listActivitiesByMemberIds(memberId)
                        .compose(RxSchedulers.<String>applyObservableAsync()))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A null parse result leaves the list empty, which leads to the no-data
                        // view below.
                        List<HuodongListItem> data = HuodongPaser.getHuodongDataFromUserCenter(s);
                        list.clear();
                        if (data != null) {
                            list.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        // Example: an answer with no activities clears the list and shows no-data,
                        // while one with three activities shows three rows and hides the loading
                        // view.
                        if (list.isEmpty()) {
                            smartRefreshView.showNoData();
                        } else {
                            smartRefreshView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list is not cleared, so rows from an earlier successful
                        // load remain behind the failure view.
                        smartRefreshView.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-down indicator once the request stream ends normally.
                        smartRefreshView.finishRefresh();
                    }
                }));
    }
}
