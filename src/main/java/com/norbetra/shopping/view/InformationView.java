/*
 * Receives an information list, an image URL response and a data-free signal for the article add
 * call.
 */
package com.norbetra.shopping.view;

import com.norbetra.shopping.base.BaseView;
import com.norbetra.shopping.bean.response.AllInformationResponse;
import com.norbetra.shopping.bean.response.ImgUrlResponse;

import java.util.List;

public interface InformationView extends BaseView {
    void getAllInformationSuccess(List<AllInformationResponse> bean);

    void getAddArticleSuccess();

    void getMarketImgSuccess(ImgUrlResponse bean);

}
