/*
 * Lottery callbacks: current and past lottery lists and a document URL response. Three data-free
 * signals, getUserLotterySuccess, getSubLotterySuccess and getUnsubLotterySuccess, report calls
 * that return nothing.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;

import java.util.List;

public interface LotteryView extends BaseView {

    void getLotterySuccess(List<LotteryResponse> bean);

    void getUserLotterySuccess();

    void getLotteryPastSuccess(List<LotteryPastResponse> bean);

    void getDocumentUrlSuccess(DocumentUrlResponse bean);

    void getSubLotterySuccess();

    void getUnsubLotterySuccess();
}
