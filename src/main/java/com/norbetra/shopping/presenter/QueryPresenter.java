/*
 * Declares querying the first page and the next page of results, each from a parameter map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface QueryPresenter extends BasePresenter {
    /** 查询首页 */
    void queryFirst(Map<String, Object> params);

    /** 查询下一页 */
    void queryNext(Map<String, Object> params);
}
