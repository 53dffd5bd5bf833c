/*
 * Connects MineStudyActivity's annotated fields and click handlers to its views. The constructor
 * looks up the tab layout, pager, back button and score button, then assigns the fields or
 * attaches debouncing listeners that call clickView or onViewClicked. unbind reverses each of
 * these steps.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class MineStudyActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MineStudyActivity target;

  private View backView;

  private View scoreView;

  public MineStudyActivity_ViewBinding(MineStudyActivity target) {
    // With no explicit view, the window's decor view becomes the lookup root, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineStudyActivity_ViewBinding(final MineStudyActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws when the id is absent or the view is of another class, rather than
    // leaving the field null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineStudyActivity target = this.target;
    // Clearing target first makes a second unbind throw; removing the listeners stops the views
    // from holding on to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;

    super.unbind();
  }
}
