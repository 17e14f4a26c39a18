/*
 * Drives the app's message, help-desk chat, share and push flows end to end under Robolectric,
 * checking both the screens and the records held by the inherited `server`. The UI tests sign in,
 * tap through real activities and use follow() to take the next started screen, then waitUntil the
 * asynchronous server calls land. The chat screen is reached without known view ids, so two
 * recursive helpers, find and textShown, walk its view tree depth-first. The push test does not
 * sign in: it works only with application-level broadcasts, stored preferences, log lines and the
 * intents of started activities.
 */
package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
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
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.home.MessageActivity;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.my.personal.OfficialMessageActivity;
import com.norbetra.shopping.ui.my.personal.PersonalMessageActivity;
import com.norbetra.shopping.util.XAUtil;
import com.google.gson.JsonObject;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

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
        // Waits until the adapter holds exactly as many rows as the server stores for user 1, so
        // the list has finished loading before it is laid out.
        waitUntil(() -> list.getAdapter().getItemCount() == server.records("messages", "userID", "1").size());
        // A RecyclerView creates no child views until it is measured and laid out; without this
        // step getChildAt(0) would return null.
        layout(list);
        View first = list.getChildAt(0);
        assertEquals("欢迎", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // Checks that the title sits directly inside slide_item, so the click below lands on the
        // row's own tap target.
        assertEquals(first.findViewById(R.id.slide_item), first.findViewById(R.id.tv_title).getParent());
        first.findViewById(R.id.slide_item).performClick();
        // The wait polls message 1's stored unReadStatus until it reads "0", which proves the tap
        // reached the server.
        waitUntil(() -> "0".equals(server.records("messages", "messageID", "1").get(0).get("unReadStatus").getAsString()));

        // the notices: one entry per type opens its list
        int[] entries = {R.id.tv_official_message, R.id.tv_transaction_message, R.id.tv_interact_message};
        // Each pair holds the expected toolbar title and the path segment of the list request, at
        // the same index as entries. The type extra is expected as i + 1, so the three entries
        // give "1", "2" and "3".
        String[][] notices = {{"示例小组", "redbox"}, {"交易通知", "transaction"}, {"互动消息", "interact"}};
        for (int i = 0; i < entries.length; i++) {
            // The request count taken before the tap lets requested() match only requests made
            // after it, not one left from an earlier pass of the loop.
            int since = server.requests().size();
            messages.findViewById(entries[i]).performClick();
            OfficialMessageActivity notice = follow(messages, OfficialMessageActivity.class);
            assertEquals(String.valueOf(i + 1), notice.getIntent().getStringExtra("type"));
            assertEquals(notices[i][0], ((TextView) notice.findViewById(R.id.toolbar_title)).getText().toString());
            // The trailing " .*" lets anything follow the path in the recorded request line.
            String path = "GET client/message/list/" + notices[i][1] + " .*";
            waitUntil(() -> requested(since, path));
        }
        // the My tab's message screen has them too
        PersonalMessageActivity mine = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        mine.findViewById(R.id.tv_interact_message).performClick();
        assertEquals("3", follow(mine, OfficialMessageActivity.class).getIntent().getStringExtra("type"));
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
        // The input and the send button are found by type: find returns the first EditText and the
        // first Button in the decor view's tree.
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("鞋子什么时候发货");
        find(chat.getWindow().getDecorView(), Button.class).performClick();
        // textShown ignores EditTexts, so the match must come from a displayed message and not
        // from the input still holding the typed text.
        waitUntil(() -> textShown(chat.getWindow().getDecorView(), "鞋子什么时候发货"));
    }

    /** J60: a goods screen's share icon asks the server for the share info, then hands it to the chosen platform. */
    @Test
    public void shareRecordsTheShareAndClosesThePopup() {
        signIn("1");
        MainActivity main = openMain();
        RecyclerView hot = main.findViewById(R.id.rv_hot);
        // Position 0 is the home header, so the wait needs a second item that is not the adapter's
        // empty view, that is, at least one loaded goods row.
        waitUntil(() -> hot.getAdapter().getItemCount() > 1 && hot.getAdapter().getItemViewType(1) != com.chad.library.adapter.base.BaseQuickAdapter.EMPTY_VIEW);
        // The 4000px height is taller than the 800px that layout() gives, so the view holder at
        // position 1 exists even below the header.
        hot.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 480, 4000);
        // the home header (banners, categories) comes first, then the hot goods
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        MarketGoodsActivity goods = follow(main, MarketGoodsActivity.class);
        settle();
        // The share count taken before the tap lets the test check that exactly one record is
        // added and read it at index shares, the newest one.
        int shares = server.records("shares").size();
        goods.findViewById(R.id.iv_share).performClick();
        // The share icon opens a PopupWindow, which is taken as the application's most recent one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_wechat).performClick();
        waitUntil(() -> !popup.isShowing());
        assertEquals(shares + 1, server.records("shares").size());
        JsonObject share = server.records("shares").get(shares);
        // Choosing the tv_wechat entry must store sharePlatform "2" and referenceType "1".
        assertEquals("2", share.get("sharePlatform").getAsString());
        assertEquals("1", share.get("referenceType").getAsString());
    }

    /**
     * Measures and lays out the view at an exact 480x800 size, so that a RecyclerView creates the
     * rows that fit in 800px.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** J65: JPush's broadcasts reach the manifest's receiver: registration stores the id, a message is taken in, an opened notification opens the app. */
    @Test
    public void pushRegistrationAndOpenedNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // a new registration: the JPush stand-in announces its id by broadcast
        app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).edit().clear().commit();
        JPushInterface.init(app);
        String id = JPushInterface.getRegistrationID(app);
        // The wait ends once the id stored under "reg_id" in XAUtil equals the id JPushInterface
        // reports.
        waitUntil(() -> id.equals(XAUtil.getString("reg_id", "")));

        // The broadcast carries the app's package both as its category and as its target package.
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName());
        message.putExtra("cn.jpush.android.MESSAGE", "新品到货");
        app.sendBroadcast(message.setPackage(app.getPackageName()));
        // A log line under tag JPushReceiver that ends with ": " plus the body proves the receiver
        // read the MESSAGE extra.
        waitUntil(() -> ShadowLog.getLogsForTag("JPushReceiver").stream().anyMatch(l -> l.msg.endsWith(": 新品到货")));

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName());
        opened.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单已发货");
        app.sendBroadcast(opened.setPackage(app.getPackageName()));
        // Opening the notification starts an activity from the application context, so the started
        // intent is looked for on the application's shadow. It must name MainActivity and have
        // FLAG_ACTIVITY_CLEAR_TASK set.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Pre-order depth-first search that starts with root itself, visits children in index order
     * and returns the first view of the given type, or null if none matches.
     */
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

    /**
     * Depth-first check for any TextView that is not an EditText and whose text contains the
     * string; buttons count as TextViews, but text typed into an input does not.
     */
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
