/*
 * Binds UserPrivacyAgreementDialog's annotated fields and click methods to views found under a
 * source view. The constructor looks up each required view, throws if one is missing, and attaches
 * debouncing click listeners that call the dialog's methods. unbind clears those fields and
 * listeners and can run only once.
 */
package com.zc.hubei_news.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class UserPrivacyAgreementDialog_ViewBinding implements Unbinder {
  private UserPrivacyAgreementDialog target;

  private View view7f0a0136;

  private View view7f0a0148;

  @UiThread
  public UserPrivacyAgreementDialog_ViewBinding(UserPrivacyAgreementDialog target) {
    // Uses the window's decor view as the search root. The dialog itself binds against its
    // inflated content view instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyAgreementDialog_ViewBinding(final UserPrivacyAgreementDialog target,
      View source) {
    this.target = target;

    View view;
    target.xieyiTV = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'xieyiTV'", TextView.class);
    // One lookup serves both the confirmTV field and the onClickOk handler.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmTV' and method 'onClickOk'");
    target.confirmTV = Utils.castView(view, R.id.btn_confirm, "field 'confirmTV'", TextView.class);
    view7f0a0136 = view;
    // DebouncingOnClickListener ignores a second click that arrives while the first is still being
    // handled, so onClickOk does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_use, "method 'onClickClose'");
    view7f0a0148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyAgreementDialog target = this.target;
    // Clearing target first means a second unbind call hits this exception instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xieyiTV = null;
    target.confirmTV = null;

    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
    view7f0a0148.setOnClickListener(null);
    view7f0a0148 = null;
  }
}
