/*
 * Lists the current member's disclosures with pull-to-refresh and paging. initEventAndData builds
 * the adapter over contentListAll and triggers the first load. Refresh, retry and bus events reset
 * page to the first page before calling requestData. Load-more advances page first. requestData
 * builds a parameter map, calls listDiscloseMaterialByMemberId, parses the string with JsonParser
 * and hands the list to SmartRefreshHelp.showListData together with page and contentListAll. Each
 * subscription is added to the fragment's composite disposable.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.ui.baoliao.adapter.MyTabBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.NetUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoliaoMyListFragment extends JBaseFragment {

    private SmartRefreshView smartRefreshView;
    private MyTabBaoliaoListAdapter adapter;
    /**
     * The adapter receives this same instance in its constructor. It must be changed in place,
     * because reassigning it would leave the adapter showing the old list.
     */
    private List<NewBaoLiaoContent.DataBean.ListBean> contentListAll = new ArrayList<>();
    /**
     * requestData reads pageNo from this shared object. Callers must set it with setFirstPage or
     * nextPage before calling requestData.
     */
    private Page page = new Page();

    @Override
    protected void initEventAndData() {
        smartRefreshView = findViewById(R.id.srv_refresh);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter has to exist before initClick runs, because initClick registers the item
        // listener on it.
        adapter = new MyTabBaoliaoListAdapter(mContext, contentListAll, getComPositeDisposable());
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
        initClick();
        event();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClick() {
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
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
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });
        adapter.setOnItemClickListener(new MyTabBaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter != null) {
                    // getItem may return null, and a null item simply does nothing.
                    NewBaoLiaoContent.DataBean.ListBean item = adapter.getItem(position);
                    if (item != null) {
                        // The numeric id is turned into a String by concatenating it with "".
                        OpenHandler.openBaoliaoNewDetailActivity(mContext, "" + item.getId());
                    }
                }
            }
        });
    }


    private void requestData() {
        // When offline, the error view is shown and the method returns before anything is
        // subscribed.
        if (!NetUtils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }
        getComPositeDisposable().add(Observable.create((
                ObservableEmitter<Map<String, Object>> emitter) -> {
            // This runs when the Observable is subscribed. A logged-out user sends no memberId or
            // memberNickname, only the paging fields and type.
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            if (user != null && user.isLogined()) {
                map.put("memberId", user.getUserId());
                map.put("memberNickname", user.getUsername());
            }
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            // type is sent as the String "11", not as an int.
            map.put("type", "11");
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> mapObservable) throws Exception {

                // The single emitted map becomes the request. The server's reply arrives
                // downstream as a raw String.
                return BaseModel.instance().listDiscloseMaterialByMemberId(mapObservable);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Parse failures are caught and printed, and the error view is shown.
                try {
                    List<NewBaoLiaoContent.DataBean.ListBean> contentList = JsonParser.parseListDiscloseMaterialByMemberId(s).getData().getList();
                    SmartRefreshHelp.showListData(smartRefreshView, page, adapter, contentList, contentListAll);
                } catch (Exception e) {
                    e.printStackTrace();
                    smartRefreshView.showNetError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any request error shows the error view, even if earlier pages are already
                // listed.
                smartRefreshView.showNetError();
            }

            @Override
            public void onComplete() {
                // RxJava delivers either onError or onComplete. After an error, the refresh and
                // load-more indicators are therefore not finished here.
                smartRefreshView.finishRefreshAndLoadMore();
            }
        }));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mybaoliao_tablist;
    }

    private void event() {
        // observe(this) ties the subscription to this fragment's lifecycle. The String payload is
        // ignored, and any post reloads from the first page.
        LiveEventBus
                .get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        smartRefreshView.showLoading();
                        page.setFirstPage();
                        requestData();
                    }
                });
        // A login-state change reloads from the first page, so the next map carries the new user's
        // memberId or none at all.
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent userMessageEvent) {
                        smartRefreshView.showLoading();
                        page.setFirstPage();
                        requestData();
                    }
                });

    }
}
