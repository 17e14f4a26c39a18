package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.bean.response.CategoryTypeResponse;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

/**
 * 首页、分类api接口
 */
public interface HomeCategoryApi {

    /**
     * 首页获得广告栏数据
     *
     * @param observer 回调观察者
     */
    void loadHomeBanners(BaseObserver<List<HomeBannerResponse>> observer);

    /**
     * 获得目录
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void loadCategories(Map<String, Object> params, BaseObserver<List<CategoryResponse>> observer);

    /**
     * 获得全部种类
     *
     * @param observer 回调观察者
     */
    void loadCategoryTypes(BaseObserver<List<CategoryTypeResponse>> observer);

    /**
     * 获得某个种类下的目录
     *
     * @param params   请求参数
     * @param observer 回调观察者
     */
    void loadCategoriesByType(Map<String, Object> params, BaseObserver<List<CategoryResponse>> observer);
}
