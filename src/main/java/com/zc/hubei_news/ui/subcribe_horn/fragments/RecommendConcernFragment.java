/*
 * Shows a three-column grid of recommended media accounts that the user can pick from and follow
 * in one batch. Queries go out through MediaContentViewModel, and its LiveData results refill
 * RecommendConcernAdapter; "next group" simply runs the same query again. The adapter holds which
 * items are selected. A successful batch subscribe is posted on EventBus as MediaBatchChangeEvent.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.libcustomkotlin.mvvm.BaseFragment;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MediaBatchChangeEvent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaContentActivity;
import com.zc.hubei_news.ui.subcribe_horn.adapters.RecommendConcernAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnItemClickListener;
import com.zc.hubei_news.ui.subcribe_horn.viewmodel.MediaContentViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendConcernFragment extends BaseFragment {
    private RecommendConcernAdapter mRecommendConcernAdapter = new RecommendConcernAdapter();
    private RecyclerView rvRecommendConcern = null;
    private ConstraintLayout clMore = null;
    private TextView tvInstantConcern = null;
    private ConstraintLayout clNextGroup = null;
    private MediaContentViewModel mMediaContentViewModel = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters. initViewModel must already have set mMediaContentViewModel, because
        // initData and initListener both use it. initView must find the views before initListener
        // attaches click listeners to them.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        initListener();
    }

    @Override
    public void initViewModel(ViewModelProvider viewModelProvider) {
        mMediaContentViewModel = viewModelProvider.get(MediaContentViewModel.class);
    }

    private void initView(View view) {
        rvRecommendConcern = view.findViewById(R.id.rvRecommendConcern);
        clMore = view.findViewById(R.id.clMore);
        tvInstantConcern = view.findViewById(R.id.tvInstantConcern);
        clNextGroup = view.findViewById(R.id.clNextGroup);

        GridLayoutManager mLayoutManager;
        // Three spans and six items per query give two full rows.
        mLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRecommendConcern.setLayoutManager(mLayoutManager);

        rvRecommendConcern.setAdapter(mRecommendConcernAdapter);
    }

    private void initData() {
        queryRecommendConcernList();
    }

    private void initListener() {
        //更多
        clMore.setOnClickListener(v -> MediaContentActivity.gotoMediaContentActivity(getContext(), -2));
        //立即关注
        tvInstantConcern.setOnClickListener(view -> {
            // A logged-out user is sent to the login screen and nothing is submitted.
            if (!User.getInstance().isLogined()) {
                OpenHandler.openUserLoginActivity(getContext());
            } else {
                // The adapter owns the selection, and the whole selected list goes to the view
                // model in one call.
                List<MeidaListBean> list = mRecommendConcernAdapter.getSelectItemData();
                mMediaContentViewModel.batchSubscribeMedia(list);
            }
        });
        //换一组
        clNextGroup.setOnClickListener(view -> queryRecommendConcernList());

        //条目点击
        mRecommendConcernAdapter.setOnItemOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is resolved against the adapter's current data, so after "next
                // group" the same position maps to a different media id.
                int mediaId = mRecommendConcernAdapter.getItemData(position).getId();
                OpenHandler.openMediaDetail(getContext(), mediaId);
            }
        });

        // The query from initData may finish before this observer is attached. LiveData hands a
        // newly active observer its latest value, so the first batch is not lost. Each result
        // replaces the grid with bean.data rather than appending to it. The view lifecycle owner
        // drops these observers when the view is destroyed.
        mMediaContentViewModel.getRecommendConcernListLiveData().observe(getViewLifecycleOwner(), bean -> mRecommendConcernAdapter.setData(bean.data));
        mMediaContentViewModel.getRecommendConcernListErrorLiveData().observe(getViewLifecycleOwner(), exceptionData -> {

        });
        mMediaContentViewModel.getBatchSubscribeLiveData().observe(getViewLifecycleOwner(), isBatch -> {
            // Only the exact string "succeed" posts the event; any other value, including null, is
            // ignored.
            if ("succeed".equals(isBatch)){
                EventBus.getDefault().post(new MediaBatchChangeEvent());
            }
        });
    }

    private void queryRecommendConcernList() {
        // The same six-item request serves both the first load and "next group".
        mMediaContentViewModel.queryRecommendConcernList(6);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recommend_concern;
    }
}
