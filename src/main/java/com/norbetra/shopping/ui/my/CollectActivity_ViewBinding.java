/*
 * Binds CollectActivity's six annotated views from the activity layout. No click handlers are
 * bound here, so unbind only clears fields. Each lookup is required and checks the view's type, so
 * a missing id or a different widget class fails at bind time.
 */
package com.norbetra.shopping.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

public class CollectActivity_ViewBinding implements Unbinder {
    private CollectActivity target;

    public CollectActivity_ViewBinding(CollectActivity target) {
        // The decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The layout's swipe_refresh view must be a SelfSwipeRefresh, because the type check is
        // made against that class.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CollectActivity target = this.target;
        // A second unbind call throws here because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the bindings are
        // cleared.
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.mLlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mRlTitle = null;
    }
}
