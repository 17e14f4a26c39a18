/*
 * Connects LotteryPastFragment's list and refresh-layout fields to their views by ID, failing if
 * either view is missing or has the wrong type. unbind sets both fields back to null, and calling
 * it a second time throws IllegalStateException.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class LotteryPastFragment_ViewBinding implements Unbinder {
    private LotteryPastFragment target;

    public LotteryPastFragment_ViewBinding(LotteryPastFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LotteryPastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
