/*
 * Looks up tv_sure in the given root and stores it into ConserveSucceedActivity.tvSure, and unbind
 * clears that field again.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ConserveSucceedActivity_ViewBinding implements Unbinder {
  private ConserveSucceedActivity target;

  public ConserveSucceedActivity_ViewBinding(ConserveSucceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConserveSucceedActivity_ViewBinding(ConserveSucceedActivity target, View source) {
    this.target = target;

    // Throws if the layout has no tv_sure or it is not a TextView, and the field name goes into
    // the message.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ConserveSucceedActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
  }
}
