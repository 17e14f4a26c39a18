/*
 * Declares a follow and unfollow pair, each taking a parameter map and reporting through a
 * NullInfo callback. The caller therefore picks which call to make from the current follow state.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.Map;

public interface PairActionApi {
    void followAction(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void unfollowAction(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
