/*
 * Drives a circle feed screen through one CircleApiImpl. Three loaders fetch lists or circle info,
 * and the other methods send actions whose replies carry no data, except fillField, which gets
 * back a comment list. Each observer checks view for null before using it, so a reply that arrives
 * after onDestroy is dropped. EditText, ImageView and TextView arguments are captured at request
 * time and handed back on success, so the view receives the same widgets it passed in. onAttach
 * must run before any request.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbetra.shopping.api.CircleApi;
import com.norbetra.shopping.api.impl.CircleApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CircleNewResponse;
import com.norbetra.shopping.bean.response.CircleResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.FormPresenter;
import com.norbetra.shopping.view.CircleArticleView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：圈子文章管理器
 */
public class CirclePresenterImpl2 implements FormPresenter {

    /**
     * Cleared by onDestroy. Every observer here reads it again when its reply arrives and returns
     * early if it is null.
     */
    private CircleArticleView view;
    /**
     * Created in onAttach, so a request made before onAttach or after onDestroy dereferences null.
     */
    private CircleApi model;

    public CirclePresenterImpl2(CircleArticleView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new CircleApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    /**
     * 获取圈子列表
     * @param params
     */
    @Override
    public void loadForm(Map<String, Object> params) {
        // loadForm and loadDetail pass false as the loading flag, toggleForm takes it from the
        // caller, and every action method passes true.
        model.getCircleFeed(params, new BaseObserver<List<CircleNewResponse>>(view, false) {
            @Override
            public void onSuccess(List<CircleNewResponse> circleNewResponses) {
                handleSuccess(circleNewResponses);
            }

            public void handleSuccess(List<CircleNewResponse> circleNewResponses) {
                // onDestroy clears view, and the reply can land later. Returning here drops the
                // reply rather than calling a method on null.
                if (view == null) {
                    return;
                }
                view.getCircleSuccess(circleNewResponses);
            }
        });
    }

    /**
     * 获取圈子详情列表
     * @param params
     */
    @Override
    public void loadDetail(Map<String, Object> params) {
        // Calls a different model method than loadForm but reports to the same
        // getCircleSuccess(List), so the view receives both results the same way.
        model.getCircleNewList(params, new BaseObserver<List<CircleNewResponse>>(view, false) {
            @Override
            public void onSuccess(List<CircleNewResponse> circleNewResponses) {
                handleSuccess(circleNewResponses);
            }

            public void handleSuccess(List<CircleNewResponse> circleNewResponses) {
                if (view == null) {
                    return;
                }
                view.getCircleSuccess(circleNewResponses);
            }
        });
    }

    /**
     * 获取圈子信息
     * @param params
     * @param showLoading
     */
    @Override
    public void toggleForm(Map<String, Object> params, boolean showLoading) {
        model.getCircleInfo(params, new BaseObserver<CircleResponse>(view, showLoading) {
            @Override
            public void onSuccess(CircleResponse circleResponse) {
                handleSuccess(circleResponse);
            }

            public void handleSuccess(CircleResponse circleResponse) {
                if (view == null) {
                    return;
                }
                // This getCircleSuccess overload takes a single CircleResponse, so Java picks it
                // by argument type instead of the list version used by the two loaders.
                view.getCircleSuccess(circleResponse);
            }
        });
    }

    /**
     * 文章关注用户
     * @param params
     * @param id
     * @param position
     * @param flag
     */
    @Override
    public void saveField(Map<String, Object> params, final String id, final int position, final String flag) {
        // id, position and flag are captured and passed back as getAttentionUserSuccess(position,
        // id, flag), in a different order from the parameters. flag is a String and is not read
        // here.
        model.publishCircle(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                if (view == null) {
                    return;
                }
                view.getAttentionUserSuccess(position, id, flag);
            }
        });
    }

    /**
     * 文章评论
     * @param params
     * @param editText
     * @param position
     */
    @Override
    public void fillField(Map<String, Object> params, final EditText editText, final int position) {
        // The observer holds the EditText until the reply arrives. It then returns that EditText,
        // the position and the new comment list together, so the view gets back the same field the
        // caller passed.
        model.getCircleCommentList(params, new BaseObserver<List<CommentsBeanResponse>>(view, true) {
            @Override
            public void onSuccess(List<CommentsBeanResponse> commentsBeanResponses) {
                handleSuccess(commentsBeanResponses);
            }

            public void handleSuccess(List<CommentsBeanResponse> commentsBeanResponses) {
                if (view == null) {
                    return;
                }
                view.getCircleCommentSuccess(editText, position, commentsBeanResponses);
            }
        });
    }

    /**
     * 文章点赞
     * @param params
     * @param flag
     * @param position
     * @param imageView
     * @param textView
     */
    @Override
    public void showItem(Map<String, Object> params, final String flag, final int position, final ImageView imageView, final TextView textView) {
        // flag, position and both widgets are captured and returned unchanged to
        // getArticleCircleSuccess. The observer keeps these views referenced until the reply
        // arrives.
        model.likeCircleItem(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                if (view == null) {
                    return;
                }
                view.getArticleCircleSuccess(flag, position, imageView, textView);
            }
        });
    }

    /**
     * 文章评论点赞
     * @param params
     * @param flag
     * @param position
     * @param imageView
     * @param textView
     */
    @Override
    public void showItemDetail(Map<String, Object> params, final String flag, final int position, final ImageView imageView, final TextView textView) {
        // This follows the same capture pattern as showItem, but calls shareCircleItem (comment like) and reports
        // through getCommentArticleSuccess.
        model.shareCircleItem(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                if (view == null) {
                    return;
                }
                view.getCommentArticleSuccess(flag, position, imageView, textView);
            }
        });
    }

    /**
     * 评论
     * @param params
     */
    @Override
    public void checkForm(Map<String, Object> params) {
        // reportCircleItem (reply) returns nothing, unlike getCircleCommentList (comment), which returns the comment list.
        model.reportCircleItem(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                if (view == null) {
                    return;
                }
                view.getCommentSuccess();
            }
        });
    }

    /**
     * 删除文章
     * @param params
     */
    @Override
    public void resetForm(Map<String, Object> params) {
        // resetForm, clearForm and submitForm call deleteCircleItem, hideCircleItem and
        // pinCircleItem, but all three report the same no-argument getDeleteSuccess. The view
        // therefore cannot tell from the callback which of the three succeeded.
        model.deleteCircleItem(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                if (view == null) {
                    return;
                }
                view.getDeleteSuccess();
            }
        });
    }

    /**
     * 删除评论
     * @param params
     */
    @Override
    public void clearForm(Map<String, Object> params) {
        model.hideCircleItem(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                if (view == null) {
                    return;
                }
                view.getDeleteSuccess();
            }
        });
    }

    /**
     * 删除回复
     * @param params
     */
    @Override
    public void submitForm(Map<String, Object> params) {
        // Like the other two methods that end in getDeleteSuccess, this passes true as the loading
        // flag and overrides no failure path.
        model.pinCircleItem(params, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                if (view == null) {
                    return;
                }
                view.getDeleteSuccess();
            }
        });
    }
}
