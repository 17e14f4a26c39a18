/*
 * Loads category lists through one CategoryApiImpl: loadData calls getCategories and refreshData
 * calls getSubCategories. Both deliver their list to the same view method, and both pass the
 * caller's showLoading flag straight to BaseObserver. onAttach must run first because it creates
 * the model.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.CategoryApi;
import com.norbetra.shopping.api.impl.CategoryApiImpl;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.ToggleDataPresenter;
import com.norbetra.shopping.view.CategoryNewView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：分类界面的控制类
 */

public class CategoryPresenterImpl implements ToggleDataPresenter {

    private CategoryNewView view;
    private CategoryApi model;

    public CategoryPresenterImpl(CategoryNewView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new CategoryApiImpl();
    }

    @Override
    public void onDestroy() {
        this.view = null;
        model = null;
    }

    /**
     * 获取数据
     * @param params
     * @param showLoading
     */
    @Override
    public void loadData(Map<String, Object> params, boolean showLoading) {
        model.getCategories(params, new BaseObserver<List<CategoryResponse>>(view, showLoading){
            @Override
            public void onSuccess(List<CategoryResponse> categoryResponses) {
                handleSuccess(categoryResponses);
            }

            public void handleSuccess(List<CategoryResponse> categoryResponses) {
                // onDestroy sets view to null, and a reply can still arrive after that. The check
                // drops such a reply instead of calling a method on null.
                if (view != null) view.getCategoryNewSuccess(categoryResponses);
            }
        });
    }

    /**
     * 刷新数据
     * @param params
     * @param showLoading
     */
    @Override
    public void refreshData(Map<String, Object> params, boolean showLoading) {
        model.getSubCategories(params, new BaseObserver<List<CategoryResponse>>(view, showLoading){
            @Override
            public void onSuccess(List<CategoryResponse> categoryResponses) {
                handleSuccess(categoryResponses);
            }

            public void handleSuccess(List<CategoryResponse> categoryResponses) {
                // Both methods feed getCategoryNewSuccess, so the view cannot tell a getCategories
                // list from a getSubCategories list by the callback alone.
                if (view != null) view.getCategoryNewSuccess(categoryResponses);
            }
        });
    }
}
