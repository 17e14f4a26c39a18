/*
 * Connects NewInformationActivity's fields and clicks to its layout. The constructor looks up each
 * view under source by id, casts it to the field's type and assigns it; for the five clickable ids
 * it also keeps the view and attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses this by clearing every bound field and detaching each stored listener, and it may run
 * only once per binding.
 */
package com.norbetra.shopping.ui.market;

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
import com.norbetra.shopping.widget.CropView;
import com.norbetra.shopping.widget.RichTextEditor;

public class NewInformationActivity_ViewBinding implements Unbinder {
  private NewInformationActivity target;

  private View tvPushClickView;
  private View tvChangeClickView;
  private View addCoverClickView;
  private View addPicClickView;
  private View backClickView;

  /**
   * Uses the activity's window decor view as the search root, so the content view must already be
   * set.
   */
  public NewInformationActivity_ViewBinding(NewInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewInformationActivity_ViewBinding(final NewInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, naming field and method, when the id is
    // absent; castView does likewise when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'mTvPush' and method "
        + "'onViewClicked'");
    target.mTvPush = Utils.castView(view, R.id.tv_push, "field 'mTvPush'", TextView.class);
    // Stored so unbind can remove the listener later.
    tvPushClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method "
        + "'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    tvChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_cover, "field 'mRlAddCover' and method "
        + "'onViewClicked'");
    target.mRlAddCover = Utils.castView(view, R.id.rl_add_cover, "field 'mRlAddCover'", 
        RelativeLayout.class);
    addCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mRlCover'", 
        RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", 
        ImageView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", 
        EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field "
        + "'mEtContent'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'mAddPic' and method "
        + "'onViewClicked'");
    target.mAddPic = Utils.castView(view, R.id.add_pic, "field 'mAddPic'", TextView.class);
    addPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCorp = Utils.findRequiredViewAsType(source, R.id.ll_corp, "field 'mLlCorp'", 
        LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", 
        LinearLayout.class);
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_img, "field 'mCropView'", 
        CropView.class);
    // iv_back has a click handler but no field, so only the view is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewInformationActivity target = this.target;
    // Clearing target first makes a second call throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mTvPush = null;
    target.mTvChange = null;
    target.mRlAddCover = null;
    target.mRlCover = null;
    target.mIvBg = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mAddPic = null;
    target.mLlCorp = null;
    target.mLlRoot = null;
    target.mCropView = null;

    // Detaching each listener removes the view's reference back to the activity through the
    // forwarding listener.
    tvPushClickView.setOnClickListener(null);
    tvPushClickView = null;
    tvChangeClickView.setOnClickListener(null);
    tvChangeClickView = null;
    addCoverClickView.setOnClickListener(null);
    addCoverClickView = null;
    addPicClickView.setOnClickListener(null);
    addPicClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
