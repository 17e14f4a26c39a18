/*
 * Implements AuctionApi2 as stateless pass-through calls. Each method hands its params map to one
 * ApiService endpoint, subscribes on the RxJava IO scheduler and delivers the typed result to the
 * BaseObserver on the Android main thread. Besides listing, detail, bids, subscription and rank,
 * it reaches payDepositOrder, finishDepositOrder and the balance, Alipay and WeChat payment
 * endpoints. The class enforces no order among these calls, so any sequence and the ids linking
 * them come from the caller's params.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.AuctionApi2;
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
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Auction calls for AuctionPresenterImpl: list, detail, subscription, bids, rank, deposit and its payment.
 */
public class AuctionApiImpl implements AuctionApi2 {
    @Override
    public void getAuctionList(Map<String, Object> params, BaseObserver<List<AuctionResponse>> callback) {
        RetrofitClient.getApiService().listAuctionItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAuctionDetail(Map<String, Object> params, BaseObserver<AuctionDetailResponse> callback) {
        RetrofitClient.getApiService().getAuctionDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void bidAuction(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // The bid's item and amount come only from params; nothing is checked here before sending.
        RetrofitClient.getApiService().bidAuction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void subscribeAuction(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        // Subscribing and unsubscribing use separate endpoints, so the caller chooses the
        // direction by the method it calls, not by a flag in params.
        RetrofitClient.getApiService().subscribeAuction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void unsubscribeAuction(Map<String, Object> params, BaseObserver<NullInfo> callback) {
        RetrofitClient.getApiService().unsubscribeAuction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAuctionRank(Map<String, Object> params, BaseObserver<List<AuctionRankResponse>> callback) {
        // The rank arrives as a list of AuctionRankResponse in whatever order the endpoint
        // returns; nothing is sorted here.
        RetrofitClient.getApiService().listAuctionRanks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAuctionBuyerPay(Map<String, Object> params, BaseObserver<BuyerPayResponse> callback) {
        // Only this step and finishDepositOrder differ from the payment calls in OrderApiImpl2;
        // payByBalance, payByAlipay, payByWeChat and getDocumentUrl are the same endpoints there.
        RetrofitClient.getApiService().payDepositOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAuctionBuyerPaid(Map<String, Object> params, BaseObserver<BuyerPaidResponse> callback) {
        RetrofitClient.getApiService().finishDepositOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAuctionBalancePay(Map<String, Object> params, BaseObserver<BalancePayResponse> callback) {
        RetrofitClient.getApiService().payByBalance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAuctionPayToken(Map<String, Object> params, BaseObserver<String> callback) {
        // The Alipay result is typed as a plain String rather than a response bean.
        RetrofitClient.getApiService().payByAlipay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAuctionWxPayment(Map<String, Object> params, BaseObserver<WxPaymentResonse> callback) {
        // Returns a WxPaymentResonse for the WeChat path, built from the same params shape the
        // caller uses for the other payment methods here.
        RetrofitClient.getApiService().payByWeChat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getAuctionDocument(Map<String, Object> params, BaseObserver<DocumentUrlResponse> callback) {
        // The same getDocumentUrl endpoint serves OrderApiImpl2.getDocumentUrl.
        RetrofitClient.getApiService().getDocumentUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
