/*
 * Assigns the news fragment's grid and refresh layout from the given root view. unbind nulls both
 * fields and throws on a second call. There is no single-argument constructor here, so a root view
 * must always be passed in.
 */
package com.norbetra.shopping.ui.circle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CircleNewsFragment_ViewBinding implements Unbinder {
    private CircleNewsFragment target;

    public CircleNewsFragment_ViewBinding(CircleNewsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CircleNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
