/*
 * Connects the activity's mRecyclerView and mViewPager fields to the views with the matching ids,
 * and clears them on unbind.
 */
package com.norbetra.shopping.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.SelfViewPager;

public class CalendarSellActivity_ViewBinding implements Unbinder {
  private CalendarSellActivity target;

  public CalendarSellActivity_ViewBinding(CalendarSellActivity target) {
    // With no root view given, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarSellActivity_ViewBinding(CalendarSellActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", SelfViewPager.class);
  }

  @Override
  public void unbind() {
    CalendarSellActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewPager = null;
  }
}
