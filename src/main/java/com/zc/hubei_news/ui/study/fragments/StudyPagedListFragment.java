/*
 * Runs one paged list around a Page counter and the shared mList that the adapter displays.
 * Refresh and getDataForNet reset the counter to the first page before requesting, and load-more
 * advances it first. Every request goes through the subclass's requestPage, runs on the io thread,
 * delivers results on the main thread, and is bound to the fragment's life. An error rolls the
 * counter back, so the next load-more asks for the same page again.
 */
package com.zc.hubei_news.ui.study.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.study.adapter.StudyTextListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A tab of the "my study" screen: the signed-in member's items page by page (memberId, pageNo,
 * pageSize), with pull-to-refresh and load-more; getDataForNet(true) reloads from page one.
 */
public abstract class StudyPagedListFragment<T> extends MvpBaseFragment {

    /**
     * Shared by refresh, load-more and error rollback. The page number sent is whatever it holds
     * at the time of the request.
     */
    private final Page page = new Page();
    /**
     * The adapter holds this very instance, so it is changed in place and never replaced.
     */
    protected final List<T> mList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private StudyTextListAdapter<T> adapter;

    /** The request of one page; null items or a failed answer end in the error view. */
    protected abstract Observable<List<T>> requestPage(HashMap<String, Object> params);

    protected abstract StudyTextListAdapter<T> createAdapter(List<T> list);

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_media_content_list;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initEvent() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed mList itself.
        adapter = createAdapter(mList);
        recyclerView.setAdapter(adapter);
        // A pull refresh passes false, so no loading view covers the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getDataForNet(false));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request, so the params carry the next page number.
            page.nextPage();
            request(false);
        });
    }

    @Override
    public void getDataForNet(boolean showLoading) {
        page.setFirstPage();
        request(showLoading);
    }

    private void request(boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setMemberId(params);
        ComParamsHelper.setPage(params, page);
        // Work runs on the io thread, results arrive on the main thread, and the subscription ends
        // with the fragment's life.
        requestPage(params)
                .compose(RxHelper.io_main())
                .compose(bindToLife())
                .subscribe(new Observer<List<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view appears only for loads that asked for it, such as
                        // getDataForNet(true).
                        if (showLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(List<T> data) {
                        // Showing the rows is left to SmartRefreshHelp, which is given the page,
                        // the adapter and the shared mList together.
                        SmartRefreshHelp.mvpShowListData(getThis(), mRefreshLayout, page, adapter, data, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoes a load-more's nextPage (a no-op on the first page).
                        page.rollBackPage();
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        // The error view shows only when nothing is listed, so a failed load-more
                        // keeps the rows already shown.
                        if (mList.isEmpty()) {
                            showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh or load-more indicator after a successful answer as
                        // well.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    }
                });
    }
}
