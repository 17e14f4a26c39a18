/*
 * Declares an account binding call that reports through NullInfo and a parameterless read that
 * delivers a token as a String.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface TokenApi {

    void bindAccount(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void getToken(BaseObserver<String> callback);
}
