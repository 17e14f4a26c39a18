/*
 * Binds LotteryBeginFragment's eight view fields by id inside the fragment's root view. It also
 * routes clicks on the reminder row, the rules text and the start button to the fragment's
 * onViewClicked. Each clickable view is kept in a field so unbind can remove its listener. unbind
 * also nulls every bound field and refuses a second call.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class LotteryBeginFragment_ViewBinding implements Unbinder {
    private LotteryBeginFragment target;

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View viewLlReminded;
    private View viewTvRule;
    private View viewTvStart;

    public LotteryBeginFragment_ViewBinding(final LotteryBeginFragment target, View source) {
        this.target = target;

        View view;
        target.mTvReminded = Utils.findRequiredViewAsType(source, R.id.tv_reminded, "field 'mTvReminded'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_itemName, "field 'mTvItemName'", TextView.class);
        target.mTvAuctionMoney = Utils.findRequiredViewAsType(source, R.id.tv_auction_money, "field 'mTvAuctionMoney'", TextView.class);
        target.mTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_originPrice, "field 'mTvOriginPrice'", TextView.class);
        target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
        target.mIvReminded = Utils.findRequiredViewAsType(source, R.id.iv_reminded, "field 'mIvReminded'", ImageView.class);
        // findRequiredView fails when the id is missing, so the fragment layout must contain all
        // three clickable views.
        view = Utils.findRequiredView(source, R.id.ll_reminded, "method 'onViewClicked'");
        viewLlReminded = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled, so a quick double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        viewTvStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LotteryBeginFragment target = this.target;
        // Throws on a second call, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvReminded = null;
        target.mIvImg = null;
        target.mTvItemName = null;
        target.mTvAuctionMoney = null;
        target.mTvOriginPrice = null;
        target.mLlMoney = null;
        target.mTvEndTime = null;
        target.mIvReminded = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        viewLlReminded.setOnClickListener(null);
        viewLlReminded = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewTvStart.setOnClickListener(null);
        viewTvStart = null;
    }
}
