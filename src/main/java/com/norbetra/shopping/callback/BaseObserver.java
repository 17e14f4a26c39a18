/*
 * Turns a Retrofit stream of BaseResponseBean wrappers into success and failure callbacks tied to
 * a view. On subscribe it can show a loading dialog, and it registers the subscription with
 * ObserverManager under the view's net key. onNext, onError and onComplete hide the dialog when
 * loading is on. A "200" code goes to onSuccess with the unwrapped data, an "Access Denied"
 * message sends the view to login, and other codes go to the onFail hooks. Transport errors become
 * tip messages.
 */
package com.norbetra.shopping.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.BaseResponseBean;
import com.norbetra.shopping.bean.ErrorResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Subclasses supply onSuccess and may override either onFail. With a null view, dialog handling
 * and disposal tracking are skipped.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponseBean<T>> {

    /**
     * When false, no loading dialog is shown or stopped. Only the constructor sets it.
     */
    private boolean hasLoading = true;

    /**
     * Set to null after onComplete and at the end of onError's tip-message path, so later calls on
     * this observer skip the view.
     */
    private BaseView view;

    public BaseObserver(BaseView view, boolean hasLoading) {
        this.view = view;
        this.hasLoading = hasLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (hasLoading && view != null) {
            view.showDialog();
        }
        // Registering lets the screen's key cancel this request later through
        // ObserverManager.dispose.
        if (view != null) {
            //将订阅加入MAP
            ObserverManager.getInstance().addDisposable(view.getNetKey(), d);
        }
    }

    @Override
    public void onNext(BaseResponseBean<T> value) {
        try {
            if (hasLoading && view != null) {
                view.stopDialog();
            }
            // The server code is compared as a string, so "200" succeeds but a variant such as
            // "0200" does not.
            if ("200".equals(value.getCode())) {
                onSuccess(value.getData());//成功

            } else {
                // A session failure is detected by the message text, not the code. With no view it
                // is dropped and no onFail runs.
                if ("Access Denied".equals(value.getMessage())) {
                    if (view != null) {
                        view.toLoginActBySessionError();//登录失效
                    }
                } else {
                    // With a view, the three-argument onFail runs first with the payload. The
                    // two-argument one then runs in every case to show the tip.
                    if (view != null) {
                        //返回内容
                        onFail(value.getCode(), value.getMessage(), value.getData());
                    }
                    //提示错误
                    onFail(value.getCode(), value.getMessage());//失败
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //成功
    public abstract void onSuccess(T data);


    //失败
    public void onFail(String code, String msg, T data) {
    }

    //失败
    public void onFail(String code, String msg) {
        // Empty messages and the fixed no-data message produce no tip. Any other text is shown
        // with type 300.
        if (!TextUtils.isEmpty(msg) && !"没有找到相关数据".equals(msg)) {
            view.showTipMessage(300, msg);
        }
        // A "500" code also reports a network error to the view, after any tip.
        if ("500".equals(code)) {
            view.errorNet("");
        }
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (hasLoading && view != null) {
            view.stopDialog();
        }
        if (view != null) {
            try {
                // For HTTP errors, the error body is parsed as an ErrorResponse to spot a session
                // failure that arrives as a non-2xx response.
                if (e instanceof HttpException) {
                    String json = ((HttpException) e).response().errorBody().string();
                    ErrorResponse errorString = null;
                    try {
                        errorString = new Gson().fromJson(json, ErrorResponse.class);
                    } catch (JsonSyntaxException notJson) {
                        // an error page that is not JSON (a gateway's HTML) gets the tip below
                    }
                    // Only an "Access Denied" message leads to login and an early return. That
                    // return skips the tip and leaves the view set.
                    if (errorString != null && "Access Denied".equals(errorString.getMessage())) {
                        if (view != null) {
                            //登录失效
                            view.toLoginActBySessionError();
                            return;
                        }
                    }
                }
                // Parse errors get tip 1001. Every other failure, including HTTP errors that are
                // not session failures, gets 1009.
                if (e instanceof JsonSyntaxException) {//解析出错
                    view.showTipMessage(1001, "");
                } else {//无网络连接
                    view.showTipMessage(1009, "");
                }
                view = null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete() {
        if (hasLoading && view != null) {//结束
            view.stopDialog();
        }
        // onComplete follows onNext, so the dialog stop is repeated, and clearing the view drops
        // the reference once the request ends.
        view = null;
    }
}
