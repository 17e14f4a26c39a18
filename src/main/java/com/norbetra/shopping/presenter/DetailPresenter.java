/*
 * Declares an argument-free init plus five separate loads for detail data, stock, price, trend and
 * related items, each driven by its own parameter map.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface DetailPresenter extends BasePresenter {
    /** 初始化参数 */
    void init();

    /** 加载详情数据 */
    void loadDetail(Map<String, Object> params);

    /** 加载详情库存 */
    void loadStock(Map<String, Object> params);

    /** 加载详情价格 */
    void loadPrice(Map<String, Object> params);

    /** 加载详情趋势 */
    void loadTrend(Map<String, Object> params);

    /** 加载详情相关数据 */
    void loadRelated(Map<String, Object> params);
}
