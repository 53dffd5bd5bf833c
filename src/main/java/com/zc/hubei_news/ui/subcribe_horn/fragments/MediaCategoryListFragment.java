/*
 * Shows the media of one category, with an optional list of its sub-categories. For ids -1 and -2
 * it embeds a MediaContentListFragment1 with that id and hides the sub-category list and split
 * line. For any other id it fetches the sub-categories through BaseModel with RxJava: on results
 * it shows the first sub-category's media and fills the list with that entry selected, and on an
 * empty result or an error it shows the parent category's media with the list hidden. Tapping a
 * list entry re-targets the embedded list through setCategoryId instead of creating a new child.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.libcustomkotlin.mvvm.BaseFragment;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaCategoryListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 媒体栏目列表界面
 */

public class MediaCategoryListFragment extends BaseFragment {

    EmptyLayout mLoadingView;
    RecyclerView mRecyclerView;
    View mViewSplitLine;
    /**
     * The most recently created embedded list; sub-category clicks are forwarded to it, so it must
     * point at the child currently in fragment_container_media_list.
     */
    private MediaContentListFragment1 mMediaContentFragment;
    /**
     * Read from the arguments in initView; stays 0 when no arguments were set.
     */
    private int categoryId;
    /**
     * Created in initView and cleared in onDestroyView, which disposes the category request so its
     * callbacks do not run against a destroyed view.
     */
    private CompositeDisposable mComPositeDisposable;

    public MediaCategoryListFragment() {
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        // Null check covers a view that was destroyed before initView created the container.
        if (mComPositeDisposable != null) {
            mComPositeDisposable.clear();
        }
        super.onDestroyView();
    }

    /**
     * @param categoryId:栏目Id，-1：关注，-2：推荐
     */
    public static MediaCategoryListFragment newInstance(int categoryId) {
        MediaCategoryListFragment fragment = new MediaCategoryListFragment();
        Bundle args = new Bundle();
        // The key "categoryId" must match the one read back in initView.
        args.putInt("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_media_category_list_layout;
    }

    @Override
    public void initViewModel(ViewModelProvider provider) {

    }

    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view_media_category);
        mViewSplitLine = view.findViewById(R.id.view_split_line);
        mComPositeDisposable = new CompositeDisposable();

        if (getArguments() != null) {
            // A missing key also yields 0, which falls into the normal category branch below.
            categoryId = getArguments().getInt("categoryId", 0);
        }
        // The special ids skip the sub-category request entirely and never show the sub-category
        // list.
        if (categoryId == -1 || categoryId == -2) {
            //关注或推荐关注
            mRecyclerView.setVisibility(View.GONE);
            mViewSplitLine.setVisibility(View.GONE);
            mMediaContentFragment = new MediaContentListFragment1();
            Bundle bundle = new Bundle();
            bundle.putInt(MediaContentListFragment1.CATEGORY_ID_KEY, categoryId);
            mMediaContentFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_media_list, mMediaContentFragment).commit();

        } else {
            //正常tab的栏目列表
            mComPositeDisposable.add(BaseModel.instance()
                    .getSelfMediaCategoryListByParenId(categoryId)
                    .compose(RxSchedulers.handleObservableOldResult())
                    .subscribeWith(new CommonObserverSubscriber<CategoryDataBean>() {
                        @Override
                        public void onNext(CategoryDataBean categoryDataBean) {
                            List<CategoryBean> categoryBeanList = categoryDataBean.getList();
                            if (categoryBeanList != null && categoryBeanList.size() > 0) {
                                // The same first id is passed to showCategoryList as the selected
                                // id, so the highlighted entry matches the list being shown.
                                int firstCategoryId = categoryBeanList.get(0).getId();
                                //默认显示第一个
                                showFragmentData(firstCategoryId,false);
                                //展示栏目列表
                                showCategoryList(categoryBeanList);
                            } else {
                                //如果栏目列表为空,显示父栏目下的媒体列表
                                showFragmentData(categoryId,true);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Failure takes the same path as an empty result, so the screen still
                            // shows the parent category's media.
                            super.onError(t);
                            //异常时也显示父栏目下的媒体列表
                            showFragmentData(categoryId,true);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * 展示tab下的媒体列表
     *
     * @param categoryId tab栏目id
     * @param isParentCategory 是否为父级栏目
     */
    private void showFragmentData(int categoryId,boolean isParentCategory) {
        // Each call builds a new child and replaces the previous one in the container, so the
        // older list's state is discarded.
        if(isParentCategory){
            //如果是父级栏目,隐藏【子栏目】列表和分割线
            mRecyclerView.setVisibility(View.GONE);
            mViewSplitLine.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mViewSplitLine.setVisibility(View.VISIBLE);
        }

        mMediaContentFragment = new MediaContentListFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt(MediaContentListFragment1.CATEGORY_ID_KEY, categoryId);
        mMediaContentFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_media_list, mMediaContentFragment).commit();
    }

    //显示媒体栏目列表
    private void showCategoryList(List<CategoryBean> categoryBeanList) {
        // A fresh adapter is built each time, so selection and content come only from the list
        // passed in.
        MediaCategoryListAdapter adapter = new MediaCategoryListAdapter();
        adapter.setContent(categoryBeanList);
        if (categoryBeanList != null && categoryBeanList.size() > 0) {
            //默认选择第一个
            adapter.setSelectId(categoryBeanList.get(0).getId());
        }
        adapter.setOnItemClickListener(new MediaCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryBean categoryBean) {
                // The isAdded check skips clicks while the child's commit is still pending or
                // after it has been removed. Example: tapping the entry with id 12 calls
                // setCategoryId(12), which reloads page one of category 12 with the loading view.
                if (mMediaContentFragment != null && mMediaContentFragment.isAdded()) {
                    mMediaContentFragment.setCategoryId(categoryBean.getId());
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }




}
