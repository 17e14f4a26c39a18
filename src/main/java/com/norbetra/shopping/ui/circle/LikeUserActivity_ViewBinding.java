/*
 * Connects LikeUserActivity's two view fields to views found by ID under a root view, which is the
 * window's decor view by default, and clears them again on unbind.
 */
package com.norbetra.shopping.ui.circle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class LikeUserActivity_ViewBinding implements Unbinder {
  private LikeUserActivity target;

  public LikeUserActivity_ViewBinding(LikeUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LikeUserActivity_ViewBinding(LikeUserActivity target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LikeUserActivity target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
