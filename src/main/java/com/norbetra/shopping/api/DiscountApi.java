/*
 * Declares a single parameterless query that delivers the discount list through a BaseObserver.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;

public interface DiscountApi {

    void getDiscounts(BaseObserver<List<DiscountResponse>> callback);
}
