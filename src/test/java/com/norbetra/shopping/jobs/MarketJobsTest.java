/*
 * Robolectric tests that drive the shopping app's market features from its start: each test seeds
 * records on the test server, signs user 1 in, opens the Market tab through marketTab or hot, taps
 * through screens with click and follow, then checks both the text on screen and the server
 * records the app wrote. Screens load asynchronously, so checks on loaded data sit inside
 * waitUntil polls, while click runs the main looper after each tap so posted work happens first.
 * Popups, toasts and dialogs are read back through Robolectric shadows via popup, toast and
 * dialogText. Lists are read through row, which lays a RecyclerView out before asking for a bound
 * holder. Payments go through payFromWallet, and wallet reads user 1's balance from the server so
 * each test can check the exact amount taken.
 */
package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.market.CalendarGoodsFragment;
import com.norbetra.shopping.ui.market.CalendarSellActivity;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.market.MarketHotActivity;
import com.norbetra.shopping.ui.market.MarketNewFragment;
import com.norbetra.shopping.ui.market.OrderBuyActivity;
import com.norbetra.shopping.ui.market.OrderSellActivity;
import com.norbetra.shopping.ui.market.SpotPriceActivity;
import com.norbetra.shopping.ui.market.StoreRelatedActivity;
import com.norbetra.shopping.ui.market.SureActivity;
import com.norbetra.shopping.ui.market.TransactionPriceActivity;
import com.norbetra.shopping.ui.market.auction.AuctionActivity;
import com.norbetra.shopping.ui.market.auction.AuctionDetailsActivity;
import com.norbetra.shopping.ui.market.lottery.LotteryActivity;
import com.norbetra.shopping.ui.market.lottery.LotteryOverFragment;
import com.norbetra.shopping.ui.my.MyNewFragment;
import com.norbetra.shopping.ui.my.order.OrderActivity;
import com.norbetra.shopping.ui.my.order.OrderDetailsActivity;
import com.norbetra.shopping.ui.my.order.OrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 14 [jobs: market]: each job from the app's start, Market tab first. */
public class MarketJobsTest extends AppTestBase {

    /** A tap at the end of an earlier test leaves ButterKnife's debounce shut: the runnable that reopens it went with that test's looper. */
    @Before
    public void noDialogLeft() {
        // Clears the dialogs Robolectric has recorded, so dialogText sees only dialogs this test
        // opens and a success dialog left by an earlier test cannot end a wait early.
        org.robolectric.shadows.ShadowDialog.reset();
    }

