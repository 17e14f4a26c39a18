/*
 * Declares reload and reloadAll, both taking a parameter map and an isRefresh flag and returning
 * void.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface RefreshPresenter extends BasePresenter {
    /** 刷新 */
    void reload(Map<String, Object> params, boolean isRefresh);

    /** 刷新所有数据 */
    void reloadAll(Map<String, Object> params, boolean isRefresh);
}
