/*
 * Binds AuctionRankActivity's recycler view and swipe-refresh fields to the views with those ids
 * under a root view, and nulls them on unbind. The activity's initView uses both fields, so
 * binding must finish before initView runs.
 */
package com.norbetra.shopping.ui.market.auction;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class AuctionRankActivity_ViewBinding implements Unbinder {
    private AuctionRankActivity target;

    public AuctionRankActivity_ViewBinding(AuctionRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuctionRankActivity_ViewBinding(AuctionRankActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AuctionRankActivity target = this.target;
        // Nulling the stored target means a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
