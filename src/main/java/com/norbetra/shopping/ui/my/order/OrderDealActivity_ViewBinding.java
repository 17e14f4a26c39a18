/*
 * Binds OrderDealActivity's seven @BindView fields to views found by ID under a root view, and
 * sets them back to null on unbind. The one-argument constructor searches from the activity
 * window's decor view, so it needs the content view to be set already.
 */
package com.norbetra.shopping.ui.my.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class OrderDealActivity_ViewBinding implements Unbinder {
  private OrderDealActivity target;

  public OrderDealActivity_ViewBinding(OrderDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDealActivity_ViewBinding(OrderDealActivity target, View source) {
    this.target = target;

    // Each required lookup fails right away if the ID is missing or the view has a different type,
    // and the quoted field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mBtnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'mBtnMsg'", Button.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDealActivity target = this.target;
    // Guards against a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity no longer holds references to these views, and any later
    // dereference of them throws NullPointerException.
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mLlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mBtnMsg = null;
    target.mRlTitle = null;
  }
}
