/*
 * Sets each view field of a SplashActivity by id from a root view and clears those fields again in
 * unbind(). The one-argument constructor uses the activity's window decor view as that root, so
 * the content layout must already be set when it runs.
 */
package com.zc.hubei_news.ui.basic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.zc.hubei_news.R;

/**
 * Connects the splash screen's fields to the views of activity_splash. unbind() undoes this.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can clear its fields; null afterwards marks the binding as spent.
   */
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the root of the whole window, so the lookups below search every view of
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing under the source
    // view, so a layout without one of these ids fails at bind time instead of leaving a null
    // field; the typed form also checks the view's class.
    target.adVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideoPlayer'", AdVideoPlayer.class);
    // viewBottomLogo is kept as a plain View, so no class check applies to it.
    target.viewBottomLogo = Utils.findRequiredView(source, R.id.bottom_logo_view, "field 'viewBottomLogo'");
    target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    target.daojishiLl = Utils.findRequiredViewAsType(source, R.id.daojishi_ll, "field 'daojishiLl'", LinearLayout.class);
    target.daojishiMiaoshu = Utils.findRequiredViewAsType(source, R.id.daojishi_miaoshu, "field 'daojishiMiaoshu'", TextView.class);
    target.staticConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'staticConvenientBanner'", ConvenientBanner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.dynamicConvenientBanner = Utils.findRequiredViewAsType(source, R.id.dynamic_convenientBanner, "field 'dynamicConvenientBanner'", ConvenientBanner.class);
    target.llCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'llCoverLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the check above fires on any later call.
    this.target = null;

    target.adVideoPlayer = null;
    target.viewBottomLogo = null;
    target.ivCenterIcon = null;
    target.daojishiLl = null;
    target.daojishiMiaoshu = null;
    target.staticConvenientBanner = null;
    target.progressBar = null;
    target.dynamicConvenientBanner = null;
    target.llCoverLayout = null;
  }
}
