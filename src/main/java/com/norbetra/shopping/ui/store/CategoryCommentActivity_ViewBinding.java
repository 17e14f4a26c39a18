/*
 * Looks up the six views of CategoryCommentActivity by ID and writes them into its fields, failing
 * with a message that names the field when a required view is missing; unbind clears those fields
 * again.
 */
package com.norbetra.shopping.ui.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.LittleStarBar;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

public class CategoryCommentActivity_ViewBinding implements Unbinder {
    private CategoryCommentActivity target;

    public CategoryCommentActivity_ViewBinding(CategoryCommentActivity target) {
        // Without an explicit root, the views are searched for in the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public CategoryCommentActivity_ViewBinding(CategoryCommentActivity target, View source) {
        this.target = target;

        // Each lookup also checks the view's type against the field's declared class.
        target.mRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh =
                Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
        target.mIvStoreIcon =
                Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'mIvStoreIcon'", ImageView.class);
        target.mTvStoreName =
                Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mStarBar =
                Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mStarBar'", LittleStarBar.class);
        target.mTvRating =
                Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryCommentActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.mIvStoreIcon = null;
        target.mTvStoreName = null;
        target.mStarBar = null;
        target.mTvRating = null;
    }
}
