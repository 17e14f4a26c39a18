/*
 * Binds ChangePhone1Activity's phone TextView field and routes clicks on the change button to
 * onViewClicked, then reverses both in unbind. The constructor sets both, so they are ready as
 * soon as the binding exists. unbind throws if called twice.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ChangePhone1Activity_ViewBinding implements Unbinder {
  private ChangePhone1Activity target;

  private View viewChangePhone;

  public ChangePhone1Activity_ViewBinding(ChangePhone1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhone1Activity_ViewBinding(final ChangePhone1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a TextView.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onViewClicked'");
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first and the activity's view field still
    // nulled through the copy.
    ChangePhone1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;

    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
  }
}
