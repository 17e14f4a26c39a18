// Stand-in for Easemob help desk UI's ui.ChatActivity (kefu-easeui, not served by any registry): the help-desk chat screen,
// hosting the EaseChatFragment stand-in for the service IM number; views built in code.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.hyphenate.easeui.ui.EaseChatFragment;

public class ChatActivity extends FragmentActivity {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_TITLE_NAME = "titleName";
    public static final String EXTRA_USER_PIC = "userPic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        String title = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            EaseChatFragment fragment = new EaseChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
