/*
 * Connects CompletePhoneActivity to its layout. The constructor finds the phone, code and get-code
 * views by id, stores them in the activity, and routes clicks on the get-code view and the next
 * button to onViewClicked. unbind clears those fields and both listeners, and a second call throws
 * because the target is already null.
 */
package com.norbetra.shopping.ui.login.complete;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CompletePhoneActivity_ViewBinding implements Unbinder {
  private CompletePhoneActivity target;

  private View viewTvGetCode;

  private View viewBtnNext;

  public CompletePhoneActivity_ViewBinding(CompletePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompletePhoneActivity_ViewBinding(final CompletePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSignName = Utils.findRequiredViewAsType(source, R.id.et_sign_name, "field 'mEtSignName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The get-code view is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    // Debounced clicks keep a fast double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompletePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSignName = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    // Removing both listeners stops the views from referencing the activity after unbind.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
