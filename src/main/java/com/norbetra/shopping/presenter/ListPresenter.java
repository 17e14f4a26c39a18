/*
 * Declares first-page loading and follow-up loading of a list, both driven only by a parameter
 * map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface ListPresenter extends BasePresenter {
    /** 加载列表 */
    void loadList(Map<String, Object> params);

    /** 加载更多 */
    void loadMore(Map<String, Object> params);
}
