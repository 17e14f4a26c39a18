/*
 * Binds WebActivity's pdfview field to the view with id pdfview, found under the window's decor
 * view unless a source view is passed. The field is nulled on unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.norbetra.shopping.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.joanzapata.pdfview.PDFView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // The lookup fails if no PDFView with this id exists in the layout.
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "", PDFView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfview = null;
  }
}
