/*
 * Fetches the home banners, the category types and two kinds of category list from the shared
 * RetrofitClient service. The network work runs on the io scheduler, and results reach the
 * caller's BaseObserver on the Android main thread. No state is kept between calls.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.HomeCategoryApi;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.bean.response.CategoryTypeResponse;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CategoryRepositoryImpl implements HomeCategoryApi {

    public CategoryRepositoryImpl() {
    }

    @Override
    public void loadHomeBanners(BaseObserver<List<HomeBannerResponse>> observer) {
        // Takes no parameters, so the server sees the same request every time.
        RetrofitClient.getApiService().listHomeBanners().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void loadCategoryTypes(BaseObserver<List<CategoryTypeResponse>> observer) {
        RetrofitClient.getApiService().listCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadCategories(Map<String, Object> map, BaseObserver<List<CategoryResponse>> observer) {
        // loadCategories reads from listNewsCategories and loadCategoriesByType below reads from
        // listPopularCategories. Both pass the caller's map unchanged.
        RetrofitClient.getApiService().listNewsCategories(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void loadCategoriesByType(Map<String, Object> map, BaseObserver<List<CategoryResponse>> observer) {
        // Uses the same response type as loadCategories, so one observer type can serve either
        // list.
        RetrofitClient.getApiService().listPopularCategories(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
