package com.zc.hubei_news.base;

import android.content.Context;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mvp.library.base.MvpBaseView;
import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.EmptyLayout;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the MVP screens: the layout from attachLayoutRes, views bound with ButterKnife, then
 * initInjector, initEvent and a first getDataForNet(true). A layout may hold an EmptyLayout with
 * id empty_layout_view (mEmptyLayout) that shows loading, no data and network errors; without one
 * those calls do nothing.
 */
public abstract class MvpBaseActivity extends JBaseActivity implements MvpBaseView {

    @Nullable
    @BindView(R.id.empty_layout_view)
    protected EmptyLayout mEmptyLayout;

    private Unbinder mUnbinder;

    /** Emits once when the screen is destroyed; bindToLife ends requests with it. */
    private final BehaviorSubject<Boolean> mDestroyed = BehaviorSubject.create();

    protected abstract int attachLayoutRes();

    /** Sets up what the screen's requests need before initEvent. */
    protected abstract void initInjector();

    /** Sets up views and listeners once they are bound. */
    protected abstract void initEvent();

    /**
     * Loads the screen's data; called once after initEvent with true (show the loading view), and
     * by retries.
     */
    protected abstract void getDataForNet(boolean showLoading);

    @Override
    protected int getLayout() {
        return attachLayoutRes();
    }

    @Override
    protected void initEventAndData() {
        mUnbinder = ButterKnife.bind(this);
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

    public Context getContext() {
        return this;
    }

    /** This screen as the view its presenters and list helpers talk to. */
    public MvpBaseActivity getThis() {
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
        return upstream -> upstream.takeUntil(mDestroyed);
    }

    @Override
    protected void onDestroy() {
        mDestroyed.onNext(true);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
