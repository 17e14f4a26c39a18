/*
 * Assigns SettingPayActivity's two password fields from the layout, with no click handlers, and
 * nulls them again in unbind. A second unbind call throws.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class SettingPayActivity_ViewBinding implements Unbinder {
  private SettingPayActivity target;

  public SettingPayActivity_ViewBinding(SettingPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPayActivity_ViewBinding(SettingPayActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is not an EditText.
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtTwoPsd = Utils.findRequiredViewAsType(source, R.id.et_two_psd, "field 'mEtTwoPsd'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPsd = null;
    target.mEtTwoPsd = null;
  }
}
