/*
 * Connects SendOrderActivity's two bound fields and sends clicks on the scan icon and the submit
 * button to onViewClicked. It keeps both clickable views so that unbind can detach their
 * listeners. unbind throws if it is called a second time.
 */
package com.norbetra.shopping.ui.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class SendOrderActivity_ViewBinding implements Unbinder {
  private SendOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewIvScan;

  private View viewBtnSubmit;

  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendOrderActivity_ViewBinding(final SendOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvShipperCode = Utils.findRequiredViewAsType(source, R.id.tv_shipper_code, "field 'mTvShipperCode'", TextView.class);
    target.mEtShipId = Utils.findRequiredViewAsType(source, R.id.et_ship_id, "field 'mEtShipId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap on submit runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShipperCode = null;
    target.mEtShipId = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
