/*
 * Finds the detail screen's list, comment input, send button and refresh layout in a source view
 * and stores them in the activity's fields. The send button also gets a debounced click handler
 * that forwards to onViewClicked. unbind clears those fields and that listener, and may run only
 * once per binding.
 */
package com.norbetra.shopping.ui.circle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
    private CircleDetailsActivity target;

    private View tvPushView;

    public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // findRequiredView throws if the id is absent. The description string names both the field
        // and the click method in that error.
        view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
        target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
        // Kept so unbind can still detach the listener after the activity's tvPush field has been
        // nulled.
        tvPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CircleDetailsActivity target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etComment = null;
        target.tvPush = null;
        target.mSwipeRefresh = null;

        tvPushView.setOnClickListener(null);
        tvPushView = null;
    }
}
