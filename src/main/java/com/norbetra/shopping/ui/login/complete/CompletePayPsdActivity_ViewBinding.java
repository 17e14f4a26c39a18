/*
 * Binds the two payment-password fields of CompletePayPsdActivity by id and routes debounced
 * clicks on the next button to onViewClicked. unbind clears the fields and the listener, and
 * throws if it is called a second time.
 */
package com.norbetra.shopping.ui.login.complete;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CompletePayPsdActivity_ViewBinding implements Unbinder {
  private CompletePayPsdActivity target;

  private View viewBtnNext;

  public CompletePayPsdActivity_ViewBinding(CompletePayPsdActivity target) {
    // The search starts from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompletePayPsdActivity_ViewBinding(final CompletePayPsdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPayPsd = Utils.findRequiredViewAsType(source, R.id.et_pay_psd, "field 'mEtPayPsd'", EditText.class);
    target.mEtTwoPayPsd = Utils.findRequiredViewAsType(source, R.id.et_two_pay_psd, "field 'mEtTwoPayPsd'", EditText.class);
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
    CompletePayPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPayPsd = null;
    target.mEtTwoPayPsd = null;

    // Removing the listener drops the button's reference to the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
