/*
 * Wires the views of a store-details layout into a StoreDetailsFragment's fields and later
 * releases them. The constructor finds each view by id under source and casts it to the field's
 * type. unbind clears the same fields so the fragment no longer holds those views. The constructor
 * must run before the fragment touches any of these fields.
 */
package com.norbetra.shopping.ui.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.LittleStarBar;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

public class StoreDetailsFragment_ViewBinding implements Unbinder {
    private StoreDetailsFragment target;

    public StoreDetailsFragment_ViewBinding(StoreDetailsFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view has
        // another type, so a layout lacking any of these seven ids cannot be bound.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
        target.mIvStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'mIvStoreIcon'", ImageView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mStarBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mStarBar'", LittleStarBar.class);
        target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
        target.mRlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'mRlStore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StoreDetailsFragment target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.mIvStoreIcon = null;
        target.mTvStoreName = null;
        target.mStarBar = null;
        target.mTvRating = null;
        target.mRlStore = null;
    }
}
