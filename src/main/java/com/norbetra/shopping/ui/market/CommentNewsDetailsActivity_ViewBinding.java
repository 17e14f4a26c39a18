/*
 * Fills the activity's view fields from its layout and forwards clicks on the send button to
 * onViewClicked. unbind clears the fields and the listener, and it may run only once.
 */
package com.norbetra.shopping.ui.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CommentNewsDetailsActivity_ViewBinding implements Unbinder {
    private CommentNewsDetailsActivity target;
    private View tvPushView;

    public CommentNewsDetailsActivity_ViewBinding(CommentNewsDetailsActivity target) {
        // The single-argument form looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CommentNewsDetailsActivity_ViewBinding(final CommentNewsDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted field name appears in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
        target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
        // Kept so unbind can remove the listener.
        tvPushView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommentNewsDetailsActivity target = this.target;
        // A second unbind throws, since target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etComment = null;
        target.tvPush = null;

        // Removing the listener means the view no longer holds a reference to the activity.
        tvPushView.setOnClickListener(null);
        tvPushView = null;
    }
}
