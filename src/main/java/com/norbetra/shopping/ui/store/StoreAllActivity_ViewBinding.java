/*
 * Looks up the grid and the refresh layout for the store list activity, and clears them again on
 * unbind. Lookups come from the decor view unless a root is given. A missing or mistyped view
 * throws, and so does a second unbind.
 */
package com.norbetra.shopping.ui.store;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class StoreAllActivity_ViewBinding implements Unbinder {
  private StoreAllActivity target;

  public StoreAllActivity_ViewBinding(StoreAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreAllActivity_ViewBinding(StoreAllActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
