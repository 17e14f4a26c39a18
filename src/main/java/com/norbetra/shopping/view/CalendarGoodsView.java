/*
 * Callbacks for calendar goods lists and collect add and delete outcomes, with a separate error
 * signal for deletion.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CalendarGoodsResponse;

import java.util.List;

/**
 * description ：日历商品接口
 */
public interface CalendarGoodsView extends BaseView {

    void getCalendarGoodsSuccess(List<CalendarGoodsResponse> responseList);

    /**
     * Overloads the method above with an extra int type, and an implementing class must define
     * both versions.
     */
    void getCalendarGoodsSuccess(List<CalendarGoodsResponse> responseList, int type);

    void getAddCollectSuccess();

    void getDeleteCollectSuccess();

    void getDeleteCollectError();
}
