/*
 * Binds the views of ConserveDownActivity's layout to its fields and routes sixteen clickable
 * views to the activity's single onClick method. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the activity. For each clickable view
 * it also keeps its own reference, so unbind can later detach the listener. unbind may run only
 * once; afterwards the activity's bound fields are null and no listener set here remains on those
 * views.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.NoScrollRecyclerView;

public class ConserveDownActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ConserveDownActivity target;

  /**
   * Each of these holder fields keeps a clickable view found in the constructor so that unbind can
   * clear its listener. The activity's own field can't be used for that, because unbind nulls it
   * first.
   */
  private View viewTvSide;

  private View viewTvTop;

  private View viewTvHeel;

  private View viewTvBottom;

  private View viewTvDamaged;

  private View viewTvCamera;

  private View viewRlAddress;

  private View viewRlAddAddress;

  private View viewTvOrder;

  private View viewTvStore;

  private View viewRlSide;

  private View viewRlTop;

  private View viewRlHeel;

  private View viewRlBottom;

  private View viewRlDamaged;

  private View viewRlCamera;

  public ConserveDownActivity_ViewBinding(ConserveDownActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every click listener below captures it and calls its onClick.
   */
  public ConserveDownActivity_ViewBinding(final ConserveDownActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is first found untyped, then cast into the activity
    // field, then saved in a holder field and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class. The quoted text only names the binding in that error message.
    target.recyclerViewStore = Utils.findRequiredViewAsType(source, R.id.recycler_view_store, "field 'recyclerViewStore'", NoScrollRecyclerView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'recyclerViewService'", NoScrollRecyclerView.class);
    target.recyclerViewServiceItem = Utils.findRequiredViewAsType(source, R.id.recycler_view_service_item, "field 'recyclerViewServiceItem'", NoScrollRecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The description names both the field and onClick, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_side, "field 'tvSide' and method 'onClick'");
    // The type check is split from the lookup because the listener below works on any View, while
    // the field needs the concrete TextView.
    target.tvSide = Utils.castView(view, R.id.tv_side, "field 'tvSide'", TextView.class);
    viewTvSide = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Every clickable
    // view here forwards to the same target.onClick, so the activity has to tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onClick'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    viewTvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heel, "field 'tvHeel' and method 'onClick'");
    target.tvHeel = Utils.castView(view, R.id.tv_heel, "field 'tvHeel'", TextView.class);
    viewTvHeel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    viewTvBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_damaged, "field 'tvDamaged' and method 'onClick'");
    target.tvDamaged = Utils.castView(view, R.id.tv_damaged, "field 'tvDamaged'", TextView.class);
    viewTvDamaged = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    viewTvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivAddress, tvName, tvPhone and tvAddress are display-only: each gets a field but no listener
    // and no holder field.
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'rlAddAddress' and method 'onClick'");
    target.rlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'rlAddAddress'", RelativeLayout.class);
    viewRlAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvPrice is display-only, while tvOrder and tvStore after it are clickable.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onClick'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    viewTvStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, each image field is bound without a listener. Clicks are bound only on the
    // RelativeLayout that follows it.
    target.ivSide = Utils.findRequiredViewAsType(source, R.id.iv_side, "field 'ivSide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_side, "field 'rlSide' and method 'onClick'");
    target.rlSide = Utils.castView(view, R.id.rl_side, "field 'rlSide'", RelativeLayout.class);
    viewRlSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onClick'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    viewRlTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHeel = Utils.findRequiredViewAsType(source, R.id.iv_heel, "field 'ivHeel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_heel, "field 'rlHeel' and method 'onClick'");
    target.rlHeel = Utils.castView(view, R.id.rl_heel, "field 'rlHeel'", RelativeLayout.class);
    viewRlHeel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    viewRlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDamaged = Utils.findRequiredViewAsType(source, R.id.iv_damaged, "field 'ivDamaged'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_damaged, "field 'rlDamaged' and method 'onClick'");
    target.rlDamaged = Utils.castView(view, R.id.rl_damaged, "field 'rlDamaged'", RelativeLayout.class);
    viewRlDamaged = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    // ivCameraTop is a second image bound before rlCamera, also without a listener.
    target.ivCameraTop = Utils.findRequiredViewAsType(source, R.id.iv_camera_top, "field 'ivCameraTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rlCamera' and method 'onClick'");
    target.rlCamera = Utils.castView(view, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    viewRlCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // nulled after this.target is gone.
    ConserveDownActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views. Any activity code
    // that reads them after unbind sees null.
    target.recyclerViewStore = null;
    target.recyclerViewService = null;
    target.recyclerViewServiceItem = null;
    target.etRemark = null;
    target.tvSide = null;
    target.tvTop = null;
    target.tvHeel = null;
    target.tvBottom = null;
    target.tvDamaged = null;
    target.tvCamera = null;
    target.ivAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.rlAddAddress = null;
    target.tvPrice = null;
    target.tvOrder = null;
    target.tvStore = null;
    target.ivSide = null;
    target.rlSide = null;
    target.ivTop = null;
    target.rlTop = null;
    target.ivHeel = null;
    target.rlHeel = null;
    target.ivBottom = null;
    target.rlBottom = null;
    target.ivDamaged = null;
    target.rlDamaged = null;
    target.ivCamera = null;
    target.ivCameraTop = null;
    target.rlCamera = null;

    // Each anonymous listener holds target, so removing it breaks the chain from view to listener
    // to activity. The holder field is then nulled as well.
    viewTvSide.setOnClickListener(null);
    viewTvSide = null;
    viewTvTop.setOnClickListener(null);
    viewTvTop = null;
    viewTvHeel.setOnClickListener(null);
    viewTvHeel = null;
    viewTvBottom.setOnClickListener(null);
    viewTvBottom = null;
    viewTvDamaged.setOnClickListener(null);
    viewTvDamaged = null;
    viewTvCamera.setOnClickListener(null);
    viewTvCamera = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlAddAddress.setOnClickListener(null);
    viewRlAddAddress = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvStore.setOnClickListener(null);
    viewTvStore = null;
    viewRlSide.setOnClickListener(null);
    viewRlSide = null;
    viewRlTop.setOnClickListener(null);
    viewRlTop = null;
    viewRlHeel.setOnClickListener(null);
    viewRlHeel = null;
    viewRlBottom.setOnClickListener(null);
    viewRlBottom = null;
    viewRlDamaged.setOnClickListener(null);
    viewRlDamaged = null;
    viewRlCamera.setOnClickListener(null);
    viewRlCamera = null;
  }
}
