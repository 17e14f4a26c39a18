/*
 * Binds the activity's two annotated view fields by finding their IDs in a given root view, and
 * sets them back to null on unbind.
 */
package com.norbetra.shopping.ui.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class AllInformationActivity_ViewBinding implements Unbinder {
  private AllInformationActivity target;

  /**
   * Uses the window's decor view as the root to search.
   */
  public AllInformationActivity_ViewBinding(AllInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllInformationActivity_ViewBinding(AllInformationActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllInformationActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
