/*
 * Connects RegisterActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's fields, and routes clicks on the get-code view and the register button to
 * onViewClicked. unbind reverses this and can run only once: it clears its own target first and
 * throws on a second call.
 */
package com.norbetra.shopping.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewTvGetCode;

  private View viewBtnUserRegister;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks that id or
    // holds a view of another type.
    target.mEtSignName = Utils.findRequiredViewAsType(source, R.id.et_sign_name, "field 'mEtSignName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtPayPsd = Utils.findRequiredViewAsType(source, R.id.et_pay_psd, "field 'mEtPayPsd'", EditText.class);
    target.mEtTwoPayPsd = Utils.findRequiredViewAsType(source, R.id.et_two_pay_psd, "field 'mEtTwoPayPsd'", EditText.class);
    target.mEtTwoPsd = Utils.findRequiredViewAsType(source, R.id.et_two_psd, "field 'mEtTwoPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_user_register, "method 'onViewClicked'");
    viewBtnUserRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSignName = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPsd = null;
    target.mEtPayPsd = null;
    target.mEtTwoPayPsd = null;
    target.mEtTwoPsd = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnUserRegister.setOnClickListener(null);
    viewBtnUserRegister = null;
  }
}
