/*
 * Binds ReferenceGoodsActivity's search field and result list, and sends clicks on the back and
 * search views to its onViewClicked. The constructor looks up each id under the source view, and
 * lookups throw if an id is missing. unbind nulls the activity fields, detaches both listeners and
 * marks the binding as cleared, so it may run only once.
 */
package com.norbetra.shopping.ui.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ReferenceGoodsActivity_ViewBinding implements Unbinder {
  private ReferenceGoodsActivity target;

  private View viewIvBack;

  private View viewTvSearch;

  public ReferenceGoodsActivity_ViewBinding(ReferenceGoodsActivity target) {
    // The decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReferenceGoodsActivity_ViewBinding(final ReferenceGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mAutoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'mAutoSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // These views have no activity field; they are kept only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReferenceGoodsActivity target = this.target;
    // A second unbind throws here before touching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoSearch = null;
    target.mRecyclerView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
