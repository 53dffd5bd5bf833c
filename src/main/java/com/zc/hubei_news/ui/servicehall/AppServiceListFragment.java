/*
 * Loads the full service list from the server and shows it as a vertical list of sections kept in
 * step with a child type-selector fragment, with loading, empty and network-error states shown
 * through an EmptyLayout. A response fills voList, manageData relabels the recommended section and
 * picks the initial selection, and updateDetailListView inflates the content stub on the first
 * load and afterwards only refreshes the adapter. When a drag comes to rest, the selector's
 * highlight moves, and a tap in the selector scrolls the list. Both paths share
 * mSelectParentPosition so they skip unchanged positions. An EventBus registration held between
 * onCreateView and onDestroyView lets an event with code 1001 reload everything.
 */
package com.zc.hubei_news.ui.servicehall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.libcustomkotlin.moudles.MyReadNewspaperActivity;
import com.tj.libcustomkotlin.mvvm.BaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.servicehall.adapter.AppFindMyServiceEditAdapter;
import com.zc.hubei_news.ui.servicehall.adapter.AppServiceListAdapter;
import com.zc.hubei_news.ui.servicehall.adapter.AppServiceTypeAdapter;
import com.zc.hubei_news.ui.servicehall.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.servicehall.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.servicehall.helper.ServiceDetailHelper;
import com.zc.hubei_news.ui.servicehall.listener.AppFindServiceDetailInterface;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the status view's retry listener and as the callback object handed to
 * AppServiceListAdapter; among the adapter callbacks, openServiceDetailCallback and itemClick
 * start a service-detail request.
 */
public class AppServiceListFragment extends BaseFragment implements EmptyLayout.OnRetryListener, AppFindMyServiceEditAdapter.EditServiceDeleteCallback, AppFindServiceDetailInterface{
    /**
     * Holds the list request and the detail-click requests made through ServiceDetailHelper, so
     * onDestroy can stop all of them at once.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Given to the adapter and the type fragment once, in initContentView; later loads clear and
     * refill this same object and rely on notifyDataSetChanged to redraw.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();
    private List<AppFindServiceBean> voUserList = new ArrayList<>();
    private AppServiceTypeFragment mAppServiceTypeFragment = null;
    EmptyLayout mStatusView = null;
    ViewStub mStubContent = null;
    /**
     * Index in voList of the highlighted section, -1 until a match is found; the scroll listener
     * and the selector tap compare against it to skip unchanged positions.
     */
    private int mSelectParentPosition = -1;
    /**
     * The classifyId that manageData searches voList for to set the initial selection.
     */
    private int mParentId = 0;
    private LinearLayout layout = null;

    public static void launchAppServiceListActivity(Context context) {
        launchAppServiceListActivity(context, -1);
    }

    /**
     * Starts AppServiceListActivity with the int under the extra key "key_parent_id"; the
     * one-argument form passes -1.
     */
    public static void launchAppServiceListActivity(Context context, int position) {
        Intent intent = new Intent(context, AppServiceListActivity.class);
        intent.putExtra("key_parent_id", position);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so reload events arrive
        // only while the view exists.
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData(view);
    }

    /**
     * Views are looked up before the request because the response callbacks use mStatusView and
     * mStubContent.
     */
    protected void initEventAndData(View rootView) {
        initView(rootView);
        getAllServiceList(true);
    }

