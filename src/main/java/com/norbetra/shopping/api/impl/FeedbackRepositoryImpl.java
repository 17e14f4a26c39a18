/*
 * Implements FileUploadApi by turning three map entries into text/plain multipart bodies and
 * sending them with the caller's file parts to postBlogWithImages. The request subscribes on the
 * RxJava IO scheduler, and the result reaches the observer on the Android main thread.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.FileUploadApi;
import com.norbetra.shopping.bean.NullInfo;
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
 * Posting a circle blog with its pictures, for CirclePresenterImpl.
 */
public class FeedbackRepositoryImpl implements FileUploadApi {
    @Override
    public void uploadFiles(Map<String, Object> map, List<MultipartBody.Part> parts, BaseObserver<NullInfo> observer) {
        // Only userID, content and itemID are read from the map; any other key is dropped.
        RetrofitClient.getApiService().postBlogWithImages(toPart(map, "userID"), toPart(map, "content"), toPart(map, "itemID"), parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** One text part of the multipart request, from the caller's map. */
    private static RequestBody toPart(Map<String, Object> map, String key) {
        // String.valueOf turns a missing key into the text null instead of failing, so a map
        // without itemID sends the four characters null as that part.
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(map.get(key)));
    }
}
