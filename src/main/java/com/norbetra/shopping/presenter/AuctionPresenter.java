/*
 * Declares twelve void auction calls, each taking a parameter map. They span listing, detail,
 * subscribing, bidding, ranking, deposit, payment and a document URL load. None returns a value,
 * so results must arrive by another path.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of AuctionPresenterImpl: the calls its screens make.
 */
public interface AuctionPresenter extends BasePresenter {
    void loadAuctions(Map<String, Object> params);

    void loadAuctionDetail(Map<String, Object> params);

    void subscribeAuction(Map<String, Object> params);

    void unsubscribeAuction(Map<String, Object> params);

    void bidAuction(Map<String, Object> params);

    /**
     * The only call here that takes a flag besides the map.
     */
    void loadAuctionRank(Map<String, Object> params, boolean showLoading);

    void payDeposit(Map<String, Object> params);

    void confirmDepositPaid(Map<String, Object> params);

    void payByBalance(Map<String, Object> params);

    void getPayment(Map<String, Object> params);

    void payByWechat(Map<String, Object> params);

    void loadDocumentUrl(Map<String, Object> params);
}
