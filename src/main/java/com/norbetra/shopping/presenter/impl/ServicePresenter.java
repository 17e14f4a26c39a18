/*
 * Gathers receiving info, stores and services for an AllServiceView through a ServiceApi, and
 * submits service details with files. onAttach builds the ServiceApiImpl model that every call
 * needs, and onDestroy clears the view and the model. Each call builds its BaseObserver with true,
 * casts the result and forwards it to one view callback.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.ServiceApi;
import com.norbetra.shopping.api.impl.ServiceApiImpl;
import com.norbetra.shopping.bean.response.AllServiceResponse;
import com.norbetra.shopping.bean.response.ConserveStoreResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.BatchPresenter;
import com.norbetra.shopping.view.AllServiceView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ServicePresenter implements BatchPresenter {
    private ServiceApi model;
    private AllServiceView view;

    public ServicePresenter(AllServiceView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        this.model = new ServiceApiImpl();
    }

    @Override
    public void onDestroy() {
       // Both fields are cleared, so any later call here throws NullPointerException at the model.
       this.view =null;
       model =null;
    }

    /**
     * 获取收货信息
     */
    @Override
    public void init() {
        // No request map is sent; the raw List is treated as List<ReceivingInfoResponse>.
        model.getServiceReceivingInfos(new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<ReceivingInfoResponse> response) {
                        ServicePresenter.this.view.getReceivingInfoSuccess(response);
            }
        });
    }

    /**
     * 获取所有的门店
     */
    @Override
    public void clearBatch() {
        // clearBatch clears nothing locally; it fetches the store list and passes it to
        // getConserveStoreSuccess.
        model.getConserveStores(new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<ConserveStoreResponse> response) {
                        ServicePresenter.this.view.getConserveStoreSuccess(response);
            }
        });
    }

    /**
     * 获取可提供的所有服务
     * @param option
     */
    @Override
    public void loadBatch(Map<String, Object> option) {

        // option is passed to getAllServices as given, and the result is a raw List treated as
        // List<AllServiceResponse>.
        model.getAllServices(option, new BaseObserver( this.view, true) {
            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<AllServiceResponse> response) {
                        ServicePresenter.this.view.getAllServiceSuccess(response);
            }
        });
    }

    /**
     * 提交服务信息及文件
     * @param option
     * @param files
     */
    @Override
    public void uploadBatch(Map<String, Object> option, List<MultipartBody.Part> files) {


        // Unlike the other three calls, the result is a single AllServiceResponse, cast and handed
        // to setClinicOrderSuccess; a result of another type fails the cast in onSuccess.
        model.uploadService(option,files, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((AllServiceResponse) o);
            }

            public void handleResult(AllServiceResponse response) {
                        ServicePresenter.this.view.setClinicOrderSuccess(response);
            }
        });

    }
}
