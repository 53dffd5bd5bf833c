/*
 * Binds a Content item as a horizontal strip of self-media entries plus a "more" link. setContent
 * stores the context and item in fields and then runs initRecommend, which reads both, so that
 * order is required. Each bind builds a fresh BaseBinderAdapter whose binder receives the
 * CompositeDisposable given to the constructor. Taps on an entry and calls to
 * onItemClickMediaDetail both open the media detail page for an id through OpenHandler, using the
 * context from the latest bind.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaContentActivity;
import com.zc.hubei_news.ui.subcribe_horn.binder.HomeMultipleSelfMediaGridBinder;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelfMediaViewHolder extends RecyclerView.ViewHolder implements OnClickMediaDetailListener {

    private RecyclerView refresh;
    private TextView tvMore;

    private BaseBinderAdapter gridAdapter;
    /**
     * Reused across binds: cleared and refilled each time, then handed to the adapter as its data.
     */
    private List<Object> mDataRelated = new ArrayList<>();

    private Context context;
    private Content content;
    private final CompositeDisposable mCompositeDisposable;

    public MultipleSelfMediaViewHolder(View itemView, CompositeDisposable compositeDisposable) {
        super(itemView);
        this.mCompositeDisposable = compositeDisposable;
        refresh = itemView.findViewById(R.id.refresh);
        tvMore = itemView.findViewById(R.id.tvMore);
    }

    public void setContent(Content mContent, Context mContext) {
        this.context = mContext;
        this.content = mContent;
        initData();
    }

    public void initData() {
        initRecommend();
    }

    /**
     * 初始化 推荐 数据
     */
    public void initRecommend() {
        refresh.setVisibility(View.VISIBLE);
        // With no self-media data the method returns before touching the adapter. The strip then
        // stays visible, showing whatever an earlier bind attached, or nothing on a new holder.
        if (content.getSelfMediaJsonBean() == null) {
            return;
        }

        mDataRelated.clear();
        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArrayBeanList = content.getSelfMediaJsonBean().getMediaJsonArray();
        // A null or empty array leaves mDataRelated empty, giving an empty strip rather than an
        // early return.
        if (mediaJsonArrayBeanList != null && mediaJsonArrayBeanList.size() > 0) {
            mDataRelated.addAll(mediaJsonArrayBeanList);
        }

        gridAdapter = new BaseBinderAdapter();
        HomeMultipleSelfMediaGridBinder homeMultipleSelfMediaGridBinder = new HomeMultipleSelfMediaGridBinder(mCompositeDisposable);
        // Registers the binder for MediaJsonArrayBean only, the single class put into
        // mDataRelated.
        gridAdapter.addItemBinder(SelfMediaJsonBean.MediaJsonArrayBean.class, homeMultipleSelfMediaGridBinder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        refresh.setLayoutManager(layoutManager);
        refresh.setAdapter(gridAdapter);
        gridAdapter.setList(mDataRelated);
        gridAdapter.notifyDataSetChanged();

        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (gridAdapter != null) {
                    // The item is read back from the adapter at the tapped position and cast; a
                    // null item opens nothing.
                    SelfMediaJsonBean.MediaJsonArrayBean item = (SelfMediaJsonBean.MediaJsonArrayBean) gridAdapter.getItem(position);
                    if (item != null) {
                        int id = item.getId();
                        OpenHandler.openMediaDetail(context, id);
                    }
                }
            }
        });

        itemView.setOnClickListener(v -> {
        });

        tvMore.setOnClickListener(v -> {
            // Opens the media content list with -1 as its argument.
            MediaContentActivity.gotoMediaContentActivity(context, -1);
        });
    }

    @Override
    public void onItemClickMediaDetail(int id) {
        OpenHandler.openMediaDetail(context, id);
    }
}
