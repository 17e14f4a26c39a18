/*
 * Wires SearchActivity's views to its fields by id and routes taps on the close and clear views to
 * its onClick through debouncing listeners. unbind reverses this and may run only once.
 */
package com.norbetra.shopping.ui.market;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.ClearEditText;
import com.norbetra.shopping.widget.ZFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvCloseView;

  private View clearIvView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a wrong type fails here instead of leaving a null
    // field.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'clearEditText'", ClearEditText.class);
    target.keywordFl = Utils.findRequiredViewAsType(source, R.id.keyword_fl, "field 'keywordFl'", ZFlowLayout.class);
    target.historyFl = Utils.findRequiredViewAsType(source, R.id.history_fl, "field 'historyFl'", ZFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    // Both views share target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_iv, "method 'onClick'");
    clearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.recyclerView = null;
    target.clearEditText = null;
    target.keywordFl = null;
    target.historyFl = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    clearIvView.setOnClickListener(null);
    clearIvView = null;
  }
}
