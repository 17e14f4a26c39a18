/*
 * Serves an auction screen through one AuctionApiImpl: list, detail, rank and document requests,
 * subscribe and unsubscribe, bids, and five payment-related calls. Each request method hands its
 * parameter map to one model call and reports success to a matching AuctionView method. The list,
 * detail, subscribe, bid and document calls pass true as BaseObserver's loading flag, and the rank
 * call passes the caller's flag. The five payment calls pass false and call dismissLoading
 * themselves on failure and error. onAttach must run before any request, and onDestroy clears both
 * fields.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.AuctionApi2;
import com.norbetra.shopping.api.impl.AuctionApiImpl;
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
import com.norbetra.shopping.presenter.AuctionPresenter;
import com.norbetra.shopping.view.AuctionView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：拍卖竞拍界面
 */
public class AuctionPresenterImpl implements AuctionPresenter {

    /**
     * The observers read this field when a reply arrives rather than capturing it at request time,
     * so they always use its current value.
     */
    private AuctionView view;
    private AuctionApi2 model;

    public AuctionPresenterImpl(AuctionView view) {
        this.view = view;
    }

    /**
     * Creates the model. Every request method dereferences it, so this must be called before
     * loadAuctions or any other request.
     */
    @Override
    public void onAttach(Context context) {
        model = new AuctionApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    /**
     * 获取拍卖列表
     * @param params
     */
    @Override
    public void loadAuctions(Map<String, Object> params) {
        model.getAuctionList(params, new BaseObserver<List<AuctionResponse>>(view, true) {
            @Override
            public void onSuccess(List<AuctionResponse> auctionResponses) {
                handleSuccess(auctionResponses);
            }

            public void handleSuccess(List<AuctionResponse> auctionResponses) {
                view.getAuctionSuccess(auctionResponses);
            }
        });
    }

    /**
     * 获取拍卖详情
     * @param params
     */
    @Override
    public void loadAuctionDetail(Map<String, Object> params) {
        // A single detail object, not a list, is returned and passed unchanged to
        // getAuctionDetailSuccess.
        model.getAuctionDetail(params, new BaseObserver<AuctionDetailResponse>(view, true) {
            @Override
            public void onSuccess(AuctionDetailResponse auctionDetailResponse) {
                handleSuccess(auctionDetailResponse);
            }

            public void handleSuccess(AuctionDetailResponse auctionDetailResponse) {
                view.getAuctionDetailSuccess(auctionDetailResponse);
            }
        });
    }

    /**
     * 关注拍卖
     * @param params
     */
    @Override
    public void subscribeAuction(Map<String, Object> params) {
        // subscribeAuction and unsubscribeAuction each report a no-data success to their own view
        // method, so the view is told only after the server replies.
        model.subscribeAuction(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getSubAuctionSuccess();
            }
        });
    }

    /**
     * 取消关注拍卖
     * @param params
     */
    @Override
    public void unsubscribeAuction(Map<String, Object> params) {
        model.unsubscribeAuction(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getUnsubAuctionSuccess();
            }
        });
    }

    /**
     * 出价
     * @param params
     */
    @Override
    public void bidAuction(Map<String, Object> params) {
        // A successful bid reports getAuctionMoneySuccess with no data. Nothing is read from the
        // reply, which is NullInfo.
        model.bidAuction(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getAuctionMoneySuccess();
            }
        });
    }

    /**
     * 获取拍卖排行榜
     * @param params
     */
    @Override
    public void loadAuctionRank(Map<String, Object> params, boolean showLoading) {
        // Unlike the other loaders here, the loading flag comes from the caller, so the caller can
        // choose it per rank request.
        model.getAuctionRank(params, new BaseObserver<List<AuctionRankResponse>>(view, showLoading) {
            @Override
            public void onSuccess(List<AuctionRankResponse> auctionRankResponses) {
                handleSuccess(auctionRankResponses);
            }

            public void handleSuccess(List<AuctionRankResponse> auctionRankResponses) {
                view.getAuctionRankSuccess(auctionRankResponses);
            }
        });
    }

    /**
     * 支付保证金
     * @param params
     */
    @Override
    public void payDeposit(Map<String, Object> params) {
        // false is passed as BaseObserver's loading flag, and this observer calls
        // view.dismissLoading itself on success, failure and error, so each outcome ends with one
        // dismissLoading call from here.
        model.getAuctionBuyerPay(params, new BaseObserver<BuyerPayResponse>(view, false) {
            @Override
            public void onSuccess(BuyerPayResponse buyerPayResponse) {
                handleSuccess(buyerPayResponse);
            }

            public void handleSuccess(BuyerPayResponse buyerPayResponse) {
                // The pay response is handed to the view first, and dismissLoading follows in the
                // same callback.
                view.getDepositPaySuccess(buyerPayResponse);
                view.dismissLoading();
            }

            @Override
            public void onFail(String error, String hint) {
                // super.onFail runs first, so BaseObserver's own failure handling still happens
                // before loading is dismissed. Dropping the super call would skip that handling.
                super.onFail(error, hint);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Same order as onFail: BaseObserver handles the throwable first, and then loading
                // is dismissed.
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    /**
     * 确认保证金缴纳
     * @param params
     */
    @Override
    public void confirmDepositPaid(Map<String, Object> params) {
        // Unlike payDeposit, success here calls only getDepositOver and not dismissLoading. Only
        // the failure and error paths below call dismissLoading.
        model.getAuctionBuyerPaid(params, new BaseObserver<BuyerPaidResponse>(view, false) {
            @Override
            public void onSuccess(BuyerPaidResponse buyerPaidResponse) {
                handleSuccess(buyerPaidResponse);
            }

            public void handleSuccess(BuyerPaidResponse buyerPaidResponse) {
                view.getDepositOver();
            }

            @Override
            public void onFail(String error, String hint) {
                super.onFail(error, hint);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    /**
     * 使用余额支付
     * @param params
     */
    @Override
    public void payByBalance(Map<String, Object> params) {
        // The balance-pay response goes whole to getBalancePaySuccess. As in confirmDepositPaid,
        // dismissLoading is called here only on failure and error.
        model.getAuctionBalancePay(params, new BaseObserver<BalancePayResponse>(view, false) {
            @Override
            public void onSuccess(BalancePayResponse balancePayResponse) {
                handleSuccess(balancePayResponse);
            }

            public void handleSuccess(BalancePayResponse balancePayResponse) {
                view.getBalancePaySuccess(balancePayResponse);
            }

            @Override
            public void onFail(String error, String hint) {
                super.onFail(error, hint);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    /**
     * 获取支付信息
     * @param params
     */
    @Override
    public void getPayment(Map<String, Object> params) {
        // The reply is typed as a plain String and passed unchanged to getPaymentSuccess. Nothing
        // here parses or checks it, so an empty string reaches the view as it is.
        model.getAuctionPayToken(params, new BaseObserver<String>(view, false) {
            @Override
            public void onSuccess(String s) {
                handleSuccess(s);
            }

            public void handleSuccess(String s) {
                view.getPaymentSuccess(s);
            }

            @Override
            public void onFail(String error, String hint) {
                super.onFail(error, hint);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    /**
     * 获取微信支付
     * @param params
     */
    @Override
    public void payByWechat(Map<String, Object> params) {
        // The WxPaymentResonse object goes whole to getWxPaymentSuccess, and none of its fields
        // are read here.
        model.getAuctionWxPayment(params, new BaseObserver<WxPaymentResonse>(view, false) {
            @Override
            public void onSuccess(WxPaymentResonse wxPaymentResonse) {
                handleSuccess(wxPaymentResonse);
            }

            public void handleSuccess(WxPaymentResonse wxPaymentResonse) {
                view.getWxPaymentSuccess(wxPaymentResonse);
            }

            @Override
            public void onFail(String error, String hint) {
                super.onFail(error, hint);
                view.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    /**
     * 获取拍卖的文档地址
     * @param params
     */
    @Override
    public void loadDocumentUrl(Map<String, Object> params) {
        // The document request passes true for loading and overrides no failure path, so errors
        // are handled by BaseObserver alone.
        model.getAuctionDocument(params, new BaseObserver<DocumentUrlResponse>(view, true) {
            @Override
            public void onSuccess(DocumentUrlResponse documentUrlResponse) {
                handleSuccess(documentUrlResponse);
            }

            public void handleSuccess(DocumentUrlResponse documentUrlResponse) {
                view.getDocumentUrlSuccess(documentUrlResponse);
            }
        });
    }
}
