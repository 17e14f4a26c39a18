/*
 * Binds VerifyPayPsdActivity's password EditText from a root view and clears it again in unbind,
 * which throws if called a second time.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class VerifyPayPsdActivity_ViewBinding implements Unbinder {
  private VerifyPayPsdActivity target;

  /**
   * Uses the window's decor view as the root, so the content layout must be set first.
   */
  public VerifyPayPsdActivity_ViewBinding(VerifyPayPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPayPsdActivity_ViewBinding(VerifyPayPsdActivity target, View source) {
    this.target = target;

    target.mEtPayPsd = Utils.findRequiredViewAsType(source, R.id.et_pay_psd, "field 'mEtPayPsd'", EditText.class);
  }

  @Override
  public void unbind() {
    VerifyPayPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPayPsd = null;
  }
}
