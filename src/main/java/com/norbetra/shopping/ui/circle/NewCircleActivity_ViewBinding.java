/*
 * Binds the views of NewCircleActivity's layout to the activity's fields and sends clicks on six
 * views to its single onViewClicked method, following ButterKnife's Unbinder contract. The
 * constructor looks up each id in the source hierarchy and casts the view to its field's type. For
 * each clickable view it keeps the view in a private field, so unbind can later remove the
 * listener. unbind may run once: it nulls the activity's fields, detaches every listener and drops
 * its own references, and a second call throws.
 */
package com.norbetra.shopping.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollGridView;
import com.norbetra.shopping.widget.NoScrollRecyclerView;

public class NewCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private NewCircleActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. This includes
   * iv_delete_goods, which has no field on the activity.
   */
  private View viewIvBack;

  private View viewLlCamera;

  private View viewTvSelectGoods;

  private View viewTvSure;

  private View viewTvBack;

  private View viewIvDeleteGoods;

  public NewCircleActivity_ViewBinding(NewCircleActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewCircleActivity_ViewBinding(final NewCircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the hierarchy. The quoted description only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, then hands the
    // clicked view to the activity, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.mDialogCommentEt = Utils.findRequiredViewAsType(source, R.id.dialog_comment_et, "field 'mDialogCommentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'mLlCamera' and method 'onViewClicked'");
    target.mLlCamera = Utils.castView(view, R.id.ll_camera, "field 'mLlCamera'", LinearLayout.class);
    viewLlCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_goods, "field 'mTvSelectGoods' and method 'onViewClicked'");
    target.mTvSelectGoods = Utils.castView(view, R.id.tv_select_goods, "field 'mTvSelectGoods'", TextView.class);
    viewTvSelectGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast fails with an exception if the layout declares a different widget class for this
    // id.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", NoScrollGridView.class);
    target.mIvBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'mIvBig'", ImageView.class);
    target.mRecyclerViewCompile = Utils.findRequiredViewAsType(source, R.id.recyclerView_compile, "field 'mRecyclerViewCompile'", NoScrollRecyclerView.class);
    target.mLlCompile = Utils.findRequiredViewAsType(source, R.id.ll_compile, "field 'mLlCompile'", LinearLayout.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTvGoodsNumber'", TextView.class);
    target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
    target.mGoods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'mGoods'", RelativeLayout.class);
    // Only a click is bound here: the view is never stored on the activity, just kept locally for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_delete_goods, "method 'onViewClicked'");
    viewIvDeleteGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewCircleActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto views after unbinding.
    target.mIvBack = null;
    target.mDialogCommentEt = null;
    target.mLlCamera = null;
    target.mTvSelectGoods = null;
    target.mTvTitle = null;
    target.mTvSure = null;
    target.mTvBack = null;
    target.mGridView = null;
    target.mIvBig = null;
    target.mRecyclerViewCompile = null;
    target.mLlCompile = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvGoodsNumber = null;
    target.mRlGoods = null;
    target.mGoods = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep the activity alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlCamera.setOnClickListener(null);
    viewLlCamera = null;
    viewTvSelectGoods.setOnClickListener(null);
    viewTvSelectGoods = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvDeleteGoods.setOnClickListener(null);
    viewIvDeleteGoods = null;
  }
}
