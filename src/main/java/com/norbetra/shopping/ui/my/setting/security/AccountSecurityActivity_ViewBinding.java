/*
 * Wires the four clickable rows of AccountSecurityActivity to its onViewClicked handler and undoes
 * that wiring in unbind. Each row is looked up in the source view and kept in a field so unbind
 * can reach it. Each row also gets a DebouncingOnClickListener that forwards the clicked view, and
 * onViewClicked switches on that view's id. A second unbind call throws.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View viewChangePsd;

  private View viewPhone;

  private View viewSocial;

  private View viewPayPsd;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The string names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_change_psd, "method 'onViewClicked'");
    viewChangePsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_social, "method 'onViewClicked'");
    viewSocial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_psd, "method 'onViewClicked'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding the
    // activity.
    viewChangePsd.setOnClickListener(null);
    viewChangePsd = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewSocial.setOnClickListener(null);
    viewSocial = null;
    viewPayPsd.setOnClickListener(null);
    viewPayPsd = null;
  }
}
