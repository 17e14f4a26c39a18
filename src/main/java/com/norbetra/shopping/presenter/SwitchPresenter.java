/*
 * Declares loading and saving a switch's data from parameter maps; setEnabled takes only the new
 * boolean state.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface SwitchPresenter extends BasePresenter {
    /** 加载数据 */
    void load(Map<String, Object> params);

    /** 设置状态 */
    void setEnabled(boolean enabled);

    /** 保存状态 */
    void save(Map<String, Object> params);
}
