/*
 * Connects GoodsDetailsActivity's list, collect check box, unread-count drop and two action
 * buttons to their views by id, and sends clicks on six views to onViewClicked. The add-to-cart
 * and buy buttons are both fields and click targets, while back, shop, shop-cart and share only
 * get click bindings. Lookups are required, so a missing id or a wrong view type fails at binding
 * time. Each clickable view is kept in a field so unbind can detach its listener after clearing
 * the activity's fields.
 */
package com.norbetra.shopping.ui.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.drop.WaterDrop;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the five fields below.
   */
  private View view2131297047;

  private View view2131297074;

  private View view2131296535;

  private View view2131297278;

  private View view2131297279;

  private View view2131296607;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'mCbCollect'", CheckBox.class);
    target.mWdUnreadCount = Utils.findRequiredViewAsType(source, R.id.wd_unread_count, "field 'mWdUnreadCount'", WaterDrop.class);
    // tv_add_car is bound both as a field and as a click target, like tv_buy below.
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'mTvAddCar' and method 'onViewClicked'");
    target.mTvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'mTvAddCar'", TextView.class);
    view2131297047 = view;
    // The debounced listener drops rapid repeat taps and forwards each click to onViewClicked,
    // which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back, tv_shop, tv_shop_car and iv_share have click bindings only, with no fields on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onViewClicked'");
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_car, "method 'onViewClicked'");
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCbCollect = null;
    target.mWdUnreadCount = null;
    target.mTvAddCar = null;
    target.mTvBuy = null;

    // Each listener is removed so the views no longer hold a reference to the activity.
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
