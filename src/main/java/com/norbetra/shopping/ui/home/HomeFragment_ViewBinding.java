package com.norbetra.shopping.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View rlSearchView;
  private View ivScanView;
  private View ivMessageView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'mRvHot'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SelfSwipeRefresh.class);
    target.mViewDotRed = Utils.findRequiredView(source, R.id.view_red_dot, "field 'mViewDotRed'");
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHot = null;
    target.mSwipeRefresh = null;
    target.mViewDotRed = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
