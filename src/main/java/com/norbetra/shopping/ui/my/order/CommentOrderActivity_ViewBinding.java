/*
 * Connects CommentOrderActivity's rating bar, text views and six image views to views found by id
 * in the source view. Clicks on the three image slots and their three delete icons go to
 * onViewClicked. Each clickable view is also kept in a field of its own so unbind can remove its
 * listener. unbind nulls every bound activity field, detaches the six listeners and may run only
 * once.
 */
package com.norbetra.shopping.ui.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.StarBar;

public class CommentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value tells unbind it already ran.
   */
  private CommentOrderActivity target;

  /**
   * The clickable views are kept here, not read back from the activity, because unbind nulls the
   * activity fields before it removes the listeners.
   */
  private View viewPic01;

  private View viewDelete01;

  private View viewPic02;

  private View viewDelete02;

  private View viewPic03;

  private View viewDelete03;

  /**
   * Every id lookup is rooted at the window's decor view, so each bound id must exist in the
   * activity's layout.
   */
  public CommentOrderActivity_ViewBinding(CommentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentOrderActivity_ViewBinding(final CommentOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", StarBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTitlePic = Utils.findRequiredViewAsType(source, R.id.tv_title_pic, "field 'mTvTitlePic'", TextView.class);
    // Each clickable view is found once, cast into its activity field, stored for unbind and given
    // a listener that forwards to onViewClicked. Its id lets that method tell the six views apart,
    // and the DebouncingOnClickListener base drops a click that follows another too closely.
    view = Utils.findRequiredView(source, R.id.iv_pic01, "field 'mIvPic01' and method 'onViewClicked'");
    target.mIvPic01 = Utils.castView(view, R.id.iv_pic01, "field 'mIvPic01'", ImageView.class);
    viewPic01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the first delete icon; the same single onViewClicked handles it by id.
    view = Utils.findRequiredView(source, R.id.iv_delete01, "field 'mIvDelete01' and method 'onViewClicked'");
    target.mIvDelete01 = Utils.castView(view, R.id.iv_delete01, "field 'mIvDelete01'", ImageView.class);
    viewDelete01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic02, "field 'mIvPic02' and method 'onViewClicked'");
    target.mIvPic02 = Utils.castView(view, R.id.iv_pic02, "field 'mIvPic02'", ImageView.class);
    viewPic02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete02, "field 'mIvDelete02' and method 'onViewClicked'");
    target.mIvDelete02 = Utils.castView(view, R.id.iv_delete02, "field 'mIvDelete02'", ImageView.class);
    viewDelete02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic03, "field 'mIvPic03' and method 'onViewClicked'");
    target.mIvPic03 = Utils.castView(view, R.id.iv_pic03, "field 'mIvPic03'", ImageView.class);
    viewPic03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete03, "field 'mIvDelete03' and method 'onViewClicked'");
    target.mIvDelete03 = Utils.castView(view, R.id.iv_delete03, "field 'mIvDelete03'", ImageView.class);
    viewDelete03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentOrderActivity target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.mEtContent = null;
    target.mTvNum = null;
    target.mTvTitlePic = null;
    target.mIvPic01 = null;
    target.mIvDelete01 = null;
    target.mIvPic02 = null;
    target.mIvDelete02 = null;
    target.mIvPic03 = null;
    target.mIvDelete03 = null;

    // Each listener is removed before the view reference is dropped, so the views stop holding the
    // anonymous listeners that point at the activity.
    viewPic01.setOnClickListener(null);
    viewPic01 = null;
    viewDelete01.setOnClickListener(null);
    viewDelete01 = null;
    viewPic02.setOnClickListener(null);
    viewPic02 = null;
    viewDelete02.setOnClickListener(null);
    viewDelete02 = null;
    viewPic03.setOnClickListener(null);
    viewPic03 = null;
    viewDelete03.setOnClickListener(null);
    viewDelete03 = null;
  }
}
