// Stand-in for Hyphenate IM SDK's EMOptions (io.hyphenate chat-sdk, not served by any registry): init options of the IM stand-in.
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
