// Stand-in for Hyphenate IM SDK's EMCallBack (io.hyphenate chat-sdk, not served by any registry): result callback of the IM stand-in.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
