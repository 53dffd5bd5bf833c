/*
 * Connects StudyScoreActivity's four annotated views and its back-button handler. The constructor
 * looks up each view by id and either fills the field or attaches a debouncing listener that calls
 * clickView. unbind nulls the fields and detaches the listener.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class StudyScoreActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private StudyScoreActivity target;

  private View backView;

  public StudyScoreActivity_ViewBinding(StudyScoreActivity target) {
    // The decor view is the lookup root, so binding must happen after the content view is set, as
    // the activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public StudyScoreActivity_ViewBinding(final StudyScoreActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when its id is absent or when the found view is not of the given
    // class.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.totalScoreTV = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScoreTV'", TextView.class);
    target.totalTimeTV = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTimeTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyScoreActivity target = this.target;
    // Clearing target first makes a repeated unbind fail. super.unbind runs last, so the base
    // bindings are released after this class's own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.totalScoreTV = null;
    target.totalTimeTV = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
