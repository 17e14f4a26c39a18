/*
 * Binds StoreFragment's banner, two store lists and swipe-refresh container to views found by id,
 * and routes taps on tv_more to the fragment's onViewClicked. The listener is a debouncing one, so
 * rapid repeated taps are collapsed. unbind undoes both steps and throws if it has already been
 * called.
 */
package com.norbetra.shopping.ui.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollRecyclerView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.youth.banner.Banner;

public class StoreFragment_ViewBinding implements Unbinder {
    private StoreFragment target;

    private View tvMoreView;

    public StoreFragment_ViewBinding(final StoreFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mRvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'mRvShop'", NoScrollRecyclerView.class);
        target.mRvItemShop = Utils.findRequiredViewAsType(source, R.id.rv_item_shop, "field 'mRvItemShop'", NoScrollRecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        // The tapped view is kept here so unbind can remove its listener, since the fragment has
        // no field for it.
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mRvShop = null;
        target.mRvItemShop = null;
        target.mSwipeRefresh = null;
        // Clearing the listener drops the view's hold on the anonymous listener, which refers to
        // the fragment.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
