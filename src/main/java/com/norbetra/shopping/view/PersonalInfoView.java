/*
 * Personal info callbacks: user info, apply status, a personal info list and a service account.
 * Data-free sign and portrait-update signals report calls that return nothing.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MyInfoResponse;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;

import java.util.List;

public interface PersonalInfoView extends BaseView {
    void getUserInfoSuccess(MyInfoResponse bean);

    void getApplyStatusSuccess(ApplyStatusResponse bean);

    void getSignSuccess();

    void getUpdatePortraitSuccess();

    void getPersonalInfoSuccess(List<PersonalInfoResponse> bean);

    /**
     * Unlike the AttentionView and LoginView versions, this one also passes a userId String
     * alongside the service account.
     */
    void getImAcoontSuccess(ServiceAccontResponse bean, String userId);
}
