/*
 * Handles session calls for LoginSessionApi. Three methods pass the caller's map to a ShoppingApi
 * endpoint as is, while login first turns a LoginRequest into a JSON request body. Each request
 * runs on the Schedulers.io() scheduler, and the result or error reaches the caller's observer on
 * the Android main thread. No state is kept between calls.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.LoginSessionApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginApiImpl2 implements LoginSessionApi {

    @Override
    public void logout(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        // logout is served by the getRegisterCode endpoint, and resetPassword below by
        // updateDeviceCode; in both the observer receives a NullInfo.
        RetrofitClient.getApiService().getRegisterCode(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void register(Map<String, Object> parameters, BaseObserver<LoginResponse> observer) {
        RetrofitClient.getApiService().register(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void login(LoginRequest loginRequest, BaseObserver<LoginResponse> observer) {
        // Only login builds its own body. RetrofitClient.toJsonRequestBody converts the
        // LoginRequest, and no parameter map is involved, unlike the other three methods.
        RetrofitClient.getApiService().login(RetrofitClient.toJsonRequestBody(loginRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void resetPassword(Map<String, Object> parameters, BaseObserver<NullInfo> observer) {
        RetrofitClient.getApiService().updateDeviceCode(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
