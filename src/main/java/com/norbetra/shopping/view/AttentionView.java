/*
 * Callbacks for a personal info list, a service account response, and an attention result
 * delivered as a plain String rather than a response object.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.PersonalInfoResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;

import java.util.List;

public interface AttentionView extends BaseView {
    void getPersonalInfoSuccess(List<PersonalInfoResponse> bean);

    void getImAcoontSuccess(ServiceAccontResponse bean);

    void getAttentionUserSuccess(String bean);
}
