package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPaidResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * Buyer-side order payment. Its method set and signatures match BuyerPaymentApi exactly, so a
 * class may implement both with one body per method, but adding a method to one does not add it to
 * the other. submitBuyerPay and getBuyerPayInfo deliver the same BuyerPayResponse, as do
 * submitBuyerPaid and getBuyerPaidInfo, so a submit result has the same shape as the fetched
 * record. The balance, string and WeChat payment calls each deliver a different type:
 * BalancePayResponse, String and WxPaymentResonse. cancelOrder and deleteOrder deliver NullInfo.
 */
public interface OrderPaymentApi {

    /***
     * 获取收货信息列表
     * @param observer
     */
    void getReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> observer);

    /**
     * 获取市场详情
     * @param map
     * @param observer
     */
    void getMarket(Map<String, Object> map, BaseObserver<MarketResponse> observer);

    /**
     * 取消订单
     * @param map
     * @param observer
     */
    void cancelOrder(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /**
     * 删除订单
     * @param map
     * @param observer
     */
    void deleteOrder(Map<String, Object> map, BaseObserver<NullInfo> observer);

    /***
     * 获取费用
     * @param map
     * @param observer
     */
    void getOrderPrice(Map<String, Object> map, BaseObserver<OrderPriceResponse> observer);

    /***
     * 获取优惠列表
     * @param map
     * @param observer
     */
    void getDiscounts(Map<String, Object> map, BaseObserver<List<DiscountResponse>> observer);

    /***
     * 获取支付历史
     * @param map
     * @param observer
     */
    void getBuyerPayInfo(Map<String, Object> map, BaseObserver<BuyerPayResponse> observer);

    /**
     * 支付
     * @param map
     * @param observer
     */
    void submitBuyerPay(Map<String, Object> map, BaseObserver<BuyerPayResponse> observer);

    /**
     * 历史支付信息
     * @param map
     * @param observer
     */
    void getBuyerPaidInfo(Map<String, Object> map, BaseObserver<BuyerPaidResponse> observer);

    /**
     * 上传凭证
     * @param map
     * @param observer
     */
    void submitBuyerPaid(Map<String, Object> map, BaseObserver<BuyerPaidResponse> observer);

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
    void getPaymentString(Map<String, Object> map, BaseObserver<String> observer);

    /**
     * 微信支付
     * @param map
     * @param observer
     */
    void payByWechat(Map<String, Object> map, BaseObserver<WxPaymentResonse> observer);

    /**
     * 获取文档下载地址
     * @param map
     * @param observer
     */
    void getDocumentUrl(Map<String, Object> map, BaseObserver<DocumentUrlResponse> observer);
}
