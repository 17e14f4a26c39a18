/*
 * Declares three parallel loads for counts, badges and summaries, each taking only a parameter map
 * and returning void.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

public interface CountPresenter extends BasePresenter {
    /** 加载统计数据 */
    void loadCount(Map<String, Object> params);

    /** 加载统计徽章 */
    void loadBadge(Map<String, Object> params);

    /** 加载摘要 */
    void loadSummary(Map<String, Object> params);
}
