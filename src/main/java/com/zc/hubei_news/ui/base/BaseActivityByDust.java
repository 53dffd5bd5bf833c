package com.zc.hubei_news.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens that name their layout in getLayout and set themselves up in
 * initEventAndData. Before initEventAndData runs, the layout's @ViewInject fields and @Event
 * handlers are bound and, where useButterKnife is true, the ButterKnife bindings too.
 * <p>
 * The status bar is coloured by setStatusBarColor unless setNeedStatusBarColor(false) is in force
 * (the base asks for it with true when the screen is created; a screen that never wants it
 * overrides setNeedStatusBarColor). A registered OnLifeCycleChangeListener hears each lifecycle step.
 */
public abstract class BaseActivityByDust extends BaseActivity {

    private Unbinder mUnbinder;
    private boolean needStatusBarColor;
    private OnLifeCycleChangeListener mOnLifeCycleChangeListener;

    @Override
    protected abstract int getLayout();

    @Override
    protected abstract void initEventAndData();

    /**
     * True for screens whose fields are bound with ButterKnife (@BindView/@OnClick).
     */
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setNeedStatusBarColor(true);
        super.onCreate(savedInstanceState);
        if (mOnLifeCycleChangeListener != null) {
            mOnLifeCycleChangeListener.onLifeCycleCreate();
        }
    }

    @Override
    protected void injectViews() {
        super.injectViews();
        if (useButterKnife()) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        this.needStatusBarColor = needStatusBarColor;
    }

    @Override
    protected void initStatusBar() {
        if (needStatusBarColor) {
            setStatusBarColor(this);
        }
    }

    /**
     * White status bar with dark icons; screens with their own colour override this.
     */
    public void setStatusBarColor(Activity activity) {
        ImmersionBar.with(activity)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .init();
    }

    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener listener) {
        this.mOnLifeCycleChangeListener = listener;
    }

    public Context getContext() {
        return this;
    }

    /** The progress dialog for screens and helpers outside the subclass (e.g. ThirdPlatformHandler). */
    public void showProgressDialog(String msg) {
        showDialog(msg);
    }

    public void dismissProgressDialog() {
        dismissDialog();
    }

    /**
     * Ends the loading shown for a request: takes the progress dialog away.
     */
    protected void stopLoading() {
        dismissDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mOnLifeCycleChangeListener != null) {
            mOnLifeCycleChangeListener.onLifeCycleStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mOnLifeCycleChangeListener != null) {
            mOnLifeCycleChangeListener.onLifeCycleResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mOnLifeCycleChangeListener != null) {
            mOnLifeCycleChangeListener.onLifeCyclePause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mOnLifeCycleChangeListener != null) {
            mOnLifeCycleChangeListener.onLifeCycleStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mOnLifeCycleChangeListener != null) {
            mOnLifeCycleChangeListener.onLifeCycleDestroy();
        }
        dismissDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
