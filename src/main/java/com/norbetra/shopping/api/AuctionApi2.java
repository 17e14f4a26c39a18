/*
 * Declares the auction calls: list and detail queries, bid and subscription actions, a ranking
 * query, and a payment and document group. Every method is void, takes its request data as a
 * string-keyed map of Object values, and delivers its result to a BaseObserver typed with the
 * result. The payment group uses the same response types as the matching calls in
 * OrderPaymentApi2, under auction-prefixed names.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.AuctionDetailResponse;
import com.norbetra.shopping.bean.response.AuctionRankResponse;
import com.norbetra.shopping.bean.response.AuctionResponse;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPaidResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface AuctionApi2 {
    /**
     * Delivers the auctions as a List of AuctionResponse, a different type from the single
     * AuctionDetailResponse returned by getAuctionDetail.
     */
    void getAuctionList(Map<String, Object> params, BaseObserver<List<AuctionResponse>> callback);

    void getAuctionDetail(Map<String, Object> params, BaseObserver<AuctionDetailResponse> callback);

    /**
     * Bid, subscribe and unsubscribe return only NullInfo, so the resulting state has to be fetched
     * through getAuctionDetail or getAuctionRank.
     */
    void bidAuction(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void subscribeAuction(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void unsubscribeAuction(Map<String, Object> params, BaseObserver<NullInfo> callback);

    /**
     * Delivers a List of AuctionRankResponse, so ranking entries come back as a collection rather
     * than as one object.
     */
    void getAuctionRank(Map<String, Object> params, BaseObserver<List<AuctionRankResponse>> callback);

    /**
     * The buyer pay and paid queries use BuyerPayResponse and BuyerPaidResponse, the same types as
     * getBuyerPay and getBuyerPaid in OrderPaymentApi2.
     */
    void getAuctionBuyerPay(Map<String, Object> params, BaseObserver<BuyerPayResponse> callback);

    void getAuctionBuyerPaid(Map<String, Object> params, BaseObserver<BuyerPaidResponse> callback);

    void getAuctionBalancePay(Map<String, Object> params, BaseObserver<BalancePayResponse> callback);

    /**
     * The pay token arrives as a bare String, and the signature gives it no further type.
     */
    void getAuctionPayToken(Map<String, Object> params, BaseObserver<String> callback);

    /**
     * WxPaymentResonse is the same response type used by the payment calls in OrderPaymentApi2,
     * PayApi and ConserveOrderApi.
     */
    void getAuctionWxPayment(Map<String, Object> params, BaseObserver<WxPaymentResonse> callback);

    void getAuctionDocument(Map<String, Object> params, BaseObserver<DocumentUrlResponse> callback);
}
