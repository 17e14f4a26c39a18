/*
 * Serves the personal "me" screen. It fetches my info, the personal info list, the authentication
 * status and a service account; it also uploads an avatar and requests account deletion. Each goes
 * through one UserInfoApi call whose observer reports to PersonalInfoView. onAttach builds the
 * model and must come before any call; onDestroy clears view and model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.UserInfoApi;
import com.norbetra.shopping.api.impl.UserInfoRepositoryImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MyInfoResponse;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.MyPresenter;
import com.norbetra.shopping.view.PersonalInfoView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Part;

/**
 * 我 Presenter implementation class
 */
public class UserInfoPresenterImpl implements MyPresenter {
    private PersonalInfoView view;
    /**
     * Null outside the window between onAttach and onDestroy.
     */
    private UserInfoApi model;

    public UserInfoPresenterImpl(PersonalInfoView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new UserInfoRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadMyInfo() {
        model.getMyInfo(new BaseObserver<MyInfoResponse>(view, false) {
            @Override
            public void onSuccess(MyInfoResponse myInfoResponse) {
                view.getUserInfoSuccess(myInfoResponse);
            }
        });
    }

    @Override
    public void updatePortrait(Map<String, Object> params, @Part MultipartBody.Part part) {
        // params and the single multipart part go to uploadAvatar together; success carries no
        // data, so the view receives only a signal.
        model.uploadAvatar(params, part, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getUpdatePortraitSuccess();
            }
        });
    }

    @Override
    public void sign() {
        // sign() sends no parameters and calls deleteAccount; success is reported as
        // getSignSuccess.
        model.deleteAccount(new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getSignSuccess();
            }
        });
    }

    @Override
    public void loadPersonalInfo(Map<String, Object> params) {
        // Forwards params unchanged and passes the list result to the view as received.
        model.getPersonalInfos(params, new BaseObserver<List<PersonalInfoResponse>>(view, false) {
            @Override
            public void onSuccess(List<PersonalInfoResponse> personalInfoResponseList) {
                view.getPersonalInfoSuccess(personalInfoResponseList);
            }
        });
    }

    @Override
    public void loadApplyStatus() {
        // Queries getAuthStatus but decodes into ApplyStatusResponse, the same type the market
        // application status uses.
        model.getAuthStatus(new BaseObserver<ApplyStatusResponse>(view, true) {
            @Override
            public void onSuccess(ApplyStatusResponse applyStatusResponse) {
                view.getApplyStatusSuccess(applyStatusResponse);
            }
        });
    }

    @Override
    public void loadImAccount(String userId) {
        // userId is not sent in this request; it is captured and handed back to the view together
        // with the service account response.
        model.getServiceAccount(new BaseObserver<ServiceAccontResponse>(view, false) {
            @Override
            public void onSuccess(ServiceAccontResponse serviceAccontResponse) {
                view.getImAcoontSuccess(serviceAccontResponse,userId);
            }
        });
    }
}
