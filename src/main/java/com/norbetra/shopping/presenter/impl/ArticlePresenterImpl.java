/*
 * Drives a circle article screen through one CircleDetailApiImpl. Each request method hands its
 * parameter map to one model call and, on success, calls one CircleDetailsView method, passing
 * along the list it got or the id, position or flag the caller supplied. The overloads of submit,
 * update, delete and cancel differ only in their extra argument types, so those types pick which
 * server call runs. onAttach must run before any request because it creates the model, and
 * onDestroy clears view and model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.CircleDetailApi;
import com.norbetra.shopping.api.impl.CircleDetailApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CircleDetailsResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.ActionPresenter;
import com.norbetra.shopping.view.CircleDetailsView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：圈子详情的文章信息控制器
 */
public class ArticlePresenterImpl implements ActionPresenter {

    /**
     * The anonymous observers read this field when a reply arrives, not when the request is sent,
     * so they see whatever value the field holds at that moment.
     */
    private CircleDetailsView view;
    private CircleDetailApi model;

    public ArticlePresenterImpl(CircleDetailsView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new CircleDetailApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    /**
     * 获取圈子文章列表
     * @param params
     * @param showLoading
     */
    @Override
    public void submit(Map<String, Object> params, boolean showLoading) {
        // showLoading is passed straight to BaseObserver, so the caller decides per request. The
        // other request methods here fix it to true, except update with a boolean, which also
        // takes it from the caller.
        model.getCircleDetails(params, new BaseObserver<List<CircleDetailsResponse>>(view, showLoading) {
            @Override
            public void onSuccess(List<CircleDetailsResponse> circleDetailsResponses) {
                handleSuccess(circleDetailsResponses);
            }

            public void handleSuccess(List<CircleDetailsResponse> circleDetailsResponses) {
                view.getCircleDetailsSuccess(circleDetailsResponses);
            }
        });
    }

    /**
     * 获取文章评论列表
     * @param params
     * @param showLoading
     */
    @Override
    public void update(Map<String, Object> params, boolean showLoading) {
        // The comment list from the reply is passed unchanged to setBlogCommentsSuccess.
        model.getCircleComments(params, new BaseObserver<List<CommentsBeanResponse>>(view, showLoading) {
            @Override
            public void onSuccess(List<CommentsBeanResponse> commentsBeanResponses) {
                handleSuccess(commentsBeanResponses);
            }

            public void handleSuccess(List<CommentsBeanResponse> commentsBeanResponses) {
                view.setBlogCommentsSuccess(commentsBeanResponses);
            }
        });
    }

    /**
     * 删除贴子评论
     * @param params
     * @param flag
     */
    @Override
    public void delete(Map<String, Object> params, final boolean flag) {
        // The reply list is received but not passed on. Only the caller's flag reaches
        // getCommentSuccess, so the view has nothing but that flag to act on.
        model.getCircleReplies(params, new BaseObserver<List<CommentsBeanResponse>>(view, true) {
            @Override
            public void onSuccess(List<CommentsBeanResponse> commentsBeanResponses) {
                handleSuccess(commentsBeanResponses);
            }

            public void handleSuccess(List<CommentsBeanResponse> commentsBeanResponses) {
                // flag is final so the anonymous observer can capture it, and it is read back
                // unchanged when the reply arrives.
                view.getCommentSuccess(flag);
            }
        });
    }

    /**
     * 取消赞
     * @param params
     * @param flag
     */
    @Override
    public void cancel(Map<String, Object> params, final boolean flag) {
        // This reports through getCommentSuccess(flag), the same callback as posting a comment,
        // so the view cannot tell a cancelled like from a deletion.
        model.likeCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getCommentSuccess(flag);
            }
        });
    }

    /**
     * 文章点赞
     * @param params
     * @param id
     */
    @Override
    public void submit(Map<String, Object> params, final String id) {
        // The NullInfo body carries nothing, so the reply is tied to an article only through this
        // captured id, which is echoed to getArticleSuccess.
        model.unlikeCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getArticleSuccess(id);
            }
        });
    }

    /**
     * 文章评论点赞
     * @param params
     * @param id
     * @param position
     */
    @Override
    public void submit(Map<String, Object> params, final String id, final int position) {
        // Both id and position are captured and echoed to getCommentArticleSuccess. position is
        // passed through as given, with no range check here.
        model.shareCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getCommentArticleSuccess(id, position);
            }
        });
    }

    /**
     * 关注用户
     * @param params
     * @param id
     */
    @Override
    public void update(Map<String, Object> params, final String id) {
        // On success the id the caller gave goes to getAttentionUserSuccess; the reply body is not
        // read.
        model.reportCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getAttentionUserSuccess(id);
            }
        });
    }

    /**
     * 圈子文章删除
     * @param params
     * @param id
     */
    @Override
    public void delete(Map<String, Object> params, final String id) {
        // delete, cancel and confirm with a String id call hideCircle, pinCircle and blockCircle
        // respectively. All three report through getDeleteSuccess(id), so the view gets the same
        // callback for each and can tell them apart only by what it asked for.
        model.hideCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getDeleteSuccess(id);
            }
        });
    }

    /**
     * 文章隐藏和显示
     * @param params
     * @param id
     */
    @Override
    public void cancel(Map<String, Object> params, final String id) {
        model.pinCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getDeleteSuccess(id);
            }
        });
    }

    /**
     * 文章状态变更
     * @param params
     * @param id
     */
    @Override
    public void confirm(Map<String, Object> params, final String id) {
        model.blockCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getDeleteSuccess(id);
            }
        });
    }
}
