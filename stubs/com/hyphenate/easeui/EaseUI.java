// Stand-in for EaseUI's EaseUI (Easemob's EaseUI kit module, not served by any registry): the kit's entry point; nothing to set up (its chat screen stores through its own context).
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        return true;
    }
}
