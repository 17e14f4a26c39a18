/*
 * Looks up the activity's list and refresh views by ID and assigns them to its fields, then sets
 * those fields back to null on unbind.
 */
package com.norbetra.shopping.ui.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class StoreRelatedActivity_ViewBinding implements Unbinder {
  private StoreRelatedActivity target;

  public StoreRelatedActivity_ViewBinding(StoreRelatedActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreRelatedActivity_ViewBinding(StoreRelatedActivity target, View source) {
    this.target = target;

    // Throws an error naming the quoted field if the ID is not found or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreRelatedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of running again.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
