/*
 * Binds a header row that holds a horizontal list of followed media. Each convert creates a new
 * horizontal layout manager and a new HomeMediaConcernListAdapter for the row. The list stays
 * hidden unless the bean has a non-empty list. A tap on position 0 goes to the "more" listener
 * when one is set. Any other tap, or position 0 when no listener is set, opens the media detail
 * page for the tapped entry.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaConcernListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

/**
 * 媒体关注的头部横向列表
 */
public class MediaFollowTopBinder extends QuickItemBinder<MediaListDataBean> {
    /**
     * Invoked with a null view, so handlers must not use their view argument.
     */
    private View.OnClickListener mMoreButtonClickListener;//事件处理
    private View.OnClickListener mItemButtonClickListener;
    /**
     * Replaced on every convert, so it refers to the adapter of the most recently bound row.
     */
    private HomeMediaConcernListAdapter listAdapter;//横向列表适配器

    public void setMoreButtonClickListener(View.OnClickListener listener) {
        this.mMoreButtonClickListener = listener;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.mItemButtonClickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, final MediaListDataBean bean) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //控制横向滑动
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Hidden first so a recycled row with no entries does not keep showing an earlier list.
        recyclerView.setVisibility(View.GONE);
        if (bean != null) {
            List<MeidaListBean> list = bean.getList();
            // For a null or empty list, the RecyclerView stays hidden.
            if ((list != null) && (list.size() > 0)) {
                recyclerView.setVisibility(View.VISIBLE);
                listAdapter = new HomeMediaConcernListAdapter();
                listAdapter.setData(list);
                // The lambda uses this local copy, so taps reach this row's adapter even after a
                // later bind replaces listAdapter.
                final HomeMediaConcernListAdapter rowAdapter = listAdapter;
                recyclerView.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(position -> {
                    // E.g. a tap on position 0 with a "more" listener set only calls that
                    // listener, while position 2 opens detail for the third entry.
                    if (position == 0) {
                        //第一项有“更多”监听器时交给监听器处理，否则按普通项打开详情
                        if (mMoreButtonClickListener != null) {
                            mMoreButtonClickListener.onClick(null);
                            return;
                        }
                    }
                    // When the adapter returns null for the position, nothing is opened.
                    MeidaListBean media = rowAdapter.getData(position);
                    if (media != null) {
                        OpenHandler.openMediaDetail(getContext(), media.getId());
                    }
                });

            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.home_media_top_mysub_list;
    }
}
