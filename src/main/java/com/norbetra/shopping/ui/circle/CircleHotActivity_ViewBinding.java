/*
 * Finds the hot-topic screen's grid and refresh layout in a source view and assigns them to the
 * activity's fields; by default the source is the window's decor view. unbind nulls both fields.
 * It throws IllegalStateException if the binding was already cleared.
 */
package com.norbetra.shopping.ui.circle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CircleHotActivity_ViewBinding implements Unbinder {
    private CircleHotActivity target;

    public CircleHotActivity_ViewBinding(CircleHotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleHotActivity_ViewBinding(CircleHotActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, and names
        // the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CircleHotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
