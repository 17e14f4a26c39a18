/*
 * Four list callbacks delivering category types, hot and new category lists, and banner entries.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.bean.response.CategoryTypeResponse;
import com.norbetra.shopping.bean.response.HomeBannerResponse;

import java.util.List;

/**
 * description ：热推接口
 */
public interface CategoryHotView extends BaseView {

    void getCategoryTypeSuccess(List<CategoryTypeResponse> responseList);

    void getCategoryHotSuccess(List<CategoryResponse> responseList);

    void getHomeBannerSuccess(List<HomeBannerResponse> responseList);

    /**
     * Has the same signature as the callback in CategoryNewView, so a class implementing both
     * interfaces satisfies them with one method.
     */
    void getCategoryNewSuccess(List<CategoryResponse> responseList);
}
