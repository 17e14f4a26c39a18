/*
 * Connects AuctionActivity's recycler view and swipe-refresh layout fields to the views with those
 * ids found under a root view, and nulls them again on unbind. The one-argument constructor
 * searches the window's decor view, so it has to run after the activity's content view is set.
 */
package com.norbetra.shopping.ui.market.auction;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class AuctionActivity_ViewBinding implements Unbinder {
    private AuctionActivity target;

    public AuctionActivity_ViewBinding(AuctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuctionActivity_ViewBinding(AuctionActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AuctionActivity target = this.target;
        // Unbind works only once; a second call throws instead of passing silently, because the
        // saved target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
