/*
 * Receives an order deal list, plus a data-free signal after an order operation.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.OrderDealResponse;

import java.util.List;

public interface OrderDealView extends BaseView {

    void getOrderDealSuccess(List<OrderDealResponse> bean);

    void getOperateOrderSuccess();
}
