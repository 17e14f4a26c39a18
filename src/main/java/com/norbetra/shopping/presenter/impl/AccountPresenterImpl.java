/*
 * Connects a ChangePhoneView to a ProfileApiImpl. onAttach creates the model, and then loadList
 * and loadMore each send one request with the caller's parameter map. A successful reply is
 * reported to the view with no data. onAttach must run before either request method, because the
 * model field stays null until then, and onDestroy clears both fields.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.CircleActionApi;
import com.norbetra.shopping.api.impl.ProfileApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.ListPresenter;
import com.norbetra.shopping.view.ChangePhoneView;

import java.util.Map;

/**
 * 功能描述：更换手机界面的控制器
 */
public class AccountPresenterImpl implements ListPresenter {

    private ChangePhoneView view;
    private CircleActionApi model;

    public AccountPresenterImpl(ChangePhoneView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new ProfileApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    /**
     * 获取验证码
     * @param params
     */
    @Override
    public void loadList(Map<String, Object> params) {
        // The NullInfo reply is not read, and success alone triggers getCodeSuccess. No failure
        // method is overridden here, so failures go to BaseObserver's own handling.
        model.joinCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                handleSuccess(nullInfo);
            }

            public void handleSuccess(NullInfo nullInfo) {
                view.getCodeSuccess();
            }
        });
    }

    /**
     * 更换手机
     * @param params
     */
    @Override
    public void loadMore(Map<String, Object> params) {
        model.leaveCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                handleSuccess(nullInfo);
            }

            public void handleSuccess(NullInfo nullInfo) {
                view.getChangePhoneSuccess();
            }
        });
    }
}
