/*
 * Implements InformationApi over four ApiService endpoints, each subscribed on the RxJava IO
 * scheduler, with results delivered to the observer on the Android main thread. The two list
 * methods pass the map through: getAllInformation to listArticles and getInformationList to
 * listAuthorArticles. uploadImages sends the whole map with many file parts to uploadArticleImage.
 * uploadImage splits userID, title and content into text parts and sends them with one file part
 * to publishMarketArticle.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.InformationApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.AllInformationResponse;
import com.norbetra.shopping.bean.response.ImgUrlResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Expert article calls for InformationPresenterImpl.
 */
public class InformationRepositoryImpl implements InformationApi {
    @Override
    public void getAllInformation(Map<String, Object> map, BaseObserver<List<AllInformationResponse>> observer) {
        RetrofitClient.getApiService().listArticles(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void uploadImages(Map<String, Object> map, List<MultipartBody.Part> parts, BaseObserver<ImgUrlResponse> observer) {
        // The map goes as a single argument beside the file parts, and the reply is an
        // ImgUrlResponse rather than NullInfo.
        RetrofitClient.getApiService().uploadArticleImage(map, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void uploadImage(Map<String, Object> map, MultipartBody.Part part, BaseObserver<NullInfo> observer) {
        // Only userID, title and content are read from the map; other keys never reach the
        // request.
        RetrofitClient.getApiService().publishMarketArticle(toPart(map, "userID"), toPart(map, "title"), toPart(map, "content"), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getInformationList(Map<String, Object> map, BaseObserver<List<AllInformationResponse>> observer) {
        RetrofitClient.getApiService().listAuthorArticles(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** One text part of the multipart request, from the caller's map. */
    private static RequestBody toPart(Map<String, Object> map, String key) {
        // A missing key becomes the text null through String.valueOf rather than an exception, so
        // an absent title is sent as null.
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(map.get(key)));
    }
}
