/*
 * Binds the media detail screen's views into fields of MediaDetailActivity and wires three click
 * handlers (subscribe, back, share) that forward to the activity's methods. The constructors run
 * the lookups once, after the base binding has run. unbind() reverses the work: it clears the
 * fields, detaches the listeners and then releases the base bindings. The three view fields exist
 * only so that unbind can reach the views that received listeners.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.customview.CircleImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class MediaDetailActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MediaDetailActivity target;

  private View subClickView;

  private View mediaBackView;

  private View mediaShareView;

  /**
   * Binds against the activity window's decor view, so every lookup below searches the whole
   * on-screen hierarchy.
   */
  public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaDetailActivity_ViewBinding(final MediaDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, and the
    // message names the field, so a layout mismatch fails when the screen binds rather than later.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.base_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewpager'", ViewPager.class);
    // One lookup serves both the subState field and the subClick handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.sub, "field 'subState' and method 'subClick'");
    target.subState = Utils.castView(view, R.id.sub, "field 'subState'", TextView.class);
    subClickView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the main thread
    // processes the first one, then forwards a single call to subClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subClick(p0);
      }
    });
    target.media_title = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'media_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
    target.media_photo = Utils.findRequiredViewAsType(source, R.id.media_photo, "field 'media_photo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.media_back, "method 'onMedia_back'");
    mediaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedia_back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_share, "method 'onShareViewClick'");
    mediaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaDetailActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds it null and throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.titleTV = null;
    target.tablayout = null;
    target.viewpager = null;
    target.subState = null;
    target.media_title = null;
    target.tv_info = null;
    target.media_descTV = null;
    target.media_photo = null;

    // Listeners are removed before the view references are dropped, so no click can reach the
    // activity once the binding is cleared.
    subClickView.setOnClickListener(null);
    subClickView = null;
    mediaBackView.setOnClickListener(null);
    mediaBackView = null;
    mediaShareView.setOnClickListener(null);
    mediaShareView = null;

    // The base bindings are released last, after this class's own cleanup.
    super.unbind();
  }
}
