/*
 * ButterKnife view binding: the constructor finds the recycleView view in the item layout and
 * stores it in the holder's mRecycleView, and unbind clears that field and the stored target.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

/**
 * Connects the fields of RecommendServiceViewHolder to the views of its item layout. unbind() undoes this.
 */
public class RecommendServiceViewHolder_ViewBinding implements Unbinder {
  private RecommendServiceViewHolder target;

  @UiThread
  public RecommendServiceViewHolder_ViewBinding(RecommendServiceViewHolder target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendServiceViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