    /** Splash → Main, then the Market tab; returns the tab's view (mainOut[0] = the Main screen). */
    private static View marketTab(android.app.Activity[] mainOut) {
        // openMain comes from the base class and yields the main screen; tapping rb_market
        // switches its bottom tab, and settle lets the switch complete before the fragments are
        // searched.
        MainActivity main = openMain();
        main.findViewById(R.id.rb_market).performClick();
        settle();
        // The Main activity goes out through the one-element array because the return value is the
        // tab's view; callers need the activity to follow the screens it starts.
        mainOut[0] = main;
        // The fragment manager can hold fragments of other tabs, so the loop picks the first
        // MarketNewFragment, and the wait for ll_hot makes sure its layout is in place before the
        // view is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketNewFragment) {
                waitUntil(() -> f.getView().findViewById(R.id.ll_hot) != null);
                return f.getView();
            }
        }
        // Reached only when no MarketNewFragment is attached; the test fails here instead of going
        // on with a null view.
        throw new AssertionError("no Market tab");
    }

    /** A tap; lets the main looper run after it (ButterKnife's click listeners ignore taps until it has). */
    private static void click(View v) {
        // performClick returns false when the view has no click listener, so a tap on a wrong id
        // or on a view not yet wired fails the test at once.
        assertTrue(v.performClick());
        // Runs the tasks queued on the main looper, such as work posted by the tapped view, before
        // the next step reads the screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void click(android.app.Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the id is absent, so callers pass ids that exist once the screen
        // is built.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        // Searches the whole window through its decor view, so an id anywhere in the activity's
        // layout is found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row views of a list, laid out. */
    private static View row(RecyclerView rv, int position) {
        // A RecyclerView that is not attached to a laid-out window has no size and binds no rows;
        // measuring it 1080 px wide and at most 5000 px tall, then laying it out, binds the rows
        // that fit, so findViewHolderForAdapterPosition can return them. A row lying below 5000 px
        // stays unbound and fails the assertion below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The text of the app's latest toast (ToastUtil shows its own view). */
    private static String toast() {
        // Null when no toast has been shown, which lets waitUntil polls compare it with equals
        // without a null check.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvContent)).getText().toString();
    }

    private static PopupWindow popup() {
        // Robolectric records popup windows on the application's shadow; this yields the one shown
        // last, so a caller must read it right after the tap that opens it.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Market tab → hot prices (user 1 signed in). */
    private static MarketHotActivity hot() {
        // User 1 is the account whose wallet, address and orders the tests later check against the
        // server records.
        signIn("1");
        android.app.Activity[] main = new android.app.Activity[1];
        View tab = marketTab(main);
        click(tab.findViewById(R.id.ll_hot));
        // follow is given the activity that started the next screen and the class expected, and
        // yields that screen's activity.
        MarketHotActivity hot = follow(main[0], MarketHotActivity.class);
        // The enquiry label carries a currency sign only once the prices have loaded, so this wait
        // marks the hot screen as ready.
        waitUntil(() -> text(hot, R.id.tv_enquiry).contains("¥"));
        return hot;
    }

    /** Pays with the wallet in the pay-mode popup, then types the pay password 123456. */
    private static void payFromWallet() {
        // Picks the wallet row and confirms; the confirm opens a second popup for the pay
        // password, which is why popup is read again afterwards.
        PopupWindow mode = popup();
        click(mode.getContentView().findViewById(R.id.rl_balance));
        click(mode.getContentView().findViewById(R.id.btn_sure));
        PopupWindow pwd = popup();
        GridView keys = pwd.getContentView().findViewById(R.id.gridView);
        // Taps grid positions 0 to 5 in order, passing each position as both position and id; each
        // key view comes straight from the adapter, since the popup's grid is not laid out.
        for (int i = 0; i < 6; i++) keys.performItemClick(keys.getAdapter().getView(i, null, keys), i, i);
    }

    private static double wallet() {
        // Takes the first server record whose userID is 1 and reads walletBalance as a double, so
        // callers compare balances with a small tolerance.
        return server.records("users", "userID", "1").get(0).get("walletBalance").getAsDouble();
    }

    private static String dialogText(int id) {
        // Null when no dialog has been shown since noDialogLeft cleared the record, or when the
        // latest dialog lacks the id, so polls can compare with equals.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** A tab of my orders (0 all, 2 to ship): the row, once loaded, whose id'd text reads as given. */
    private static View orderRow(OrderActivity orders, int tab, int id, String text) {
        RecyclerView list = null;
        // Keeps the OrderFragment whose "index" argument equals tab; if several match the last
        // wins, and if none do list stays null and the wait below throws.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("index") == tab) list = f.getView().findViewById(R.id.recycler_view);
        }
        // Copied into an unchanging local because list is reassigned and so cannot be captured by
        // the lambda; found is an array for the same reason, letting the lambda store the match.
        RecyclerView rows = list;
        View[] found = {null};
        // the empty view counts as an item until the orders come
        waitUntil(() -> {
            // Scans the rows until one has the id with exactly the given text; the loop condition
            // stops at the first match, and waitUntil repeats the whole scan until the orders
            // arrive.
            for (int i = 0; i < rows.getAdapter().getItemCount() && found[0] == null; i++) {
                View r = row(rows, i);
                if (r.findViewById(id) != null && text.equals(text(r, id))) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void j14_buyOrderBidPaysDepositFromWallet() {
        // Copies voucher 1 as voucher 3 with a threshold of 1000, so a bid of 500 must leave it
        // out of the count of usable vouchers.
        JsonObject voucher = server.records("vouchers", "voucherID", "1").get(0).deepCopy();
        voucher.addProperty("voucherID", 3);
        voucher.addProperty("name", "满1000减60");
        voucher.addProperty("conditionNumber", "1000");
        server.records("vouchers").add(voucher);
        MarketHotActivity hot = hot();
        // Read before any payment; the failed first attempt must leave it unchanged, and the final
        // check subtracts only the bid's deposit from it.
        double wallet = wallet();
        click(hot, R.id.ll_offer);
        OrderBuyActivity buy = follow(hot, OrderBuyActivity.class);
        waitUntil(() -> text(buy, R.id.tv_payment).startsWith("¥1"));
        // The amount field is hidden while buying at the lowest ask; it is only used once tv_offer
        // switches the screen to a bid.
        assertFalse(buy.findViewById(R.id.et_money).isShown());
        waitUntil(() -> "收货人：小明".equals(text(buy, R.id.tv_name)));
        // buy now at the lowest ask: more than the wallet holds
        click(buy, R.id.tv_submit);
        // After the insufficient-balance toast the same popup stays open, so the next taps switch
        // its pay mode instead of opening a new one.
        PopupWindow mode = popup();
        click(mode.getContentView().findViewById(R.id.rl_balance));
        click(mode.getContentView().findViewById(R.id.btn_sure));
        assertEquals("余额不足，请更换支付方式", toast());
        // Alipay instead: the buyer's order is made, the stand-in answers unpaid
        click(mode.getContentView().findViewById(R.id.rl_alipay));
        click(mode.getContentView().findViewById(R.id.btn_sure));
        waitUntil(() -> "支付失败".equals(toast()));
        // Among orders with marketOrderType 1, the last record is taken as the one this attempt
        // created.
        List<JsonObject> orders = server.records("orders", "marketOrderType", "1");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("1", order.get("userID").getAsString());
        // a market order is made awaiting the buyer's payment: the app's market code 1
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("待付款", order.get("orderStatusName").getAsString());
        assertEquals("Air Runner 1", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goodsName").getAsString());
        // at the size's price the screen showed, the buyer paying it with the fee and the carriage, sent to the chosen address
        assertEquals("1299", order.get("price").getAsString());
        // The total on screen must equal the order's amount exactly, with only the currency sign
        // added.
        assertEquals(text(buy, R.id.tv_payment), "¥" + order.get("amount").getAsString());
        assertEquals("收货人：" + order.getAsJsonObject("receiveInfo").get("receiverName").getAsString(), text(buy, R.id.tv_name));
        // a bid: none typed, then 500 with its deposit paid from the wallet
        click(buy, R.id.tv_offer);
        waitUntil(() -> "¥0.0".equals(text(buy, R.id.tv_payment)));
        // Without this wait the answer for the empty bid could arrive last and overwrite the
        // voucher count shown for 500.
        quiet(); // its vouchers' answer, which could otherwise come after those for 500
        click(buy, R.id.tv_submit);
        assertEquals("请输入出价", toast());
        ((TextView) buy.findViewById(R.id.et_money)).setText("500");
        // A bid's payment is a 10 percent deposit: 500 gives ¥50.0, the same 50 checked against
        // the wallet at the end.
        waitUntil(() -> "¥50.0".equals(text(buy, R.id.tv_payment)));
        // 500 reaches 满100减20, not 满1000减60; the chosen voucher is used up once paid
        waitUntil(() -> "可用优惠券（1）".equals(text(buy, R.id.tv_discounts)));
        click(buy, R.id.rl_discount);
        // Skips the voucher screen by handing its result straight back: the intent it was started
        // with, result code 104 and voucherID 1, whose 20 off then shows in the total.
        shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivityForResult().intent, 104, new android.content.Intent().putExtra("voucherID", "1"));
        waitUntil(() -> "总价- ¥20.0".equals(text(buy, R.id.tv_discounts)));
        click(buy, R.id.tv_submit);
        payFromWallet();
        waitUntil(() -> "支付成功".equals(dialogText(R.id.tv_message)));
        // Read from the server's voucher record, so this checks what the app sent, not only what
        // the screen shows.
        assertEquals("2", server.records("vouchers", "voucherID", "1").get(0).get("status").getAsString());
        List<JsonObject> bids = server.records("bids", "userID", "1");
        assertEquals(1, bids.size());
        assertEquals("500", bids.get(0).get("bidPrice").getAsString());
        assertEquals("11", bids.get(0).get("modelID").getAsString());
        // The wallet loses exactly the 50 deposit; the failed buy-now attempt cost nothing.
        assertEquals(wallet - 50, wallet(), 0.001);
    }

    @Test
    public void j15_sellOrderAskPaysDepositFromWallet() {
        MarketHotActivity hot = hot();
        double wallet = wallet();
        click(hot, R.id.ll_goods);
        MarketGoodsActivity goods = follow(hot, MarketGoodsActivity.class);
        // The goods screen counts as loaded once its enquiry label shows the seeded 1099.
        waitUntil(() -> text(goods, R.id.tv_enquiry).contains("1099"));
        click(goods, R.id.ll_enquiry);
        OrderSellActivity sell = follow(goods, OrderSellActivity.class);
        waitUntil(() -> text(sell, R.id.tv_payment).startsWith("¥1"));
        // As on the buy screen, the amount field stays hidden until tv_offer switches to an ask.
        assertFalse(sell.findViewById(R.id.et_money).isShown());
        // an ask: none typed, then 400 with its deposit paid from the wallet
        click(sell, R.id.tv_offer);
        waitUntil(() -> "¥0.0".equals(text(sell, R.id.tv_payment)));
        click(sell, R.id.tv_submit);
        assertEquals("请输入出价", toast());
        ((TextView) sell.findViewById(R.id.et_money)).setText("400");
        // The ask's deposit is 10 percent of 400, shown as ¥40.0.
        waitUntil(() -> "¥40.0".equals(text(sell, R.id.tv_payment)));
        click(sell, R.id.tv_submit);
        payFromWallet();
        waitUntil(() -> "支付成功".equals(dialogText(R.id.tv_message)));
        List<JsonObject> asks = server.records("asks", "userID", "1");
        assertEquals(1, asks.size());
        assertEquals("400", asks.get(0).get("askPrice").getAsString());
        assertEquals(wallet - 40, wallet(), 0.001);
        // the seller's notice
        click(sell, R.id.tv_protocol);
        com.norbetra.shopping.ui.BaseWebActivity notice = follow(sell, com.norbetra.shopping.ui.BaseWebActivity.class);
        // The notice is a page served by the test server, checked through the last URL the WebView
        // was told to load.
        assertEquals(server.fileUrl("protocol.html"), shadowOf((android.webkit.WebView) notice.findViewById(R.id.web_view)).getLastLoadedUrl());
        // sell now from the wallet at the size's price the screen shows: the seller gets 1299 less the 5% fee and pays the 10% deposit
        click(sell, R.id.tv_fixed);
        // Selling now shows the deposit as 10 percent of 1299, ¥129.9, and the total as 1299 less
        // the 5 percent fee of 64.95, giving 1234.05.
        waitUntil(() -> "¥129.9".equals(text(sell, R.id.tv_payment)));
        assertEquals("¥1299", text(sell, R.id.tv_goods_money));
        assertEquals("+ ¥1234.05", text(sell, R.id.tv_total));
        click(sell, R.id.tv_submit);
        payFromWallet();
        waitUntil(() -> "查看订单".equals(dialogText(R.id.tv_sure)));
        // Both deposits leave the wallet: 40 for the ask, 129.9 for the sale.
        assertEquals(wallet - 40 - 129.9, wallet(), 0.001);
        List<JsonObject> orders = server.records("orders", "sellerID", "1");
        assertEquals(1, orders.size());
        assertEquals("1299", orders.get(0).get("price").getAsString());
        assertEquals("Air Runner 1", orders.get(0).getAsJsonArray("goods").get(0).getAsJsonObject().get("goodsName").getAsString());
        // the platform buys: no user is its buyer
        assertFalse(orders.get(0).has("userID"));
        // the seller's order: the income the sell screen said, the fee, the address for goods sent back, the time left to ship
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        OrderActivity mine = follow(sell, OrderActivity.class);
        // Tab 0 lists all orders; the sold order is picked out by its expected-income label.
        View sold = orderRow(mine, 0, R.id.tv_money_title, "预计收入：");
        assertEquals("¥1234.05", text(sold, R.id.tv_money));
        // The row's inner list holds the order's goods; tapping its first row starts the details
        // screen.
        click(row(sold.findViewById(R.id.recycler_view_item), 0));
        org.robolectric.android.controller.ActivityController<OrderDetailsActivity> screen =
                org.robolectric.Robolectric.buildActivity(OrderDetailsActivity.class, started(mine, OrderDetailsActivity.class)).setup();
        OrderDetailsActivity details = screen.get();
        waitUntil(() -> "¥1234.05".equals(text(details, R.id.tv_money)));
        // The 64.95 fee is 5 percent of 1299, the gap between the price and the income.
        assertEquals("- ¥64.95", text(details, R.id.tv_freight));
        // Either hour reading is accepted, since the countdown may already have dropped below a
        // whole hour when it is read.
        assertTrue(text(details, R.id.tv_count_h).matches("4[78]"));
        RecyclerView steps = details.findViewById(R.id.recycler_view);
        // The last row of the steps list carries the address used for goods sent back.
        assertEquals("收货人：小明", text(row(steps, steps.getAdapter().getItemCount() - 1), R.id.tv_name));
        // the time left ticks while the screen shows, and stops with it
        String second = text(details, R.id.tv_count_s);
        // Running the main looper one second ahead lets the countdown tick, so the seconds text
        // must differ.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(second.equals(text(details, R.id.tv_count_s)));
        quiet();
        screen.destroy();
        second = text(details, R.id.tv_count_s);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After destroy, two more seconds pass with the seconds text unchanged, showing the timer
        // stopped with the screen.
        assertEquals(second, text(details, R.id.tv_count_s));
        // opened again, the details load again
        click(row(sold.findViewById(R.id.recycler_view_item), 0));
        // A fresh details screen opened from the list must load the same income again.
        OrderDetailsActivity again = follow(mine, OrderDetailsActivity.class);
        waitUntil(() -> "¥1234.05".equals(text(again, R.id.tv_money)));
    }

    @Test
    public void j11_marketTabShowsAuctionLotteryNewsAndTellsNonAuthor() {
        // the open draw ends in 5 hours; an article published in the app (J28) has no newsID of its own
        JsonObject draw = server.records("lotteries", "lotteryItemID", "1").get(0);
        String end = draw.get("endTime").getAsString();
        // Epoch seconds for 5 hours and 60 seconds from now; the extra minute keeps the hours
        // reading 05 while the test runs, and end keeps the seeded time for restoring.
        draw.addProperty("endTime", String.valueOf(System.currentTimeMillis() / 1000 + 5 * 3600 + 60));
        JsonObject article = new JsonObject();
        // Every field goes in as a string, and the seeded end time serves as both publish and post
        // time.
        for (String[] kv : new String[][]{{"articleID", "2"}, {"userID", "2"}, {"articleUserID", "2"}, {"articleUserName", "阿强"},
                {"authorName", "阿强"}, {"title", "新品开箱"}, {"content", "<p>开箱</p>"}, {"viewCount", "0"},
                {"publishTime", end}, {"postTime", end}}) {
            article.addProperty(kv[0], kv[1]);
        }
        server.records("articles").add(article);
        signIn("1");
        android.app.Activity[] main = new android.app.Activity[1];
        View tab = marketTab(main);
        waitUntil(() -> "2300".equals(text(tab, R.id.tv_auction_money)));
        assertEquals("1", text(tab, R.id.tv_bid));
        assertEquals("¥1299", text(tab, R.id.tv_lottery_old_money));
        waitUntil(() -> "05".equals(text(tab, R.id.tv_count_h)));
        // Puts the seeded end time back once the hours have been read, so the draw record is as
        // seeded again.
        draw.addProperty("endTime", end);
        RecyclerView news = tab.findViewById(R.id.recycler_view);
        // The news list holds three items once the added article is among them.
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals("球鞋保养指南", text(row(news, 1), R.id.tv_title));
        assertEquals("阿强", text(row(news, 1), R.id.tv_author));
        click(row(news, 2).findViewById(R.id.rl_root));
        // Row 2 is the added article: opening it passes its articleID, 2, to the news screen.
        assertEquals("2", follow(main[0], com.norbetra.shopping.ui.market.NewsDetailsActivity.class).getIntent().getStringExtra("articleID"));
        // user 1 is no author: publishing an article is refused with the app's message
        click(tab.findViewById(R.id.tv_push_article));
        waitUntil(() -> "您还不是作者".equals(toast()));
    }

    @Test
    public void j12_j13_hotPricesGoodsSizesAndPriceLists() {
        // Adds store items 4 and 5 of item 1 in a second store, priced by joining strings, so i =
        // 4 gives "1449" and i = 5 gives "1459".
        for (int i = 4; i <= 5; i++) {
            JsonObject storeItem = new JsonObject();
            storeItem.addProperty("storeItemID", i);
            storeItem.addProperty("storeID", 2);
            storeItem.addProperty("storeName", "南区潮店");
            storeItem.addProperty("itemID", 1);
            storeItem.addProperty("name", "Air Runner 1 款" + i);
            storeItem.addProperty("price", "14" + i + "9");
            server.records("storeItems").add(storeItem);
        }
        // a lower ask and a higher bid listed after the seed's: the pages head with the best prices
        JsonObject ask = server.records("asks").get(0).deepCopy(), bid = server.records("bids").get(0).deepCopy();
        ask.addProperty("askID", 9);
        ask.addProperty("price", "1250");
        bid.addProperty("bidID", 9);
        bid.addProperty("price", "1150");
        server.records("asks").add(ask);
        server.records("bids").add(bid);
        MarketHotActivity hot = hot();
        assertEquals("商品名称：Air Runner 1", text(hot, R.id.tv_goods_name));
        assertEquals("¥ 1250.0", text(hot, R.id.tv_offer));
        assertEquals("¥ 1150.0", text(hot, R.id.tv_enquiry));
        assertEquals("尺码：42/43", text(hot, R.id.tv_goods_size));
        // The hot list shows two rows.
        assertEquals(2, ((RecyclerView) hot.findViewById(R.id.rv_hot)).getAdapter().getItemCount());
        // size 43 has no ask or bid: none of 42's prices stays on the labels or goes to the buy screen
        click(hot, R.id.rl_goods_size);
        PopupWindow hotSizes = popup();
        GridView hotGrid = hotSizes.getContentView().findViewById(R.id.gv_size);
        // Grid position 1 is size 43; tapping its label selects it before the popup is confirmed.
        click(hotGrid.getAdapter().getView(1, null, hotGrid).findViewById(R.id.tv_type));
        click(hotSizes.getContentView().findViewById(R.id.btn_sure));
        // With 43 selected both price labels fall back to the placeholder once its prices load.
        waitUntil(() -> "¥-.-".equals(text(hot, R.id.tv_enquiry)));
        assertEquals("¥-.-", text(hot, R.id.tv_offer));
        click(hot, R.id.ll_offer);
        OrderBuyActivity buy = follow(hot, OrderBuyActivity.class);
        // The buy screen opened for 43 gets the placeholder for both limits, not 42's prices.
        assertEquals("¥-.-", text(buy, R.id.tv_max_money));
        assertEquals("¥-.-", text(buy, R.id.tv_min_money));

        click(hot, R.id.ll_goods);
        MarketGoodsActivity goods = follow(hot, MarketGoodsActivity.class);
        waitUntil(() -> text(goods, R.id.tv_goods_name).contains("Air Runner 1"));
        // The goods screen starts on size 42 and counts as loaded once its enquiry shows 1150.
        waitUntil(() -> text(goods, R.id.tv_enquiry).contains("1150"));
        assertEquals("¥ 1250.0", text(goods, R.id.tv_offer));
        assertEquals("“42”", text(goods, R.id.tv_goods_size_content));
        assertEquals("¥1299.0", text(goods, R.id.tv_goods_money));

        // current asks and bids of size 42
        click(goods, R.id.tv_spot_price);
        SpotPriceActivity spot = follow(goods, SpotPriceActivity.class);
        RecyclerView spotRows = spot.findViewById(R.id.rv_spot_price);
        // Waits for at least three rows, then reads rows 1 and 2: the added ask and bid first, the
        // seeded 1299 ask after.
        waitUntil(() -> spotRows.getAdapter().getItemCount() >= 3);
        assertEquals("1250", text(row(spotRows, 1), R.id.tv_sell));
        assertEquals("1150", text(row(spotRows, 1), R.id.tv_buy));
        assertEquals("1299", text(row(spotRows, 2), R.id.tv_sell));
        // The added ask and bid are removed once the spot prices are checked, leaving only the
        // seeded prices on the server.
        server.records("asks").remove(ask);
        server.records("bids").remove(bid);

        // sizes: pick 43 in the popup
        click(goods, R.id.rl_goods_size);
        PopupWindow sizes = popup();
        GridView grid = sizes.getContentView().findViewById(R.id.gv_size);
        // Position 1 of the size grid again picks size 43.
        View size43 = grid.getAdapter().getView(1, null, grid);
        click(size43.findViewById(R.id.tv_type));
        click(sizes.getContentView().findViewById(R.id.btn_sure));
        assertEquals("“43”", text(goods, R.id.tv_goods_size_content));
        waitUntil(() -> "无报价信息".equals(text(goods, R.id.tv_offer)));
        // nor does 42's best bid or ask go to the sell screen
        waitUntil(() -> "无询价信息".equals(text(goods, R.id.tv_enquiry)));
        quiet(); // the pick also reloads the goods, which ask for 43's prices again
        click(goods, R.id.ll_enquiry);
        OrderSellActivity sell = follow(goods, OrderSellActivity.class);
        assertEquals("¥-.-", text(sell, R.id.tv_max_money));
        assertEquals("¥-.-", text(sell, R.id.tv_min_money));

        // collect the model
        click(goods, R.id.cb_collect);
        waitUntil(() -> "收藏成功".equals(toast()));
        // Exactly one collected record for model 12 must exist on the server.
        List<JsonObject> collected = server.records("collectItems", "modelID", "12");
        assertEquals(1, collected.size());

        // three shops sell it: the arrow opens them all
        assertEquals(View.VISIBLE, goods.findViewById(R.id.iv_all).getVisibility());
        click(goods, R.id.iv_all);
        StoreRelatedActivity shops = follow(goods, StoreRelatedActivity.class);
        RecyclerView shopRows = shops.findViewById(R.id.recycler_view);
        waitUntil(() -> shopRows.getAdapter().getItemCount() == 3);
        // The last of the three rows belongs to the added store.
        assertEquals("南区潮店", text(row(shopRows, 2), R.id.tv_store));

        click(goods, R.id.tv_transaction_price);
        TransactionPriceActivity deals = follow(goods, TransactionPriceActivity.class);
        RecyclerView dealRows = deals.findViewById(R.id.rv_transaction_price);
        waitUntil(() -> dealRows.getAdapter().getItemCount() == 3);
        // The dealt prices load three rows; the last reads 1250.
        assertEquals("1250", text(row(dealRows, 2), R.id.tv_money));
    }

    @Test
    public void j19_releaseCalendarShowsTodayAndSubscribes() {
        JsonObject release = new JsonObject();
        // Dated now in epoch seconds, so the release falls on today in the current month's page.
        release.addProperty("releaseID", 3);
        release.addProperty("itemID", "3");
        release.addProperty("modelID", "31");
        release.addProperty("itemName", "Swift Trail");
        release.addProperty("imgUrl", server.baseUrl() + "files/shoe3.png");
        release.addProperty("price", "699");
        release.addProperty("releaseDate", String.valueOf(System.currentTimeMillis() / 1000));
        server.records("releases").add(release);
        signIn("1");
        android.app.Activity[] main = new android.app.Activity[1];
        View tab = marketTab(main);
        click(tab.findViewById(R.id.ll_calendar));
        CalendarSellActivity calendar = follow(main[0], CalendarSellActivity.class);
        View[] today = new View[1];
        // releaseRow returns null until the calendar has rendered the release; assigning inside
        // the lambda keeps the found row for the checks below.
        waitUntil(() -> (today[0] = releaseRow(calendar, "Swift Trail")) != null);
        assertEquals("699", text(today[0], R.id.tv_auction_money));
        assertEquals("收藏", text(today[0], R.id.tv_collectStatus));
        click(today[0].findViewById(R.id.ll_collectStatus));
        waitUntil(() -> "收藏成功".equals(toast()));
        assertEquals(1, server.records("collectItems", "modelID", "31").size());
        // The row is looked up again each poll rather than reusing the earlier view, so the check
        // reads the list as it stands after the collect.
        waitUntil(() -> "已收藏".equals(text(releaseRow(calendar, "Swift Trail"), R.id.tv_collectStatus)));
        click(releaseRow(calendar, "Swift Trail"));
        MarketGoodsActivity goods = follow(calendar, MarketGoodsActivity.class);
        waitUntil(() -> text(goods, R.id.tv_goods_name).contains("Swift Trail"));
    }

    /** The calendar's row of a release, on the page of the current month. */
    private static View releaseRow(CalendarSellActivity calendar, String name) {
        for (Fragment f : calendar.getSupportFragmentManager().getFragments()) {
            // Skips fragments that are not calendar pages or have no view yet.
            if (!(f instanceof CalendarGoodsFragment) || f.getView() == null) continue;
            RecyclerView days = f.getView().findViewById(R.id.recyclerView);
            // Each day row nests its own list of releases; rows without that list are skipped, and
            // the first item whose name matches is returned.
            for (int d = 0; d < days.getAdapter().getItemCount(); d++) {
                View day = row(days, d);
                RecyclerView items = day.findViewById(R.id.recyclerView_item);
                if (items == null) continue;
                for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
                    View item = row(items, i);
                    if (name.equals(text(item, R.id.tv_itemName))) return item;
                }
            }
        }
        // Null until the release is found, which lets waitUntil poll on it.
        return null;
    }

    @Test
    public void j16_wonLotteryPrizeBecomesAnOrder() {
        // A lottery number for draw 2 held by user 1, which the app then shows as a win.
        JsonObject ticket = new JsonObject();
        ticket.addProperty("lotteryItemID", "2");
        ticket.addProperty("userID", "1");
        ticket.addProperty("lotteryNumber", "00001234");
        server.records("lotteryNumbers").add(ticket);
        signIn("1");
        android.app.Activity[] main = new android.app.Activity[1];
        View tab = marketTab(main);
        click(tab.findViewById(R.id.rl_lottery));
        LotteryActivity lottery = follow(main[0], LotteryActivity.class);
        View[] over = new View[1];
        // overPage yields null until a finished-draw page shows its prize button, so the wait ends
        // when the result is on screen.
        waitUntil(() -> (over[0] = overPage(lottery)) != null);
        assertEquals("恭喜您中奖啦", text(over[0], R.id.tv_lottery_status));
        click(over[0].findViewById(R.id.tv_prize));
        SureActivity sure = follow(lottery, SureActivity.class);
        waitUntil(() -> "收货人：小明".equals(text(sure, R.id.tv_name)));
        assertEquals("Court King", text(sure, R.id.tv_goods_presentation));
        click(sure, R.id.tv_submit);
        waitUntil(() -> "创建奖品订单成功".equals(toast()));
        // Exactly one order is linked to draw 2, owned by user 1.
        List<JsonObject> orders = server.records("orders", "lotteryItemID", "2");
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("userID").getAsString());
        // The confirm screen closes itself once the prize order is made.
        assertTrue(sure.isFinishing());
        // nothing to pay: the prize waits to be shipped, and its details show the buyer's address
        main[0].findViewById(R.id.rb_my).performClick();
        settle();
        for (Fragment f : ((MainActivity) main[0]).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewFragment) click(f.getView().findViewById(R.id.tv_order));
        }
        OrderActivity mine = follow(main[0], OrderActivity.class);
        // Tab 2 holds orders to ship; the prize order is found by its store label, and its first
        // goods row opens the details.
        click(row(orderRow(mine, 2, R.id.tv_store, "抽签订单").findViewById(R.id.recycler_view_item), 0));
        OrderDetailsActivity details = follow(mine, OrderDetailsActivity.class);
        waitUntil(() -> "待发货".equals(text(details, R.id.tv_order_type)));
        assertEquals("收货人：小明", text(details, R.id.tv_name));
    }

    @Test
    public void j16_wonAuctionPaidFromWallet() {
        // A day ago (86400 seconds) in epoch seconds, used as start, end and bid time so the
        // auction has already ended.
        String past = String.valueOf(System.currentTimeMillis() / 1000 - 86400);
        JsonObject auction = new JsonObject();
        auction.addProperty("auctionItemID", 2);
        auction.addProperty("itemName", "Court King 冠军版");
        com.google.gson.JsonArray pictures = new com.google.gson.JsonArray();
        pictures.add(server.baseUrl() + "files/shoe2.png");
        auction.add("itemImgUrls", pictures);
        for (String[] kv : new String[][]{{"itemColor", "白"}, {"itemSize", "41"}, {"itemType", "1"}, {"auctionType", "2"},
                {"startPrice", "200"}, {"currentPrice", "300"}, {"increasePrice", "50"}, {"deposit", "30"},
                {"startTime", past}, {"endTime", past}, {"countDown", "0"}, {"delayDuration", "300"}}) {
            auction.addProperty(kv[0], kv[1]);
        }
        server.records("auctions").add(auction);
        JsonObject bid = new JsonObject();
        // User 1's bid of 300 equals the auction's current price.
        for (String[] kv : new String[][]{{"userAuctionID", "2"}, {"auctionItemID", "2"}, {"userID", "1"}, {"userName", "小明"},
                {"bidPrice", "300"}, {"increasePrice", "100"}, {"bidTime", past}}) {
            bid.addProperty(kv[0], kv[1]);
        }
        server.records("auctionBids").add(bid);
        signIn("1");
        android.app.Activity[] main = new android.app.Activity[1];
        View tab = marketTab(main);
        double wallet = wallet();
        click(tab.findViewById(R.id.rl_auction));
        AuctionActivity auctions = follow(main[0], AuctionActivity.class);
        RecyclerView list = auctions.findViewById(R.id.recycler_view);
        // Row 1 is the auction added here, after the seeded one.
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        click(row(list, 1));
        AuctionDetailsActivity details = follow(auctions, AuctionDetailsActivity.class);
        // settle lets the details finish loading before the status button is tapped.
        settle();
        click(details, R.id.tv_userAuctionStatus);
        SureActivity sure = follow(details, SureActivity.class);
        waitUntil(() -> "收货人：小明".equals(text(sure, R.id.tv_name)));
        assertEquals("拍卖订单", text(sure, R.id.tv_title));
        assertFalse(sure.findViewById(R.id.tv_originPrice).isShown());
        // The screen asks for ¥323.0, the same 323 checked against the wallet below.
        assertEquals("¥323.0", text(sure, R.id.tv_payment));
        click(sure, R.id.tv_submit);
        payFromWallet();
        waitUntil(() -> "支付成功".equals(dialogText(R.id.tv_message)));
        List<JsonObject> paid = server.records("auctionOrders", "auctionID", "2");
        assertEquals(1, paid.size());
        // One auction order for auction 2, with status 1.
        assertEquals("1", paid.get(0).get("orderStatus").getAsString());
        assertEquals(wallet - 323, wallet(), 0.001);
        // once paid the prize reads as exchanged, not to be paid again
        click(row(list, 1));
        AuctionDetailsActivity again = follow(auctions, AuctionDetailsActivity.class);
        // Reopened from the list, the status must now read as exchanged.
        waitUntil(() -> "已兑换".equals(text(again, R.id.tv_userAuctionStatus)));
    }

    private static View overPage(LotteryActivity lottery) {
        for (Fragment f : lottery.getSupportFragmentManager().getFragments()) {
            // Only a page whose prize button is visible counts, so a page still loading or showing
            // another state yields nothing.
            if (f instanceof LotteryOverFragment && f.getView() != null
                    && f.getView().findViewById(R.id.tv_prize).getVisibility() == View.VISIBLE) return f.getView();
        }
        return null;
    }
}
