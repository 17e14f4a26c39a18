/*
 * Declares a status lifecycle. init and clear take no arguments, while loadStatus and updateStatus
 * take a parameter map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface StatusPresenter extends BasePresenter {
    /** 初始化参数 */
    void init();

    /** 加载状态 */
    void loadStatus(Map<String, Object> params);

    /** 清空状态 */
    void clear();

    /** 更新状态 */
    void updateStatus(Map<String, Object> params);
}
