/*
 * Binds the header row of a media recommendation list. convert gives the row's RecyclerView a
 * horizontal LinearLayoutManager and fills it from the item's list through a
 * HomeMediaCategoryItemAdapter. Before that, it makes sure the list holds an entry with id -1,
 * appending one named 更多 when none is present. A tap on an item passes its position to the detail
 * listener, and a tap on that entry calls the more listener, each only when the listener is not
 * null. A null item or an empty list leaves the RecyclerView without an adapter from this call.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;

import java.util.List;

public class MediaRecommendTopBinder extends QuickItemBinder<MediaListDataBean> {

    private OnClickMediaDetailListener mOnClickMediaDetailListener;// 栏目点击

    private OnClickMediaMoreListener mOnClickMediaMoreListener;// 更多的监听
    /**
     * Replaced on every bind, so it holds the adapter of the most recently bound row.
     */
    private HomeMediaCategoryItemAdapter listAdapter;

    public MediaRecommendTopBinder(OnClickMediaDetailListener onClickMediaDetailListener,
            OnClickMediaMoreListener onClickMediaMoreListener) {
        mOnClickMediaDetailListener = onClickMediaDetailListener;
        mOnClickMediaMoreListener = onClickMediaMoreListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_media_top_recommend_sub_list;
    }

    @Override
    public void convert(BaseViewHolder holder, MediaListDataBean data) {
        RecyclerView topRecyclerView = holder.getView(R.id.recyclerView);
        // A new horizontal layout manager is set on each bind before the null checks, so even an
        // empty item gets one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(layoutManager);
        if (data != null) {
            List<MeidaListBean> meidaListBeans = data.getList();
            if (meidaListBeans != null && meidaListBeans.size() > 0) {
                // 为了处理万一后台没加更多id入口列表的时候，就添加一个
                boolean isMore = false;
                // Checks every entry for id -1; e.g. ids 5, 8, -1 keep the list unchanged, while
                // ids 5, 8 get the entry appended at the end.
                for (int i = 0, length = meidaListBeans.size(); i < length; i++) {
                    if (meidaListBeans.get(i).getId() == -1) {
                        isMore = true;
                    }
                }
                if (!isMore) {
                    MeidaListBean meidaMore = new MeidaListBean();
                    meidaMore.setName("更多");
                    meidaMore.setId(-1);
                    // Adds to the item's own list, so later binds of the same item find the entry
                    // and do not add a second one.
                    meidaListBeans.add(meidaMore);
                }

                // The adapter is built with the application instance rather than the row's
                // context.
                listAdapter = new HomeMediaCategoryItemAdapter(App.getInstance(), meidaListBeans);
                topRecyclerView.setAdapter(listAdapter);
                listAdapter.setmOnItemClickListener(
                        new HomeMediaCategoryItemAdapter.OnItemClickListener() {

                            @Override
                            public void onClick(View view, int position) {
                                if (mOnClickMediaDetailListener != null) {
                                    // Only the tapped position is passed on, so the receiver must
                                    // map it to an entry in the same list, which may now end with
                                    // the appended entry.
                                    mOnClickMediaDetailListener.onItemClickMediaDetail(position);
                                }
                            }

                            @Override
                            public void onClickMore(View view) {
                                if (mOnClickMediaMoreListener != null) {
                                    mOnClickMediaMoreListener.onItemClickMediaMore();
                                }
                            }
                        });
            }
        }
    }
}
