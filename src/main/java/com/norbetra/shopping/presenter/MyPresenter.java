/*
 * Declares six void calls for the user's own page. updatePortrait takes a request map plus an
 * OkHttp multipart part, marked with Retrofit's @Part, and loadImAccount takes a user id string.
 */
package com.norbetra.shopping.presenter;

import okhttp3.MultipartBody;
import retrofit2.http.Part;

import com.norbetra.shopping.base.BasePresenter;

import java.util.Map;

/**
 * Contract of UserInfoPresenterImpl: the calls its screens make.
 */
public interface MyPresenter extends BasePresenter {
    void loadMyInfo();

    void updatePortrait(Map<String, Object> params, @Part MultipartBody.Part part);

    void sign();

    void loadPersonalInfo(Map<String, Object> params);

    void loadApplyStatus();

    void loadImAccount(String userId);
}
