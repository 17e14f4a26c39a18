/*
 * Binds AboutMeActivity's annotated text field and routes clicks on its two rows to onViewClicked;
 * unbind reverses both. Every lookup is required and fails if its id is absent, so the layout must
 * already be set when binding happens.
 */
package com.norbetra.shopping.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  /**
   * Held only so unbind can remove the click listener this view was given.
   */
  private View view2131296896;

  private View view2131296879;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'mTvVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_protocol, "method 'onViewClicked'");
    view2131296896 = view;
    // Both rows share one handler, and onViewClicked tells them apart by view id; the debouncing
    // listener drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "method 'onViewClicked'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersions = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
