/*
 * Connects DeliveredOrderActivity's annotated fields to views in a root view and routes the copy,
 * logistics and shipments taps to its onClick(View). Every lookup is required, so a layout that
 * lacks one of these ids, or holds a view of another type, fails with an exception naming the
 * field. The three clickable views are also kept in their own fields, because unbind needs them to
 * remove the listeners after it has nulled the activity's fields. unbind clears everything once
 * and throws if called again.
 */
package com.norbetra.shopping.ui.market.conserve.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.youth.banner.Banner;

public class DeliveredOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and its non-null value marks the binding as live.
   */
  private DeliveredOrderActivity target;

  /**
   * copyView, logisticsView and shipmentsView hold the clickable views for unbind, apart from the
   * activity fields that unbind sets to null first.
   */
  private View copyView;
  private View logisticsView;
  private View shipmentsView;

  public DeliveredOrderActivity_ViewBinding(DeliveredOrderActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveredOrderActivity_ViewBinding(final DeliveredOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvTakeAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_address, "field 'tvTakeAddress'", TextView.class);
    target.recyclerViewProject = Utils.findRequiredViewAsType(source, R.id.recycler_view_project, "field 'recyclerViewProject'", NoScrollRecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // One lookup serves both uses: findRequiredView gets the view for the listener, and castView
    // checks it is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onClick'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    copyView = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor parameter captured by this listener, so the listener keeps the
        // activity reachable until unbind removes it.
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_logistics and tv_shipments below follow the same find, cast and listen sequence as
    // iv_copy.
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onClick'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLogisticsOrder = Utils.findRequiredViewAsType(source, R.id.et_logistics_order, "field 'etLogisticsOrder'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shipments, "field 'tvShipments' and method 'onClick'");
    target.tvShipments = Utils.castView(view, R.id.tv_shipments, "field 'tvShipments'", TextView.class);
    shipmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llUnshipped = Utils.findRequiredViewAsType(source, R.id.ll_unshipped, "field 'llUnshipped'", LinearLayout.class);
    target.recyclerViewLogistics = Utils.findRequiredViewAsType(source, R.id.recycler_view_logistics, "field 'recyclerViewLogistics'", RecyclerView.class);
    target.llShipments = Utils.findRequiredViewAsType(source, R.id.ll_shipments, "field 'llShipments'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken because this.target is cleared before the activity's fields are nulled
    // through it.
    DeliveredOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvOrderStatus = null;
    target.tvStore = null;
    target.tvTakeAddress = null;
    target.recyclerViewProject = null;
    target.tvPrice = null;
    target.ivAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.ivCopy = null;
    target.tvTime = null;
    target.tvLogistics = null;
    target.etLogisticsOrder = null;
    target.tvShipments = null;
    target.llUnshipped = null;
    target.recyclerViewLogistics = null;
    target.llShipments = null;

    // Listeners are removed last, through the saved views, since the activity's own ivCopy,
    // tvLogistics and tvShipments fields are already null at this point.
    copyView.setOnClickListener(null);
    copyView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    shipmentsView.setOnClickListener(null);
    shipmentsView = null;
  }
}
