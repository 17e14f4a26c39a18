// Stand-in for Hyphenate IM SDK's EMClient (io.hyphenate chat-sdk, not served by any registry): no IM host; login answers
// through the callback and marks the client connected, logout disconnects.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private boolean connected;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        // no IM host to set up
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        connected = true;
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        connected = false;
        return 0;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
