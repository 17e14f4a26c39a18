/*
 * Fetches home screen data from a HomeCategoryApi repository and forwards each typed list to a
 * CategoryHotView. Each of the four request methods pairs one repository call with one view
 * callback through an anonymous BaseObserver. Every such observer is created with false as its
 * second argument. onAttach must precede any request because it creates the repository, and
 * onDestroy clears both fields.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.HomeCategoryApi;
import com.norbetra.shopping.api.impl.CategoryRepositoryImpl;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.bean.response.CategoryTypeResponse;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.StatusPresenter;
import com.norbetra.shopping.view.CategoryHotView;

import java.util.List;
import java.util.Map;

/**
 * StatusPresenter's names map onto loads here: init loads banners, loadStatus loads categories,
 * clear loads category types and updateStatus loads categories by type. None of them change the
 * presenter's fields.
 */
public class HomePresenterImpl implements StatusPresenter {

    private CategoryHotView view;
    private HomeCategoryApi model;

    public HomePresenterImpl(CategoryHotView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        // The Context is not used; a new CategoryRepositoryImpl replaces any previous one.
        model = new CategoryRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void init() {
        model.loadHomeBanners(new BaseObserver(view, false) {
            @Override
            public void onSuccess(Object bean) {
                // Unchecked cast: only List is checked at run time, so element type errors appear
                // when the view reads items.
                onHomeBannersSuccess((List<HomeBannerResponse>) bean);
            }

            public void onHomeBannersSuccess(List<HomeBannerResponse> bean) {
                view.getHomeBannerSuccess(bean);
            }
        });
    }

    @Override
    public void loadStatus(Map<String, Object> params) {
        // params go to the repository unchanged, and the result reaches getCategoryNewSuccess.
        model.loadCategories(params, new BaseObserver(view, false) {
            @Override
            public void onSuccess(Object bean) {
                onCategoriesSuccess((List<CategoryResponse>) bean);
            }

            public void onCategoriesSuccess(List<CategoryResponse> bean) {
                view.getCategoryNewSuccess(bean);
            }
        });
    }

    @Override
    public void clear() {
        model.loadCategoryTypes(new BaseObserver(view, false) {
            @Override
            public void onSuccess(Object bean) {
                onCategoryTypesSuccess((List<CategoryTypeResponse>) bean);
            }

            public void onCategoryTypesSuccess(List<CategoryTypeResponse> bean) {
                view.getCategoryTypeSuccess(bean);
            }
        });
    }

    @Override
    public void updateStatus(Map<String, Object> params) {
        // Delivers the same response type as loadStatus but through getCategoryHotSuccess, so the
        // two lists arrive at different view callbacks.
        model.loadCategoriesByType(params, new BaseObserver(view, false) {
            @Override
            public void onSuccess(Object bean) {
                onCategoriesByTypeSuccess((List<CategoryResponse>) bean);
            }

            public void onCategoriesByTypeSuccess(List<CategoryResponse> bean) {
                view.getCategoryHotSuccess(bean);
            }

        });
    }


}
