// Stand-in for Hyphenate IM SDK's EMGroupManager (io.hyphenate chat-sdk, not served by any registry): no IM host, so there are no groups to load.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
        // No IM host: the stand-in has no groups.
    }
}
