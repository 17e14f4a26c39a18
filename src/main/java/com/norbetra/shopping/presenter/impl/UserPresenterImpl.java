/*
 * Sends profile updates and image uploads through a UserProfileApi repository and reports results
 * to an UpdateUserView. Each request wraps its repository call in an anonymous BaseObserver
 * created with true and forwards the cast result to one view callback. The repository exists only
 * between onAttach and onDestroy, so requests must follow onAttach.
 */
package com.norbetra.shopping.presenter.impl;

import android.content.Context;

import com.norbetra.shopping.api.UserProfileApi;
import com.norbetra.shopping.api.impl.UserRepositoryImpl;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.response.UpdateUserResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.presenter.MultipartPresenter;
import com.norbetra.shopping.view.UpdateUserView;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Part;

public class UserPresenterImpl implements MultipartPresenter {

    private UpdateUserView view;
    private UserProfileApi model;

    public UserPresenterImpl(UpdateUserView view) {
        this.view = view;
    }


    @Override
    public void onAttach(Context context) {
        // The Context is not used; each attach creates a new UserRepositoryImpl.
        model = new UserRepositoryImpl();
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void loadPart(Map<String, Object> params) {
        // Only this call hands a response object to the view; both uploads report success with no
        // data.
        model.updateUserInfo(params, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object bean) {
                onUpdateUserSuccess((UpdateUserResponse) bean);
            }

            public void onUpdateUserSuccess(UpdateUserResponse bean) {
                view.getUpdateUserSuccess(bean);
            }
        });
    }

    @Override
    public void uploadPart(Map<String, Object> body, @Part MultipartBody.Part file) {
        // The map and multipart file go to the repository unchanged, and on success the view hears
        // getUpdatePortraitSuccess.
        model.uploadUserAvatar(body, file, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object bean) {
                onAvatarSuccess((NullInfo) bean);
            }

            public void onAvatarSuccess(NullInfo bean) {
                view.getUpdatePortraitSuccess();
            }

        });
    }

    @Override
    public void replacePart(Map<String, Object> body, MultipartBody.Part file) {
        // Differs from uploadPart only in the repository method it calls. Both report the same
        // getUpdatePortraitSuccess, so the view cannot tell which upload finished.
        model.uploadUserImage(body, file, new BaseObserver(view, true) {
            @Override
            public void onSuccess(Object bean) {
                onImageSuccess((NullInfo) bean);
            }

            public void onImageSuccess(NullInfo bean) {
                view.getUpdatePortraitSuccess();
            }
        });
    }
}
