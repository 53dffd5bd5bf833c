/*
 * Builds a screen where a logged-in member edits their chosen services. It fetches every service
 * group, finds the group whose classify id is -1 (the member's own selection), and marks the
 * matching services in all groups as added. The groups are shown in a vertical list next to a type
 * fragment, and each follows the other's position. Tapping a service adds it to that selection
 * group or removes it, with a cap of seven. Commit posts the selection in its current order, posts
 * event 1001 and closes. The container swaps between loading, error, server-error, empty and list
 * views, and tapping any non-list state retries the fetch.
 */
package com.zc.hubei_news.ui.servicehall;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.servicehall.adapter.AppFindMyServiceEditAdapter;
import com.zc.hubei_news.ui.servicehall.adapter.AppServiceListAdapter;
import com.zc.hubei_news.ui.servicehall.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.servicehall.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.servicehall.bean.AppFindServiceEventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for the list adapter and the edit adapter. Taps and deletes arrive through
 * the overridden callbacks below and change flags on the objects held in voList.
 */
public class AppFindServiceEditListActivity extends JBaseActivity implements AppServiceListAdapter.EditListener, AppFindMyServiceEditAdapter.EditServiceDeleteCallback {
    public static final String TAG = "AppFindServiceEditListActivity";
    private View loadingView, errorView, emptyView, serverErrorView;
    private ViewGroup containerView;
    private View view_back, tv_commit;

    private View detailListView;
    private RecyclerView recyclerView;
    private AppServiceListAdapter adapter;

