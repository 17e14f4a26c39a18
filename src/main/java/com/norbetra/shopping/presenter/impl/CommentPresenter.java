/*
 * Routes comment requests from a CommentDetailsView to a CommentApi and maps each successful
 * result onto one of five view callbacks. The overridden methods reuse the names loadOrders,
 * cancelOrder, payOrder and confirmOrder across overloads. The argument list chosen (map only, map
 * with articleId and position, or map with articleId only) therefore decides which CommentApi call
 * runs. onAttach builds the CommentApiImpl model and must come first, and onDestroy clears both
 * fields. Results are cast to NullInfo, CommentDetailsResponse or a raw List before being handed
 * on.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.CommentApi;
import com.norbetra.shopping.api.impl.CommentApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.CommentDetailsResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.OrderActionPresenter;
import com.norbetra.shopping.presenter.CommentDetailsPresenter;
import com.norbetra.shopping.view.CommentDetailsView;

import java.util.List;
import java.util.Map;

public class CommentPresenter implements OrderActionPresenter, CommentDetailsPresenter {
    private CommentApi model;
    private CommentDetailsView view;

    public CommentPresenter(CommentDetailsView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context)
    {
        this.model = new CommentApiImpl();
    }
    @Override
    public void onDestroy()
    {
        this.view = null;
        this.model = null;
    }
    @Override
    public void loadOrders(Map<String, Object> map){
        // This is the only call here that delivers a single CommentDetailsResponse; it goes to
        // getCommentNewsDetailsSuccess.
        this.model.getCommentDetail(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((CommentDetailsResponse) o);
            }

            public void handleResult(CommentDetailsResponse response) {
                CommentPresenter.this.view.getCommentNewsDetailsSuccess(response);
            }
        });
    }
    @Override
    public void cancelOrder(Map<String, Object> map){
        // likeComment here and hideComment in the map-only confirmOrder both end in the
        // argument-free getCommentSuccess.
        this.model.likeComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getCommentSuccess();
            }
        });
    }
    /**
     * articleId and position are captured by the anonymous observer so handleResult can read them
     * later. Java requires them to be effectively final, so reassigning either inside this method
     * would stop it compiling.
     */
    @Override
    public void loadOrders(Map<String, Object> map, String articleId, int position){
        // unlikeComment, replyComment, deleteComment and reportComment all report the same way, by
        // echoing the captured pair to getCommentArticleSuccess; for example, position 3 with a
        // given articleId comes back as that same pair.
        this.model.unlikeComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getCommentArticleSuccess(articleId, position);
            }
        });
    }
    @Override
    public void cancelOrder(Map<String, Object> map, String articleId, int position){

        this.model.replyComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getCommentArticleSuccess(articleId, position);
            }
        });
    }
    @Override
    public void payOrder(Map<String, Object> map){


        // This is the only comment call that passes false as the second BaseObserver argument. Its
        // result is a raw List treated as List<CommentDetailsResponse>, so element types are not
        // checked until the view reads them.
        this.model.getCommentList(map, new BaseObserver( this.view,  false) {

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }

            public void handleResult(List<CommentDetailsResponse> respons) {
                CommentPresenter.this.view.getCommentDetailsSuccess(respons);
            }
        });
    }
    @Override
    public void confirmOrder(Map<String, Object> map){
        this.model.hideComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getCommentSuccess();
            }
        });
    }
    @Override
    public void payOrder(Map<String, Object> map, String articleId, int position){
        // deleteComment is reached through the three-argument payOrder, not through the
        // articleId-only forms that call getDeleteSuccess.
        this.model.deleteComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getCommentArticleSuccess(articleId, position);
            }
        });
    }
    @Override
    public void confirmOrder(Map<String, Object> map, String articleId, int position){
        // reportComment shares getCommentArticleSuccess with the other position-based overloads,
        // so the view cannot distinguish them by callback.
        this.model.reportComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getCommentArticleSuccess(articleId, position);
            }
        });
    }
    @Override
    public void loadOrders(Map<String, Object> map, String articleId){
        // pinComment, blockComment, shareComment and editComment, reached through the
        // articleId-only overloads, all hand just articleId to getDeleteSuccess.
        this.model.pinComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getDeleteSuccess(articleId);
            }
        });
    }
    @Override
    public void cancelOrder(Map<String, Object> map, String articleId){
        this.model.blockComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getDeleteSuccess(articleId);
            }
        });
    }
    @Override
    public void payOrder(Map<String, Object> map, String articleId){

        // The result is still cast to NullInfo, so a response of another type fails in onSuccess
        // with ClassCastException before the view is told.
        this.model.shareComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getDeleteSuccess(articleId);
            }
        });
    }
    @Override
    public void confirmOrder(Map<String, Object> map, String articleId){

        this.model.editComment(map, new BaseObserver( this.view,  true) {

            @Override
            public void onSuccess(Object o) {
                handleResult((NullInfo) o);
            }

            public void handleResult(NullInfo respons) {
                CommentPresenter.this.view.getDeleteSuccess(articleId);
            }
        });
    }
}
