/*
 * Connects a market fragment to the views inside a layout root it is given. The constructor looks
 * up each view by resource id and writes 18 of them into the fragment's fields. It attaches a
 * click listener to 7 views, and every listener forwards to the same target.onViewClicked(v), so
 * that method has to tell the views apart by v. The constructor must run before the fragment reads
 * those fields. unbind() undoes both steps and may be called only once per instance.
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
 * 市场界面
 *
 */
public class MarketFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind(). unbind() reads a null here as "already
     * cleared".
     */
    private MarketFragment target;

    /**
     * These seven references exist only so unbind() can remove the click listeners. Some of them,
     * such as the search and size rows, are never stored on the fragment, so these fields are the
     * only handle on those views.
     */
    private View viewLlGoods;
    private View viewRlSearch;
    private View viewRlGoodsSize;
    private View viewTvSpotPrice;
    private View viewTvTransactionPrice;
    private View viewLlOffer;
    private View viewLlEnquiry;

    /**
     * source is the root to search, usually the fragment's inflated layout. Each findRequired call
     * throws IllegalStateException if the id is missing or the view has the wrong type, and the
     * quoted description goes into the error message. If a later lookup throws, the fields and
     * listeners set before it stay in place.
     */
    public MarketFragment_ViewBinding(final MarketFragment target, View source) {
        this.target = target;

        View view;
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
        // ll_goods is needed both as a field and as a click source. It is looked up once, castView
        // checks that it is a LinearLayout, and the same View object is kept for detaching the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_goods, "field 'mLlGoods' and method 'onViewClicked'");
        target.mLlGoods = Utils.castView(view, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
        viewLlGoods = view;
        // DebouncingOnClickListener drops a quick repeat click before it calls doClick, so a
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'mTvOffer'", TextView.class);
        target.mTvEnquiry = Utils.findRequiredViewAsType(source, R.id.tv_enquiry, "field 'mTvEnquiry'", TextView.class);

        // From here on the views are bound only for clicks and have no fragment field, so the
        // description names just the method.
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
        // Tapping the transaction-price label goes through the same handler as the spot-price
        // label above; onViewClicked separates them by id.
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

    /**
     * Releases the fragment's references to the views and detaches every listener this instance
     * added.
     */
    @Override
    public void unbind() {
        MarketFragment target = this.target;
        // this.target is cleared right after this check. A second call therefore fails here with a
        // clear message instead of a NullPointerException on the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Each listener is an anonymous class that holds the fragment. Removing it through the
        // saved view, and not through a fragment field, also covers views the fragment never
        // stored. After that the view no longer keeps the fragment reachable.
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
