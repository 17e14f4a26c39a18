/*
 * Binds LoginCodeActivity's two text fields and its get-code view, and attaches debouncing click
 * listeners that call onViewClicked for the get-code and login views. unbind clears all of this
 * and throws if called twice.
 */
package com.norbetra.shopping.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is the check for a repeated unbind.
   */
  private LoginCodeActivity target;

  private View view2131297140;

  private View view2131296347;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSignName = Utils.findRequiredViewAsType(source, R.id.et_sign_name, "field 'mEtSignName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The get-code view is both a field and a click source, so it is found once and then cast to
    // TextView, which fails if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_login, "method 'onViewClicked'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSignName = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    // Listeners are detached before the stored views are dropped, so neither view keeps calling
    // into the released activity.
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
