package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.IntegralDetailResponse;
import com.norbetra.shopping.bean.response.IntegralResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * Payment calls for one checkout flow. Every method returns void, so a caller gets its result only
 * through the observer it passes. The map arguments are untyped, so their key names must match
 * what the implementation reads. requestPaymentString delivers a plain String. submitPayment's
 * observer is typed NullInfo, so its caller gets no response bean back.
 */
public interface PaymentApi {

    /**
     * 获取积分列表
     * @param observer
     */
    void getIntegralDetails(BaseObserver<List<IntegralDetailResponse>> observer);

    /**
     * 获取用户积分
     * @param map
     * @param observer
     */
    void getIntegral(Map<String, Object> map, BaseObserver<IntegralResponse> observer);

    /**
     * 获取收货信息
     * @param observer
     */
    void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> observer);

    /**
     * 商店支付
     * @param map
     * @param observer
     */
    void payByStore(Map<String, Object> map, BaseObserver<StorePayResponse> observer);

    /**
     * 余额支付
     * @param map
     * @param observer
     */
    void payByBalance(Map<String, Object> map, BaseObserver<BalancePayResponse> observer);

    /**
     * 获取支付串
     * @param map
     * @param observer
     */
    void requestPaymentString(Map<String, Object> map, BaseObserver<String> observer);

    /**
     * 微信支付
     * @param map
     * @param observer
     */
    void payByWechat(Map<String, Object> map, BaseObserver<WxPaymentResonse> observer);

    /***
     * 提交支付
     * @param map
     * @param observer
     */
    void submitPayment(Map<String, Object> map, BaseObserver<NullInfo> observer);
}
