/*
 * Wires SettingActivity's five clickable views to its onViewClicked method. Each view is looked up
 * in the root view and given a debouncing listener that forwards the tapped view. The view is kept
 * in a field so unbind can detach the listener later. findRequiredView throws if an id is absent
 * from the layout, so the binding fails at once.
 */
package com.norbetra.shopping.ui.my.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlManageView;
  private View rlSafetyView;
  private View rlTakeView;
  private View rlClearView;
  private View btnCloseView;

  /**
   * Uses the window's decor view as the root, so this constructor works only after the activity's
   * content view has been set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // A single local is reused for each lookup; the field assignment right after it is what unbind
    // later depends on.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_manage, "method 'onViewClicked'");
    rlManageView = view;
    // The debouncing listener drops a repeat click that arrives before the first click has been
    // handled, so one rapid double tap cannot, for example, open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safety, "method 'onViewClicked'");
    rlSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_take, "method 'onViewClicked'");
    rlTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener frees the anonymous listener objects, which hold the activity, from
    // the views.
    rlManageView.setOnClickListener(null);
    rlManageView = null;
    rlSafetyView.setOnClickListener(null);
    rlSafetyView = null;
    rlTakeView.setOnClickListener(null);
    rlTakeView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
