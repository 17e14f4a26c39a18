/*
 * Declares a parameterless cart read and add, update, remove and clear actions. The actions report
 * only through NullInfo, so cart contents after a change have to be fetched again through
 * getCartList.
 */
package com.norbetra.shopping.api;

import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.callback.BaseObserver;

import java.util.List;
import java.util.Map;

public interface ShoppingCartApi {

    void getCartList(BaseObserver<List<ShoppingCartResponse>> callback);

    void addToCart(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void updateCart(Map<String, Object> params, BaseObserver<NullInfo> callback);

    void removeFromCart(Map<String, Object> params, BaseObserver<NullInfo> callback);

    /**
     * Clearing takes a parameter map like the other actions, even though getCartList itself takes
     * none.
     */
    void clearCart(Map<String, Object> params, BaseObserver<NullInfo> callback);
}
