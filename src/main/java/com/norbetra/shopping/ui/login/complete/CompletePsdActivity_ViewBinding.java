/*
 * Binds the two login-password fields of CompletePsdActivity by id and routes debounced clicks on
 * the next button to onViewClicked. unbind clears both fields and the listener, and throws if it
 * runs a second time.
 */
package com.norbetra.shopping.ui.login.complete;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CompletePsdActivity_ViewBinding implements Unbinder {
  private CompletePsdActivity target;

  private View viewBtnNext;

  public CompletePsdActivity_ViewBinding(CompletePsdActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompletePsdActivity_ViewBinding(final CompletePsdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtTwoPsd = Utils.findRequiredViewAsType(source, R.id.et_two_psd, "field 'mEtTwoPsd'", EditText.class);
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
    CompletePsdActivity target = this.target;
    // The target is cleared first, which is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPsd = null;
    target.mEtTwoPsd = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
