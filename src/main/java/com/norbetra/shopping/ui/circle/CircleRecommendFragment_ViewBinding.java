/*
 * Fills the six annotated view fields of CircleRecommendFragment by looking up each required id in
 * the given root view and casting the view to the field's type. unbind clears the fields again.
 */
package com.norbetra.shopping.ui.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.MyScrollview;
import com.norbetra.shopping.widget.ScrollHorizonRecyclerView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

public class CircleRecommendFragment_ViewBinding implements Unbinder {
    private CircleRecommendFragment target;

    public CircleRecommendFragment_ViewBinding(CircleRecommendFragment target, View source) {
        this.target = target;

        // A missing view makes the lookup fail, and the quoted field name identifies which one was
        // missing.
        target.myScrollview = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'myScrollview'", MyScrollview.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot, "field 'recyclerViewHot'", ScrollHorizonRecyclerView.class);
        target.llHotspot = Utils.findRequiredViewAsType(source, R.id.ll_hotspot, "field 'llHotspot'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CircleRecommendFragment target = this.target;
        // unbind can succeed only once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.myScrollview = null;
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
        target.recyclerViewHot = null;
        target.llHotspot = null;
        target.llEmpty = null;
    }
}
