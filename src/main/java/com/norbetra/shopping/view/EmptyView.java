/*
 * Adds no methods, so implementers satisfy it with BaseView's methods alone.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

public interface EmptyView extends BaseView {

}
