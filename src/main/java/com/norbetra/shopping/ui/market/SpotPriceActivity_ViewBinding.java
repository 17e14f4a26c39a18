/*
 * Binds SpotPriceActivity's price list to the rv_spot_price view and fails if that view is
 * missing. Unbind clears the field, and a second unbind throws.
 */
package com.norbetra.shopping.ui.market;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class SpotPriceActivity_ViewBinding implements Unbinder {
    private SpotPriceActivity target;

    @UiThread
    public SpotPriceActivity_ViewBinding(SpotPriceActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpotPriceActivity_ViewBinding(SpotPriceActivity target, View source) {
        this.target = target;

        target.mRvSpotPrice = Utils.findRequiredViewAsType(source, R.id.rv_spot_price, "field 'mRvSpotPrice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SpotPriceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSpotPrice = null;
    }
}
