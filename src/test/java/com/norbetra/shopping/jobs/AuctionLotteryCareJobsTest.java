/*
 * End-to-end Robolectric tests drive the app from its start screen through auctions, the user's
 * own auctions, lottery draws and shoe-care orders. Each test checks both the text on screen and
 * the records kept by the test server inherited from AppTestBase. Small helpers wrap common steps:
 * taps that idle the main looper afterwards, text and toast reads, RecyclerView rows, the latest
 * popup or dialog, and pager fragments. When a screen is started for a result, the test captures
 * the started intent before following it and later hands the result back with receiveResult,
 * because Robolectric does not return activity results on its own. Some tests edit server records
 * before or during a flow to set up a case, such as a later end time, a second store or an empty
 * address book.
 */
package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.ui.BaseWebActivity;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.market.auction.AuctionActivity;
import com.norbetra.shopping.ui.market.auction.AuctionDetailsActivity;
import com.norbetra.shopping.ui.market.auction.AuctionMoneyActivity;
import com.norbetra.shopping.ui.market.auction.AuctionRankActivity;
import com.norbetra.shopping.ui.market.SureActivity;
import com.norbetra.shopping.ui.market.lottery.LotteryActivity;
import com.norbetra.shopping.ui.market.lottery.LotteryBeginFragment;
import com.norbetra.shopping.ui.market.lottery.LotteryOverFragment;
import com.norbetra.shopping.ui.market.lottery.LotteryPastFragment;
import com.norbetra.shopping.ui.market.lottery.LotteryUnderwayFragment;
import com.norbetra.shopping.ui.my.order.MyAuctionActivity;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.ui.market.conserve.ConserveDownActivity;
import com.norbetra.shopping.ui.market.conserve.ConserveOrderActivity;
import com.norbetra.shopping.ui.market.conserve.ConserveOrderFragment;
import com.norbetra.shopping.ui.market.conserve.ConserveOrderedActivity;
import com.norbetra.shopping.ui.market.conserve.ConserveSucceedActivity;
import com.norbetra.shopping.ui.market.conserve.details.DeliveredOrderActivity;
import com.norbetra.shopping.ui.market.conserve.details.PaymentOrderActivity;
import com.norbetra.shopping.ui.market.conserve.details.ReceivingOrderActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import org.junit.Test;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 15: auctions, my auctions, lottery draws, shoe-care orders, each from the app's start. */
public class AuctionLotteryCareJobsTest extends AppTestBase {

    /** Splash, then Main, then the given tab of its bottom bar. */
    private static MainActivity openTab(int tab) {
        // Opens the app through its start screen first, so every test below begins from the same
        // state a user would see.
        MainActivity main = openMain();
        // The tab id is a view inside Main's bottom bar, so it is clicked like any other view.
        main.findViewById(tab).performClick();
        // Lets the tab's fragment load before the caller reads its views.
        settle();
        return main;
    }

    /** A tap; the looper then runs, so ButterKnife's debounced views take the next tap too. */
    private static void click(View v) {
        // performClick returns true only if a click listener handled the tap, so a view with no
        // listener fails the test here instead of silently doing nothing.
        assertTrue(v.performClick());
        // Running the queued main-looper work also delivers any posted UI updates before the next
        // assertion reads the screen.
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The latest toast's text (ToastUtil's toasts carry it in their own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Falls back to the shadow's plain text when no toast was shown or the toast has no custom
        // view; a toast with its own view has its text read from tvContent instead.
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return text(t.getView(), R.id.tvContent);
    }

