/*
 * Connects a SureActivity instance to its layout by filling each of the activity's bound fields
 * with the view found by id under a root view. Six views get click listeners, and all of them call
 * the activity's single onClick with the clicked view. Those six views are kept in fields so that
 * unbind can detach their listeners later. The lookups run immediately on construction, so the
 * activity's content must already be set. unbind may run only once; after it, the activity's view
 * fields and the held listener views are all null.
 */
package com.norbetra.shopping.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.youth.banner.Banner;

public class SureActivity_ViewBinding implements Unbinder {
  private SureActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove the listener; the other
   * bound views need no cleanup beyond clearing the activity's fields.
   */
  private View protocolView;
  private View addressView;
  private View addAddressView;
  private View backView;
  private View discountView;
  private View submitView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's current view tree.
   */
  public SureActivity_ViewBinding(SureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or, for the typed variants, if the view is not
   * of the requested class; the quoted descriptions appear only in that error message.
   */
  public SureActivity_ViewBinding(final SureActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvGoodsPresentation = Utils.findRequiredViewAsType(source, R.id.tv_goods_presentation, "field 'tvGoodsPresentation'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.llAuction = Utils.findRequiredViewAsType(source, R.id.ll_auction, "field 'llAuction'", LinearLayout.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_originPrice, "field 'tvOriginPrice'", TextView.class);
    target.llLottery = Utils.findRequiredViewAsType(source, R.id.ll_lottery, "field 'llLottery'", LinearLayout.class);
    // This view is both stored in a field and made clickable, so it is found untyped first and
    // then cast, using one lookup for both purposes.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    protocolView = view;
    // Every listener forwards to the same onClick, which has to tell the six sources apart by the
    // view passed in. The debouncing base class ignores further clicks until the main thread
    // handles its pending re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
    target.mRlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvShip = Utils.findRequiredViewAsType(source, R.id.tv_ship, "field 'mTvShip'", TextView.class);
    target.mTvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'mTvDiscounts'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    // Back, discount and submit are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount, "method 'onClick'");
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SureActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw right away instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mBanner = null;
    target.tvGoodsPresentation = null;
    target.tvGoodsMoney = null;
    target.llAuction = null;
    target.tvOriginPrice = null;
    target.llLottery = null;
    target.tvProtocol = null;
    target.ivAddress = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mRlAddAddress = null;
    target.mTvMoney = null;
    target.mTvShip = null;
    target.mTvDiscounts = null;
    target.mTvTotal = null;
    target.llMoney = null;
    target.mTvPayment = null;

    // Listeners are detached because each anonymous listener captures the activity, so a view that
    // outlived this binding would otherwise keep the activity reachable.
    protocolView.setOnClickListener(null);
    protocolView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
