/*
 * Updates the user's profile fields and uploads an avatar or a background image through the shared
 * RetrofitClient service. Each call runs on the io scheduler and reports on the main thread to the
 * caller's BaseObserver. The class keeps no state.
 */
package com.norbetra.shopping.api.impl;

import com.norbetra.shopping.api.UserProfileApi;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.UpdateUserResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import retrofit2.http.Part;

public class UserRepositoryImpl implements UserProfileApi {

    @Override
    public void updateUserInfo(Map<String, Object> map, BaseObserver<UpdateUserResponse> observer) {
        // Only this call yields data, an UpdateUserResponse, while the two uploads report
        // NullInfo.
        RetrofitClient.getApiService().updateSocialUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void uploadUserAvatar(Map<String, Object> map, @Part MultipartBody.Part file, BaseObserver<NullInfo> observer) {
        // Retrofit reads annotations only from the ShoppingApi interface, so this @Part marker on
        // an implementation parameter changes nothing in the request.
        RetrofitClient.getApiService().uploadSocialUserPicture(map, file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void uploadUserImage(Map<String, Object> map, MultipartBody.Part file, BaseObserver<NullInfo> observer) {
        // Has the same shape as the avatar upload but posts the part to uploadBackgroundImage.
        RetrofitClient.getApiService().uploadBackgroundImage(map, file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


}
