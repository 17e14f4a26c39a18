/*
 * Finds the fragment's single RecyclerView by ID in the given root view, and sets the field back
 * to null on unbind.
 */
package com.norbetra.shopping.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CalendarGoodsFragment_ViewBinding implements Unbinder {
  private CalendarGoodsFragment target;

  public CalendarGoodsFragment_ViewBinding(CalendarGoodsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalendarGoodsFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
