/*
 * Loads personal info, follows users and fetches a service account for an AttentionView through a
 * PersonalInfoApi created in onAttach. Each method wraps its request in a BaseObserver whose
 * success handler calls one view method, and onDestroy clears both fields.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.PersonalInfoApi;
import com.norbetra.shopping.api.impl.PersonalInfoApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.PersonalPresenter;
import com.norbetra.shopping.view.AttentionView;

import java.util.List;
import java.util.Map;

public class UserInfoPresenter implements PersonalPresenter {

    private PersonalInfoApi model;
    private AttentionView view;
    public UserInfoPresenter(AttentionView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new PersonalInfoApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    @Override
    public void loadPersonalInfo(Map<String, Object> map) {
        // The list of PersonalInfoResponse is passed on whole; the observer receives true as its
        // second argument.
        model.getPersonalInfos(map,new BaseObserver<List<PersonalInfoResponse>>(view,true) {
            @Override
            public void onSuccess(List<PersonalInfoResponse> response) {
                view.getPersonalInfoSuccess(response);
            }
        });
    }

    @Override
    public void attentionUser(Map<String, Object> map, final String userId) {
        // userId is not read from the response; it is the caller's value, captured as final and
        // handed back so the view knows which user succeeded, e.g. attentionUser(map, "42") ends
        // in getAttentionUserSuccess("42").
        model.updatePersonalInfo(map,new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo response) {
                view.getAttentionUserSuccess(userId);
            }
        });
    }

    @Override
    public void loadImAccount() {
        // The only call in this class that passes false to the observer; the ServiceAccontResponse
        // goes to getImAcoontSuccess as received.
        model.getServiceAccount(new BaseObserver<ServiceAccontResponse>(view,false) {
            @Override
            public void onSuccess(ServiceAccontResponse response) {
                view.getImAcoontSuccess(response);
            }
        });
    }
}
