/*
 * Binds GenderActivity's two checkmark ImageViews into its fields and attaches debouncing click
 * listeners that forward the male and female rows to onViewClicked. unbind nulls those fields,
 * detaches the listeners and drops the stored row views. Lookups throw when an id is missing or
 * has the wrong type.
 */
package com.norbetra.shopping.ui.my.setting.manage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class GenderActivity_ViewBinding implements Unbinder {
  private GenderActivity target;

  private View rlBoyView;
  private View rlGirlView;

  /**
   * Uses the decor view as root, so it needs the content view already set.
   */
  public GenderActivity_ViewBinding(GenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenderActivity_ViewBinding(final GenderActivity target, View source) {
    this.target = target;

    View view;
    // These fields must be set before initView runs, because it changes their visibility based on
    // stored gender.
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_boy, "method 'onViewClicked'");
    rlBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_girl, "method 'onViewClicked'");
    rlGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable for clearing its fields after this.target is nulled.
    GenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoy = null;
    target.ivGirl = null;

    // Clearing the listeners frees the anonymous listener objects, which hold the activity.
    rlBoyView.setOnClickListener(null);
    rlBoyView = null;
    rlGirlView.setOnClickListener(null);
    rlGirlView = null;
  }
}
