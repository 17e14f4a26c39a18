/*
 * Connects OrderBuyActivity's 27 view fields to the layout and routes clicks on nine views to its
 * single onClick handler. That handler must tell the nine apart by the view passed in. The
 * constructor finds each view once and assigns it to its field. For each clickable view it also
 * keeps the view in a viewXxx field and installs a debouncing listener. unbind clears all 27
 * fields and removes the nine listeners, and may run only once.
 */
package com.norbetra.shopping.ui.market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.youth.banner.Banner;

/** Binds OrderBuyActivity's views and click handlers, in the shape of ButterKnife 8.8.1's generated code. */
public class OrderBuyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private OrderBuyActivity target;

  /**
   * These clickable views are kept only for unbind. tv_submit and rl_discount have no activity
   * field, so these fields are the only references to them.
   */
  private View viewIvBack;
  private View viewTvFixed;
  private View viewTvOffer;
  private View viewTvSubmit;
  private View viewRlAddAddress;
  private View viewIvShare;
  private View viewRlAddress;
  private View viewRlDiscount;
  private View viewTvProtocol;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs; otherwise a required lookup throws.
   */
  public OrderBuyActivity_ViewBinding(OrderBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderBuyActivity_ViewBinding(final OrderBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails loudly on a missing id. The quoted text names the field and the
    // method, so the error points at whatever depends on the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView then checks that the found view is an ImageView before assigning it.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Each clickable view gets its own debouncing listener. The listener ignores further clicks
    // until the main thread has processed the first, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without handlers use the combined find-and-cast call and keep no separate reference.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_offer, "field 'mTvOffer' and method 'onClick'");
    target.mTvOffer = Utils.castView(view, R.id.tv_offer, "field 'mTvOffer'", TextView.class);
    viewTvOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named mRlOffer is bound to the rl_money id, not to tv_offer or rl_discount, so a
    // search by the field name will not find its layout id.
    target.mRlOffer = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'mRlOffer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
    target.mRlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
    viewRlAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount input and the money, shipping, deposit, payment and total labels are bound
    // without click handlers.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvMinMoney = Utils.findRequiredViewAsType(source, R.id.tv_min_money, "field 'mTvMinMoney'", TextView.class);
    target.mTvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'mTvMaxMoney'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvShip = Utils.findRequiredViewAsType(source, R.id.tv_ship, "field 'mTvShip'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Banner comes from the com.youth.banner library; only the widget itself is bound here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'mTvGoodsMoney'", TextView.class);
    target.mTvGoodsPresentation = Utils.findRequiredViewAsType(source, R.id.tv_goods_presentation, "field 'mTvGoodsPresentation'", TextView.class);
    // The collect checkbox gets no click handler from this binding.
    target.mCbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'mCbCollect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_fixed, "field 'mTvFixed' and method 'onClick'");
    target.mTvFixed = Utils.castView(view, R.id.tv_fixed, "field 'mTvFixed'", TextView.class);
    viewTvFixed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'mTvDiscounts'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_submit is bound for its click only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_discount is likewise bound for its click only.
    view = Utils.findRequiredView(source, R.id.rl_discount, "method 'onClick'");
    viewRlDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderBuyActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call reports the binding as already
    // cleared.
    this.target = null;

    // Clears the same 27 fields the constructor set, so the activity no longer holds any of these
    // views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOffer = null;
    target.mIvAddress = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mRlOffer = null;
    target.mRlAddAddress = null;
    target.mEtMoney = null;
    target.mTvMinMoney = null;
    target.mTvMaxMoney = null;
    target.mTvMoney = null;
    target.mTvShip = null;
    target.mTvDeposit = null;
    target.mTvPayment = null;
    target.mTvTotal = null;
    target.mIvShare = null;
    target.mBanner = null;
    target.mTvGoodsMoney = null;
    target.mTvGoodsPresentation = null;
    target.mCbCollect = null;
    target.mTvFixed = null;
    target.mTvDiscounts = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mSwipeRefresh = null;
    target.mTvProtocol = null;

    // Removes the nine listeners, so these views no longer reach the activity through the
    // anonymous listeners that captured it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFixed.setOnClickListener(null);
    viewTvFixed = null;
    viewTvOffer.setOnClickListener(null);
    viewTvOffer = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewRlAddAddress.setOnClickListener(null);
    viewRlAddAddress = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlDiscount.setOnClickListener(null);
    viewRlDiscount = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
  }
}

