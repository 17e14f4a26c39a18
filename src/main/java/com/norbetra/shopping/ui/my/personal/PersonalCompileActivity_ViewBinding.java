/*
 * Binds PersonalCompileActivity to its layout: five display fields are looked up and typed, and
 * six rows get a click listener that forwards to onViewClicked. unbind clears the fields and
 * removes those listeners. Only the clickable rows are kept in this object, because the activity
 * has no fields for them and unbind needs them to detach listeners. The target reference marks
 * whether the bindings are live, so unbind may run only once, after construction.
 */
package com.norbetra.shopping.ui.my.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.CircleImageView;

public class PersonalCompileActivity_ViewBinding implements Unbinder {
  private PersonalCompileActivity target;

  private View rlIconView;

  private View rlIconBgView;

  private View llSignView;

  private View llNicknameView;

  private View llGenderView;

  private View llBirthdayView;

  /**
   * Searches from the decor view, so the activity's content view must be set before this runs.
   */
  public PersonalCompileActivity_ViewBinding(PersonalCompileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCompileActivity_ViewBinding(final PersonalCompileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing, and the
    // typed lookup also fails if the view is not of the requested class.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    // The six rows carry no fields, only listeners; onViewClicked switches on the view id to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onViewClicked'");
    rlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon_bg, "method 'onViewClicked'");
    rlIconBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    llGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw instead of clearing the views twice.
    PersonalCompileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserIcon = null;
    target.mTvSign = null;
    target.mTvNickname = null;
    target.mTvGender = null;
    target.mTvBirthday = null;

    // Removing the listeners lets each row drop its reference to the listener and, through it, to
    // the activity.
    rlIconView.setOnClickListener(null);
    rlIconView = null;
    rlIconBgView.setOnClickListener(null);
    rlIconBgView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llGenderView.setOnClickListener(null);
    llGenderView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
  }
}
