/*
 * Binds the fragment's three annotated views by id and forwards clicks on the participate view to
 * onViewClicked. Every binding is required, so a layout that lacks one of the ids fails when the
 * binding is built. unbind clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class LotteryUnderwayFragment_ViewBinding implements Unbinder {
  private LotteryUnderwayFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View viewParticipate;

  public LotteryUnderwayFragment_ViewBinding(final LotteryUnderwayFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_participate, "field 'mTvParticipate' and method 'onViewClicked'");
    target.mTvParticipate = Utils.castView(view, R.id.tv_participate, "field 'mTvParticipate'", TextView.class);
    viewParticipate = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so one tap
    // sends one request.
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
    LotteryUnderwayFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvParticipate = null;
    target.mSwipeRefresh = null;

    viewParticipate.setOnClickListener(null);
    viewParticipate = null;
  }
}
