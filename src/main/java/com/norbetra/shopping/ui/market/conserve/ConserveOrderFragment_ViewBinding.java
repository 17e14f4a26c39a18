/*
 * Looks up the fragment's recycler view and swipe-refresh layout by ID in the given root view and
 * writes them into its fields; unbind clears them again.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ConserveOrderFragment_ViewBinding implements Unbinder {
    private ConserveOrderFragment target;

    public ConserveOrderFragment_ViewBinding(ConserveOrderFragment target, View source) {
        this.target = target;

        // Fails with the field name in the message if either view is missing or has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ConserveOrderFragment target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
