/*
 * Declares a calendar goods query and a matching pair of calls that add or remove a reminder. Each
 * call takes a parameter map and reports through a BaseObserver.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CalendarGoodsResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface CalendarApi {

    void getCalendarGoods(Map<String, Object> params, BaseObserver<List<CalendarGoodsResponse>> callback);

    /**
     * Both add and remove report only NullInfo, so the reminder state of the listed goods has to
     * be read again through getCalendarGoods.
     */
    void addCalendarReminder(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void removeCalendarReminder(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
