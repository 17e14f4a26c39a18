/*
 * Order detail screen that inflates activity_payment_order, sets its title and attaches a
 * ConserveOrderPresenter. Every ConserveOrderView callback has an empty body, and no request is
 * issued from here, so the screen keeps its static layout.
 */
package com.norbetra.shopping.ui.market.conserve.details;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ConserveOrderDetailResponse;
import com.norbetra.shopping.bean.response.ConserveOrderResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.PaymentPresenter;
import com.norbetra.shopping.presenter.impl.ConserveOrderPresenter;
import com.norbetra.shopping.view.ConserveOrderView;

import java.util.List;

public class PaymentOrderActivity extends BaseActivity implements ConserveOrderView {

    /**
     * Declared as PaymentPresenter but created as a ConserveOrderPresenter, and it is null until
     * initView runs.
     */
    private PaymentPresenter mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_payment_order;
    }

    @Override
    public void initView() {
        // The presenter receives this activity both as constructor argument and through onAttach.
        // Unlike DeliveredOrderActivity, no query method is called afterwards.
        mPresenter = new ConserveOrderPresenter(this);
        mPresenter.onAttach(this);
        setTitle("订单详情");
    }


    @Override
    public void getConserveOrderSuccess(List<ConserveOrderResponse> resonses) {

    }

    @Override
    public void setSuccess(String successStr) {

    }

    @Override
    public void setClinicOrderPaySuccess(StorePayResponse response) {

    }

    @Override
    public void setClinicOrderPaidSuccess() {

    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {

    }

    @Override
    public void getPaymentSuccess(String response) {

    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse resonse) {

    }

    /**
     * Has an empty body, so an order detail response does not fill in this screen.
     */
    @Override
    public void getOrderDetailSuccess(ConserveOrderDetailResponse response) {

    }

    @Override
    public void getImAcoontSuccess(ServiceAccontResponse response, String doctor) {

    }
}
