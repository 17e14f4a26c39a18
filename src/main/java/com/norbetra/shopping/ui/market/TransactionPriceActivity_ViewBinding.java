/*
 * Fills TransactionPriceActivity's single bound field, its list view, from the layout at
 * construction, and sets it back to null in unbind, which throws if called a second time.
 */
package com.norbetra.shopping.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class TransactionPriceActivity_ViewBinding implements Unbinder {
  private TransactionPriceActivity target;

  public TransactionPriceActivity_ViewBinding(TransactionPriceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionPriceActivity_ViewBinding(TransactionPriceActivity target, View source) {
    this.target = target;

    target.mRvTransactionPrice = Utils.findRequiredViewAsType(source, R.id.rv_transaction_price, "field 'mRvTransactionPrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransactionPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTransactionPrice = null;
  }
}
