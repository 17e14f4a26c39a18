/*
 * Binds VerifyPhoneActivity's phone label, code input and code button from a root view, and sends
 * the button's clicks to onViewClicked through a DebouncingOnClickListener. Only the button keeps
 * a separate view reference, because unbind needs it to remove the listener. unbind clears all
 * three fields and throws if called twice.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View tvGetCodeView;

  /**
   * Uses the window's decor view as the lookup root, so the content layout must already be set.
   */
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The description string names the field and method, for the error raised when the id is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    // The listener is removed through the kept reference, because mTvGetCode was already nulled
    // above.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
