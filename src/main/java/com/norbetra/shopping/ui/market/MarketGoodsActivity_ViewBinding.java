/*
 * Binds a goods-detail activity to its views. The constructor finds each view by resource id,
 * assigns 24 of them to the activity's fields and sets a click listener on 8. Every listener calls
 * the single handler target.onViewClicked(v), which must branch on the view it receives. Lookups
 * run either from the activity's window or from a root passed in. unbind() clears the activity
 * fields first and then removes the listeners. A second call to unbind() throws.
 */
package com.norbetra.shopping.ui.market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.youth.banner.Banner;

/**
 * 商品详情
 *
 */
public class MarketGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null. That null is the signal that blocks
     * a second unbind().
     */
    private MarketGoodsActivity target;

    /**
     * These eight views keep click listeners that point at the activity. They are kept here so
     * unbind() can remove the listeners even when the activity has no field for the view, as with
     * back, share, offer and enquiry.
     */
    private View viewRlGoodsSize;
    private View viewTvSpotPrice;
    private View viewTvTransactionPrice;
    private View viewIvAll;
    private View viewIvBack;
    private View viewIvShare;
    private View viewLlOffer;
    private View viewLlEnquiry;

    /**
     * Uses the window's decor view as the search root. The activity's content must already be set
     * when this runs, or the required lookups throw because the ids are not found.
     */
    public MarketGoodsActivity_ViewBinding(MarketGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, quoting the description string, if the id
     * is absent or the cast to the named class fails. An exception partway leaves the earlier
     * assignments and listeners in place.
     */
    public MarketGoodsActivity_ViewBinding(final MarketGoodsActivity target, View source) {
        this.target = target;

        View view;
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
        target.mTvGoodsSizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_size_title, "field 'mTvGoodsSizeTitle'", TextView.class);
        target.mTvGoodsSizeContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_size_content, "field 'mTvGoodsSizeContent'", TextView.class);
        // rl_goods_size is both a field and a click source. It is found once, castView checks that
        // it is a RelativeLayout, and the raw View is kept for detaching the listener.
        // tv_spot_price, tv_transaction_price and iv_all below are handled the same way.
        view = Utils.findRequiredView(source, R.id.rl_goods_size, "field 'mRlGoodsSize' and method 'onViewClicked'");
        target.mRlGoodsSize = Utils.castView(view, R.id.rl_goods_size, "field 'mRlGoodsSize'", RelativeLayout.class);
        viewRlGoodsSize = view;
        // DebouncingOnClickListener filters a rapid repeat tap before doClick runs, so one double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvSpotPrice = Utils.findRequiredViewAsType(source, R.id.rv_spot_price, "field 'mRvSpotPrice'", NoScrollRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_spot_price, "field 'mTvSpotPrice' and method 'onViewClicked'");
        target.mTvSpotPrice = Utils.castView(view, R.id.tv_spot_price, "field 'mTvSpotPrice'", TextView.class);
        viewTvSpotPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Lookups run in no required order, because each one only reads the view tree. Any of them
        // can still throw and stop the binding.
        target.mRvCorrelation = Utils.findRequiredViewAsType(source, R.id.rv_correlation, "field 'mRvCorrelation'", NoScrollRecyclerView.class);
        target.mRvTransactionPrice = Utils.findRequiredViewAsType(source, R.id.rv_transaction_price, "field 'mRvTransactionPrice'", NoScrollRecyclerView.class);
        target.mRvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'mRvStore'", NoScrollRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_transaction_price, "field 'mTvTransactionPrice' and method 'onViewClicked'");
        target.mTvTransactionPrice = Utils.castView(view, R.id.tv_transaction_price, "field 'mTvTransactionPrice'", TextView.class);
        viewTvTransactionPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
        // The collect checkbox is bound only as a field. It has no listener here, so any reaction
        // to its checked state has to be set up by the activity itself.
        target.mCbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'mCbCollect'", CheckBox.class);
        target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'mTvOffer'", TextView.class);
        target.mTvEnquiry = Utils.findRequiredViewAsType(source, R.id.tv_enquiry, "field 'mTvEnquiry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_all, "field 'mIvAll' and method 'onViewClicked'");
        target.mIvAll = Utils.castView(view, R.id.iv_all, "field 'mIvAll'", ImageView.class);
        viewIvAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Back, share, offer and enquiry are click-only. Their only references live in this
        // binding's view fields.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        viewIvShare = view;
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

    /**
     * Clears the 24 activity fields and removes all 8 listeners, so the view tree no longer holds
     * the activity through this binding.
     */
    @Override
    public void unbind() {
        MarketGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, another unbind() call
        // fails at the check above.
        this.target = null;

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
        target.mTvGoodsSizeTitle = null;
        target.mTvGoodsSizeContent = null;
        target.mRlGoodsSize = null;
        target.mRvSpotPrice = null;
        target.mTvSpotPrice = null;
        target.mRvCorrelation = null;
        target.mRvTransactionPrice = null;
        target.mRvStore = null;
        target.mTvTransactionPrice = null;
        target.mSwipeRefresh = null;
        target.mCbCollect = null;
        target.mTvOffer = null;
        target.mTvEnquiry = null;
        target.mIvAll = null;

        // Listeners are removed through the saved View references. Using the activity fields would
        // not work, because they were just set to null and some views never had one. Each listener
        // is then dropped so this binding does not keep the views either.
        viewRlGoodsSize.setOnClickListener(null);
        viewRlGoodsSize = null;
        viewTvSpotPrice.setOnClickListener(null);
        viewTvSpotPrice = null;
        viewTvTransactionPrice.setOnClickListener(null);
        viewTvTransactionPrice = null;
        viewIvAll.setOnClickListener(null);
        viewIvAll = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewLlOffer.setOnClickListener(null);
        viewLlOffer = null;
        viewLlEnquiry.setOnClickListener(null);
        viewLlEnquiry = null;
    }
}
