/*
 * Decides whether to show the followed-media page or the recommendation page by requesting the
 * followed-media list and putting a child fragment into R.id.flFragment based on whether that list
 * has entries. On view creation it shows the loading view, issues the request and then wires
 * observers: a list result hides loading and calls switchFragment, and an error shows a network
 * error whose retry re-queries. Follow-state events from LiveEventBus are tracked in
 * subscribeChangeMap so that opposite toggles on the same id cancel out, and onResume re-queries
 * while changes are still pending. A greenrobot EventBus registration, held from initView to
 * onDestroyView, lets batch change events restart the whole load.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.libcustomkotlin.mvvm.BaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.EmptyLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MediaBatchChangeEvent;
import com.zc.hubei_news.ui.subcribe_horn.viewmodel.MediaContentViewModel;
import com.zc.hubei_news.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContentParentFragment extends BaseFragment {

    public static final String TAG = "ContentParentFragment";

    /**
     * Set in initViewModel; queryMediaContent checks it for null, so a query made before it is set
     * does nothing.
     */
    private MediaContentViewModel mMediaContentViewModel = null;
    /**
     * Pending follow changes keyed by the subscription id as a string, with true for follow; an
     * opposite event for the same id removes the key. Example: following id 7 stores "7" -> true
     * and queries; unfollowing 7 removes it, the map is empty, and it queries again.
     */
    private Map<String,Boolean> subscribeChangeMap = new HashMap<>();

    //是否为第一次展示Fragment
    private boolean isFirstShow=true;
    //记录当前显示的页面类型:true为关注页面(关注列表大于0),false为推荐的页面
    private boolean isShowRecommend = true;

    public ContentParentFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        initListener();
        LogUtil.d(TAG,"onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG,"onResume");
        // Clearing before the query means the next resume only re-queries if new unmatched events
        // arrive in between.
        if(!subscribeChangeMap.isEmpty()){
            LogUtil.d(TAG,"关注列表需要更新");
            subscribeChangeMap.clear();
            queryMediaContent();
        }
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {
        mMediaContentViewModel = provider.get(MediaContentViewModel.class);
    }

    private void initView(View view) {
        // Registration is tied to the view's lifetime, so onEventMainThread only receives events
        // between here and onDestroyView.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        getLoadingControl().showLoading();
        queryMediaContent();
    }

    private void initListener() {
        mMediaContentViewModel.getConcernMediaListLiveData().observe(getViewLifecycleOwner(),(bean)->{

            getLoadingControl().hideLoading();
            // A null bean, null data or an empty list all count as no follows, giving false and
            // the recommendation page.
            switchFragment(bean != null && bean.getData() != null && bean.getData().size() > 0);
        });

        mMediaContentViewModel.getConcernMediaListErrorLiveData().observe(getViewLifecycleOwner(),(data)->{
            getLoadingControl().showNetError();
        });

        // Retry shows the loading view again before re-requesting, so the error view is replaced
        // while the request runs.
        getLoadingControl().setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getLoadingControl().showLoading();
                queryMediaContent();
            }
        });

        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE,MediaSubMessageEvent.class).observe(getViewLifecycleOwner(),(MediaSubMessageEvent event)->{

            int subState = event.getSubState();

            // Only subState 1 counts as a follow; any other value is treated as an unfollow.
            boolean isSub = subState == 1;

            Boolean beforeEvent = subscribeChangeMap.get(String.valueOf(event.getSubId()));
            if(beforeEvent==null){
                //没有记录,则将该事件存入缓存
                subscribeChangeMap.put(String.valueOf(event.getSubId()),isSub);
                //收到变更事件后,通知请求数据,更新最新的关注列表,以便判断是否需要展示关注页面
                queryMediaContent();
            }else{
                //如果有对应操作,判断两次的关注动作是否一致
                if(beforeEvent !=isSub){
                    //两次操作相反,相互抵消
                    subscribeChangeMap.remove(String.valueOf(event.getSubId()));
                    if(subscribeChangeMap.isEmpty()){
                        LogUtil.d(TAG,"关注列表需要更新");
                        //删除后发现列表为空,则表明全都更新完毕,此时需要关注列表数据最新
                        queryMediaContent();
                    }
                }
            }
            Log.d(TAG,"ContentParentFragment：关注列表发生了变化"+subscribeChangeMap.size());
        });

    }

    public void queryMediaContent() {
        if(mMediaContentViewModel!=null){
            //请求关注列表
            mMediaContentViewModel.queryConcernMediaList(new Page());
        }
    }

    /**
     * Replaces the child only on the first result or when the outcome changes. Example: the first
     * result is non-empty, so true shows SubcriceHornFragment; another non-empty result returns
     * early and keeps that child; a later empty result, false != true, swaps in
     * RecommendConcernFragment.
     */
    private void switchFragment(boolean boo) {
        //如果为true,表明已经有关注列表了,显示关注列表的页面
        //如果为false,表明没有关注列表,显示推荐的页面

        //如果不是第一次显示,则判断展示的页面类型是否变化
        if(isFirstShow || boo !=isShowRecommend){
            //标记第一次显示结束
            isFirstShow=false;
            //记录本次页面显示类型
            isShowRecommend = boo;
        }else{
            return;
        }

        Fragment fragment;
        if (boo) {
            fragment = new SubcriceHornFragment();
        } else {
            fragment = new RecommendConcernFragment();
        }

        // replace removes whatever child is in flFragment, so at most one of the two pages is ever
        // attached there.
        getChildFragmentManager().beginTransaction().replace(R.id.flFragment, fragment).commit();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_content_parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    //有些地方做了关注状态的修改,在这里统一处理，不管什么地方改都会刷新到这里
    @Subscribe
    public void onEventMainThread(MediaBatchChangeEvent e) {
        // Restarts loading only while the fragment is added and its activity is not finishing;
        // otherwise the event is dropped.
        if ((getLifecycleActivity() != null)
                && !getLifecycleActivity().isFinishing() && isAdded()) {
            initData();
        }
    }
}
