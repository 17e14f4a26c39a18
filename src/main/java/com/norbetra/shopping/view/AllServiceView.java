/*
 * Four callbacks through which a view receives service, store and receiving-info results as typed
 * response beans, three of them as lists.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.AllServiceResponse;
import com.norbetra.shopping.bean.response.ConserveStoreResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;

import java.util.List;

/**
 * description ：全部服务接口
 */
public interface AllServiceView extends BaseView {

    void getAllServiceSuccess(List<AllServiceResponse> responseList);

    void getConserveStoreSuccess(List<ConserveStoreResponse> responseList);

    /**
     * Unlike the callbacks around it, this one takes a single AllServiceResponse rather than a
     * list.
     */
    void setClinicOrderSuccess(AllServiceResponse response);

    void getReceivingInfoSuccess(List<ReceivingInfoResponse> responseList);
}
