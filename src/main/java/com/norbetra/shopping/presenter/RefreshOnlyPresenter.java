/*
 * Declares a single argument-free refresh on top of BasePresenter.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

public interface RefreshOnlyPresenter extends BasePresenter {
    /** 刷新 */
    void refresh();
}
