/*
 * Wires LoginActivity's layout views into its fields and click handler, and undoes that wiring on
 * unbind. The constructor looks up both EditText fields and seven clickable views under the source
 * view. Each clickable view gets a debouncing listener that forwards to onViewClicked. unbind
 * clears every field and listener and can run only once.
 */
package com.norbetra.shopping.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as already
   * released.
   */
  private LoginActivity target;

  /**
   * Each of these holds one clickable view found in the constructor, kept only so unbind can
   * remove its listener and drop the reference.
   */
  private View view2131296599;

  private View view2131296635;

  private View view2131296637;

  private View view2131296347;

  private View view2131297088;

  private View view2131297136;

  private View view2131297250;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view is not an EditText; the quoted text names the field
    // in that error.
    target.etSignName = Utils.findRequiredViewAsType(source, R.id.et_sign_name, "field 'etSignName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_user_login, "method 'onViewClicked'");
    view2131296347 = view;
    // Each clickable view gets its own DebouncingOnClickListener, which filters rapid repeat
    // clicks and then passes the clicked view to onViewClicked, whose switch decides by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "method 'onViewClicked'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onViewClicked'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo_login, "method 'onViewClicked'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSignName = null;
    target.etPassword = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
  }
}
