/*
 * Binds the views of the hot-market screen into a MarketHotActivity and wires its clickable areas
 * to the activity's onViewClicked. The constructor looks up each view by id under a root view and
 * stores it into the matching activity field. It also keeps the seven clickable views in its own
 * fields, so unbind can detach their listeners later. Construction has to happen after the layout
 * is in place, because every lookup is required. unbind reverses the work and can run only once.
 */
package com.norbetra.shopping.ui.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.youth.banner.Banner;

/**
 * Each instance serves one activity: after unbind clears target, the object cannot be reused.
 */
public class MarketHotActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private MarketHotActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * activity's mLlGoods.
   */
  private View viewLlGoods;

  /**
   * Clickable views with no matching activity field are held only here, and this is the only
   * reference unbind has for clearing their listeners.
   */
  private View viewRlSearch;

  private View viewRlGoodsSize;

  private View viewTvSpotPrice;

  private View viewTvTransactionPrice;

  private View viewLlOffer;

  private View viewLlEnquiry;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * call it only after the activity's content view is set, or the required lookups throw.
   */
  public MarketHotActivity_ViewBinding(MarketHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketHotActivity_ViewBinding(final MarketHotActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from its quoted
    // description, when the id is missing or the view has another type. A layout change therefore
    // fails here, not later with a null field.
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'mRvHot'", NoScrollRecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvGoodsPresentation = Utils.findRequiredViewAsType(source, R.id.tv_goods_presentation, "field 'mTvGoodsPresentation'", TextView.class);
    target.mTvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'mTvGoodsMoney'", TextView.class);
    target.mTvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_old_money, "field 'mTvOldMoney'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'mTvGoodsSize'", TextView.class);
    target.mTvGoodsColour = Utils.findRequiredViewAsType(source, R.id.tv_goods_colour, "field 'mTvGoodsColour'", TextView.class);
    target.mTvGoodsNo = Utils.findRequiredViewAsType(source, R.id.tv_goods_no, "field 'mTvGoodsNo'", TextView.class);
    target.mTvGoodsDate = Utils.findRequiredViewAsType(source, R.id.tv_goods_date, "field 'mTvGoodsDate'", TextView.class);
    target.mTvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'mTvGoodsSale'", TextView.class);
    target.mTvGoodsSizeContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_size_content, "field 'mTvGoodsSizeContent'", TextView.class);
    target.mRvSpotPrice = Utils.findRequiredViewAsType(source, R.id.rv_spot_price, "field 'mRvSpotPrice'", NoScrollRecyclerView.class);
    target.mRvTransactionPrice = Utils.findRequiredViewAsType(source, R.id.rv_transaction_price, "field 'mRvTransactionPrice'", NoScrollRecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
    // ll_goods is both a field and a click target, so it is found once as a plain View, cast
    // separately for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'mLlGoods' and method 'onViewClicked'");
    target.mLlGoods = Utils.castView(view, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
    viewLlGoods = view;
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'mTvOffer'", TextView.class);
    target.mTvEnquiry = Utils.findRequiredViewAsType(source, R.id.tv_enquiry, "field 'mTvEnquiry'", TextView.class);
    // The remaining clickable views have no activity field; each passes the clicked view itself to
    // the same onViewClicked, which can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_size, "method 'onViewClicked'");
    viewRlGoodsSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spot_price, "method 'onViewClicked'");
    viewTvSpotPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transaction_price, "method 'onViewClicked'");
    viewTvTransactionPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offer, "method 'onViewClicked'");
    viewLlOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enquiry, "method 'onViewClicked'");
    viewLlEnquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketHotActivity target = this.target;
    // Reading target into a local and nulling the field first means a second unbind call throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references after unbinding; any
    // later access to them sees null.
    target.mRvHot = null;
    target.mBanner = null;
    target.mTvGoodsPresentation = null;
    target.mTvGoodsMoney = null;
    target.mTvOldMoney = null;
    target.mTvGoodsName = null;
    target.mTvGoodsSize = null;
    target.mTvGoodsColour = null;
    target.mTvGoodsNo = null;
    target.mTvGoodsDate = null;
    target.mTvGoodsSale = null;
    target.mTvGoodsSizeContent = null;
    target.mRvSpotPrice = null;
    target.mRvTransactionPrice = null;
    target.mSwipeRefresh = null;
    target.mLlGoods = null;
    target.mTvOffer = null;
    target.mTvEnquiry = null;

    // Listeners are removed as well, because each anonymous listener holds the activity through
    // target and would keep it reachable from the views.
    viewLlGoods.setOnClickListener(null);
    viewLlGoods = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewRlGoodsSize.setOnClickListener(null);
    viewRlGoodsSize = null;
    viewTvSpotPrice.setOnClickListener(null);
    viewTvSpotPrice = null;
    viewTvTransactionPrice.setOnClickListener(null);
    viewTvTransactionPrice = null;
    viewLlOffer.setOnClickListener(null);
    viewLlOffer = null;
    viewLlEnquiry.setOnClickListener(null);
    viewLlEnquiry = null;
  }
}