    /**
     * Holds the groups from the last successful fetch. It is cleared and refilled in place and
     * never reassigned, so the adapter and the type fragment, which both receive this list, keep
     * seeing current data.
     */
    private List<AppFindServiceBean> voList = new ArrayList();
    /**
     * Index of the group last shown as selected. Scroll and tap handlers compare against it so
     * they skip updates when the index has not changed.
     */
    private int selectParentPosition = 0;
    /**
     * Set when the user starts dragging and cleared when the list settles or a type is tapped.
     * This keeps scrolls started from the fragment from feeding back into the fragment's
     * selection.
     */
    private boolean isRecyclerScroll;
    /**
     * Created up front so setScrollListener can register on it before or after it is attached by
     * addFragmentType.
     */
    private AppServiceTypeFragment appServiceTypeFragment = new AppServiceTypeFragment();

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_service_edit_layout;
    }

    @Override
    protected void initEventAndData() {
        // The screen only edits a member's selection. Returning here, before containerView is
        // looked up, leaves it null, so the update*View methods do nothing.
        if (!User.getInstance().isLogined()) {
            finish();
            return;
        }
        tv_commit = findViewById(R.id.tv_commit);
        view_back = findViewById(R.id.view_back);
        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        containerView = (ViewGroup) findViewById(R.id.container_view);

        // The first fetch starts without the loading view. Only retries from the error and empty
        // views show it.
        getServiceData();
    }

    /**
     * Chooses the next view from the outcome. No network shows the error view, code "200" with
     * items runs manageData, and "200" with no items or any other code shows the empty view. A
     * request failure shows the server-error view.
     */
    private void getServiceData() {
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        Map<String, Object> data = new HashMap<>();
        // initEventAndData already leaves when logged out, but retries also come through here, so
        // the id is only added for a logged-in member.
        if (User.getInstance().isLogined()) {
            data.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance()
                .getAllServiceList(data)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<List<AppFindServiceBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AppFindServiceBean>> listBaseResponse) {
                        if (listBaseResponse != null && "200".equals(listBaseResponse.getCode())) {
                            voList.clear();
                            // Refilling the existing list instead of replacing it keeps the
                            // adapter and fragment pointing at the new data.
                            voList.addAll(listBaseResponse.getData());
                            if (voList.size() == 0) {
                                updateEmptyView();
                            } else {
                                manageData();
                            }
                        } else {
                            LogUtil.e(TAG, "getAllServiceList error:" + listBaseResponse.getText());
                            updateEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateServerErrorView();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取“自选服务模块”的父模块下标
     * @return
     */
    private int getChooseYourselfServiceIndex() {
        // Linear scan in which the first group with id -1 wins. The -1 return value doubles as "no
        // selection group".
        for (int i = 0; i < voList.size(); i++) {
            if (voList.get(i).getClassifyId() == -1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stamps every service with its group index and its index within that group, which
     * serviceDelete reads later. When a selection exists it also sets added flags; otherwise it
     * clears every flag. For example, with groups [A(3), B(2)], B's second service gets parent 1,
     * child 1.
     */
    private void manageData() {
        if (voList.size() <= 0) {
            updateEmptyView();
            return;
        }

        List<AppFindButtonBean> homeServices = null;
        int index = this.getChooseYourselfServiceIndex();
        if (index != -1) {
            homeServices = voList.get(index).getServiceInfoArray();
        }
        // The position stamping is repeated once for each selected button. If a selected button
        // matches services in several groups, it keeps the position of the last one scanned, the
        // one with the highest group index.
        if (homeServices != null && homeServices.size() > 0) {
            for (AppFindButtonBean button : homeServices) {
                button.setAdded(true);
                int useListSize = voList.size();
                for (int i = 0; i < useListSize; i++) {
                    AppFindServiceBean serviceListBean = voList.get(i);
                    if (serviceListBean.getServiceInfoArray() != null) {
                        int allListSize = serviceListBean.getServiceInfoArray().size();
                        List<AppFindButtonBean> allList = serviceListBean.getServiceInfoArray();
                        for (int i1 = 0; i1 < allListSize; i1++) {
                            allList.get(i1).setParentPosition(i);
                            allList.get(i1).setChildPosition(i1);
                            if (button.equalsID(allList.get(i1))) {
                                allList.get(i1).setAdded(true);
                                button.setChildPosition(i1);
                                button.setParentPosition(i);
                            }
                        }
                    }
                }
            }
        } else {
            int useListSize = voList.size();
            for (int i = 0; i < useListSize; i++) {
                if (voList.get(i).getServiceInfoArray() != null) {
                    int allListSize = voList.get(i).getServiceInfoArray().size();
                    List<AppFindButtonBean> allList = voList.get(i).getServiceInfoArray();
                    for (int i1 = 0; i1 < allListSize; i1++) {
                        allList.get(i1).setParentPosition(i);
                        allList.get(i1).setChildPosition(i1);
                        allList.get(i1).setAdded(false);
                    }
                }
            }
        }
        // Runs after the flags are set, so the first bind already shows the added state.
        updateDetailListView();
    }

    /**
     * Sends the selection group in its displayed order. Each entry carries its classify id, its
     * service id and its index as sort, so a selection [X, Y] goes out as sort 0 and 1. An empty
     * selection still submits "[]", while a missing selection group closes the dialog with no
     * request.
     */
    private void commitData() {
        if (!User.getInstance().isLogined()) {
            ToastUtils.showToast("请先登录");
            // Sends the user to login instead of submitting, because the request needs a member
            // id.
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        showDialog("正在提交");
        JsonArray jsonArray = new JsonArray();
        List<AppFindButtonBean> services = null;
        int index = this.getChooseYourselfServiceIndex();
        if (index != -1) {
            services = voList.get(index).getServiceInfoArray();
        }
        if (services == null) {
            dismissDialog();
            return;
        }
        for (int i = 0; i < services.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serviceClassifyId", services.get(i).getClassifyId());
            jsonObject.addProperty("serviceId", services.get(i).getId());
            jsonObject.addProperty("sort", i);
            jsonArray.add(jsonObject);
        }

        Map params = new HashMap();
        // Prefixing "" sends the member id as a string.
        params.put("memberId", "" + User.getInstance().getUserId());
        try {
            params.put("data", jsonArray.toString());
        } catch (Exception e) {
            ToastUtils.showToast("发生错误，请重新尝试");
            dismissDialog();
            return;
        }
        // Fixed value sent with every save.
        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        getComPositeDisposable().add(BaseModel.instance()
                .saveServiceOptional(params)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        dismissDialog();

                        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
                            ToastTools.showToast(mContext, "保存成功");
                            // Event 1001 is posted only after a successful save, before the screen
                            // closes.
                            EventBusUtil.postEvent(new AppFindServiceEventMessage(1001));
                            finish();
                        } else {
                            // Shows the server's message when it has one, otherwise a generic
                            // failure text.
                            ToastTools.showToast(mContext, TextUtils.isEmpty(baseResponse.getText())? "提交失败" : baseResponse.getText());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        ToastTools.showToast(mContext, "提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Called only from initDetailListView, which runs once, so the fragment is placed in
     * flFragment a single time.
     */
    private void addFragmentType() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flFragment, appServiceTypeFragment)
                .commit();
    }

    /**
     * Inflated without a parent because the layout size is supplied when updateDetailListView adds
     * it. The list must keep a LinearLayoutManager, because both scroll handlers cast to that
     * type. The fragment receives voList only after it is attached, and the scroll listener is set
     * last because it needs recyclerView.
     */
    private void initDetailListView() {
        detailListView = LayoutInflater.from(mContext).inflate(R.layout.item_app_service_edit_list_content_layout, null);
        recyclerView = (RecyclerView) detailListView.findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new AppServiceListAdapter(mContext, voList,
                false, this);
        recyclerView.setAdapter(adapter);

        addFragmentType();
        appServiceTypeFragment.setServiceTypeList(voList);
        setScrollListener();
    }

    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {


        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };

    @Override
    public void buttonStatusChange(int allListIndex, AppFindButtonBean button) {
        // Toggles one service in or out of the selection group. It refreshes the group's row and
        // the selection row so both grids stay in step.
        if (button != null) {
            int parentPosition = button.getParentPosition();
            if (parentPosition >= voList.size() || parentPosition < 0) {
                return;
            }
            // The grid puts the group's sub-categories before its services: find the tapped service itself.
            allListIndex = voList.get(parentPosition).getServiceInfoArray().indexOf(button);
            if (allListIndex < 0 || allListIndex >= voList.get(parentPosition).getServiceInfoArray().size()) {
                return;
            }
            // The added flag decides the direction: set means remove, clear means add.
            boolean status = voList.get(parentPosition).getServiceInfoArray().get(allListIndex).isAdded();
            List<AppFindButtonBean> homeList = null;
            int index = this.getChooseYourselfServiceIndex();
            if (index != -1) {
                homeList = voList.get(index).getServiceInfoArray();
            } else {
                homeList = new ArrayList<>();
            }

            // Removal matches by equalsID, so a selected copy counts as the same service as the
            // grid item. If nothing matches, the flag stays set and nothing changes.
            if (status) {
                // 之前是显示，就删除
                int homeIndex = -1;
                for (AppFindButtonBean item : homeList) {
                    if (item.equalsID(button)) {
                        voList.get(parentPosition).getServiceInfoArray().get(allListIndex).setAdded(!status);
                        adapter.notifyItemChanged(parentPosition, "刷新第" + (parentPosition) + "个item");
                        homeIndex = homeList.indexOf(item);
                        break;
                    }
                }
                // The selection row is refreshed only when an item was actually removed.
                if (homeList.size() > homeIndex && homeIndex != -1) {
                    homeList.remove(homeIndex);
                    adapter.notifyItemChanged(index);
                    return;
                }
                return;
            }
            // 限制数量
            if (homeList.size() < 7) {
                userButton(homeList, parentPosition, allListIndex, button, index, status);
            } else {
                ToastTools.showToast(mContext, "最多可选7个");
            }

        }
    }

    /**
     * Only reached when the flag was clear, so !status sets it. The tapped object itself is
     * appended, which means the selection and the group share that instance.
     */
    private void userButton(List<AppFindButtonBean> homeList, int parentPosition, int allListIndex, AppFindButtonBean button, int index, boolean status) {
        homeList.add(button);
        voList.get(parentPosition).getServiceInfoArray().get(allListIndex).setAdded(!status);
        // Passing a payload lets the adapter rebind that row partially rather than fully.
        adapter.notifyItemChanged(parentPosition, "刷新第" + (parentPosition) + "个item");
        adapter.notifyItemChanged(index);
    }

    @Override
    public void serviceDelete(int position, AppFindButtonBean button) {
        if (button != null) {
            int parentPosition = button.getParentPosition();
            if (parentPosition >= voList.size() || parentPosition < 0) {
                return;
            }
            int allListIndex = button.getChildPosition();
            if (allListIndex < 0 || allListIndex >= voList.get(parentPosition).getServiceInfoArray().size()) {
                return;
            }
            AppFindButtonBean mainBtn = voList.get(parentPosition).getServiceInfoArray().get(allListIndex);
            if (mainBtn.equals(button)) {
                mainBtn.setAdded(false);
                adapter.notifyItemChanged(parentPosition, "刷新第" + (parentPosition) + "个item");
            }
        }
    }

    @Override
    public void itemClick(AppFindButtonBean button) {
        ToastTools.showToast(mContext, "点击了" + button.getName());
    }

    /**
     * Syncs the fragment highlight with the list. When a user drag settles, the first visible
     * group becomes the selection and is pushed to the fragment. For example, dragging until group
     * 2 is at the top gives setSelectItem(2).
     */
    private void setScrollListener() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerScroll) {
                        isRecyclerScroll = false;
                        LinearLayoutManager gridLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int position = gridLayoutManager.findFirstVisibleItemPosition();
                        if (selectParentPosition == position) {
                            //  只有下标改变才刷新
                            return;
                        } else {
                            selectParentPosition = position;
                            appServiceTypeFragment.setSelectItem(selectParentPosition);
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isRecyclerScroll = true;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });

            // Tapping a type scrolls that group to the top with no offset. Tapping the type
            // already selected does nothing, and clearing the drag flag keeps the idle handler
            // from reacting to this scroll.
            appServiceTypeFragment.setSelectedOnClickListener(position -> {
                isRecyclerScroll = false;
                if (selectParentPosition != position) {
                    selectParentPosition = position;
                    LinearLayoutManager gridLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    gridLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
        }
    }

    /**
     * Builds the list view once, then rebinds all rows because voList was refilled, and swaps it
     * into the container.
     */
    private void updateDetailListView() {
        if (detailListView == null) {
            initDetailListView();
        }
        adapter.notifyDataSetChanged();
        containerView.removeAllViews();
        containerView.addView(detailListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Loads the spinner as a GIF, and Glide keeps the decoded resource in its disk cache for later
     * showings.
     */
    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView imageView = loadingView.findViewById(R.id.iv_loading);
        if (imageView != null) {
            Glide.with(mContext)
                    .asGif()
                    .load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView);
        }
    }

    /**
     * Tapping the empty view retries, showing the loading view and fetching again.
     */
    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * Tapping the network error view retries the fetch the same way.
     */
    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * Tapping the server error view also retries through updateLoadingView.
     */
    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(this).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    /**
     * Shows the spinner and then fetches. When containerView is still null, neither happens.
     */
    public void updateLoadingView() {
        if (containerView != null) {
            if (loadingView == null) {
                this.initLoadingView();
            }

            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getServiceData();
        }

    }

    /**
     * Inflated once on first need and reused afterwards, so its tap listener is set only once.
     */
    public void updateErrorView() {
        if (containerView != null) {
            if (errorView == null) {
                this.initErrorView();
            }

            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Same lazy reuse for the server-error view, which getServiceData shows on request failure.
     */
    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                this.initServerErrorView();
            }

            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    /**
     * Shown for both an empty result and a non-200 response, so tapping it retries in either case.
     */
    public void updateEmptyView() {
        if (containerView != null) {
            if (emptyView == null) {
                this.initEmptyView();
            }

            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

}
