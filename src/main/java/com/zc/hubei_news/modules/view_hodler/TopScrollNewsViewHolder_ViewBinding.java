/*
 * ButterKnife view binding: fills TopScrollNewsViewHolder.mMarqueeLayout from the marquee_layout
 * view as a MarqueeLayout2, and unbind clears the field again.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import com.tj.tjbase.customview.marqueview.MarqueeLayout2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

/**
 * Connects the fields of TopScrollNewsViewHolder to the views of its item layout. unbind() undoes this.
 */
public class TopScrollNewsViewHolder_ViewBinding implements Unbinder {
  private TopScrollNewsViewHolder target;

  @UiThread
  public TopScrollNewsViewHolder_ViewBinding(TopScrollNewsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if marquee_layout is missing or is not a
    // MarqueeLayout2, so the field is never left null.
    target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marquee_layout, "field 'mMarqueeLayout'", MarqueeLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopScrollNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeLayout = null;
  }
}
