/*
 * Binds the two tappable views of ConserveOrderedActivity, tv_conserve and tv_conserve_order, to
 * its single onClick(View) handler, which must tell them apart by view id. The constructor wires
 * the listeners and keeps each view so that unbind can later detach them, and unbind may run only
 * once.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ConserveOrderedActivity_ViewBinding implements Unbinder {
  private ConserveOrderedActivity target;

  private View tvConserveView;
  private View tvConserveOrderView;

  public ConserveOrderedActivity_ViewBinding(ConserveOrderedActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConserveOrderedActivity_ViewBinding(final ConserveOrderedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_conserve, "method 'onClick'");
    tvConserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conserve_order, "method 'onClick'");
    tvConserveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvConserveView.setOnClickListener(null);
    tvConserveView = null;
    tvConserveOrderView.setOnClickListener(null);
    tvConserveOrderView = null;
  }
}
