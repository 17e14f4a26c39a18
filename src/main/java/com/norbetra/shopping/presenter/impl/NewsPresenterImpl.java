/*
 * Drives a news detail screen. It fetches the details, comments and comment replies, and sends
 * like, unlike, collect, uncollect, share, report and comment actions, each as one NewsApi call
 * whose observer reports to the view. The public method names do not match the NewsApi calls they
 * make (for example, updateComment likes and deleteArticle unlikes), so follow the bodies to see
 * which request is sent. Action results carry no data; the view gets back the id or flag the
 * caller passed in. onAttach must run before any call.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.NewsApi;
import com.norbetra.shopping.api.impl.NewsRepositoryImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.bean.response.NewsDetailsResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.NewsDetailsPresenter;
import com.norbetra.shopping.view.NewsView;

import java.util.List;
import java.util.Map;

/**
 * 资讯详情 Presenter 实现类 view->P->M M->P->view
 */
public class NewsPresenterImpl implements NewsDetailsPresenter {
    private NewsView view;
    private NewsApi model;

    public NewsPresenterImpl(NewsView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new NewsRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadNewsDetails(Map<String, Object> params, boolean showDialog) {
        model.getNewsDetails(params, new BaseObserver<NewsDetailsResponse>(view, showDialog) {
            @Override
            public void onSuccess(NewsDetailsResponse newsDetailsResponse) {
                view.getNewsDetailsSuccess(newsDetailsResponse);
            }
        });
    }

    @Override
    public void loadComments(Map<String, Object> params, boolean deleteTitle) {
        // The view callback receives the deleteTitle value captured from this call; the
        // BaseObserver flag is fixed at true here rather than taken from the caller.
        model.getComments(params, new BaseObserver<List<CommentsBeanResponse>>(view, true) {
            @Override
            public void onSuccess(List<CommentsBeanResponse> commentsBeanResponseList) {
                view.getCommentSuccess(deleteTitle);
            }
        });
    }

    @Override
    public void updateComment(Map<String, Object> params, boolean deleteTitle) {
        // Sends params through likeNews and, on success, reuses getCommentSuccess with the
        // caller's deleteTitle, the same callback that loadComments ends in.
        model.likeNews(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getCommentSuccess(deleteTitle);
            }
        });
    }

    @Override
    public void deleteArticle(Map<String, Object> params, String id) {
        // The id is captured rather than added to params, and it is handed back to the view on
        // success so the view can locate the affected item.
        model.unlikeNews(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getArticleSuccess(id);
            }
        });
    }

    @Override
    public void commentArticle(Map<String, Object> params, String id, int position) {
        // position travels with id only to the view callback, so the view receives both together
        // after collectNews succeeds.
        model.collectNews(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getCommentArticleSuccess(id, position);
            }
        });
    }

    @Override
    public void attentionUser(Map<String, Object> params, String id) {
        model.uncollectNews(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getAttentionUserSuccess(id);
            }
        });
    }

    @Override
    public void deleteNews(Map<String, Object> params, String id) {
        // deleteNews, removeNews and removeNewsItem send through shareNews, reportNews and
        // commentNews respectively, yet all three end in getDeleteNewsSuccess(id), so the view
        // cannot tell from the callback which request finished.
        model.shareNews(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getDeleteNewsSuccess(id);
            }
        });
    }

    @Override
    public void removeNews(Map<String, Object> params, String id) {
        model.reportNews(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getDeleteNewsSuccess(id);
            }
        });
    }

    @Override
    public void removeNewsItem(Map<String, Object> params, String id) {
        model.commentNews(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getDeleteNewsSuccess(id);
            }
        });
    }

    @Override
    public void loadArticleComments(Map<String, Object> params, boolean showDialog) {
        // Unlike loadComments, this hands the reply list to the view and takes the dialog flag
        // from the caller.
        model.getCommentReplies(params, new BaseObserver<List<CommentsBeanResponse>>(view, showDialog) {
            @Override
            public void onSuccess(List<CommentsBeanResponse> commentsBeanResponseList) {
                view.getArticleCommentSuccess(commentsBeanResponseList);
            }
        });
    }
}
