// Stand-in for Easemob help desk UI's Notifier (kefu-easeui, not served by any registry): the help-desk stand-in posts no notifications, so reset has none to clear.
package com.hyphenate.helpdesk.easeui;

public class Notifier {

    Notifier() {
    }

    public void reset() {
        // The stand-in never posts a new-message notification; nothing to cancel.
    }
}
