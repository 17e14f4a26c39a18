/*
 * Connects PersonalActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. Clickable views also get a listener that forwards to the
 * activity's single onViewClicked handler, and unbind later reverses all of this. Views that carry
 * a click listener are also kept in this object's own fields, so unbind can detach those listeners
 * after the activity's fields are cleared. The activity reference held in target doubles as the
 * bound/unbound flag: the constructor must run before unbind, and unbind may run only once.
 */
package com.norbetra.shopping.ui.my.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.AvatarView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private PersonalActivity target;

  /**
   * Each View field here holds a clickable view only so unbind can remove its listener. The nine
   * are ivCompile, tvAttention, tvFans, tvDynamic, tvIntegral, tvAttentionBtn, tvChatBtn,
   * tvArticle and icClose.
   */
  private View ivCompileView;

  private View tvAttentionView;

  private View tvFansView;

  private View tvDynamicView;

  private View tvIntegralView;

  private View tvAttentionBtnView;

  private View tvChatBtnView;

  private View tvArticleView;

  private View icCloseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise every required lookup below fails.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing from source, ButterKnife's Utils throws IllegalStateException with the
   * quoted description. A layout change that drops one of these views therefore fails here at bind
   * time, not later with a null field.
   */
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", AvatarView.class);
    target.imageviewTips = Utils.findRequiredViewAsType(source, R.id.imageview_tips, "field 'imageviewTips'", ImageView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be both cast into the field
    // and given the listener; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_compile, "field 'ivCompile' and method 'onViewClicked'");
    target.ivCompile = Utils.castView(view, R.id.iv_compile, "field 'ivCompile'", ImageView.class);
    ivCompileView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first click's
    // re-enable has run. Every listener here forwards to the same onViewClicked, which must tell
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onViewClicked'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings with no listener need nothing kept for unbind beyond clearing the
    // activity field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention_btn, "field 'tvAttentionBtn' and method 'onViewClicked'");
    target.tvAttentionBtn = Utils.castView(view, R.id.tv_attention_btn, "field 'tvAttentionBtn'", TextView.class);
    tvAttentionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_btn, "field 'tvChatBtn' and method 'onViewClicked'");
    target.tvChatBtn = Utils.castView(view, R.id.tv_chat_btn, "field 'tvChatBtn'", TextView.class);
    tvChatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onViewClicked'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    tvArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewBg is bound as a plain View, so no cast check applies to it.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // The close icon only gets a click handler; the activity has no field for it, so unbind just
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onViewClicked'");
    icCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and nulling the field before any clearing means a second unbind call hits the
    // null check and throws instead of touching released views.
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserIcon = null;
    target.imageviewTips = null;
    target.tvConstellation = null;
    target.tvUserName = null;
    target.ivCompile = null;
    target.ivGender = null;
    target.tvUserAge = null;
    target.tvSign = null;
    target.ivVip = null;
    target.ivGrade = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.tvDynamic = null;
    target.tvIntegral = null;
    target.ivBg = null;
    target.recyclerView = null;
    target.tvAttentionBtn = null;
    target.tvChatBtn = null;
    target.llAttention = null;
    target.tvVip = null;
    target.tvGrade = null;
    target.tvArticle = null;
    target.viewBg = null;

    // Detaching each listener drops the view's reference to the anonymous listener, which holds
    // the activity; the saved view reference is then released too.
    ivCompileView.setOnClickListener(null);
    ivCompileView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvAttentionBtnView.setOnClickListener(null);
    tvAttentionBtnView = null;
    tvChatBtnView.setOnClickListener(null);
    tvChatBtnView = null;
    tvArticleView.setOnClickListener(null);
    tvArticleView = null;
    icCloseView.setOnClickListener(null);
    icCloseView = null;
  }
}
