/*
 * The lifecycle runs in a set order. onAttach caches the host activity, onCreateView inflates the
 * layout and keeps it in mRootView, and onViewCreated then calls initEventAndData, so findViewById
 * already works inside it. The status-bar hook is checked from onResume, onHiddenChanged and
 * setUserVisibleHint. Requests added to the lazily created container are cleared in onDestroy.
 */
package com.tj.tjbase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the module fragments: the view is inflated from getLayout, initEventAndData runs once
 * the view exists, and findViewById searches that view. Fragments that colour the status bar
 * return true from immersionBarEnabled; initImmersionBar then runs each time the fragment shows.
 */
public abstract class JBaseFragment extends Fragment {

    protected Activity mContext;

    protected View mRootView;

    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set after super.onAttach, when getActivity already returns the host.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here because the fragment manager adds the
        // returned view itself; attaching it here as well would add it twice.
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the subclass sets up a view that is fully created.
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * Looks the id up in this fragment's view; null before onCreateView or when absent.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        if (mRootView == null) {
            return null;
        }
        return (T) mRootView.findViewById(id);
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public boolean immersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
    }

    /**
     * Three triggers cover resume, show and hide transactions, and pager visibility. Each one also
     * checks the other two conditions, so initImmersionBar runs only while the fragment is
     * resumed, visible and not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (immersionBarEnabled() && getUserVisibleHint() && !isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * Created on first use. It is cleared in onDestroy rather than onDestroyView, so subscriptions
     * outlive a recreated view but end with the fragment.
     */
    public CompositeDisposable getComPositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    @Override
    public void onDestroy() {
        // With no container nothing was added, so there is nothing to clear.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
