/*
 * Declares service calls: a parameterless receiving-info read, a service list query, a multipart
 * upload and a parameterless conserve store list. Unlike the uploads in FileUploadApi2 and
 * UploadActionApi, the upload here delivers an AllServiceResponse rather than NullInfo.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.AllServiceResponse;
import com.norbetra.shopping.bean.response.ConserveStoreResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface ServiceApi {

    void getServiceReceivingInfos(BaseObserver<List<ReceivingInfoResponse>> callback);

    void getAllServices(Map<String, Object> params, BaseObserver<List<AllServiceResponse>> callback);

    /**
     * Files are passed as ready MultipartBody.Part objects next to the parameter map, and the
     * callback receives a single AllServiceResponse.
     */
    void uploadService(Map<String, Object> params, List<MultipartBody.Part> files, BaseObserver<AllServiceResponse> callback);

    void getConserveStores(BaseObserver<List<ConserveStoreResponse>> callback);
}
