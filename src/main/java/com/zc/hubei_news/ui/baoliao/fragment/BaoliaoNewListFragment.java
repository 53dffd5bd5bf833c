/*
 * Lists published disclosures for one channel, taken from the "categoryId" argument, with
 * pull-to-refresh, load-more and retry. onViewCreated reads the argument, then init wires the
 * adapter over mList and starts the first load. requestData sends fixed paging and filter
 * parameters to listDiscloseMaterialByPublish and parses the reply with Gson into
 * BaoLiaoListResponse. It then passes the list to SmartRefreshHelp.showListData along with page
 * and mList. On a request error, the page step is undone with rollBackPage.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_baoliao_list)
public class BaoliaoNewListFragment extends BaseFragment {

    /**
     * This stays 0 when no arguments or no "categoryId" key are given, and it is sent as
     * channelId.
     */
    private int categoryId =0;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mSmartRefreshView;

    private NewBaoliaoListAdapter adapter;

    private int total;

    private Page page = new Page();

    /**
     * The adapter and the click listener share this list. The listener indexes into it directly by
     * the adapter position.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> mList = new ArrayList<>();


    private NewBaoliaoListAdapter.OnItemClickListener onItemClickListener = new NewBaoliaoListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Positions come from the adapter over this same list, so they stay in range only
            // while the list is not replaced. The null check guards against null entries.
            BaoLiaoListResponse.DataBean.ListBean contentsBean = mList.get(position);
            if(contentsBean != null){
                int id = contentsBean.getId();
                OpenHandler.openBaoliaoNewDetailActivity(context,""+id);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Bundle.getInt returns 0 for a missing key, the same value as the default.
            categoryId = bundle.getInt("categoryId");
        }
        // init runs after categoryId is read, so the first request already uses the right channel.
        init();
    }


    private void init() {
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewBaoliaoListAdapter(context, mList, getComPositeDisposable());
        mSmartRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        //刷新
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Unlike refresh, retry shows the loading view again before reloading from the
                // first page.
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // This is the first load, started after every listener is attached.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        getComPositeDisposable().add(Observable.create((
                ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            // sortType, streamStyle and type are fixed values sent with every request. Only
            // pageNo, pageSize and channelId vary.
            map.put("sortType", 6);
            // pageNo is taken from page.getCurrentPage() when the emitter runs, after onRefresh,
            // onLoadMore or onRetry has moved the page.
            map.put("pageNo", page.getCurrentPage());
            map.put("pageSize", page.getPageSize());
            map.put("channelId", categoryId);
            map.put("streamStyle","1");
            map.put("type", "11");
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> mapObservable) throws Exception {
                return  BaseModel.instance().listDiscloseMaterialByPublish(mapObservable);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                    try {
                        // If the Gson parse or the data access fails, mList stays unchanged and,
                        // when it is empty, the error view (tap to retry) replaces the loading view.
                        List<BaoLiaoListResponse.DataBean.ListBean> contentList = new Gson().fromJson(s,BaoLiaoListResponse.class).getData().getList();
                        SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, contentList, mList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mList.isEmpty()) {
                            mSmartRefreshView.showDataFailed();
                        }
                    }
            }

            @Override
            public void onError(Throwable e) {
                // The page step of a failed load-more is undone. An empty list gets the error
                // view (tap to retry); otherwise the refresh or load-more state is finished.
                super.onError(e);
                page.rollBackPage();
                if (mList.isEmpty()) {
                    mSmartRefreshView.showNetError();
                } else {
                    SmartRefreshHelp.finishRefresh(mSmartRefreshView, mList);
                }
            }

            @Override
            public void onComplete() {
                // This ends the refresh or load-more indicator on success. The onError branch does
                // the same for a non-empty list.
                SmartRefreshHelp.finishRefresh(mSmartRefreshView, mList);
            }
        }));

    }


}
