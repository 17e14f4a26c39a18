/*
 * Finds the fragment's RecyclerView in the given root view and assigns it to the field. unbind
 * clears the field and can run only once; a second call throws IllegalStateException because the
 * target has already been set to null.
 */
package com.norbetra.shopping.ui.my.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class IntegralDetailFragment_ViewBinding implements Unbinder {
  private IntegralDetailFragment target;

  @UiThread
  public IntegralDetailFragment_ViewBinding(IntegralDetailFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or the view is not a RecyclerView. The quoted
    // text names the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
