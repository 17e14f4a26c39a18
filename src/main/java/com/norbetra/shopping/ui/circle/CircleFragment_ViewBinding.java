/*
 * Binds the fragment's tab strip and pager from a source view. Clicks on the search and camera
 * icons go through separate debounced listeners to the same onViewClicked, which tells them apart
 * by view id. The two icon views are kept only so unbind can detach their listeners. unbind throws
 * if it is called a second time.
 */
package com.norbetra.shopping.ui.circle;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    private View ivSearchView;
    private View ivCameraView;

    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        View view;
        target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The icon has no matching field, so only the method appears in the error text when the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
        ivCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabs = null;
        target.mViewPager = null;

        // Listeners are removed before the view references are dropped, so the icons no longer
        // call into the cleared fragment.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;
    }
}
