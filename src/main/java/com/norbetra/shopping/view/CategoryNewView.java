/*
 * One callback delivering a list of CategoryResponse beans; its signature matches the one in
 * CategoryHotView.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.CategoryResponse;

import java.util.List;

/**
 * description ：分类新品接口
 */
public interface CategoryNewView extends BaseView {

    void getCategoryNewSuccess(List<CategoryResponse> responseList);
}
