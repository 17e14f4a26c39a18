/*
 * Binds ShareWebActivity's mWebView to the view with id web_view. It searches the window's decor
 * view unless a source view is passed, and clears the field on unbind. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.norbetra.shopping.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ShareWebActivity_ViewBinding implements Unbinder {
  private ShareWebActivity target;

  public ShareWebActivity_ViewBinding(ShareWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareWebActivity_ViewBinding(ShareWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShareWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
