/*
 * Connects ReceivingInfoActivity's recycler view and add-button fields to views in its layout, and
 * nulls them again on unbind. No listeners are attached here because the activity wires its own,
 * and unbind may run only once.
 */
package com.norbetra.shopping.ui.my.setting.receiving;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ReceivingInfoActivity_ViewBinding implements Unbinder {
  private ReceivingInfoActivity target;

  public ReceivingInfoActivity_ViewBinding(ReceivingInfoActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReceivingInfoActivity_ViewBinding(ReceivingInfoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'mBtnAddAddress'", Button.class);
  }

  @Override
  public void unbind() {
    ReceivingInfoActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnAddAddress = null;
  }
}
