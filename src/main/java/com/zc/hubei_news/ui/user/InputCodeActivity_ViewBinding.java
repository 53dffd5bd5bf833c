/*
 * Connects InputCodeActivity's fields and click handlers to its layout using ButterKnife helpers.
 * The constructors look up the title and edit views, attach debouncing listeners to back and
 * submit, and keep those two views. unbind clears the fields and listeners and then calls the
 * parent unbind, and it can run only once.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class InputCodeActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private InputCodeActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131361993;

  private View view2131363322;

  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description is used in the failure when the view is missing or has the wrong
    // type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.messageEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view2131361993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
    view2131363322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.messageEdit = null;

    view2131361993.setOnClickListener(null);
    view2131361993 = null;
    view2131363322.setOnClickListener(null);
    view2131363322 = null;

    super.unbind();
  }
}
