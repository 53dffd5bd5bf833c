package com.zc.hubei_news.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import java.util.List;

/**
 * Base of the app's fragments. A fragment with @ContentView gets its view inflated from it; one that
 * inflates its own view in onCreateView has it bound in onViewCreated. Either way the @ViewInject
 * fields and @Event handlers are bound before onViewCreated returns. context is the host activity
 * from onAttach on. Status bar and requests as in JBaseFragment.
 */
public class BaseFragment extends JBaseFragment {

    protected Context context;

    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    protected int getLayout() {
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView.value();
            }
        }
        return 0;
    }

    @Override
    protected void initEventAndData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the @ContentView layout and binds the fields to it.
        mRootView = getLayout() == 0 ? null : x.view().inject(this, inflater, container);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A view that a subclass's own onCreateView made is not bound yet.
        if (mRootView != view) {
            mRootView = view;
            x.view().inject(this, view);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    protected boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Shows a modal progress dialog with the message over the host activity, or changes the message
     * of the one showing.
     */
    protected void showDialog(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        mProgressDialog = null;
        super.onDestroyView();
    }
}
