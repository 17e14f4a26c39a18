/*
 * Contract the base screens implement so presenters can drive loading indicators, messages, a
 * context, a request key, and session or network error handling.
 */
package com.norbetra.shopping.base;

import android.content.Context;
import android.widget.TextView;

public interface BaseView {
    void showLoading(Context context);

    void dismissLoading();

    void showDialog();

    void stopDialog();

    void showTipMessage(int error, String message);

    Context getContext();

    String getNetKey();

    String getText(TextView t);

    void toLoginActBySessionError();

    void initView();

    void errorNet(String text);
}
