/*
 * Declares detail-view calls for a circle. Detail, comment and reply queries deliver typed lists,
 * while the like, unlike, share, report, hide, pin and block actions report only through NullInfo
 * callbacks. getCircleDetails delivers a List rather than a single object, and comments and
 * replies share CommentsBeanResponse.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CircleDetailsResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface CircleDetailApi {

    void getCircleDetails(Map<String, Object> params, BaseObserver<List<CircleDetailsResponse>> callback);

    void getCircleComments(Map<String, Object> params, BaseObserver<List<CommentsBeanResponse>> callback);

    void getCircleReplies(Map<String, Object> params, BaseObserver<List<CommentsBeanResponse>> callback);

    /**
     * Like and unlike are separate calls rather than one toggle, so the caller has to know the
     * current state to pick which one to send.
     */
    void likeCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void unlikeCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void shareCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void reportCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void hideCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void pinCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void blockCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
