/*
 * Wires FeedbackActivity's view fields to views found by id under a root view, and routes clicks
 * from the three picture slots, their delete icons and the submit button to onViewClicked. The
 * constructor finds each required view, casts it to its field type and keeps its own reference to
 * every clicked view. unbind reverses this, nulling the activity's fields and removing the
 * listeners. It may run only once; a second call throws.
 */
package com.norbetra.shopping.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private FeedbackActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled. The submit button has no field on the activity, so this is its only reference.
   */
  private View view2131296592;

  private View view2131296562;

  private View view2131296593;

  private View view2131296563;

  private View view2131296594;

  private View view2131296564;

  private View view2131296344;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the whole window's content, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic01, "field 'ivPic01' and method 'onViewClicked'");
    target.ivPic01 = Utils.castView(view, R.id.iv_pic01, "field 'ivPic01'", ImageView.class);
    view2131296592 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete01, "field 'ivDelete01' and method 'onViewClicked'");
    target.ivDelete01 = Utils.castView(view, R.id.iv_delete01, "field 'ivDelete01'", ImageView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic02, "field 'ivPic02' and method 'onViewClicked'");
    target.ivPic02 = Utils.castView(view, R.id.iv_pic02, "field 'ivPic02'", ImageView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete02, "field 'ivDelete02' and method 'onViewClicked'");
    target.ivDelete02 = Utils.castView(view, R.id.iv_delete02, "field 'ivDelete02'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic03, "field 'ivPic03' and method 'onViewClicked'");
    target.ivPic03 = Utils.castView(view, R.id.iv_pic03, "field 'ivPic03'", ImageView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete03, "field 'ivDelete03' and method 'onViewClicked'");
    target.ivDelete03 = Utils.castView(view, R.id.iv_delete03, "field 'ivDelete03'", ImageView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is bound only for clicks and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.etContent = null;
    target.tvNum = null;
    target.etContact = null;
    target.ivPic01 = null;
    target.ivDelete01 = null;
    target.ivPic02 = null;
    target.ivDelete02 = null;
    target.ivPic03 = null;
    target.ivDelete03 = null;

    // Removing the listeners drops each view's reference to the listener and, through it, to the
    // activity.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
