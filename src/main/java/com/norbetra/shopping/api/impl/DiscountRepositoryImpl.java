/*
 * Loads the current user's voucher list as DiscountResponse items. The caller supplies only an
 * observer, and the user id is filled in here. The request runs on the io scheduler and results
 * return on the main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.DiscountApi;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DiscountRepositoryImpl implements DiscountApi {


    public DiscountRepositoryImpl() {

    }

    @Override
    public void getDiscounts(BaseObserver<List<DiscountResponse>> observer) {
        Map<String, Object> map = new HashMap<>();
        // Uses the same userID lookup as the cart load, so a missing stored id sends the default
        // instead of stopping the call.
        map.put("userID", XAUtil.getString("user_id", ""));

        RetrofitClient.getApiService().listVouchers(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
