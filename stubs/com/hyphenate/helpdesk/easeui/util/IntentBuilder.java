// Stand-in for Easemob help desk UI's util.IntentBuilder (kefu-easeui, not served by any registry): builds the Intent of the
// help-desk chat screen (the stand-in helpdesk.easeui.ui.ChatActivity) for the given service IM number.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {

    private final Context context;
    private String serviceIMNumber;
    private String titleName;
    private String userPic;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setUserPic(String userPic) {
        this.userPic = userPic;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_USER_ID, serviceIMNumber);
        intent.putExtra(ChatActivity.EXTRA_TITLE_NAME, titleName);
        intent.putExtra(ChatActivity.EXTRA_USER_PIC, userPic);
        return intent;
    }
}
