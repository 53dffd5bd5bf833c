/*
 * Binding happens once in the constructor, which looks up each id in the item view. unbind clears
 * the holder's fields and this object's reference to the holder, and may be called only once.
 */
package com.zc.hubei_news.modules;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

/**
 * Connects the fields of SpecialRecomendViewHolder to the views of its item layout. unbind() undoes this.
 */
public class SpecialRecomendViewHolder_ViewBinding implements Unbinder {
  private SpecialRecomendViewHolder target;

  @UiThread
  public SpecialRecomendViewHolder_ViewBinding(SpecialRecomendViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in its message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", ViewPager.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialRecomendViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.titleTV = null;
  }
}
