/*
 * Hosts a chat screen with no title bar: it builds an EaseChatFragment, hands it the launching
 * intent's extras as its arguments and adds it to the ll_chat container.
 */
package com.norbetra.shopping.im;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.norbetra.shopping.R;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class EaseChatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ease_chat);

        EaseChatFragment easeChatFragment = new EaseChatFragment();
        //需要设置这行
        easeChatFragment.setArguments(getIntent().getExtras());

        // a recreated screen gets its chat fragment back from the saved state
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_chat,easeChatFragment).commit();
        }

    }
}
