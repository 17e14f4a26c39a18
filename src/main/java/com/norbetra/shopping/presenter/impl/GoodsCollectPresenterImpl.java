/*
 * Loads calendar goods and adds or removes calendar reminders through one CalendarApiImpl created
 * in onAttach. Both loaders call the same getCalendarGoods. The by-day variant differs only in
 * capturing the caller's day and passing it back with the list. Only deleteCollect reports failure
 * to the view, through getDeleteCollectError.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.CalendarApi;
import com.norbetra.shopping.api.impl.CalendarApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CalendarGoodsResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.CalendarGoodsPresenter;
import com.norbetra.shopping.view.CalendarGoodsView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：添加收藏界面--日历商品控制器
 */
public class GoodsCollectPresenterImpl implements CalendarGoodsPresenter {

    private CalendarGoodsView view;
    private CalendarApi model;

    public GoodsCollectPresenterImpl(CalendarGoodsView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new CalendarApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    /**
     * 获取日历商品列表
     * @param params
     */
    @Override
    public void loadCalendarGoods(Map<String, Object> params) {
        // Passes true as BaseObserver's loading flag, as every request here does, and the list
        // goes unchanged to getCalendarGoodsSuccess.
        model.getCalendarGoods(params, new BaseObserver<List<CalendarGoodsResponse>>(view, true) {
            @Override
            public void onSuccess(List<CalendarGoodsResponse> calendarGoodsResponses) {
                handleSuccess(calendarGoodsResponses);
            }

            public void handleSuccess(List<CalendarGoodsResponse> calendarGoodsResponses) {
                view.getCalendarGoodsSuccess(calendarGoodsResponses);
            }
        });
    }

    /**
     * 按日期获取日历商品
     * @param params
     * @param day
     */
    @Override
    public void loadCalendarGoodsByDay(Map<String, Object> params, final int day) {
        // This is the same model call as loadCalendarGoods. day is not added to params here; it is
        // only captured and returned through the two-argument getCalendarGoodsSuccess.
        model.getCalendarGoods(params, new BaseObserver<List<CalendarGoodsResponse>>(view, true) {
            @Override
            public void onSuccess(List<CalendarGoodsResponse> calendarGoodsResponses) {
                handleSuccess(calendarGoodsResponses);
            }

            public void handleSuccess(List<CalendarGoodsResponse> calendarGoodsResponses) {
                view.getCalendarGoodsSuccess(calendarGoodsResponses, day);
            }
        });
    }

    /**
     * 添加收藏
     * @param params
     */
    @Override
    public void addCollect(Map<String, Object> params) {
        model.addCalendarReminder(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getAddCollectSuccess();
            }

            // This override only calls super, so failure handling is the same as BaseObserver's.
            // Unlike deleteCollect, the view gets no error callback here.
            @Override
            public void onFail(String error, String hint) {
                super.onFail(error, hint);
            }
        });
    }

    /**
     * 删除收藏
     * @param params
     */
    @Override
    public void deleteCollect(Map<String, Object> params) {
        model.removeCalendarReminder(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getDeleteCollectSuccess();
            }

            @Override
            public void onFail(String error, String hint) {
                // super.onFail runs first so BaseObserver's own failure handling happens, and then
                // getDeleteCollectError tells the view the removal did not succeed.
                super.onFail(error, hint);
                view.getDeleteCollectError();
            }
        });
    }
}
