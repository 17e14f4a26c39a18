/*
 * Declares circle feed and list queries, a circle info read, publishing, comment listing, and a
 * set of per-item engagement and moderation actions. The queries deliver typed responses, while
 * publishing and every item action deliver only NullInfo. A change made by one of those calls
 * therefore shows up only after a query is run again. Each call takes one string-keyed parameter
 * map and returns nothing directly.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CircleNewResponse;
import com.norbetra.shopping.bean.response.CircleResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface CircleApi {

    /**
     * The feed and the new-list query both use CircleNewResponse as the element type, so their
     * results can be handled alike.
     */
    void getCircleFeed(Map<String, Object> params, BaseObserver<List<CircleNewResponse>> callback);

    void getCircleNewList(Map<String, Object> params, BaseObserver<List<CircleNewResponse>> callback);

    void getCircleInfo(Map<String, Object> params, BaseObserver<CircleResponse> callback);

    void publishCircle(Map<String, Object> params, BaseObserver<NullInfo> callback);

    /**
     * Comment entries use CommentsBeanResponse, the same type CircleDetailApi uses for both
     * comments and replies.
     */
    void getCircleCommentList(Map<String, Object> params, BaseObserver<List<CommentsBeanResponse>> callback);

    /**
     * Like, share, report, delete, hide and pin share one signature shape, so only the method
     * chosen and the map entries distinguish the requests.
     */
    void likeCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void shareCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void reportCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void deleteCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void hideCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void pinCircleItem(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
