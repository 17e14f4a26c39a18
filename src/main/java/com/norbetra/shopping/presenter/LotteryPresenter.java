/*
 * Declares six void lottery calls. getLotteries takes only a loading-dialog flag, while past
 * lotteries, joining, confirming, prize receipt and the document URL take request maps.
 */
package com.norbetra.shopping.presenter;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of LotteryPresenterImpl: the calls its screens make.
 */
public interface LotteryPresenter extends BasePresenter {
    void getLotteries(boolean showLoadingDialog);

    void getPastLotteries(Map<String, Object> params);

    void joinLottery(Map<String, Object> params);

    void confirmLottery(Map<String, Object> params);

    void receiveLotteryPrize(Map<String, Object> params);

    void getLotteryDocumentUrl(Map<String, Object> params);
}