    /** The row at adapter position i once the list has laid out a data row there (not an empty view or header). */
    private static View row(RecyclerView list, int i) {
        // Scrolls first, because a RecyclerView only creates holders for positions that are laid
        // out.
        list.scrollToPosition(i);
        // Any view type at or above BaseQuickAdapter.HEADER_VIEW is one of the adapter's special
        // rows, so the wait lasts until a data row occupies position i.
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null
                && list.getAdapter().getItemViewType(i) < BaseQuickAdapter.HEADER_VIEW);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static PopupWindow popup() {
        // Reads the most recent popup from the application shadow, so callers always act on
        // whichever popup opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types a six-digit pay password on the password popup's keyboard. */
    private static void typePayPassword(String digits) {
        GridView keys = popup().getContentView().findViewById(R.id.gridView);
        for (char c : digits.toCharArray()) {
            // Maps each digit to a keypad grid position: '1' to '9' go to positions 0 to 8 and '0'
            // goes to 10, so "123456" taps positions 0 through 5 and position 9 is never used.
            int pos = c == '0' ? 10 : c - '1';
            // Clicks through the GridView's item-click path, which is how the keypad reacts, with
            // the position also passed as the item id.
            keys.performItemClick(null, pos, pos);
        }
    }

    /** Pays with the wallet on the pay-mode popup, then the password popup. */
    private static void payByBalance(String password) {
        View modes = popup().getContentView();
        // The wallet row is selected before confirming, so the confirm button opens the password
        // popup rather than another pay mode.
        click(modes, R.id.rl_balance);
        click(modes, R.id.btn_sure);
        // The password popup is now the latest popup, so typePayPassword finds its keyboard.
        typePayPassword(password);
    }

    /** The fragment of the given class the screen holds (its pager keeps every page). */
    private static <T extends Fragment> T page(FragmentActivity a, Class<T> c) {
        // Waits until the fragment manager holds an instance, because pager pages are added
        // asynchronously, and then returns the first match.
        waitUntil(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(c::isInstance));
        return c.cast(a.getSupportFragmentManager().getFragments().stream().filter(c::isInstance).findFirst().get());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void auctionListDetailsDepositBidAndRank() {
        // Signs in as user "1", whose server records the later assertions filter on.
        signIn("1");
        MainActivity main = openTab(R.id.rb_market);
        click(main, R.id.rl_auction);
        AuctionActivity list = follow(main, AuctionActivity.class);
        View item = row(list.findViewById(R.id.recycler_view), 0);
        // The list's first row must come from the first auction in the server's data.
        assertEquals("Air Runner 1 签名版", text(item, R.id.tv_itemName));
        assertEquals("2300", text(item, R.id.tv_currentPrice));

        click(item);
        AuctionDetailsActivity details = follow(list, AuctionDetailsActivity.class);
        // The status label shows the deposit prompt only after the details have loaded, so the
        // test waits for it before reading anything else.
        waitUntil(() -> text(details, R.id.tv_userAuctionStatus).equals("支付定金200元"));
        assertEquals("1条", text(details, R.id.tv_rankCount));

        click(details, R.id.tv_auction);
        // The rule link opens the shared web screen, whose url extra must point at the auction
        // rule page.
        assertTrue(follow(details, BaseWebActivity.class).getIntent().getStringExtra("url").endsWith("files/auction-rule.html"));
        click(details, R.id.tv_reminded);
        waitUntil(() -> text(details, R.id.tv_reminded).equals("取消提醒"));
        // Turning the reminder on must store exactly one subscription for user "1".
        assertEquals(1, server.records("auctionSubs", "userID", "1").size());

        // deposit from the wallet (pay-mode popup, pay password), then the server confirms it
        click(details, R.id.tv_userAuctionStatus);
        payByBalance("123456");
        waitUntil(() -> text(details, R.id.tv_userAuctionStatus).equals("立即参拍"));
        assertEquals("保证金支付成功", toast());
        // An orderStatus of "1" on the user's auction order is what the server holds after the
        // deposit is paid.
        assertEquals("1", server.records("auctionOrders", "userID", "1").get(0).get("orderStatus").getAsString());

        click(details, R.id.tv_userAuctionStatus);
        // The intent is captured before follow, so the bid screen's result can be delivered back
        // to the details screen further down.
        Intent toBid = shadowOf(details).peekNextStartedActivityForResult().intent;
        AuctionMoneyActivity bid = follow(details, AuctionMoneyActivity.class);
        // The hint stays hidden until a bid is rejected.
        assertFalse(bid.findViewById(R.id.tv_hint).isShown());
        click(bid, R.id.tv_sure);
        assertEquals("出价金额不能为空", toast());
        ((EditText) bid.findViewById(R.id.et_money)).setText("2350");
        click(bid, R.id.tv_sure);
        // With the current price at 2300, a bid of 2350 is rejected and the hint asks for at least
        // 2400, which is the value tried next.
        assertEquals("请出价至2400元或者更高", text(bid, R.id.tv_hint));
        ((EditText) bid.findViewById(R.id.et_money)).setText("2400");
        click(bid, R.id.tv_sure);
        // The bid screen finishes itself once the server accepts the bid.
        waitUntil(bid::isFinishing);
        assertEquals("出价成功", toast());
        // The server's auction record now carries the accepted bid as its current price.
        assertEquals("2400", server.records("auctions").get(0).get("currentPrice").getAsString());

        // Handing the bid screen's result code back makes the details screen reload its price and
        // bid count.
        shadowOf(details).receiveResult(toBid, shadowOf(bid).getResultCode(), null);
        waitUntil(() -> text(details, R.id.tv_currentPrice).equals("2400"));
        // The bid count rises from one to two once the new bid is recorded.
        assertEquals("2条", text(details, R.id.tv_rankCount));

        click(details, R.id.tv_rankCount);
        AuctionRankActivity rank = follow(details, AuctionRankActivity.class);
        // The top rank row must show the user's bid of 2400.
        View first = row(rank.findViewById(R.id.recycler_view), 0);
        assertEquals("小明", text(first, R.id.tv_userName));
        assertEquals("¥2400", text(first, R.id.tv_bidPrice));
    }

    @Test
    public void myAuctionsFromTheMyTab() {
        // the auction runs another day: no 成交价 yet
        server.records("auctions").get(0).addProperty("endTime", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        // User "2" holds a bid on this auction, so the My tab's auction list has a row for it.
        signIn("2");
        MainActivity main = openTab(R.id.rb_my);
        click(main, R.id.tv_auction);
        MyAuctionActivity mine = follow(main, MyAuctionActivity.class);
        View item = row(mine.findViewById(R.id.recyclerView), 0);
        assertEquals("Air Runner 1 签名版", text(item, R.id.tv_goods_name));
        assertEquals("我的出价：¥2300", text(item, R.id.tv_bid_price));
        assertEquals("", text(item, R.id.tv_status));
        // The empty-state view stays hidden because the list has a row.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_empty).getVisibility());

        click(item);
        AuctionDetailsActivity details = follow(mine, AuctionDetailsActivity.class);
        waitUntil(() -> text(details, R.id.tv_itemName).equals("Air Runner 1 签名版"));

        // J60: the auction's share carries the auction's name and picture
        click(details, R.id.iv_share);
        // The share button opens a popup that holds the share parameters the test reads back.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView(), R.id.tv_wechat);
        // Choosing WeChat closes the popup after its share parameters are filled in.
        waitUntil(() -> !popup.isShowing());
        // shareParams is a private field of the popup, so it is read by reflection.
        Platform.ShareParams shared = ReflectionHelpers.getField(popup, "shareParams");
        assertEquals("Air Runner 1 签名版", shared.getTitle());
        assertEquals(server.fileUrl("shoe1.png"), shared.getImageUrl());
        // its link names this auction
        assertEquals("https://www.shop.example/test.html?json={\"referenceType\":3,\"referenceID\":" + details.getIntent().getStringExtra("auctionItemID") + "}",
                android.net.Uri.decode(shared.getUrl()));
    }

    @Test
    public void lotteryJoinShareResultsPastDrawsAndPrize() {
        signIn("1");
        MainActivity main = openTab(R.id.rb_market);
        click(main, R.id.rl_lottery);
        LotteryActivity lottery = follow(main, LotteryActivity.class);
        TabLayout tabs = lottery.findViewById(R.id.sliding_tabs);
        // The four draw tabs appear only after the server's reply.
        waitUntil(() -> tabs.getTabCount() == 4);
        assertFalse(lottery.findViewById(R.id.ll_empty).isShown());
        // The pager moves on its own to page 1, the running draw, so the test waits for that
        // before reading that tab's title.
        waitUntil(() -> ((ViewPager) lottery.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        assertEquals("12.15\n进行中", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());

        // the running draw: join, then share for more codes
        View running = page(lottery, LotteryUnderwayFragment.class).getView();
        assertEquals("参与抽奖", text(running, R.id.tv_participate));
        assertEquals("Air Runner 1", text(running, R.id.tv_itemName));
        click(running, R.id.tv_participate);
        waitUntil(() -> text(running, R.id.tv_participate).equals("分享获得更多抽奖码，增加中奖几率"));
        assertEquals("成功参与抽奖", toast());
        String number = server.records("lotteryNumbers", "lotteryItemID", "1").get(0).get("lotteryNumber").getAsString();
        // Row 1 of the ticket list holds the newly issued lottery number, the same one the server
        // stored for draw 1.
        assertEquals(number, text(row(running.findViewById(R.id.recycler_view), 1), R.id.tv_number));
        // the user holds a number: one participant
        RecyclerView tickets = running.findViewById(R.id.recycler_view);
        // Row 0 of this list is a header, which row() skips, so the header is scrolled to and read
        // directly.
        tickets.scrollToPosition(0);
        waitUntil(() -> tickets.findViewHolderForAdapterPosition(0) != null
                && "已有1人参加".equals(text(tickets.findViewHolderForAdapterPosition(0).itemView, R.id.tv_number)));
        // After joining, the same button shares the draw instead of joining again.
        click(running, R.id.tv_participate);
        waitUntil(() -> !server.records("shares", "referenceID", "1").isEmpty());
        // A share of a lottery draw is stored with referenceType "4", unlike the auction share's
        // 3.
        assertEquals("4", server.records("shares", "referenceID", "1").get(0).get("referenceType").getAsString());

        // the upcoming draw: remind me
        View upcoming = page(lottery, LotteryBeginFragment.class).getView();
        assertEquals("Sky Dunk Low", text(upcoming, R.id.tv_itemName));
        click(upcoming, R.id.ll_reminded);
        waitUntil(() -> text(upcoming, R.id.tv_reminded).equals("取消抽奖提醒"));
        // One reminder subscription must exist for draw 3, the upcoming draw.
        assertEquals(1, server.records("lotterySubs", "lotteryItemID", "3").size());
        click(upcoming, R.id.tv_rule);
        assertTrue(follow(lottery, BaseWebActivity.class).getIntent().getStringExtra("url").endsWith("files/draw-rule.html"));

        // past draws
        View past = row(page(lottery, LotteryPastFragment.class).getView().findViewById(R.id.recyclerView), 0);
        assertEquals("11.10", text(past, R.id.tv_releaseDate));
        // The past draw's nested list shows the winning number with its label.
        assertEquals("中奖号码:00001234", text(row(past.findViewById(R.id.recyclerView_item), 0), R.id.tv_lotteryNumber));

        // the drawn lottery the user won: claim the prize
        LotteryOverFragment over = page(lottery, LotteryOverFragment.class);
        assertEquals("恭喜您中奖啦", text(over.getView(), R.id.tv_lottery_status));
        assertEquals("00001234", text(over.getView(), R.id.tv_lotteryNumber));
        // with no address yet (the user's set aside) the screen offers to add one, and shows no receiver beside that
        List<JsonObject> addresses = server.records("addresses", "userID", "1");
        server.records("addresses").removeAll(addresses);
        click(over.getView(), R.id.tv_prize);
        Intent toSure = shadowOf(lottery).peekNextStartedActivityForResult().intent;
        SureActivity sure = follow(lottery, SureActivity.class);
        waitUntil(() -> sure.findViewById(R.id.rl_address).getVisibility() == View.GONE);
        // The addresses are put back as soon as the empty state has been seen, so the picker
        // opened next has a row to choose.
        server.records("addresses").addAll(addresses);
        // With no address, none of the receiver fields may be visible.
        assertFalse(sure.findViewById(R.id.tv_name).isShown() || sure.findViewById(R.id.tv_phone).isShown()
                || sure.findViewById(R.id.tv_address).isShown() || sure.findViewById(R.id.iv_address).isShown());
        click(sure, R.id.rl_add_address);
        // The picker is started for a result, so its intent is captured before follow in order to
        // deliver the choice back.
        Intent toPick = shadowOf(sure).peekNextStartedActivityForResult().intent;
        ReceivingInfoActivity pick = follow(sure, ReceivingInfoActivity.class);
        click(row(pick.findViewById(R.id.recycler_view), 0));
        // Passes the picker's result intent, which carries the chosen address, back to the confirm
        // screen.
        shadowOf(sure).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitUntil(() -> sure.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE);
        // A prize order shows no price, total or goods amount.
        assertFalse(sure.findViewById(R.id.tv_money).isShown() || sure.findViewById(R.id.tv_total).isShown()
                || sure.findViewById(R.id.tv_goods_money).isShown());
        click(sure, R.id.tv_submit);
        waitUntil(sure::isFinishing);
        assertEquals("创建奖品订单成功", toast());
        // The server now holds one order for lottery item 2, the drawn lottery the user won.
        assertEquals(1, server.records("orders", "lotteryItemID", "2").size());
        // Without this result the lottery screen would not refresh the won draw's status and
        // button.
        shadowOf(lottery).receiveResult(toSure, shadowOf(sure).getResultCode(), shadowOf(sure).getResultIntent());
        // After the result, the won draw reports the prize as claimed and its button opens the
        // order.
        assertEquals("您已领取奖品", text(over.getView(), R.id.tv_lottery_status));
        assertEquals("查看订单", text(over.getView(), R.id.tv_prize));
    }

    /** One photo slot from the gallery: the popup's album entry, the picked picture, then the crop screen's file. */
    private static void pickPhoto(ConserveDownActivity down, int slot) throws Exception {
        click(down, slot);
        // The popup's album entry starts the gallery picker.
        click(popup().getContentView(), R.id.tv_photo);
        Intent gallery = shadowOf(down).getNextStartedActivity();
        // Returns a picked image URI, which the screen then passes on to a crop step.
        shadowOf(down).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(down).getNextStartedActivity();
        // The crop intent carries the output location as an EXTRA_OUTPUT URI; it is turned into a
        // File so the test can create it.
        File cropped = new File(new URI(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString()));
        // The output folder may not exist yet in the test file system.
        cropped.getParentFile().mkdirs();
        // Writes a few bytes so that a non-empty file exists where the crop step is expected to
        // leave its result.
        Files.write(cropped.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Delivering the crop result fills that slot with the written file.
        shadowOf(down).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void shoeCareOrderWithStoreServicesAndPhotos() throws Exception {
        signIn("1");
        // Read permission is granted up front so that picking a photo proceeds without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Copies the first item of service 2 and renames it, giving service 2 two items, which
        // makes it open the item dialog below.
        JsonObject renew = server.records("conserveServices", "serviceID", "2").get(0).getAsJsonArray("items").get(0).getAsJsonObject().deepCopy();
        renew.addProperty("itemName", "翻新");
        server.records("conserveServices", "serviceID", "2").get(0).getAsJsonArray("items").add(renew);
        // A second store with its own id and name lets the test switch stores.
        JsonObject second = server.records("conserveStores").get(0).deepCopy();
        second.addProperty("storeID", 2);
        second.addProperty("storeName", "洗护二号店");
        server.records("conserveStores").add(second);
        MainActivity main = openTab(R.id.rb_market);
        click(main, R.id.iv_conserve);
        ConserveOrderedActivity hub = follow(main, ConserveOrderedActivity.class);
        click(hub, R.id.tv_conserve);
        ConserveDownActivity down = follow(hub, ConserveDownActivity.class);
        waitUntil(() -> text(down, R.id.tv_name).equals("收货人：小明"));
        // The chosen-items list stays hidden until a service is chosen.
        assertFalse(down.findViewById(R.id.recycler_view_service_item).isShown());
        click(down, R.id.tv_order);
        // Ordering before choosing a service is refused with a toast.
        assertEquals("请选择服务项目", toast());

        // the services' first reply hides the store list, so it comes before the stores are opened
        RecyclerView services = down.findViewById(R.id.recycler_view_service);
        // The services must have loaded before the store list is opened, because their first reply
        // hides that list.
        waitUntil(() -> services.getAdapter().getItemCount() > 0);
        click(down, R.id.tv_store);
        View store = row(down.findViewById(R.id.recycler_view_store), 0);
        assertEquals("洗护一号店", text(store, R.id.tv_store_name));
        click(store, R.id.ll_root);
        // Picking a store hides the store list again.
        waitUntil(() -> down.findViewById(R.id.recycler_view_store).getVisibility() == View.GONE);
        View cleaning = row(down.findViewById(R.id.recycler_view_service), 0);
        assertEquals("清洗", text(cleaning, R.id.tv_service));
        click(cleaning, R.id.ll_root);
        // Choosing the cleaning service sets the price to 59.
        assertEquals("59", text(down, R.id.tv_price));
        // another store: what was chosen at the first is not carried over to it; then back to the first
        RecyclerView stores = down.findViewById(R.id.recycler_view_store);
        click(down, R.id.tv_store);
        waitUntil(() -> stores.getVisibility() == View.VISIBLE);
        click(row(stores, 1), R.id.ll_root);
        waitUntil(() -> stores.getVisibility() == View.GONE);
        // After switching to the second store, the price falls to 0, because choices are kept per
        // store.
        assertEquals("0", text(down, R.id.tv_price));
        click(down, R.id.tv_store);
        waitUntil(() -> stores.getVisibility() == View.VISIBLE);
        click(row(stores, 0), R.id.ll_root);
        waitUntil(() -> stores.getVisibility() == View.GONE);
        click(row(services, 0), R.id.ll_root);
        // Back at the first store, choosing cleaning again brings the price back to 59.
        assertEquals("59", text(down, R.id.tv_price));
        // a service of several items: their dialog's rows lay out, one is added, then the service is dropped
        click(row(services, 1), R.id.ll_root);
        // The item dialog's second row must be a real laid-out item row with the ll_root id.
        assertEquals(R.id.ll_root, row(dialog().findViewById(R.id.recycler_view), 1).getId());
        confirmDialog();
        RecyclerView chosen = down.findViewById(R.id.recycler_view_service_item);
        // Row 0 of the chosen list is the cleaning service and row 1 is the item added from the
        // dialog.
        assertEquals("补色", text(row(chosen, 1), R.id.tv_service));
        click(row(services, 1), R.id.ll_root);
        // Tapping service 2 again drops its items, leaving only cleaning.
        assertEquals(1, chosen.getAdapter().getItemCount());
        // Removes the copy added at the start, so service 2 is back to a single item in the
        // server's data.
        server.records("conserveServices", "serviceID", "2").get(0).getAsJsonArray("items").remove(1);

        // Fills all five photo slots in turn, the damage slot last.
        for (int slot : new int[]{R.id.tv_side, R.id.tv_top, R.id.tv_heel, R.id.tv_bottom, R.id.tv_damaged}) {
            pickPhoto(down, slot);
        }
        // A damage photo makes its preview visible.
        assertEquals(View.VISIBLE, down.findViewById(R.id.rl_damaged).getVisibility());
        // deleting the side photo clears that one, not the damage photo picked last; then it is picked again
        click(down, R.id.rl_side);
        click(popup().getContentView(), R.id.tv_delete);
        // INVISIBLE rather than GONE means the side slot is empty but still keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, down.findViewById(R.id.rl_side).getVisibility());
        assertEquals(View.VISIBLE, down.findViewById(R.id.rl_damaged).getVisibility());
        pickPhoto(down, R.id.tv_side);
        // The count is taken before ordering, so the new order can be told apart from any earlier
        // ones.
        int before = server.records("conserveOrders", "userID", "1").size();
        click(down, R.id.tv_order);
        waitUntil(down::isFinishing);
        follow(down, ConserveSucceedActivity.class);
        List<JsonObject> orders = server.records("conserveOrders", "userID", "1");
        assertEquals(before + 1, orders.size());
        // The newest order is the last record for the user.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("59", order.get("amount").getAsString());
        assertEquals("清洗", order.getAsJsonArray("serviceItems").get(0).getAsJsonObject().get("serviceName").getAsString());
        assertEquals("小明", order.get("userReceiver").getAsString());
        assertEquals("待接单", order.get("status").getAsString());
        // Five picture URLs match the five slots, the side photo having been picked again.
        assertEquals(5, order.getAsJsonArray("pictureUrls").size());
    }

    /** The list of tab i of the care-order screen. */
    private static RecyclerView orders(ConserveOrderActivity screen, int tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Each tab's fragment carries its tab number in its "index" argument; the first
            // fragment with a matching index is used.
            if (f instanceof ConserveOrderFragment && f.getArguments().getInt("index") == tab) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Reached only when no fragment has that index.
        throw new AssertionError("no tab " + tab);
    }

    /** The first row of a care-order list that shows the given price. */
    private static View orderRow(RecyclerView list, String price) {
        // There is no upper bound: the loop ends only when a row shows the price, or when row()
        // fails for a position past the end.
        for (int i = 0; ; i++) {
            View v = row(list, i);
            if (text(v, R.id.tv_order_price).equals(price)) return v;
        }
    }

    private static void confirmDialog() {
        // Taps the confirm button of whichever dialog opened last.
        click(dialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void myShoeCareOrdersSupportAcceptCancelAndPay() {
        signIn("1");
        MainActivity main = openTab(R.id.rb_market);
        click(main, R.id.iv_conserve);
        ConserveOrderedActivity hub = follow(main, ConserveOrderedActivity.class);
        click(hub, R.id.tv_conserve_order);
        ConserveOrderActivity screen = follow(hub, ConserveOrderActivity.class);
        // The care-order screen has five tabs.
        assertEquals(5, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());

        // waiting for the store: details, copy the number, contact support
        View waiting = orderRow(orders(screen, 1), "¥99");
        assertEquals("待接单", text(waiting, R.id.tv_order_status));
        click(waiting, R.id.rl_root);
        ReceivingOrderActivity details = follow(screen, ReceivingOrderActivity.class);
        waitUntil(() -> text(details, R.id.tv_order_number).equals("订单编号：2"));
        // No store name or store picture is shown while the order has not been accepted.
        assertFalse(details.findViewById(R.id.tv_store_name).isShown() || details.findViewById(R.id.iv_store_01).isShown());
        assertEquals("修复", text(row(details.findViewById(R.id.recycler_view_project), 0), R.id.tv_service));
        click(details, R.id.iv_copy);
        assertEquals("复制成功", toast());
        click(details, R.id.tv_kefu);
        started(details, ChatActivity.class);
        // Contacting support must leave the chat client logged in.
        assertTrue(ChatClient.getInstance().isLoggedInBefore());

        // cancel it
        click(waiting, R.id.tv_left_btn);
        confirmDialog();
        // A statusID of "12" is what the server records for a cancelled order here.
        waitUntil(() -> "12".equals(server.records("conserveOrders", "orderID", "2").get(0).get("statusID").getAsString()));
        waitUntil(() -> "取消成功".equals(toast()));

        // to be received: confirm (the store's negotiation accepted)
        View coming = orderRow(orders(screen, 4), "¥59");
        click(coming, R.id.rl_root);
        DeliveredOrderActivity delivered = follow(screen, DeliveredOrderActivity.class);
        waitUntil(() -> text(delivered, R.id.tv_order_number).equals("订单编号：3"));
        assertEquals("待收货", text(delivered, R.id.tv_order_status));
        assertEquals("确认收货", text(coming, R.id.tv_right_btn));
        click(coming, R.id.tv_right_btn);
        confirmDialog();
        waitUntil(() -> "确认成功".equals(toast()));
        // Confirming receipt sets order 3's statusID to "8".
        assertEquals("8", server.records("conserveOrders", "orderID", "3").get(0).get("statusID").getAsString());

        // to pay: from the wallet
        View unpaid = orderRow(orders(screen, 3), "¥59");
        click(unpaid, R.id.rl_root);
        assertEquals("订单详情", text(follow(screen, PaymentOrderActivity.class), R.id.toolbar_title));
        click(unpaid, R.id.tv_right_btn);
        payByBalance("123456");
        waitUntil(() -> "支付完成".equals(toast()));
        // Payment sets order 1's statusID to "6".
        assertEquals("6", server.records("conserveOrders", "orderID", "1").get(0).get("statusID").getAsString());
        // The payment record for order 1 in the conserveOrders collection must have status "1".
        assertEquals("1", server.records("payments", "referenceID", "1").stream()
                .filter(p -> "conserveOrders".equals(p.get("referenceCollection").getAsString())).findFirst().get().get("status").getAsString());
    }
}
