/*
 * One callback handing the implementing view a list of DiscountResponse beans.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.DiscountResponse;

import java.util.List;

/**
 * description ：折扣专区接口
 */
public interface DiscountView extends BaseView {

    void getDiscountSuccess(List<DiscountResponse> responseList);
}
