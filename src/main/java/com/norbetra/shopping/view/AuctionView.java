/*
 * Twelve callbacks for an auction screen covering list, detail, rank, subscription, deposit,
 * document and payment results; several take no arguments and act as bare signals.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.AuctionDetailResponse;
import com.norbetra.shopping.bean.response.AuctionRankResponse;
import com.norbetra.shopping.bean.response.AuctionResponse;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;

import java.util.List;

/**
 * description ：拍卖接口
 */
public interface AuctionView extends BaseView {

    void getAuctionSuccess(List<AuctionResponse> responseList);

    /**
     * Receives a single AuctionDetailResponse, not a list, whatever the parameter name suggests.
     */
    void getAuctionDetailSuccess(AuctionDetailResponse responseList);

    void getAuctionRankSuccess(List<AuctionRankResponse> responseList);

    void getSubAuctionSuccess();

    void getUnsubAuctionSuccess();

    void getDepositPaySuccess(BuyerPayResponse response);

    void getDepositOver();

    void getDocumentUrlSuccess(DocumentUrlResponse response);

    void getAuctionMoneySuccess();

    /**
     * The three payment callbacks from here down match those in ConserveOrderView,
     * OrderPaymentView2 and StorePaymentView signature for signature, so a class implementing
     * several of these interfaces supplies one shared body for each.
     */
    void getPaymentSuccess(String message);

    void getWxPaymentSuccess(WxPaymentResonse wxPaymentResonse);

    void getBalancePaySuccess(BalancePayResponse balancePayResponse);
}
