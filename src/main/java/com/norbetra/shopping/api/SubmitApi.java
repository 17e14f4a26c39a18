/*
 * Declares one form submission with the same signature as FileUploadApi2.submitForm, reporting
 * only through a NullInfo callback.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface SubmitApi {
    void submitForm(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
