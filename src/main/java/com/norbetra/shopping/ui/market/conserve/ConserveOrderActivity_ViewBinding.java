/*
 * Binds the tab bar and pager of ConserveOrderActivity's layout to its fields, throwing if either
 * id is missing or has the wrong type. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ConserveOrderActivity_ViewBinding implements Unbinder {
  private ConserveOrderActivity target;

  public ConserveOrderActivity_ViewBinding(ConserveOrderActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConserveOrderActivity_ViewBinding(ConserveOrderActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConserveOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
  }
}
