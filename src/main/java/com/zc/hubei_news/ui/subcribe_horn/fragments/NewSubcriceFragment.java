/*
 * Shows a paged media content feed under a header of recommended media channels. The channel
 * request runs once from initEvent and again on each pull refresh, and it fills mRecommendList
 * with a trailing "more" entry. Content pages come through getDataForNet, refresh and load more.
 * Each content page is merged into mContentList by SmartRefreshHelp, and at that point the header
 * is added or removed depending on whether mRecommendList has entries. A header click opens a
 * media detail page or the media list, and a content click copies the bean into a Content and
 * opens it.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaContentActivity;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.RecommendMediaSubViewHolder;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSubcriceFragment extends MvpBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private MediaContentListAdapter adapter;
    /**
     * Wraps the content adapter so the channel header can sit above the rows; the RecyclerView
     * sees only this wrapper.
     */
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Passed to the adapter at construction and filled through SmartRefreshHelp; the item click
     * listener indexes into it by position.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    private Page page = new Page();
    /**
     * Inflated once in initEvent, then added to or removed from the wrapper on each content
     * response.
     */
    private View headerView = null;
    private RecommendMediaSubViewHolder topMediaSubViewHolder;
    /**
     * Recommended channels plus a trailing "more" entry with id -1. It is left empty when the last
     * response carried no channels.
     */
    private List<MeidaListBean> mRecommendList = new ArrayList<>();

    @Override
    protected void initInjector() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_new_subscribe_horn;
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist before the wrapper is built around it, and the click listener is
        // set before the adapter is attached.
        adapter = new MediaContentListAdapter(getComPositeDisposable(), getLifecycleActivity(), mContentList);
        //设置点击事件
        adapter.setMyOnItemClickListener(myOnItemClickListener);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, getContext());
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_media_top_recommend_sub_list, null);
        topMediaSubViewHolder = new RecommendMediaSubViewHolder(getContext(), headerView);
        topMediaSubViewHolder.setOnItemClickListener(new RecommendMediaSubViewHolder.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes mRecommendList, the same list passed to setup, so the
                // trailing "more" entry occupies the last index.
                MeidaListBean mediaBean = mRecommendList.get(position);
                if (mediaBean != null) {
                    OpenHandler.openMediaDetail(getContext(), mediaBean.getId());
                }
            }

            @Override
            public void ontoSubMoreClick(View view) {
                // The value -1 is passed as is when the "more" action is chosen.
                MediaContentActivity.gotoMediaContentActivity(getContext(), -1);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets the page to the first one and reloads both the channels and the
                // content.
                page.setFirstPage();
                getListAllSelfMediaRecommend();
                listMySubscribeContent();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more advances the page and requests content only; the header channels are
                // left unchanged.
                page.nextPage();
                listMySubscribeContent();
            }
        });

        // Only the channel request starts here. The first content page is requested through
        // getDataForNet.
        getListAllSelfMediaRecommend();
    }

    private void getListAllSelfMediaRecommend() {
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", User.getInstance().getUserId());
            map.put("deviceId", DeviceUtils.getAndroidID());
            map.put("redisRandomMenber", 6);
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map ->
                BaseModel.instance().listAllSelfMediaRecommend(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean dataBean) {
                        super.onNext(dataBean);
                        // When the list comes back null or empty, mRecommendList stays cleared and
                        // setup is skipped, so the header view keeps whatever it last showed.
                        List<MeidaListBean> data = dataBean.getList();
                        mRecommendList.clear();
                        if (data != null && data.size() > 0) {
                            mRecommendList.addAll(data);
                            // Six channels, for example, become seven entries, with this "more"
                            // entry always last.
                            MeidaListBean bean = new MeidaListBean();
                            bean.setName("更多");
                            bean.setId(-1);
                            mRecommendList.add(bean);
                            // Guards against the view holder not yet being created when the
                            // response arrives.
                            if (topMediaSubViewHolder != null) {
                                topMediaSubViewHolder.setup(mRecommendList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }


    @Override
    protected void getDataForNet(boolean isRefresh) {
        // The isRefresh flag is ignored, and this always loads the first page.
        page.setFirstPage();
        listMySubscribeContent();
    }

    private void listMySubscribeContent() {
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map ->
                BaseModel.instance().findSelfMediaContentRecommend1(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<ContentDataBean>() {
                    @Override
                    public void onNext(ContentDataBean data) {
                        // The new page and the accumulated list are handed to
                        // SmartRefreshHelp.noHeaderShowData together with the page state.
                        List<ContentBean> mContentListBeans = data.getList();
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, mContentListBeans, mContentList);
                        // Header visibility is decided only here, so channels that arrive after
                        // this content response take effect only with the next content response.
                        if (mRecommendList != null && mRecommendList.size() > 0) {
                            headerAndFooterWrapper.addHeaderView(headerView);
                        } else {
                            headerAndFooterWrapper.removeHeaderView(headerView);
                        }
                        // The whole wrapper is notified because adding or removing the header
                        // shifts every row position.
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After an error onComplete is not called, so only the refresh indicators
                        // are finished and the empty view is not evaluated.
                        e.printStackTrace();
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        // The empty view's click reloads only the content from the first page; the
                        // channel list is not refetched.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                page.setFirstPage();
                                listMySubscribeContent();
                            }
                        });
                    }
                })
        );
    }

    @Override
    public void ShowNoData() {

    }

    /**
     * pos is used directly as an index into mContentList.
     */
    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            ContentBean bean = mContentList.get(pos);
            if (bean != null) {
                // Only the type, the two ids and the title are copied onto a new Content, which is
                // tagged with the media from-flag before OpenHandler opens it.
                Content content = new Content();
                content.setContentType(bean.getContentType());
                content.setId(bean.getId());
                content.setContentId(bean.getContentId());
                content.setTitle(bean.getTitle());
                content.setIsSpecialContent(2);
                content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
                OpenHandler.openContent(getContext(), content);
            }
        }
    };
}
