package com.zc.hubei_news.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mvp.library.base.MvpBaseView;
import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.EmptyLayout;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the MVP fragments: the view from attachLayoutRes, bound with ButterKnife, then
 * initInjector, initEvent and a first getDataForNet(true). An EmptyLayout with id
 * empty_layout_view in the layout shows loading, no data and network errors; without one those
 * calls do nothing.
 */
public abstract class MvpBaseFragment extends JBaseFragment implements MvpBaseView {

    protected EmptyLayout mEmptyLayout;

    private Unbinder mUnbinder;

    /** Emits when the fragment's view is destroyed; bindToLife ends requests with it. */
    private final PublishSubject<Boolean> mViewDestroyed = PublishSubject.create();

    protected abstract int attachLayoutRes();

    /** Sets up what the fragment's requests need before initEvent. */
    protected abstract void initInjector();

    /** Sets up views and listeners once they are bound. */
    protected abstract void initEvent();

    /**
     * Loads the fragment's data; called once after initEvent with true (show the loading view), and
     * by retries.
     */
    protected abstract void getDataForNet(boolean showLoading);

    @Override
    protected int getLayout() {
        return attachLayoutRes();
    }

    @Override
    protected void initEventAndData() {
        mUnbinder = ButterKnife.bind(this, mRootView);
        mEmptyLayout = findViewById(R.id.empty_layout_view);
        if (mEmptyLayout != null) {
            mEmptyLayout.setRetryListener(new com.tj.tjbase.customview.EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    getDataForNet(true);
                }
            });
        }
        initInjector();
        initEvent();
        getDataForNet(true);
    }

    /** This fragment as the view its presenters and list helpers talk to. */
    public MvpBaseFragment getThis() {
        return this;
    }

    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hideAllView();
        }
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
        }
    }

    @Override
    public void ShowNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        return upstream -> upstream.takeUntil(mViewDestroyed);
    }

    @Override
    public void onDestroyView() {
        mViewDestroyed.onNext(true);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mEmptyLayout = null;
        super.onDestroyView();
    }
}
