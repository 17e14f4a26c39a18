/*
 * Declares four void calls driven by parameter maps, so no result can come back as a return value.
 * The uploads take multipart parts, and the two loads take a showDialog flag.
 */
package com.norbetra.shopping.presenter;

import okhttp3.MultipartBody;

import com.norbetra.shopping.base.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * Contract of InformationPresenterImpl: the calls its screens make.
 */
public interface AllInformationPresenter extends BasePresenter {
    void uploadMarketImgs(Map<String, Object> params, List<MultipartBody.Part> partList);

    void addArticle(Map<String, Object> params, MultipartBody.Part part);

    void loadAllInformation(Map<String, Object> params, boolean showDialog);

    void loadInformationList(Map<String, Object> params, boolean showDialog);
}
