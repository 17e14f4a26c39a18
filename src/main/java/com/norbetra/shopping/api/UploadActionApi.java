/*
 * Declares an upload submission that takes only a parameter map and a variant that also sends a
 * list of OkHttp MultipartBody parts. Both report through NullInfo callbacks.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface UploadActionApi {
    void submitUpload(Map<String, Object> params, BaseObserver<NullInfo> callback);

    /**
     * The files list travels beside the map as prebuilt parts, so the caller builds each part
     * before calling.
     */
    void uploadWithFiles(Map<String, Object> params, List<MultipartBody.Part> files, BaseObserver<NullInfo> callback);
}
