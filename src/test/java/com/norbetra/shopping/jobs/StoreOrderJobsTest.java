/*
 * Covers the store and order screens end to end: store lists, a store's goods and reviews, goods
 * details, the cart, confirming and paying, the My tab's orders, order details, rating, shipping,
 * and bids and asks. Each test starts from the splash, taps views and waits until the screens and
 * the test `server`'s records agree, often copying or editing records first to set up a case.
 * Helpers read list rows through `BaseQuickAdapter`'s private `mData` and lay lists out at a fixed
 * size so rows exist to click. `myTab` and `myOrders` store the Main and order screens in the
 * static `MAIN` and `ORDERS`, which `tab(int)` and later `follow` calls rely on, so those helpers
 * must run first. Methods run in name order, set by their j30 to j39 prefixes.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.SplashActivity;
import com.norbetra.shopping.ui.my.MyNewFragment;
import com.norbetra.shopping.ui.my.order.BuyHistoryActivity;
import com.norbetra.shopping.ui.my.order.CommentOrderActivity;
import com.norbetra.shopping.ui.my.order.OrderActivity;
import com.norbetra.shopping.ui.my.order.OrderDealActivity;
import com.norbetra.shopping.ui.my.order.OrderDetailsActivity;
import com.norbetra.shopping.ui.my.order.OrderFragment;
import com.norbetra.shopping.ui.my.order.SellHistoryActivity;
import com.norbetra.shopping.ui.my.order.SendOrderActivity;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.ui.store.CategoryCommentActivity;
import com.norbetra.shopping.ui.store.ConfirmOrderActivity;
import com.norbetra.shopping.ui.store.GoodsDetailsActivity;
import com.norbetra.shopping.ui.store.ShoppingCartActivity;
import com.norbetra.shopping.ui.store.StoreAllActivity;
import com.norbetra.shopping.ui.store.StoreDetailsActivity;
import com.norbetra.shopping.ui.store.StoreDetailsFragment;
import com.norbetra.shopping.ui.store.StoreFragment;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.zxing.CaptureActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/** Store tab, stores, goods, cart, confirm and pay, my orders, order details, rate, ship, bids and asks. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoreOrderJobsTest extends AppTestBase {

    /** The app's start: Splash opens Main after its timer. */
    private static MainActivity start() {
        // No settling is done here, so callers wait for the data they read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash, MainActivity.class);
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // An index below zero takes the first fragment of the type. Otherwise the fragment's
            // `index` argument must match, so fragments of that type need arguments set. If
            // nothing matches, an `AssertionError` names the type.
            if (type.isInstance(f) && (index < 0 || f.getArguments().getInt("index") == index)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows a list's adapter holds (BaseQuickAdapter keeps them in mData). */
    private static List<?> data(RecyclerView rv) {
        try {
            // A missing field or a failed access becomes an `AssertionError`, so the test fails
            // instead of passing a checked exception up. The list returned is the adapter's own
            // reference, so each call sees rows loaded since.
            Field f = BaseQuickAdapter.class.getDeclaredField("mData");
            f.setAccessible(true);
            return (List<?>) f.get(rv.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The laid-out row of a list at an adapter position. */
    private static View row(RecyclerView rv, int position) {
        // An exact 1080 by 4000 measure and layout make the list bind rows into that area. A
        // position not laid out within 4000 pixels has no view holder, and the lookup fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables its clicks there). */
    private static void click(View v) {
        v.performClick();
        // Idling right after each tap lets a test tap again at once.
        ShadowLooper.idleMainLooper();
    }

    /** A dialog's view (the loading dialog may be shown on top of it). */
    private static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are scanned newest first, and only a showing dialog counts, so an older closed
        // dialog with the same id is passed over. The result is null when none matches.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).getWindow().getDecorView().findViewById(id);
            if (v != null && shown.get(i).isShowing()) return v;
        }
        return null;
    }

    private static String dialogMessage() {
        View v = inDialog(R.id.tv_message);
        // Null when no showing dialog has a message view, so `waitUntil` can poll it before the
        // dialog appears.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // The view with that id must be a `TextView` inside the parent, or the cast or the call
        // fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown since the last reset. This lets `waitUntil` poll it
        // before the first toast arrives.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvContent)).getText().toString();
    }

    /** Store tab → the strip's first store (北区鞋店). */
    private static StoreDetailsActivity openStore(MainActivity main) {
        click(main.findViewById(R.id.rb_store));
        StoreFragment store = fragment(main, StoreFragment.class, -1);
        RecyclerView strip = store.getView().findViewById(R.id.rv_shop);
        // The strip fills later than the tab appears. Waiting for `mData` to be non-empty before
        // laying out row 0 makes sure its view holder exists.
        waitUntil(() -> data(strip).size() > 0);
        click(row(strip, 0));
        return follow(main, StoreDetailsActivity.class);
    }

    /** Store details → the goods on its first tab at a position. */
    private static GoodsDetailsActivity openGoods(StoreDetailsActivity shop, int position) {
        // Tab index 0 of the store's details is its all-goods list, and the row at the position is
        // clicked.
        RecyclerView goods = fragment(shop, StoreDetailsFragment.class, 0).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> data(goods).size() > position);
        click(row(goods, position));
        GoodsDetailsActivity a = follow(shop, GoodsDetailsActivity.class);
        // The details count as loaded once `tv_goods_name` exists and its text starts with the
        // 商品名称： label.
        waitUntil(() -> a.findViewById(R.id.tv_goods_name) != null && text(a, R.id.tv_goods_name).startsWith("商品名称："));
        return a;
    }

    @Test
    public void j30_storeTabShowsStoresAndTheStoreList() {
        MainActivity main = start();
        click(main.findViewById(R.id.rb_store));
        StoreFragment store = fragment(main, StoreFragment.class, -1);
        RecyclerView strip = store.getView().findViewById(R.id.rv_shop);
        RecyclerView cards = store.getView().findViewById(R.id.rv_item_shop);
        // Only the cards list is awaited. The strip is read right after, on the same screen.
        waitUntil(() -> data(cards).size() == 2);
        assertEquals("北区鞋店", text(row(strip, 0), R.id.tv_store_name));
        View card = row(cards, 1);
        assertEquals("南区潮店", text(card, R.id.tv_store_name));
        // Each card holds its own nested `rv_store_item` list, which `row` lays out like the outer
        // lists.
        assertEquals("Swift Trail 店铺款", text(row(card.findViewById(R.id.rv_store_item), 0), R.id.tv_category_name));

        // `tv_more` opens `StoreAllActivity`. It lists the same two stores in the same order, and
        // its second row opens that store's details.
        click(store.getView().findViewById(R.id.tv_more));
        StoreAllActivity all = follow(main, StoreAllActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        waitUntil(() -> data(list).size() == 2);
        assertEquals("南区潮店", text(row(list, 1), R.id.tv_store_name));
        click(row(list, 1));
        StoreDetailsActivity shop = follow(all, StoreDetailsActivity.class);
        waitUntil(() -> "南区潮店".equals(text(shop, R.id.tv_store_name)));
    }

    @Test
    public void j31_storeDetailsShowGoodsNewGoodsAndComments() {
        StoreDetailsActivity shop = openStore(start());
        waitUntil(() -> "北区鞋店".equals(text(shop, R.id.tv_store_name)));
        // The tabs are told apart by their `index` argument: 0 lists all goods, 1 new goods and 3
        // reviews. The reviews tab also shows the store's name and rating.
        RecyclerView all = fragment(shop, StoreDetailsFragment.class, 0).getView().findViewById(R.id.recycler_view);
        RecyclerView news = fragment(shop, StoreDetailsFragment.class, 1).getView().findViewById(R.id.recycler_view);
        View reviewsTab = fragment(shop, StoreDetailsFragment.class, 3).getView();
        RecyclerView reviews = reviewsTab.findViewById(R.id.recycler_view);
        // All three lists are awaited together, because each loads on its own.
        waitUntil(() -> data(all).size() == 2 && data(news).size() == 1 && data(reviews).size() == 1);
        assertEquals("Court King 店铺款", text(row(all, 1), R.id.tv_goods_name));
        assertEquals("¥999", text(row(all, 1), R.id.tv_money));
        assertEquals("Air Runner 1 店铺款", text(row(news, 0), R.id.tv_goods_name));
        assertEquals("很好", text(row(reviews, 0), R.id.tv_comment));
        waitUntil(() -> "北区鞋店".equals(text(reviewsTab, R.id.tv_store_name)));
        assertEquals("4.8", text(reviewsTab, R.id.tv_rating));
    }

    @Test
    public void j32_goodsDetailsCollectAddToCartAndReviews() {
        // Collecting and the cart need a user, so user 1 signs in first.
        signIn("1");
        GoodsDetailsActivity goods = openGoods(openStore(start()), 0);
        assertEquals("Air Runner 1 店铺款", text(goods, R.id.tv_goods_presentation));
        waitUntil(() -> "商品评价  (1)".equals(text(goods, R.id.tv_goods_comment)));

        // `cb_collect` toggles. The first tap adds one `collectStoreItems` record for user 1 and
        // the second removes it, and each tap shows its own toast.
        click(goods.findViewById(R.id.cb_collect));
        waitUntil(() -> server.records("collectStoreItems", "userID", "1").size() == 1);
        waitUntil(() -> "收藏成功".equals(toast()));
        click(goods.findViewById(R.id.cb_collect));
        waitUntil(() -> server.records("collectStoreItems", "userID", "1").isEmpty());
        waitUntil(() -> "取消收藏".equals(toast()));

        // Adding to the cart writes a record for model 101, and the cart badge `wd_unread_count`
        // then reads 2.
        click(goods.findViewById(R.id.tv_add_car));
        waitUntil(() -> !server.records("cart", "modelID", "101").isEmpty());
        waitUntil(() -> "2".equals(text(goods, R.id.wd_unread_count)));
        assertEquals("添加成功", toast());
        // the quantity chosen in the size popup is the one added, also once the details have reloaded for the choice
        click(goods.findViewById(R.id.rl_goods_size));
        // The size popup is the application's latest `PopupWindow`. `iv_add` raises the chosen
        // quantity before `btn_sure` applies it.
        View sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(sizes.findViewById(R.id.iv_add));
        click(sizes.findViewById(R.id.btn_sure));
        // The details reload after the choice. The test waits for the latest dialog to close
        // before adding again.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The reset makes sure the 添加成功 awaited next comes from this second add.
        ShadowToast.reset();
        click(goods.findViewById(R.id.tv_add_car));
        waitUntil(() -> "添加成功".equals(toast()));
        assertEquals("3", server.records("cart", "modelID", "101").get(0).get("shoppingCartQty").getAsString());

        click(goods.findViewById(R.id.tv_comment_more));
        CategoryCommentActivity reviews = follow(goods, CategoryCommentActivity.class);
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        waitUntil(() -> data(list).size() == 1);
        assertEquals("很好", text(row(list, 0), R.id.tv_comment));
    }

    @Test
    public void j33_cartChangesAmountsChoosesAndDeletes() {
        signIn("1");
        // a size sold out since it was put in the cart (stock 0): listed, but neither in the total nor in the order
        JsonObject soldOut = server.records("cart", "modelID", "201").get(0).deepCopy();
        soldOut.addProperty("modelID", 202);
        soldOut.addProperty("modelSize", "44");
        soldOut.addProperty("stockQty", 0);
        server.records("cart").add(soldOut);
        StoreDetailsActivity shop = openStore(start());
        click(shop.findViewById(R.id.iv_shopping_car));
        ShoppingCartActivity cart = follow(shop, ShoppingCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == server.records("cart", "userID", "1").size() && list.getAdapter().getItemCount() > 0);
        // `at` and `soldOutAt` hold adapter positions found by reading each laid-out row. The size
        // label 尺寸：44 finds the sold-out copy, and the name finds Court King.
        int at = -1, soldOutAt = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("尺寸：44".equals(text(row(list, i), R.id.tv_item_cloth_size))) soldOutAt = i;
            else if ("Court King 店铺款".equals(text(row(list, i), R.id.tv_item_cloth_name))) at = i;
        }
        assertFalse(cart.findViewById(R.id.tv_empty).isShown() || cart.findViewById(R.id.empty_view).isShown());
        // Submitting with nothing chosen is refused with a toast.
        click(cart.findViewById(R.id.tv_submit));
        assertEquals("请选择商品", toast());

        click(row(list, at).findViewById(R.id.tv_item_cloth_select));
        assertEquals("总计¥999.0", text(cart, R.id.tv_total_price));
        // Selecting the stock-0 line leaves the total unchanged.
        click(row(list, soldOutAt).findViewById(R.id.tv_item_cloth_select));
        assertEquals("总计¥999.0", text(cart, R.id.tv_total_price));
        // `iv_add` raises model 201's quantity to 2 on the server, and the total becomes 1998.0,
        // which is twice 999.
        click(row(list, at).findViewById(R.id.iv_add));
        waitUntil(() -> "2".equals(server.records("cart", "modelID", "201").get(0).get("shoppingCartQty").getAsString()));
        waitUntil(() -> text(cart, R.id.tv_total_price).equals("总计¥1998.0"));
        click(cart.findViewById(R.id.tv_submit));
        ConfirmOrderActivity confirm = follow(cart, ConfirmOrderActivity.class);
        // The confirm screen adds carriage. 2021.0 is 1998.0 plus 23, the same gap as between 1022
        // and 999 for one item in j34.
        assertEquals("¥2021.0", text(confirm, R.id.tv_total_price));

        // The cart activity still holds its rows, so its Court King line is deleted there, and
        // model 201's record leaves the server.
        click(row(list, at).findViewById(R.id.tv_delete));
        waitUntil(() -> server.records("cart", "modelID", "201").isEmpty());
        // the lines left are listed; once the last one is deleted the cart says it is empty
        while (!server.records("cart", "userID", "1").isEmpty()) {
            // Each pass waits for the list to match the server's count before deleting row 0. It
            // then waits for the count to drop, so no tap lands on a row that is about to change.
            int left = server.records("cart", "userID", "1").size();
            waitUntil(() -> list.getAdapter().getItemCount() == left);
            click(row(list, 0).findViewById(R.id.tv_delete));
            waitUntil(() -> server.records("cart", "userID", "1").size() < left);
        }
        waitUntil(() -> cart.findViewById(R.id.ll_empty).isShown());
        assertEquals("购物车商品为空~", text(cart, R.id.tv_empty));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void j34_confirmStoreOrderAndPayByAlipayAnswersUnpaid() {
        signIn("1");
        // Position 1 of the first tab is goods with no reviews, so the review preview is hidden.
        GoodsDetailsActivity goods = openGoods(openStore(start()), 1);
        waitUntil(() -> "商品评价  (0)".equals(text(goods, R.id.tv_goods_comment)));
        assertFalse(goods.findViewById(R.id.tv_comment_content).isShown());
        click(goods.findViewById(R.id.tv_buy));
        ConfirmOrderActivity confirm = follow(goods, ConfirmOrderActivity.class);
        waitUntil(() -> text(confirm, R.id.tv_name).equals("收货人：小明"));
        assertEquals("¥1022.0", text(confirm, R.id.tv_total_price));
        // Taken before paying, so the order created below is counted as exactly one more.
        int before = server.records("orders", "userID", "1").size();

        click(confirm.findViewById(R.id.rl_address));
        // Peeking leaves the intent queued for `follow`, while keeping it to route the address
        // list's result back.
        Intent pick = shadowOf(confirm).peekNextStartedActivity();
        ReceivingInfoActivity addresses = follow(confirm, ReceivingInfoActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        waitUntil(() -> data(list).size() == 2);
        // Choosing row 1 finishes the address list. Its result code and intent are then handed to
        // the confirm screen with `receiveResult`.
        click(row(list, 1));
        assertTrue(addresses.isFinishing());
        shadowOf(confirm).receiveResult(pick,
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("收货人：小明公司", text(confirm, R.id.tv_name));

        // The balance must be known before paying. Paying by balance is refused with a toast while
        // the pay popup stays open, so Alipay can be chosen next.
        waitUntil(() -> !XAUtil.getString("account_money", "").isEmpty());
        click(confirm.findViewById(R.id.tv_submit));
        PopupWindow payMode = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(payMode.getContentView().findViewById(R.id.rl_balance));
        click(payMode.getContentView().findViewById(R.id.btn_sure));
        assertEquals("余额不足，请更换支付方式", toast());
        assertTrue(payMode.isShowing());
        click(payMode.getContentView().findViewById(R.id.rl_alipay));
        click(payMode.getContentView().findViewById(R.id.btn_sure));
        // Alipay still creates the order first: one more order for user 1, of type 2 and status 0,
        // addressed to the chosen 小明公司.
        waitUntil(() -> server.records("orders", "userID", "1").size() == before + 1);
        List<JsonObject> mine = server.records("orders", "userID", "1");
        JsonObject order = mine.get(mine.size() - 1);
        assertEquals("2", order.get("orderType").getAsString());
        assertEquals("0", order.get("orderStatus").getAsString());
        assertEquals("小明公司", order.getAsJsonObject("receiveInfo").get("receiverName").getAsString());
        // The payment ends in 支付失败, the dialog says the order was made, and the payment record for
        // that order keeps status 0.
        waitUntil(() -> "支付失败".equals(toast()));
        assertEquals("订单已生成", dialogMessage());
        assertEquals("0", server.records("payments", "referenceID", order.get("orderId").getAsString()).get(0).get("status").getAsString());
        // the goods and the one store's carriage, as the screen showed
        assertEquals("1022", server.records("payments", "referenceID", order.get("orderId").getAsString()).get(0).get("amount").getAsString());
    }

    /** The app's start signed in, on the My tab once it has loaded the user (and the balance). */
    private static MyNewFragment myTab(String userID) {
        // Besides returning the My tab, this sets `MAIN`, which `myOrders` and later `follow`
        // calls use.
        signIn(userID);
        MAIN = start();
        click(MAIN.findViewById(R.id.rb_my));
        waitUntil(() -> !XAUtil.getString("account_money", "").isEmpty());
        return fragment(MAIN, MyNewFragment.class, -1);
    }

    /**
     * Set by each `myTab` call and replaced by the next one, so it always holds the latest start.
     */
    static MainActivity MAIN;

    /** My tab → 我的订单 (OrderActivity), its first tab (all orders). */
    private static RecyclerView myOrders(String userID) {
        // `tv_order` opens `OrderActivity`, which is stored in `ORDERS` for `tab(int)` and for
        // `follow` from the order screens.
        click(myTab(userID).getView().findViewById(R.id.tv_order));
        OrderActivity orders = follow(MAIN, OrderActivity.class);
        ORDERS = orders;
        RecyclerView list = fragment(orders, OrderFragment.class, 0).getView().findViewById(R.id.recycler_view);
        // Waits for the all-orders list to have rows, so `rowOf` can search it.
        waitUntil(() -> !data(list).isEmpty());
        return list;
    }

    /**
     * Null until `myOrders` runs. `tab(int)` and `follow(ORDERS, ...)` need it set.
     */
    static OrderActivity ORDERS;

    private static int rowOf(RecyclerView list, String orderID) {
        // Every row of the list must be an `OrderResponse`. The adapter position of the matching
        // order id is returned, and a missing id fails the test.
        for (int i = 0; i < data(list).size(); i++) {
            if (orderID.equals(((OrderResponse) data(list).get(i)).getOrderId())) return i;
        }
        throw new AssertionError("no order " + orderID);
    }

    private static void confirmDialog() {
        // Taps `tv_sure` in the newest showing dialog that has one.
        click(inDialog(R.id.tv_sure));
    }

    private static String status(String orderID) {
        // Reads `orderStatus` from the first server order with that id, as a string to compare
        // with the expected codes.
        return server.records("orders", "orderId", orderID).get(0).get("orderStatus").getAsString();
    }

    /** 去付款 on a row of the list, from the wallet (user 4's pay password). */
    private static void payFromWallet(RecyclerView list, String orderID) {
        // `tv_order_red` is the row's main action, here the pay button. The balance option then
        // opens a second popup whose grid takes the password.
        click(row(list, rowOf(list, orderID)).findViewById(R.id.tv_order_red));
        PopupWindow payMode = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(payMode.getContentView().findViewById(R.id.rl_balance));
        click(payMode.getContentView().findViewById(R.id.btn_sure));
        PopupWindow password = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView keys = password.getContentView().findViewById(R.id.gridView);
        // Each number is a grid position, clicked with no view. The sequence of positions is what
        // enters the password.
        for (int key : new int[]{1, 3, 5, 7, 0, 10}) keys.performItemClick(null, key, key);
    }

    private static RecyclerView tab(int index) {
        // Index 0 is all orders. Indexes 1, 2 and 3 are read below as unpaid, to ship and to
        // receive.
        return fragment(ORDERS, OrderFragment.class, index).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void j35_myOrdersPayCancelConfirmReceiptDelete() {
        // a market order user 4 bought now, made and not yet paid (market code 1): no deposit
        JsonObject bought = server.records("orders", "orderId", "1").get(0).deepCopy();
        // Order 90 is copied from order 1, so it keeps all other fields. Removing `depositFee`
        // leaves it with no deposit.
        bought.remove("depositFee");
        bought.addProperty("orderId", 90);
        bought.addProperty("userID", 4);
        bought.addProperty("sellerID", 1);
        bought.addProperty("orderStatus", 1);
        bought.addProperty("orderStatusName", "待付款");
        bought.addProperty("amount", "100");
        server.records("orders").add(bought);
        RecyclerView list = myOrders("4");
        assertEquals("待付款", text(row(list, rowOf(list, "11")), R.id.tv_order_type));
        // each tab holds the orders of either kind in its state: the market order sold and paid (16) awaits shipment
        RecyclerView unpaid = tab(1), toShip = tab(2), toReceive = tab(3);
        // The unpaid tab must hold orders 11, 15 and 90. `rowOf` fails the test if any of them is
        // missing from its tab.
        waitUntil(() -> data(unpaid).size() == 3 && data(toShip).size() == 1 && data(toReceive).size() == 1);
        rowOf(unpaid, "11");
        rowOf(unpaid, "15");
        rowOf(unpaid, "90");
        rowOf(toShip, "16");
        rowOf(toReceive, "12");

        // Paying 11 from the wallet sets its status to 1 and leaves a balance of 101.0. Paying 90,
        // amount 100, then leaves 101.0 minus 100, that is 1.0.
        payFromWallet(list, "11");
        waitUntil(() -> "1".equals(status("11")));
        waitUntil(() -> "支付成功".equals(dialogMessage()));
        assertEquals(101.0, server.records("users", "userID", "4").get(0).get("walletBalance").getAsDouble(), 0.001);
        // the market order paid: market code 2, awaiting the seller's shipment
        confirmDialog();
        payFromWallet(list, "90");
        waitUntil(() -> "2".equals(status("90")));
        waitUntil(() -> "支付成功".equals(dialogMessage()));
        assertEquals("待发货", server.records("orders", "orderId", "90").get(0).get("orderStatusName").getAsString());
        assertEquals(1.0, server.records("users", "userID", "4").get(0).get("walletBalance").getAsDouble(), 0.001);
        // its details: the buyer's figures, the address, and the time left to ship
        click(row(row(list, rowOf(list, "90")).findViewById(R.id.recycler_view_item), 0));
        OrderDetailsActivity details = follow(ORDERS, OrderDetailsActivity.class);
        waitUntil(() -> "¥100.00".equals(text(details, R.id.tv_money)));
        assertEquals("¥15.00", text(details, R.id.tv_freight));
        assertEquals("已支付保证金¥119.90", text(details, R.id.tv_deposit));
        assertEquals("收货人：小明", text(details, R.id.tv_name));
        // Either 47 or 48 is accepted, so the check does not depend on how much of the current
        // hour has passed.
        assertTrue(text(details, R.id.tv_count_h).matches("4[78]"));

        // On the unpaid order 15 the gray button cancels. Once confirmed, its status becomes 13.
        click(row(list, rowOf(list, "15")).findViewById(R.id.tv_order_gray));
        confirmDialog();
        waitUntil(() -> "13".equals(status("15")));
        waitUntil(() -> "取消成功".equals(toast()));
        quiet(); // the list reloads after the cancel

        // the store order awaiting receipt can be received from its details as well (the list receives it below)
        click(row(row(list, rowOf(list, "12")).findViewById(R.id.recycler_view_item), 0));
        OrderDetailsActivity awaiting = follow(ORDERS, OrderDetailsActivity.class);
        waitUntil(() -> "确认收货".equals(text(awaiting, R.id.tv_order_red)));
        // The receipt asks for confirmation from the details too. Cancelling it there leaves the
        // order for the list's own button.
        click(awaiting.findViewById(R.id.tv_order_red));
        assertEquals("是否确认收货", dialogMessage());
        click(inDialog(R.id.tv_cancel));
        click(row(list, rowOf(list, "12")).findViewById(R.id.tv_order_red));
        confirmDialog();
        waitUntil(() -> "3".equals(status("12")));
        quiet(); // its answer and the list's reload, before the next order's action

        // On order 14 the gray button deletes. The server marks the record `deleted`, and the list
        // drops its row.
        click(row(list, rowOf(list, "14")).findViewById(R.id.tv_order_gray));
        confirmDialog();
        waitUntil(() -> server.records("orders", "orderId", "14").get(0).has("deleted"));
        waitUntil(() -> "删除成功".equals(toast()));
        waitUntil(() -> data(list).stream().noneMatch(o -> "14".equals(((OrderResponse) o).getOrderId())));
    }

    @Test
    public void j36_orderDetailsShowTheOrder() {
        RecyclerView list = myOrders("4");
        // Order 13 is finished. Its details show 立刻评价 on the red button, which opens the rating
        // screen.
        RecyclerView goods = row(list, rowOf(list, "13")).findViewById(R.id.recycler_view_item);
        click(row(goods, 0));
        OrderDetailsActivity details = follow(ORDERS, OrderDetailsActivity.class);
        waitUntil(() -> "收货人：小林".equals(text(details, R.id.tv_name)));
        assertEquals("上海市浦东新区世纪大道 4 号", text(details, R.id.tv_address));
        assertEquals("立刻评价", text(details, R.id.tv_order_red));
        // a finished order: no progress steps, shipping countdown or tracking number
        assertFalse(details.findViewById(R.id.tv_status1).isShown() || details.findViewById(R.id.tv_count_h).isShown()
                || details.findViewById(R.id.tv_shipId).isShown());
        click(details.findViewById(R.id.tv_order_red));
        follow(details, CommentOrderActivity.class);
    }

    @Test
    public void j37_rateAnOrderWithAPicture() throws Exception {
        RecyclerView list = myOrders("4");
        // The camera and storage permissions are granted before the picture is taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(row(list, rowOf(list, "13")).findViewById(R.id.tv_order_red));
        CommentOrderActivity rate = follow(ORDERS, CommentOrderActivity.class);
        // Submitting before rating is refused with a toast.
        click(rate.findViewById(R.id.tv_toolbar_right));
        assertEquals("请选择评分", toast());

        // An `ACTION_UP` far past the bar's right edge sets the rating from the bar's end. The
        // saved record then holds 100.0.
        rate.findViewById(R.id.rating_bar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 5, 0));
        ((EditText) rate.findViewById(R.id.et_content)).setText("鞋子不错");
        // `iv_pic01` opens a popup whose `tv_photograph` starts the image-capture intent.
        click(rate.findViewById(R.id.iv_pic01));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photograph));
        Intent camera = shadowOf(rate).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Path shot;
        // The first file under external storage whose name starts with IMG_ is taken as the
        // capture target. It is given three bytes, because nothing else writes to it.
        try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            shot = files.filter(f -> f.getFileName().toString().startsWith("IMG_")).findFirst().get();
        }
        Files.write(shot, new byte[]{1, 2, 3});
        // `RESULT_OK` comes with no data, so the screen must use the file it prepared for the
        // capture.
        shadowOf(rate).receiveResult(camera, Activity.RESULT_OK, null);
        click(rate.findViewById(R.id.tv_toolbar_right));
        // The saved comment for order 13 holds the text, the rate and one picture URL, and the
        // order gets `isComment` 1.
        waitUntil(() -> !server.records("storeComments", "orderId", "13").isEmpty());
        JsonObject comment = server.records("storeComments", "orderId", "13").get(0);
        assertEquals("鞋子不错", comment.get("comment").getAsString());
        assertEquals("100.0", comment.get("rate").getAsString());
        assertEquals(1, comment.getAsJsonArray("commentUrl").size());
        assertEquals("1", server.records("orders", "orderId", "13").get(0).get("isComment").getAsString());
        waitUntil(() -> "评价成功".equals(toast()));
    }

    @Test
    public void j38_shipAnOrderWithAScannedTrackingNumber() {
        RecyclerView list = myOrders("4");
        // the seller's income: the price less the 5% fee
        assertEquals("¥854.05", text(row(list, rowOf(list, "16")), R.id.tv_money));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(row(list, rowOf(list, "16")).findViewById(R.id.tv_order_red));
        SendOrderActivity send = follow(ORDERS, SendOrderActivity.class);
        // The tracking number is checked first for being present, then for its form, and SF#1 is
        // refused.
        click(send.findViewById(R.id.btn_submit));
        assertEquals("请填写物流单号", toast());
        ((EditText) send.findViewById(R.id.et_ship_id)).setText("SF#1");
        click(send.findViewById(R.id.btn_submit));
        assertEquals("请填写正确物流单号", toast());

        // The scanner's start is only checked by its class. Its result, code 102 with a `result`
        // extra, is delivered straight back, which fills the field.
        click(send.findViewById(R.id.iv_scan));
        Intent scan = shadowOf(send).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(send).receiveResult(scan, 102, new Intent().putExtra("result", "SF1234567890"));
        assertEquals("SF1234567890", text(send, R.id.et_ship_id));
        click(send.findViewById(R.id.btn_submit));
        waitUntil(() -> server.records("orders", "orderId", "16").get(0).has("shipId"));
        assertEquals("SF1234567890", server.records("orders", "orderId", "16").get(0).get("shipId").getAsString());
        waitUntil(send::isFinishing);
        // shipped: the list shows it awaiting receipt and offers no shipping
        RecyclerView again = myOrders("4");
        View shipped = row(again, rowOf(again, "16"));
        assertEquals("待收货", text(shipped, R.id.tv_order_type));
        assertEquals(View.GONE, shipped.findViewById(R.id.tv_order_red).getVisibility());
        // its buyer (user 2) reads it as bought: 总计 and 确认收货; received, it is 交易成功
        RecyclerView bought = myOrders("2");
        // nothing unpaid: that tab's empty list offers no 添加 (only the address list has one)
        assertFalse(row(tab(1), 0).findViewById(R.id.btn_msg).isShown());
        View mine = row(bought, rowOf(bought, "16"));
        assertEquals("总计：", text(mine, R.id.tv_money_title));
        assertEquals("确认收货", text(mine, R.id.tv_order_red));
        click(mine.findViewById(R.id.tv_order_red));
        confirmDialog();
        // Received by the buyer: the status becomes 8, the row reads 交易成功 and the gray button is
        // gone.
        waitUntil(() -> "8".equals(status("16")));
        waitUntil(() -> "交易成功".equals(text(row(bought, rowOf(bought, "16")), R.id.tv_order_type)));
        assertEquals(View.GONE, row(bought, rowOf(bought, "16")).findViewById(R.id.tv_order_gray).getVisibility());
        click(row(row(bought, rowOf(bought, "16")).findViewById(R.id.recycler_view_item), 0));
        // The details open from the row's nested goods list, through the new `ORDERS`.
        OrderDetailsActivity details = follow(ORDERS, OrderDetailsActivity.class);
        waitUntil(() -> "交易成功".equals(text(details, R.id.tv_status)));
        assertEquals("总计：", text(details, R.id.tv_money_title));
        // received: no order action, and the buyer is offered no shipping
        assertFalse(details.findViewById(R.id.btn_push).isShown() || details.findViewById(R.id.tv_order_gray).isShown()
                || details.findViewById(R.id.tv_order_red).isShown());
    }

    @Test
    public void j39_myBidsEditDeleteAndTradeHistory() {
        // On user 2's My tab, `tv_buy` opens the bids and `tv_sell` the asks, both in
        // `OrderDealActivity`.
        MyNewFragment my = myTab("2");
        click(my.getView().findViewById(R.id.tv_buy));
        OrderDealActivity bids = follow(MAIN, OrderDealActivity.class);
        RecyclerView list = bids.findViewById(R.id.recycler_view);
        waitUntil(() -> data(list).size() == 1);
        assertEquals("Air Runner 1", text(row(list, 0), R.id.tv_goods_name));
        assertFalse(bids.findViewById(R.id.btn_msg).isShown() || bids.findViewById(R.id.tv_empty).isShown());

        click(row(list, 0).findViewById(R.id.tv_change_money));
        // The edit dialog is found through its `et_message` and used from its root view. An empty
        // price and a lone dot are both refused with the same toast.
        View edit = inDialog(R.id.et_message).getRootView();
        click(edit.findViewById(R.id.tv_sure));
        assertEquals("请输入有效的商品价格", toast());
        // The reset makes sure the toast read next comes from the dot attempt.
        ShadowToast.reset();
        ((EditText) edit.findViewById(R.id.et_message)).setText(".");
        click(edit.findViewById(R.id.tv_sure));
        assertEquals("请输入有效的商品价格", toast());
        ((EditText) edit.findViewById(R.id.et_message)).setText("1050");
        // A valid 1050 is saved as the bid's `bidPrice`, and the row shows ¥1050.
        click(edit.findViewById(R.id.tv_sure));
        waitUntil(() -> "1050".equals(server.records("bids", "userID", "2").get(0).get("bidPrice").getAsString()));
        waitUntil(() -> "¥1050".equals(text(row(list, 0), R.id.tv_money)));

        // Cancelling the bid and confirming deletes its record from the server.
        click(row(list, 0).findViewById(R.id.tv_order_cancel));
        confirmDialog();
        waitUntil(() -> server.records("bids", "userID", "2").isEmpty());

        // The toolbar's right view opens the buy history, which for user 2 holds one order, 16.
        click(bids.findViewById(R.id.tv_toolbar_right));
        BuyHistoryActivity bought = follow(bids, BuyHistoryActivity.class);
        RecyclerView history = bought.findViewById(R.id.recycler_view);
        waitUntil(() -> data(history).size() == 1);
        assertEquals("16", ((OrderResponse) data(history).get(0)).getOrderId());

        click(my.getView().findViewById(R.id.tv_sell));
        OrderDealActivity asks = follow(MAIN, OrderDealActivity.class);
        RecyclerView askList = asks.findViewById(R.id.recycler_view);
        waitUntil(() -> data(askList).size() == 1);
        // The asks screen's right view opens the sell history, which holds one order, 1.
        click(asks.findViewById(R.id.tv_toolbar_right));
        SellHistoryActivity sold = follow(asks, SellHistoryActivity.class);
        RecyclerView soldList = sold.findViewById(R.id.recycler_view);
        waitUntil(() -> data(soldList).size() == 1);
        assertEquals("1", ((OrderResponse) data(soldList).get(0)).getOrderId());
    }
}
