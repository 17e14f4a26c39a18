/*
 * Sits between the information view and its repository. Each method forwards the caller's
 * parameters to one repository call and wraps that call in a BaseObserver, which passes the
 * decoded response to a matching view callback. The model exists only between onAttach and
 * onDestroy, so every request method needs onAttach to have run first and must not be called after
 * onDestroy.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.InformationApi;
import com.norbetra.shopping.api.impl.InformationRepositoryImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.AllInformationResponse;
import com.norbetra.shopping.bean.response.ImgUrlResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.AllInformationPresenter;
import com.norbetra.shopping.view.InformationView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 资讯 P->M M->P
 */
public class InformationPresenterImpl implements AllInformationPresenter {
    private InformationView view;
    /**
     * Created in onAttach and set to null in onDestroy; it is the only route to the network in
     * this class.
     */
    private InformationApi model;

    public InformationPresenterImpl(InformationView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Context context) {
        model = new InformationRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void uploadMarketImgs(Map<String, Object> params, List<MultipartBody.Part> partList) {
        // The true flag sits in the same constructor slot that loadAllInformation fills from its
        // showDialog argument.
        model.uploadImages(params, partList, new BaseObserver<ImgUrlResponse>(view, true) {
            @Override
            public void onSuccess(ImgUrlResponse imgUrlResponse) {
                view.getMarketImgSuccess(imgUrlResponse);
            }
        });
    }

    @Override
    public void addArticle(Map<String, Object> params, MultipartBody.Part part) {
        // Sends the one part through uploadImage; success carries no data, so the view gets only a
        // signal.
        model.uploadImage(params, part, new BaseObserver<NullInfo>(view, true) {
            @Override
            public void onSuccess(NullInfo nullInfo) {
                view.getAddArticleSuccess();
            }
        });
    }

    @Override
    public void loadAllInformation(Map<String, Object> params, boolean showDialog) {
        model.getAllInformation(params, new BaseObserver<List<AllInformationResponse>>(view, showDialog) {
            @Override
            public void onSuccess(List<AllInformationResponse> allInformationResponses) {
                view.getAllInformationSuccess(allInformationResponses);
            }
        });
    }

    @Override
    public void loadInformationList(Map<String, Object> params, boolean showDialog) {
        // Uses a different repository call than loadAllInformation but reports through the same
        // view callback with the same list type, so the view cannot tell the two results apart by
        // callback.
        model.getInformationList(params, new BaseObserver<List<AllInformationResponse>>(view, showDialog) {
            @Override
            public void onSuccess(List<AllInformationResponse> allInformationResponses) {
                view.getAllInformationSuccess(allInformationResponses);
            }
        });
    }
}
