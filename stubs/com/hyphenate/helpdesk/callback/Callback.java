// Stand-in for Easemob help desk's helpdesk.callback.Callback (kefu-sdk, not served by any registry): result callback of the help-desk stand-in.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
