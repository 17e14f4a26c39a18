/*
 * Binds TaskActivity's annotated view fields and its sign-button click to views looked up by id in
 * a layout, and clears them again on unbind. The constructor finds and casts each required view,
 * and keeps the sign button so that unbind can remove its listener. unbind nulls the stored target
 * first, so it can run only once; a second call throws.
 */
package com.norbetra.shopping.ui.my.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollRecyclerView;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View signClickView;

  /**
   * Uses the activity's decor view as the lookup root, so the content view must already be set
   * before this runs.
   */
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    target.mTvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'mTvSignNum'", TextView.class);
    target.mIvSign01 = Utils.findRequiredViewAsType(source, R.id.iv_sign01, "field 'mIvSign01'", ImageView.class);
    target.mIvSign02 = Utils.findRequiredViewAsType(source, R.id.iv_sign02, "field 'mIvSign02'", ImageView.class);
    target.mIvSign03 = Utils.findRequiredViewAsType(source, R.id.iv_sign03, "field 'mIvSign03'", ImageView.class);
    target.mIvSign04 = Utils.findRequiredViewAsType(source, R.id.iv_sign04, "field 'mIvSign04'", ImageView.class);
    target.mIvSign05 = Utils.findRequiredViewAsType(source, R.id.iv_sign05, "field 'mIvSign05'", ImageView.class);
    target.mIvSign06 = Utils.findRequiredViewAsType(source, R.id.iv_sign06, "field 'mIvSign06'", ImageView.class);
    target.mIvSign07 = Utils.findRequiredViewAsType(source, R.id.iv_sign07, "field 'mIvSign07'", ImageView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    // The sign button is looked up once and serves both the mTvSign field and the click handler,
    // which is why the lookup message names both.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    signClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", NoScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // Clearing target before the fields are reset is what makes a repeated unbind fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSignNum = null;
    target.mIvSign01 = null;
    target.mIvSign02 = null;
    target.mIvSign03 = null;
    target.mIvSign04 = null;
    target.mIvSign05 = null;
    target.mIvSign06 = null;
    target.mIvSign07 = null;
    target.mTvIntegral = null;
    target.mTvSign = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    signClickView.setOnClickListener(null);
    signClickView = null;
  }
}
