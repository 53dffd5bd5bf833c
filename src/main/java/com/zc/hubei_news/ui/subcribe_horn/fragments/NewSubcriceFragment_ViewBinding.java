/*
 * Looks up the fragment's list, refresh layout and empty-state layout in the inflated view and
 * stores them in the fragment's fields, and unbind() clears those same fields once.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;

/**
 * Connects the fields of NewSubcriceFragment to the views of its layout. unbind() undoes this.
 */
public class NewSubcriceFragment_ViewBinding implements Unbinder {
  private NewSubcriceFragment target;

  @UiThread
  public NewSubcriceFragment_ViewBinding(NewSubcriceFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or the view has another type, so a layout change shows up at bind time rather than as a
    // later null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSubcriceFragment target = this.target;
    // A second unbind() throws instead of doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
  }
}
