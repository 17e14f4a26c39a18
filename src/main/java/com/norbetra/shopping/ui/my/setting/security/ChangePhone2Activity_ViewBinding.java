/*
 * Attaches a DebouncingOnClickListener to the old-phone and pay-password buttons of
 * ChangePhone2Activity; each listener forwards the clicked view to onViewClicked. The two views
 * are kept so unbind can detach the listeners. No activity fields are bound, so unbind only clears
 * listeners and its own references.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ChangePhone2Activity_ViewBinding implements Unbinder {
  private ChangePhone2Activity target;

  private View viewOldPhone;

  private View viewPayPsd;

  /**
   * Roots the lookup at the window's decor view, so the content view must already be set.
   */
  public ChangePhone2Activity_ViewBinding(ChangePhone2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhone2Activity_ViewBinding(final ChangePhone2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_old_phone, "method 'onViewClicked'");
    viewOldPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_psd, "method 'onViewClicked'");
    viewPayPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of touching the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOldPhone.setOnClickListener(null);
    viewOldPhone = null;
    viewPayPsd.setOnClickListener(null);
    viewPayPsd = null;
  }
}
