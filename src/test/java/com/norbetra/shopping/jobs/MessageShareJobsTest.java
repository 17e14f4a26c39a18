package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.receiver.JPushReceiver;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.home.MessageActivity;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.util.XAUtil;
import com.google.gson.JsonObject;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs of [jobs: messages, chat, share, push]: J58 messages, J59 support chat, J60 share, J65 push. */
public class MessageShareJobsTest extends AppTestBase {

    /** J58: Home's message icon opens the user's messages; tapping an unread one marks it read on the server. */
    @Test
    public void messagesListAndRead() {
        signIn("1");
        MainActivity main = openMain();
        main.findViewById(R.id.iv_message).performClick();
        MessageActivity messages = follow(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == server.records("messages", "userID", "1").size());
        layout(list);
        View first = list.getChildAt(0);
        assertEquals("欢迎", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.slide_item).performClick();
        waitUntil(() -> "0".equals(server.records("messages", "messageID", "1").get(0).get("unReadStatus").getAsString()));
    }

    /** J59: My's service entry fetches the support account, signs in to the help desk and opens its chat. */
    @Test
    public void supportChatKeepsSentMessages() {
        signIn("1");
        MainActivity main = openMain();
        main.findViewById(R.id.rb_my).performClick();
        main.findViewById(R.id.tv_service).performClick();
        ChatActivity chat = follow(main, ChatActivity.class);
        settle();
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("鞋子什么时候发货");
        find(chat.getWindow().getDecorView(), Button.class).performClick();
        settle();
        assertTrue(textShown(chat.getWindow().getDecorView(), "鞋子什么时候发货"));
    }

    /** J60: a goods screen's share icon asks the server for the share info, then hands it to the chosen platform. */
    @Test
    public void shareRecordsTheShareAndClosesThePopup() {
        signIn("1");
        MainActivity main = openMain();
        RecyclerView hot = main.findViewById(R.id.rv_hot);
        waitUntil(() -> hot.getAdapter().getItemCount() > 0);
        hot.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 480, 4000);
        // the home header (banners, categories) comes first, then the hot goods
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        MarketGoodsActivity goods = follow(main, MarketGoodsActivity.class);
        settle();
        int shares = server.records("shares").size();
        goods.findViewById(R.id.iv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_wechat).performClick();
        waitUntil(() -> !popup.isShowing());
        assertEquals(shares + 1, server.records("shares").size());
        JsonObject share = server.records("shares").get(shares);
        assertEquals("2", share.get("sharePlatform").getAsString());
        assertEquals("1", share.get("referenceType").getAsString());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** J65: JPush's broadcasts reach the receiver: registration stores the id, an opened notification opens the app. */
    @Test
    public void pushRegistrationAndOpenedNotification() {
        JPushReceiver receiver = new JPushReceiver();
        Intent registration = new Intent("cn.jpush.android.intent.REGISTRATION");
        registration.putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42");
        receiver.onReceive(RuntimeEnvironment.getApplication(), registration);
        assertEquals("reg-42", XAUtil.getString("reg_id", ""));

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单已发货");
        receiver.onReceive(RuntimeEnvironment.getApplication(), opened);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean textShown(View root, String text) {
        if (root instanceof TextView && !(root instanceof EditText)
                && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (textShown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
