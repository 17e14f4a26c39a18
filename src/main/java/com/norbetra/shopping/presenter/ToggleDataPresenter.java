/*
 * Declares loading and refreshing data, both with the same parameter map and isRefresh flag
 * signature.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface ToggleDataPresenter extends BasePresenter {
    /** 加载数据 */
    void loadData(Map<String, Object> params, boolean isRefresh);

    /** 刷新数据 */
    void refreshData(Map<String, Object> params, boolean isRefresh);
}
