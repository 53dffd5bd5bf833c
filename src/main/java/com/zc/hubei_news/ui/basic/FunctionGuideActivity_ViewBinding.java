/*
 * Fills the activity's five package-visible view fields by looking up their ids under a source
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the source. Each lookup passes a field description that ButterKnife uses in its error when a
 * required view is missing.
 */
package com.zc.hubei_news.ui.basic;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class FunctionGuideActivity_ViewBinding implements Unbinder {
  private FunctionGuideActivity target;

  public FunctionGuideActivity_ViewBinding(FunctionGuideActivity target) {
    // The activity must already have its content set, or the lookups below will not find the ids
    // under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionGuideActivity_ViewBinding(FunctionGuideActivity target, View source) {
    this.target = target;

    target.guide_root_view = Utils.findRequiredView(source, R.id.guide_root_view, "field 'guide_root_view'");
    target.view_composite_guide = Utils.findRequiredViewAsType(source, R.id.view_composite_guide, "field 'view_composite_guide'", RelativeLayout.class);
    target.composite_logo_remind = Utils.findRequiredView(source, R.id.composite_logo_remind, "field 'composite_logo_remind'");
    target.composite_column_remind = Utils.findRequiredView(source, R.id.composite_column_remind, "field 'composite_column_remind'");
    target.view_mine_guide = Utils.findRequiredViewAsType(source, R.id.view_mine_guide, "field 'view_mine_guide'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FunctionGuideActivity target = this.target;
    // A second unbind throws, because the first one nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_root_view = null;
    target.view_composite_guide = null;
    target.composite_logo_remind = null;
    target.composite_column_remind = null;
    target.view_mine_guide = null;
  }
}
