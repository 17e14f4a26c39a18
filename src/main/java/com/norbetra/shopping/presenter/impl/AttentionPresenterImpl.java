/*
 * Loads user lists for a follow and fan screen and sends a follow action, all through one
 * AttentionApiImpl created in onAttach. The four list loaders call different server methods but
 * report through the same getAttentionSuccess, so the view receives every list the same way and
 * must know which one it asked for. The follow action echoes the caller's user id and type back to
 * the view once the server confirms. onDestroy clears view and model, so no request may be made
 * after it.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.AttentionApi;
import com.norbetra.shopping.api.impl.AttentionApiImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.AttentionResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.AttentionPresenter;
import com.norbetra.shopping.view.AttentionView2;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：我的关注和粉丝界面--用户管理器
 */
public class AttentionPresenterImpl implements AttentionPresenter {

    private AttentionView2 view;
    /**
     * Created in onAttach, not in the constructor, so a presenter that is built but never attached
     * has no model, and any request on it throws a NullPointerException.
     */
    private AttentionApi model;

    public AttentionPresenterImpl(AttentionView2 view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new AttentionApiImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    /**
     * 加载我的关注和粉丝
     * @param params
     */
    @Override
    public void loadAttentions(Map<String, Object> params) {
        // Every loader passes true as the loading flag to BaseObserver, and none overrides a
        // failure path, so errors are handled entirely by BaseObserver.
        model.getAttentionList(params, new BaseObserver<List<AttentionResponse>>(view, true) {
            @Override
            public void onSuccess(List<AttentionResponse> attentionResponses) {
                handleSuccess(attentionResponses);
            }

            public void handleSuccess(List<AttentionResponse> attentionResponses) {
                view.getAttentionSuccess(attentionResponses);
            }
        });
    }

    /**
     * 查询粉丝
     * @param params
     */
    @Override
    public void loadFans(Map<String, Object> params) {
        model.getFansList(params, new BaseObserver<List<AttentionResponse>>(view, true) {
            @Override
            public void onSuccess(List<AttentionResponse> attentionResponses) {
                handleSuccess(attentionResponses);
            }

            public void handleSuccess(List<AttentionResponse> attentionResponses) {
                view.getAttentionSuccess(attentionResponses);
            }
        });
    }

    /**
     * 查询关注
     * @param params
     */
    @Override
    public void loadFollows(Map<String, Object> params) {
        model.getFollowingList(params, new BaseObserver<List<AttentionResponse>>(view, true) {
            @Override
            public void onSuccess(List<AttentionResponse> attentionResponses) {
                handleSuccess(attentionResponses);
            }

            public void handleSuccess(List<AttentionResponse> attentionResponses) {
                view.getAttentionSuccess(attentionResponses);
            }
        });
    }

    /**
     * 查询推荐
     * @param params
     */
    @Override
    public void loadRecommends(Map<String, Object> params) {
        model.getMutualAttentionList(params, new BaseObserver<List<AttentionResponse>>(view, true) {
            @Override
            public void onSuccess(List<AttentionResponse> attentionResponses) {
                handleSuccess(attentionResponses);
            }

            public void handleSuccess(List<AttentionResponse> attentionResponses) {
                view.getAttentionSuccess(attentionResponses);
            }
        });
    }

    /**
     * 关注用户
     * @param params
     * @param userId
     * @param type
     */
    @Override
    public void followUser(Map<String, Object> params, final String userId, final int type) {
        // userId and type are captured and handed back as getAttentionUserSuccess(type, userId),
        // in the reverse of the parameter order. type is not read here, only passed through.
        model.cancelAttention(params, new BaseObserver<NullInfo>(view, true) {

            @Override
            public void onSuccess(NullInfo NullInfo) {
                handleSuccess(NullInfo);
            }

            public void handleSuccess(NullInfo NullInfo) {
                view.getAttentionUserSuccess(type, userId);
            }
        });
    }
}
