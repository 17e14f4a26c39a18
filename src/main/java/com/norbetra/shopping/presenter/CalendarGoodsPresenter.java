/*
 * Declares four void calls that take parameter maps; loadCalendarGoodsByDay also takes an int day,
 * whose range this interface leaves unchecked.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of GoodsCollectPresenterImpl: the calls its screens make.
 */
public interface CalendarGoodsPresenter extends BasePresenter {
    void loadCalendarGoods(Map<String, Object> params);

    void loadCalendarGoodsByDay(Map<String, Object> params, int day);

    void addCollect(Map<String, Object> params);

    void deleteCollect(Map<String, Object> params);
}
