/*
 * Declares one data load in two forms, with and without a trailing showLoading flag; both take the
 * same parameter map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface DataPresenter extends BasePresenter {
    /** 加载数据 */
    void loadData(Map<String, Object> params);

    /** 加载数据，可控制加载对话框 */
    void loadData(Map<String, Object> params, boolean showLoading);
}
