/*
 * Single data-free callback, getNewCircleSuccess, beyond what BaseView declares.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;

public interface CircleView extends BaseView {

    void getNewCircleSuccess();
}
