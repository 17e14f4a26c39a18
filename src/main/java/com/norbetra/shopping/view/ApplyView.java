/*
 * A single callback with no arguments, so it carries no result data.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

public interface ApplyView extends BaseView {

    void getApplySuccess();
}
