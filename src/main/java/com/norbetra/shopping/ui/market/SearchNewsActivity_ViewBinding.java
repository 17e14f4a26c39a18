/*
 * Connects SearchNewsActivity's bound fields and its two click handlers to views found in a
 * layout, and undoes that on unbind. The constructors look up each view by id and fail if one is
 * missing. The close and clear-history views are kept so unbind can remove their listeners.
 */
package com.norbetra.shopping.ui.market;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.ClearEditText;
import com.norbetra.shopping.widget.ZFlowLayout;

public class SearchNewsActivity_ViewBinding implements Unbinder {
    private SearchNewsActivity target;

    /**
     * Holds the clear_iv view so unbind can detach its listener.
     */
    private View view2131296386;
    /**
     * Holds the tv_close view so unbind can detach its listener.
     */
    private View view2131297087;

    @UiThread
    public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
        this.target = target;

        View view;
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.clearEditText = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'clearEditText'", ClearEditText.class);
        target.keywordFl = Utils.findRequiredViewAsType(source, R.id.keyword_fl, "field 'keywordFl'", ZFlowLayout.class);
        target.historyFl = Utils.findRequiredViewAsType(source, R.id.history_fl, "field 'historyFl'", ZFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        view2131297087 = view;
        // Both click views go to the same onClick, which tells them apart by id; the debouncing
        // listener drops repeat clicks that arrive before it resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_iv, "method 'onClick'");
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchNewsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nestedScrollView = null;
        target.recyclerView = null;
        target.clearEditText = null;
        target.keywordFl = null;
        target.historyFl = null;

        // Detaches the listeners so the views no longer reach the activity.
        view2131297087.setOnClickListener(null);
        view2131297087 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
    }
}