    private void initView(View rootView) {
        layout = rootView.findViewById(R.id.layout);
        mStatusView = rootView.findViewById(R.id.view_loading);
        mStubContent = rootView.findViewById(R.id.stub_content_view);
        // Starts in the same status showLoading uses, but without a retry listener until a state
        // helper runs.
        mStatusView.setEmptyStatus(1);

       rootView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               AppServiceSearchActivity.launchAppServiceSearchActivity(getContext());
           }
       });

        // The back view opens MyReadNewspaperActivity instead of finishing the host.
        rootView.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyReadNewspaperActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     *   获取全部应用列表
     */
    private void getAllServiceList(Boolean showLoading) {
        // When offline no request is made; showNetError attaches onRetry, so a retry tap comes
        // back here.
        if (!Utils.isNetworkConnected(getContext())) {
            showNetError();
            return;
        }
        if (showLoading) {
            showLoading();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // memberId is added only for a logged-in user, so guests request the list without it.
        if(User.getInstance().isLogined()){
            map.put("memberId", User.getInstance().getUserId());
        }
        mDisposable.add(BaseModel.instance().getAllServiceList(map)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<List<AppFindServiceBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AppFindServiceBean>> response) {
                        // Only the code "200" counts as success; any other code logs the response
                        // text and shows the empty state.
                        if ("200".equals(response.getCode())) {
                            // Clearing before refilling makes a reload replace the data instead of
                            // appending; null data leaves voList empty and leads to the no-data
                            // state.
                            voList.clear();
                            voUserList.clear();
                            if(response.getData() != null){
                                voList.addAll(response.getData());
                            }
                            if (voList.size() == 0) {
                                showNoData();
                            } else {
                                hideLoading();
                                manageData();
                            }
                        } else {
                            LogUtil.e("LogUtil","getAllServiceList error:" + response.getText());
                            showNoData();
                        }
                    }

                    // Errors go to the base observer, and the status view shows the net-error state.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showNetError();
                    }

                }));
    }

    /**
     * Example: classifyIds [3, -1, 0] give commonPosition 1, which gets the fixed label, and with
     * mParentId 0 the selection becomes index 2. With no match the selection keeps its previous
     * value.
     */
    private void manageData() {
        int commonPosition = -1;
        if ((voList != null) && (voList.size() > 0)) {
            //判断节点是否为常用推荐，不是，找到常用推荐的位置
            if (voList.get(0).getClassifyId() != -1) {
                for (int i = 0, size = voList.size(); i < size; i++) {
                    if ((voList.get(i).getClassifyId() == -1)){
                        commonPosition = i;
                        break;
                    }
                }
            } else {
                commonPosition = 0;
            }
        }

        // commonPosition stays -1 when the list is empty or no section has classifyId -1, and then
        // no label is set.
        if (commonPosition >= 0) {
            //设置常用推荐的名称
            voList.get(commonPosition).setClassifyName("常用推荐");
        }
        // The loop stops at the first match, so with duplicate ids the earliest section is
        // selected.
        for (int i = 0, size = voList.size(); i < size; i++) {
            if ((voList.get(i).getClassifyId() == mParentId)){
                mSelectParentPosition = i;
                break;
            }
        }
        updateDetailListView();
    }

    /**
     * ViewStub.inflate may succeed only once, since the stub leaves its parent, so the content
     * view is built on the first successful load and later loads only notify the adapter.
     */
    private void updateDetailListView() {
        if(mContentListView==null){
            initContentView();
        }
        if (mContentAdapter != null) {
            mContentAdapter.notifyDataSetChanged();
        }
    }

    private RecyclerView mRecyclerView = null;
    private AppServiceListAdapter mContentAdapter = null;
    private RecyclerView mMyRecyclerview = null;
    private View mContentListView = null;

    private void initContentView() {
        // Inflation replaces the stub in the hierarchy; the returned view holds the recyclerview.
        mContentListView = mStubContent.inflate();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView = mContentListView.findViewById(R.id.recyclerview);
        // The list uses a LinearLayoutManager; both sync paths check for it before reading or
        // setting positions.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mContentAdapter = new AppServiceListAdapter(getContext(), voList, false, this);
        mRecyclerView.setAdapter(mContentAdapter);
        // The type fragment must exist before setServiceTypeList and setScrollListener, which both
        // call it.
        initAppServiceTypeList();
        mAppServiceTypeFragment.setServiceTypeList(voList);
        mContentAdapter.setEdieButtonListener(new AppServiceListAdapter.OnEdieButtonListener() {
            @Override
            public void onEdieButtonListener(int position) {
                // The edit button opens the edit list for a logged-in user and the login screen
                // otherwise.
                if (User.getInstance().isLogined()) {
                    startActivity(new Intent(getContext(), AppFindServiceEditListActivity.class));
                } else {
                    OpenHandler.openUserLoginActivity(getContext());
                }
            }
        });
        setScrollListener();
    }

    private void setScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               super.onScrollStateChanged(recyclerView, newState);
               // DRAGGING sets isRecyclerScroll, and only the next IDLE state after it reads the
               // first visible item and moves the selector. Jumps made by
               // scrollToPositionWithOffset do not pass through DRAGGING, so they don't trigger
               // this.
               if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerScroll) {
                  isRecyclerScroll = false;
                  int parentPosition = 0;
                  if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                     LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                     parentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                  }

                  // Example: if the first visible item is 2 and the selection is already 2, the
                  // selector is not called again.
                  if (mSelectParentPosition == parentPosition) {
                     return;
                  }
                  mSelectParentPosition = parentPosition;
                  mAppServiceTypeFragment.setSelectItem(mSelectParentPosition);
               } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                  isRecyclerScroll = true;
               }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
       });

        mAppServiceTypeFragment.setSelectedOnClickListener(new AppServiceTypeAdapter.OnSelectedClickListener() {
            @Override
            public void selectedPosition(int position) {
                // The selection is recorded before jumping, so a later idle check at the same
                // first visible position returns early; offset 0 puts the tapped section at the
                // top.
                if (mSelectParentPosition != position) {
                    mSelectParentPosition = position;
                    if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
    }

    /**
     * True from the start of a drag until the following idle state.
     */
    private boolean isRecyclerScroll = false;

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons, with layout used as the title bar so it is placed below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(layout)
                .init();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Only code 1001 acts, with a full reload that shows the loading state; other codes are
        // ignored.
        if (event != null) {
            switch (event.getCode()) {
                case 1001:
                    getAllServiceList(true);
                    break;
            }
        }
    }

    /**
     * Each state helper sets an EmptyLayout status and re-registers this fragment as retry
     * listener, so a retry tap in any state reaches onRetry; hideLoading hides all status views
     * once data is shown.
     */
    private void showLoading() {
        if (mStatusView != null) {
            mStatusView.setEmptyStatus(1);
            mStatusView.setRetryListener(this);
        }
    }

    private void hideLoading() {
        if (mStatusView != null) {
            mStatusView.hideAllView();
        }
    }

    private void showNoData() {
        if (mStatusView != null) {
            mStatusView.setEmptyStatus(3);
            mStatusView.setRetryListener(this);
        }
    }

    private void showNetError() {
        if (mStatusView != null) {
            mStatusView.setEmptyStatus(2);
            mStatusView.setRetryListener(this);
        }
    }

    @Override
    public void onRetry() {
        getAllServiceList(true);
    }

    @Override
    public void openServiceDetailCallback(int position) {
        // The adapter's position argument goes into the same parameter that itemClick fills with
        // bean.getId().
        ServiceDetailHelper.dealServiceClick(getContext(), getComPositeDisposable(), position, true);
    }

    @Override
    public void serviceDelete(int position, AppFindButtonBean bean) {

    }

    @Override
    public void itemClick(AppFindButtonBean bean) {
        ServiceDetailHelper.dealServiceClick(getContext(), getComPositeDisposable(), bean.getId(), true);
    }

    @Override
    public void openServiceEdit() {

    }

    @Override
    public void openServiceMore(int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes the current subscriptions but leaves the container usable, unlike
        // dispose().
        mDisposable.clear();
    }

    private CompositeDisposable getComPositeDisposable(){
        return mDisposable;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_app_service_list_layout;
    }

    private void initAppServiceTypeList() {
        mAppServiceTypeFragment = new AppServiceTypeFragment();
        // replace keeps a single selector in flFragment; commitAllowingStateLoss avoids the
        // exception a plain commit throws when a late response arrives after the state has been
        // saved.
        getChildFragmentManager().beginTransaction().replace(R.id.flFragment, mAppServiceTypeFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Override
    public void initViewModel(ViewModelProvider viewModelProvider) {

    }
}
