/*
 * Serves the order and payment screen: each method sends one request through a BuyerPaymentApi, a
 * TradeApiImpl created in onAttach, and reports to an OrderPaymentView. Simple loads only forward
 * success. The collect methods add an error callback so the view also hears about failure. The
 * payment methods override onFail and onError to call dismissLoading after the base handling, and
 * only the two paid-status checks also dismiss it on success. Nothing is cached; each response
 * goes straight to the view.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.BuyerPaymentApi;
import com.norbetra.shopping.api.impl.TradeApiImpl;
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
import com.norbetra.shopping.presenter.OrderPresenterContract;
import com.norbetra.shopping.view.OrderPaymentView;

import java.util.List;
import java.util.Map;

public class OrderPresenter2 implements OrderPresenterContract {

    private OrderPaymentView view;
    private BuyerPaymentApi model;
    public OrderPresenter2(OrderPaymentView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new TradeApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void loadMarketGoods(Map<String, Object> map) {
        // Market data goes to the view as received; failures get only BaseObserver's default
        // handling.
        model.getMarket(map, new BaseObserver<MarketResponse>(view,false) {
            @Override
            public void onSuccess(MarketResponse response) {
                view.getMarketGoodsSuccess(response);
            }
        });
    }

    @Override
    public void addCollect(Map<String, Object> map) {
        // addCollect sends its map to cancelOrder, and deleteCollect below sends its map to
        // deleteOrder; only the view callbacks use the collect names.
        model.cancelOrder(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getAddCollectSuccess();
            }

            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                // super.onFail runs first so BaseObserver's default failure handling still happens
                // before the view is told through getAddCollectError.
                super.onFail(apiErrorCode, apiErrorMsg);
                view.getAddCollectError();
            }
        });
    }

    @Override
    public void deleteCollect(Map<String, Object> map) {
        model.deleteOrder(map, new BaseObserver<NullInfo>(view,true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getDeleteCollectSuccess();
            }

            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                super.onFail(apiErrorCode, apiErrorMsg);
                view.getDeleteCollectError();
            }
        });
    }

    @Override
    public void loadReceivingInfo() {
        // Uses the same receiving-info request as the address screen, passing true to the
        // observer, and hands the list on whole.
        model.getReceivingInfos(new BaseObserver<List<ReceivingInfoResponse>>(view,true) {
            @Override
            public void onSuccess(List<ReceivingInfoResponse> response) {
                view.getReceivingInfoSuccess(response);
            }
        });
    }

    @Override
    public void loadOrderPrice(Map<String, Object> map) {
        model.getOrderPrice(map,new BaseObserver<OrderPriceResponse>(view,false) {
            @Override
            public void onSuccess(OrderPriceResponse response) {
                view.getOrderPriceSuccess(response);
            }
        });
    }

    @Override
    public void loadDiscounts(Map<String, Object> map) {
        // Discounts arrive as a list but reach the same getOrderPriceSuccess name as
        // loadOrderPrice, so the view must accept both an OrderPriceResponse and a List of
        // DiscountResponse.
        model.getDiscounts(map, new BaseObserver<List<DiscountResponse>>(view,false) {
            @Override
            public void onSuccess(List<DiscountResponse> response) {
                view.getOrderPriceSuccess(response);
            }
        });
    }

    @Override
    public void buyerPay(Map<String, Object> map) {
        // buyerPay and buyerPayRetry use different API calls but both deliver a BuyerPayResponse
        // to getBuyerPaySuccess. Neither calls dismissLoading on success; only failure and error
        // dismiss it here.
        model.getBuyerPayInfo(map, new BaseObserver<BuyerPayResponse>(view,false) {
            @Override
            public void onSuccess(BuyerPayResponse response) {
                view.getBuyerPaySuccess(response);
            }
            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                // Calling super first keeps BaseObserver's default failure handling, and
                // dismissLoading then clears the loading state. Each payment callback below
                // repeats this order.
                super.onFail(apiErrorCode, apiErrorMsg);
                view.dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void buyerPayRetry(Map<String, Object> map) {
        model.submitBuyerPay(map,new BaseObserver<BuyerPayResponse>(view,false) {
            @Override
            public void onSuccess(BuyerPayResponse response) {
                view.getBuyerPaySuccess(response);
            }
            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                super.onFail(apiErrorCode, apiErrorMsg);
                view.dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void confirmBuyerPaid(Map<String, Object> map) {
        // Unlike buyerPay, the paid-status checks end the flow themselves: on success they notify
        // the view and then dismiss loading. The BuyerPaidResponse body is not used.
        model.getBuyerPaidInfo(map,new BaseObserver<BuyerPaidResponse>(view,false) {
            @Override
            public void onSuccess(BuyerPaidResponse response) {
                view.getBuyerPaidSuccess();
                view.dismissLoading();
            }

            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                super.onFail(apiErrorCode, apiErrorMsg);
                view.dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void checkBuyerPaid(Map<String, Object> map) {
        // Handled the same way as confirmBuyerPaid; the two differ only in calling submitBuyerPaid
        // instead of getBuyerPaidInfo.
        model.submitBuyerPaid(map, new BaseObserver<BuyerPaidResponse>(view,false) {
            @Override
            public void onSuccess(BuyerPaidResponse response) {
                view.getBuyerPaidSuccess();
                view.dismissLoading();
            }

            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                super.onFail(apiErrorCode, apiErrorMsg);
                view.dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void balancePay(Map<String, Object> map) {
        // The balance payment response goes to the view, and dismissLoading is not called on
        // success here, only on failure and error.
        model.payByBalance(map,new BaseObserver<BalancePayResponse>(view,false) {
            @Override
            public void onSuccess(BalancePayResponse response) {
                view.getBalancePaySuccess(response);
            }
            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                super.onFail(apiErrorCode, apiErrorMsg);
                view.dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void requestPayment(Map<String, Object> map) {
        // The payment string from getPaymentString is passed unchanged to getPaymentSuccess; it is
        // not parsed here.
        model.getPaymentString(map,new BaseObserver<String>(view,false) {
            @Override
            public void onSuccess(String response) {
                view.getPaymentSuccess(response);
            }
            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                super.onFail(apiErrorCode, apiErrorMsg);
                view.dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void wxPay(Map<String, Object> map) {
        // The WeChat payment parameters arrive as a WxPaymentResonse and go straight to
        // getWxPaymentSuccess.
        model.payByWechat(map,new BaseObserver<WxPaymentResonse>(view,false) {
            @Override
            public void onSuccess(WxPaymentResonse response) {
                view.getWxPaymentSuccess(response);
            }
            @Override
            public void onFail(String apiErrorCode, String apiErrorMsg) {
                super.onFail(apiErrorCode, apiErrorMsg);
                view.dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void loadDocumentUrl(Map<String, Object> map) {
        // Unlike the payment calls, this passes true to the observer and has no custom failure
        // handling.
        model.getDocumentUrl(map, new BaseObserver<DocumentUrlResponse>(view,true) {
            @Override
            public void onSuccess(DocumentUrlResponse response) {
                view.getDocumentUrlSuccess(response);
            }
        });
    }
}
