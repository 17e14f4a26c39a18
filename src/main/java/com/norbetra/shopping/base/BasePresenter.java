/*
 * Presenter lifecycle: onAttach receives the host context, and onDestroy runs at teardown.
 */
package com.norbetra.shopping.base;

import android.content.Context;

public interface BasePresenter {

    /**
     * activity销毁时解除绑定
     */
    void onDestroy();

    void onAttach(Context context);

}
