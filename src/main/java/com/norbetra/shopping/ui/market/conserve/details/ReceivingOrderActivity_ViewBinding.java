/*
 * Links ReceivingOrderActivity's view fields to the views found under a root view, and sends
 * clicks on five views to its onClick. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is a required one, so a missing ID or a view of the wrong
 * type fails during binding instead of leaving a null field. Clickable views are also kept in
 * their own fields so that unbind can remove their listeners, and unbind can run only once per
 * instance.
 */
package com.norbetra.shopping.ui.market.conserve.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.youth.banner.Banner;

public class ReceivingOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private ReceivingOrderActivity target;

  /**
   * Holds the copy icon so unbind can detach its click listener.
   */
  private View view2131296557;

  /**
   * This field and the next two hold the three store photo views, kept for the same reason.
   */
  private View view2131296618;

  private View view2131296619;

  private View view2131296620;

  /**
   * Holds the support-chat text view, the only clickable view with no field on the activity.
   */
  private View view2131297182;

  public ReceivingOrderActivity_ViewBinding(ReceivingOrderActivity target) {
    // Binds against the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ReceivingOrderActivity_ViewBinding(final ReceivingOrderActivity target, View source) {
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
    // For each click-bound view the lookup happens once: the view is cast into the activity field,
    // stored here, and then given a listener. The description string only names the field and
    // method in error messages.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onClick'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    view2131296557 = view;
    // Quick repeat taps are debounced before the event reaches the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreHint = Utils.findRequiredViewAsType(source, R.id.tv_store_hint, "field 'tvStoreHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_store_01, "field 'ivStore01' and method 'onClick'");
    target.ivStore01 = Utils.castView(view, R.id.iv_store_01, "field 'ivStore01'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store_02, "field 'ivStore02' and method 'onClick'");
    target.ivStore02 = Utils.castView(view, R.id.iv_store_02, "field 'ivStore02'", ImageView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store_03, "field 'ivStore03' and method 'onClick'");
    target.ivStore03 = Utils.castView(view, R.id.iv_store_03, "field 'ivStore03'", ImageView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    // Only a click handler is bound here, so this view is reachable from the binding alone.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceivingOrderActivity target = this.target;
    // A second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references these views.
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
    target.tvStoreName = null;
    target.tvStoreHint = null;
    target.ivStore01 = null;
    target.ivStore02 = null;
    target.ivStore03 = null;
    target.llError = null;

    // Listeners are removed as well, because they capture the activity and would otherwise still
    // call its onClick.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
  }
}
