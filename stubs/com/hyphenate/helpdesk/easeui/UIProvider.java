// Stand-in for Easemob help desk UI's UIProvider (kefu-easeui, not served by any registry): hands out the notifier.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    private final Notifier notifier = new Notifier();

    private UIProvider() {
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // no help-desk host to set up
    }

    public Notifier getNotifier() {
        return notifier;
    }
}
