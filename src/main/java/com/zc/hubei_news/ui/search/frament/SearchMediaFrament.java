/*
 * A fragment that builds its pull-to-refresh list in onCreateView and loads the first page right
 * away. The refresh and load-more callbacks move the shared Page to the first or the next page and
 * then call loadData. loadData sends the keyword, user id, node code and page to searchSelfMedia,
 * and SmartRefreshHelp merges the answer into mList according to that page. A row tap opens the
 * account. The follow button goes through MediaSubHandler and, when that succeeds, changes only
 * that row's follow flag.
 */
package com.zc.hubei_news.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapterOld;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 三农号 result tab: the self-media accounts matching the "title" argument (searchSelfMedia, as
 * SearchSubMediaActivity searches them); a row opens the account, its button follows or unfollows.
 */
public class SearchMediaFrament extends BaseFragment {
    private SmartRefreshView mRefreshLayout;
    /**
     * The adapter is given this same list, so changes made here, whether by SmartRefreshHelp or by
     * setIsSubscribe, show once the adapter is notified.
     */
    private final List<MeidaListBean> mList = new ArrayList<>();
    private MediaListAdapterOld adapter;
    /**
     * One Page is shared by every request. Its number is changed before loadData is called, and
     * loadData reads it at that moment.
     */
    private final Page page = new Page();
    private String title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_info, container, false);
        // Read on each view creation. Without arguments the keyword is null, and that null is put
        // into the request unchanged.
        title = getArguments() != null ? getArguments().getString("title") : null;
        mRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MediaListAdapterOld(getContext(), mList);
        mRefreshLayout.setAdapter(adapter);
        adapter.setmOnItemClickListener(new MediaListAdapterOld.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                OpenHandler.openMediaDetail(getContext(), mList.get(position).getId());
            }

            @Override
            public void onSubClick(View view, int position) {
                // Following needs a login. Without one, the login screen opens and no request is
                // sent.
                if (!User.isAlreadyLogined()) {
                    OpenHandler.openUserLoginActivity(getContext());
                    return;
                }
                MeidaListBean bean = mList.get(position);
                // Code 1 marks the account as followed and any other code as not followed. When
                // result is false, the row is left unchanged.
                MediaSubHandler.isSubscribe(getComPositeDisposable(), bean.getId(), (result, code) -> {
                    if (result) {
                        bean.setIsSubscribe(code == 1 ? 1 : 0);
                        adapter.notifyItemChanged(position);
                    }
                });
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down goes back to the first page and pull-up moves one page on; both then
                // reload through loadData.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        // The first page loads as soon as the view is built, without waiting for a pull.
        loadData();
        return rootView;
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", title);
        // The user id comes from the User singleton; the same request is sent whether or not the
        // user is logged in.
        map.put("userId", User.getInstance().getUserId());
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        getComPositeDisposable().add(BaseModel.instance().searchSelfMedia(map)
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean result) {
                        // showListData is handed the page, the adapter, the new items and mList,
                        // and updates the list and the refresh view itself.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, result.getList(), mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and then the list switches to its
                        // no-data state.
                        super.onError(e);
                        mRefreshLayout.showNoData();
                    }

                    @Override
                    public void onComplete() {
                        // Stops both the refresh and load-more spinners once the answer has been
                        // handled.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }
}
