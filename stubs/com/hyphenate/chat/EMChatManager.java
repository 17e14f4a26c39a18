// Stand-in for Hyphenate IM SDK's EMChatManager (io.hyphenate chat-sdk, not served by any registry): keeps the message
// listeners; with no IM host nothing arrives from outside, so nothing is unread.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {

    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager() {
    }

    public void loadAllConversations() {
        // Conversations live on the device (EaseChatFragment's store); nothing to fetch.
    }

    public int getUnreadMessageCount() {
        return 0;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
