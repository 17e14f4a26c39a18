/*
 * Connects an order-deal screen to a repository: each public method sends one request through the
 * model and, on success, casts the untyped result and hands it to a view callback. The model is
 * created in onAttach and dropped with the view in onDestroy, so the request methods need onAttach
 * to have run first. BaseObserver, built with the view and a flag, handles everything other than
 * the success callbacks here.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.OrderDealResponse;
import com.norbetra.shopping.api.OrderDealApi;
import com.norbetra.shopping.api.impl.OrderDealRepositoryImpl;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.OrderDealContract;
import com.norbetra.shopping.view.OrderDealView;

import java.util.List;
import java.util.Map;

public class OrderDealPresenter implements OrderDealContract {
    private OrderDealView view;
    /**
     * Null until onAttach and again after onDestroy; a request method called outside that window
     * throws NullPointerException when it dereferences this field.
     */
    private OrderDealApi model;

    public OrderDealPresenter(OrderDealView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new OrderDealRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadOrderDeals(boolean isShowDialog) {
        // The observer flag comes straight from the caller, whereas the four order operations
        // below always pass true.
        model.getOrderDeals(new BaseObserver(view, isShowDialog) {
            @Override
            public void onSuccess(Object o) {
                // Because of erasure, only the List type is checked at runtime; a wrong element
                // type surfaces later, when the view reads an element.
                handleOrderDeals((List<OrderDealResponse>) o);
            }

            public void handleOrderDeals(List<OrderDealResponse> data) {
                // view is read from the presenter's field when the reply arrives, not from the
                // value given to BaseObserver when it was built.
                view.getOrderDealSuccess(data);
            }
        });
    }

    @Override
    public void loadOrderDealHistory(boolean isShowDialog) {
        // Replies go to the same getOrderDealSuccess callback as loadOrderDeals, so the callback
        // alone does not tell history from current deals.
        model.getOrderDealHistory(new BaseObserver(view, isShowDialog) {
            @Override
            public void onSuccess(Object o) {
                handleOrderDeals((List<OrderDealResponse>) o);
            }

            public void handleOrderDeals(List<OrderDealResponse> data) {
                view.getOrderDealSuccess(data);
            }
        });
    }

    @Override
    public void confirmOrder(Map<String, Object> result) {
        // The NullInfo result is cast and then ignored; getOperateOrderSuccess carries no data,
        // and all four operations in this class report through it.
        model.confirmDeal(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperateOrderSuccess();
            }
        });
    }

    @Override
    public void cancelOrder(Map<String, Object> result) {
        model.cancelDeal(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperateOrderSuccess();
            }
        });
    }

    @Override
    public void deleteOrder(Map<String, Object> result) {
        // The map is passed to the model unchanged; its keys are whatever the repository call
        // expects.
        model.evaluateDeal(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperateOrderSuccess();
            }
        });
    }

    @Override
    public void receiveOrder(Map<String, Object> result) {
        model.refundDeal(result, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object o) {
                handleOperate((NullInfo) o);
            }

            public void handleOperate(NullInfo info) {
                view.getOperateOrderSuccess();
            }
        });
    }
}
