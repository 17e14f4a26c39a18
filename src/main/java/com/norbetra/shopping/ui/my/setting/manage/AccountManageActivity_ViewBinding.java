/*
 * Binds AccountManageActivity's two TextView fields and attaches debouncing click listeners that
 * forward the nickname and gender rows to onViewClicked. unbind nulls the injected fields,
 * detaches both listeners and drops the stored views. Lookups throw if an id is missing or a view
 * has the wrong type.
 */
package com.norbetra.shopping.ui.my.setting.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  private View rlNicknameView;
  private View rlGenderView;

  /**
   * Takes the decor view as root, so the content view must already be inflated.
   */
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // Writes straight into the activity's fields, which is why tvNickname and tvGender are not
    // private there.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be nulled after this.target is
    // cleared for the double-unbind check.
    AccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so a later NotifyRefreshMy that runs initData would
    // dereference null views.
    target.tvNickname = null;
    target.tvGender = null;

    // Detaching the listeners frees the anonymous listeners, which hold the activity.
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
  }
}
