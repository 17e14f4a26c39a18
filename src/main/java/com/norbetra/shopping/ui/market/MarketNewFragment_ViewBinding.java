/*
 * Binds MarketNewFragment's refresh layout and list from a root view the caller supplies, and
 * sends clicks on the search bar and publish button to its onViewClicked. The two clickable views
 * are kept here only so unbind can detach their listeners. unbind then nulls the fragment fields
 * and may run once; a second call throws IllegalStateException.
 */
package com.norbetra.shopping.ui.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class MarketNewFragment_ViewBinding implements Unbinder {
  private MarketNewFragment target;

  private View viewRlSearch;

  private View viewTvPushArticle;

  /**
   * A missing id or a view of the wrong type throws at once; the root must be the fragment's
   * inflated layout, as there is no window-based constructor.
   */
  public MarketNewFragment_ViewBinding(final MarketNewFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_article, "method 'onViewClicked'");
    viewTvPushArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their hold on the fragment through target.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewTvPushArticle.setOnClickListener(null);
    viewTvPushArticle = null;
  }
}
