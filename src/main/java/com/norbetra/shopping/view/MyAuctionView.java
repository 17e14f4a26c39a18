/*
 * Single callback delivering a list of MyAuctionResponse records.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.MyAuctionResponse;

import java.util.List;

public interface MyAuctionView extends BaseView {
    void getMyAuctionSuccess(List<MyAuctionResponse> bean);

}
