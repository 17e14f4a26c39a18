/*
 * Robolectric tests that drive the app's wallet, withdraw, fund detail, voucher, purchase record,
 * favourites, points store, task, feedback and report screens through their real views. They check
 * the shown text, toasts and the records held by the base class's server. Most tests start the
 * same way: myTab signs a user in, opens the main screen and switches to the My tab, then open
 * clicks one of that tab's entries and follows the started activity. The helpers row, toast, click
 * and typePayPassword let the tests read list rows, check toasts, tap views and enter pay
 * passwords. Some tests change server records directly to reach a given state, and j55 puts back
 * the record it removes.
 */
package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.circle.NewCircleActivity;
import com.norbetra.shopping.ui.market.MarketNewFragment;
import com.norbetra.shopping.ui.market.NewsDetailsActivity;
import com.norbetra.shopping.ui.my.CollectActivity;
import com.norbetra.shopping.ui.my.FeedbackActivity;
import com.norbetra.shopping.ui.my.MyNewFragment;
import com.norbetra.shopping.ui.my.ReportActivity;
import com.norbetra.shopping.ui.my.account.AccountActivity;
import com.norbetra.shopping.ui.my.account.AccountDetailActivity;
import com.norbetra.shopping.ui.my.account.DiscountActivity;
import com.norbetra.shopping.ui.my.account.RecordActivity;
import com.norbetra.shopping.ui.my.account.WithdrawActivity;
import com.norbetra.shopping.ui.my.personal.IntegralActivity;
import com.norbetra.shopping.ui.my.personal.IntegralDetailActivity;
import com.norbetra.shopping.ui.my.personal.IntegralExchangeActivity;
import com.norbetra.shopping.ui.my.personal.TaskActivity;
import com.norbetra.shopping.ui.store.GoodsDetailsActivity;
import com.norbetra.shopping.util.XAUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Wallet, withdraw, fund details, vouchers, records, favourites, points, tasks, feedback, report (issue 18). */
public class WalletPointsJobsTest extends AppTestBase {

    /**
     * Casts the found view to TextView, so an id that is missing or not a text view fails with an
     * exception rather than returning a value.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * RecyclerView only creates holders for rows it has laid out, so the check lays the list out
     * again each time it runs. The measure specs of 0 mean unspecified, which lets the list size
     * itself to its content. The 1080 by 5000 layout is tall enough to bind the rows these tests
     * read, and the holder for position is returned once it exists.
     */
    private static View row(RecyclerView list, int position) {
        waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's toasts carry their own view (ToastUtil): the text of the latest one. */
    private static boolean toast(String message) {
        // Only the most recent toast is checked. The result is false when no toast has been shown
        // or when its tvContent text differs, so an earlier toast with the same text can still
        // match until ShadowToast is reset.
        Toast t = ShadowToast.getLatestToast();
        return t != null && message.equals(text(t.getView(), R.id.tvContent));
    }

    /** Clicks a view and lets the looper run (ButterKnife's click debouncing re-arms through it). */
    private static void click(Activity a, int id) {
        // Idling the main looper runs the work the click posts, so validation toasts can be
        // asserted straight after this returns.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types a pay password on the app's password keyboard (PasswordPopupWindow). */
    private static void typePayPassword(String digits) {
        // The keyboard is the latest popup the application has shown, so this must be called right
        // after the tap that opens it. Digit '1' maps to grid position 0 and '9' to 8, while '0'
        // maps to position 10. For example, "654321" clicks positions 5, 4, 3, 2, 1 and 0 in that
        // order.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView keys = pop.getContentView().findViewById(R.id.gridView);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
    }

    /** The app's start with a signed-in user (Splash → Main), then the My tab. */
    private static MainActivity myTab(String userID) {
        // The wait on account_money keeps callers from opening an entry before the tab's requests
        // have stored a balance. The value defaults to an empty string until then.
        signIn(userID);
        MainActivity main = openMain();
        click(main, R.id.rb_my);
        // the My tab's own requests (profile, wallet balance) answer first
        waitUntil(() -> !XAUtil.getString("account_money", "").isEmpty());
        return main;
    }

    /** One of the My tab's entries, and the screen it opens. */
    private static <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        // Clicks the entry in every MyNewFragment the manager holds. If none is attached, nothing
        // is clicked and follow is left with no new screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewFragment) f.getView().findViewById(entry).performClick();
        }
        ShadowLooper.idleMainLooper();
        return follow(main, screen);
    }

    /**
     * Shortcut for tests that need only one screen from the My tab and not the main activity
     * itself.
     */
    private static <T extends Activity> T fromMyTab(String userID, int entry, Class<T> screen) {
        return open(myTab(userID), entry, screen);
    }

    private static AccountActivity openAccount(String userID) {
        return fromMyTab(userID, R.id.rl_balance, AccountActivity.class);
    }

    @Test
    public void j48_walletBindAlipayIsNotAuthorised() {
        // User 1's balance is shown as ¥1000.0, which matches the single 充值 fund line of +¥1000
        // read in j50.
        AccountActivity account = openAccount("1");
        assertEquals("¥1000.0", text(account, R.id.tv_money));

        // The wrong password is entered first, so the test covers both the rejection and a later
        // correct attempt on the same screen.
        click(account, R.id.rl_pay_account);
        typePayPassword("111111");
        waitUntil(() -> toast("密码错误"));

        click(account, R.id.rl_pay_account);
        typePayPassword("123456");
        waitUntil(() -> toast("授权失败"));
        // Even with the correct password the binding fails, so the user record must keep no
        // billAccount.
        assertNull(server.records("users", "userID", "1").get(0).get("billAccount"));
    }

    @Test
    public void j49_withdrawWithPayPassword() {
        AccountActivity account = openAccount("2");
        click(account, R.id.btn_withdraw);
        WithdrawActivity withdraw = follow(account, WithdrawActivity.class);

        // The empty amount and the lone "." are rejected before any password popup, so assertTrue
        // can check the toast at once without waiting.
        click(withdraw, R.id.btn_withdraw);
        assertTrue(toast("请输入提现金额"));
        ((TextView) withdraw.findViewById(R.id.et_money)).setText(".");
        click(withdraw, R.id.btn_withdraw);
        assertTrue(toast("请输入正确的提现金额"));

        ((TextView) withdraw.findViewById(R.id.et_money)).setText("20");
        // The pay password is only asked for once the amount passes validation.
        click(withdraw, R.id.btn_withdraw);
        typePayPassword("654321");
        waitUntil(() -> toast("提现成功"));
        assertTrue(withdraw.isFinishing());
        // A balance of 30.0 after a withdrawal of 20 means user 2 started with 50. The new fund
        // record stores the amount as the signed string "-20".
        assertEquals(30.0, server.records("users", "userID", "2").get(0).get("walletBalance").getAsDouble(), 0.001);
        assertEquals("-20", server.records("funds", "userID", "2").get(0).get("amount").getAsString());
        // the My tab reloads the balance (NotifyRefreshMy); the Account screen shows it on result 102
        waitUntil(() -> "30.0".equals(XAUtil.getString("account_money", "")));
        // The result is passed back to the account screen by hand, using the result code the
        // withdraw screen set before finishing, and this is what makes the account screen show the
        // new balance.
        shadowOf(account).receiveResult(new Intent(account, WithdrawActivity.class), shadowOf(withdraw).getResultCode(), null);
        assertEquals("¥30.0", text(account, R.id.tv_money));
    }

    @Test
    public void j50_j51_j52_fundDetailsVouchersRecords() {
        AccountActivity account = openAccount("1");

        // The toolbar's right text opens the fund detail list. The wait covers the first row being
        // bound, not just the adapter count.
        click(account, R.id.tv_toolbar_right);
        AccountDetailActivity details = follow(account, AccountDetailActivity.class);
        RecyclerView funds = details.findViewById(R.id.recycler_view);
        waitUntil(() -> row(funds, 0).findViewById(R.id.tv_title) != null);
        assertEquals(1, funds.getAdapter().getItemCount());
        assertEquals("充值", text(row(funds, 0), R.id.tv_title));
        assertEquals("+ ¥1000", text(row(funds, 0), R.id.tv_money));

        // The account screen stays open underneath, so each section is started from the same
        // account activity in turn.
        click(account, R.id.rl_discount);
        DiscountActivity vouchers = follow(account, DiscountActivity.class);
        RecyclerView list = vouchers.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("满100减20(全部市场商品)", text(row(list, 0), R.id.tv_title));
        assertEquals("满100可用", text(row(list, 0), R.id.tv_money_hint));
        assertEquals("立即使用", text(row(list, 0), R.id.tv_use));
        assertEquals("不可用", text(row(list, 1), R.id.tv_use));
        // Using the first, usable voucher sends the user to the main screen and closes the voucher
        // list.
        row(list, 0).findViewById(R.id.tv_use).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(vouchers).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vouchers.isFinishing());

        click(account, R.id.rl_record);
        RecordActivity records = follow(account, RecordActivity.class);
        waitUntil(() -> "¥1214".equals(text(records, R.id.tv_total_money)));
        assertEquals("购买总金额", text(records, R.id.tv_title_money));
        assertEquals("排名12", text(records, R.id.tv_money_rank));
        assertEquals("已超过50%用户", text(records, R.id.tv_money_exceed));
        assertEquals("1", text(records, R.id.tv_total_num));
        // The record screen holds one fragment per index. The first is checked through the
        // activity's own views above, and this loop checks the fragment with index 1, whose totals
        // are zero for this user.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == 1) {
                waitUntil(() -> "¥0".equals(text(f.getView(), R.id.tv_total_money)));
                assertEquals("出售总金额", text(f.getView(), R.id.tv_title_money));
                assertEquals("已超过0%用户", text(f.getView(), R.id.tv_money_exceed));
            }
        }
    }

    @Test
    public void j53_favouritesListAndRemove() {
        // a store goods collected on its page (which sends type 1)
        signIn("1");
        // The goods page is built directly with its item and model extras after sign-in. settle
        // lets its loading finish before the collect box is tapped.
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("storeItemID", "1").putExtra("modelID", "101")).setup().get();
        settle();
        goods.findViewById(R.id.cb_collect).performClick();
        // Waiting on the server record makes sure the store favourite exists before the favourites
        // list loads. The list then holds two rows, this store item and one market goods item.
        waitUntil(() -> server.records("collectStoreItems", "userID", "1").size() == 1);

        CollectActivity collect = fromMyTab("1", R.id.tv_collect, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(collect.findViewById(R.id.iv_empty).isShown() || collect.findViewById(R.id.tv_empty).isShown());
        // Row 0 is the store favourite. Its picture must sit inside slide_item, so tapping the row
        // opens the goods page while tv_delete removes it.
        View store = row(list, 0);
        assertEquals("北区鞋店", text(store, R.id.tv_store));
        // the row's picture and text are in the part that takes its taps
        assertEquals(store.findViewById(R.id.slide_item), store.findViewById(R.id.iv_goods).getParent());
        store.findViewById(R.id.slide_item).performClick();
        assertEquals(GoodsDetailsActivity.class.getName(), shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
        store.findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> toast("取消收藏"));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.records("collectStoreItems", "userID", "1").isEmpty());
        // Without this reset the toast check for the second removal would match the toast left by
        // the first one and pass before the delete finished.
        ShadowToast.reset();
        View item = row(list, 0);
        assertEquals("Court King", text(item, R.id.tv_goods_name));
        assertEquals("颜色：白；尺码：41", text(item, R.id.tv_goods_type));

        // Removing the last row empties the list and shows the empty text, and the market
        // favourites for user 1 are removed on the server as well.
        item.findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> toast("取消收藏"));
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("还没有收藏的商品～", text(collect, R.id.tv_empty));
        assertTrue(server.records("collectItems", "userID", "1").isEmpty());
    }

    @Test
    public void j54_pointsStoreRedeemAndDetails() {
        // The store lists four items for a user with 120 points. The laces can be redeemed, while
        // the kit, at 500 points plus money, shows as not enough points.
        IntegralActivity store = fromMyTab("1", R.id.tv_integral, IntegralActivity.class);
        RecyclerView grid = store.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("120", text(row(grid, 0), R.id.tv_integral));
        View laces = row(grid, 1), kit = row(grid, 2);
        assertEquals("鞋带", text(laces, R.id.tv_category_name));
        assertEquals("立即兑换", text(laces, R.id.tv_status));
        assertEquals("500积分+10元", text(kit, R.id.tv_integral));
        assertEquals("积分不足", text(kit, R.id.tv_status));

        // Redeeming the laces costs 100 points, leaving 120 - 100 = 20, and lowers their stock by
        // one to 19.
        laces.findViewById(R.id.tv_status).performClick();
        IntegralExchangeActivity exchange = follow(store, IntegralExchangeActivity.class);
        waitUntil(() -> "收货人：小明".equals(text(exchange, R.id.tv_name)));
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.rl_address).getVisibility());
        click(exchange, R.id.tv_submit);
        waitUntil(() -> toast("兑换成功"));
        assertTrue(exchange.isFinishing());
        assertEquals("20", server.records("users", "userID", "1").get(0).get("point").getAsString());
        assertEquals("19", server.records("pointItems", "itemID", "1").get(0).get("stock").getAsString());

        // The detail screen has one fragment per index. Index 0 lists the +120 sign-up credit and
        // the other lists the -100 spent on the laces, each with exactly one line.
        click(store, R.id.tv_toolbar_right);
        IntegralDetailActivity details = follow(store, IntegralDetailActivity.class);
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            RecyclerView lines = f.getView().findViewById(R.id.recycler_view);
            waitUntil(() -> lines.getAdapter().getItemCount() == 1 && row(lines, 0).findViewById(R.id.tv_transactionPoint) != null);
            if (f.getArguments().getInt("index") == 0) {
                assertEquals("注册奖励", text(row(lines, 0), R.id.tv_transactionRemark));
                assertEquals("+120积分", text(row(lines, 0), R.id.tv_transactionPoint));
            } else {
                assertEquals("兑换 鞋带", text(row(lines, 0), R.id.tv_transactionRemark));
                assertEquals("-100积分", text(row(lines, 0), R.id.tv_transactionPoint));
            }
        }

        // the kit costs money too: the pay-mode popup's Alipay ("1") goes to Alipay, whose stand-in answers unpaid
        server.records("users", "userID", "1").get(0).addProperty("point", "600");
        // Raising the points to 600 on the server does not refresh the open store, so a new store
        // activity is built with the same intent. The kit at position 2 then turns redeemable.
        IntegralActivity again = Robolectric.buildActivity(IntegralActivity.class, store.getIntent()).setup().get();
        RecyclerView items = again.findViewById(R.id.recyclerView);
        waitUntil(() -> items.getAdapter().getItemCount() == 4 && "立即兑换".equals(text(row(items, 2), R.id.tv_status)));
        row(items, 2).findViewById(R.id.tv_status).performClick();
        IntegralExchangeActivity paid = follow(again, IntegralExchangeActivity.class);
        waitUntil(() -> "收货人：小明".equals(text(paid, R.id.tv_name)));
        click(paid, R.id.tv_submit);
        PopupWindow payMode = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        payMode.getContentView().findViewById(R.id.rl_alipay).performClick();
        // The request count is taken before confirming, so requested only looks at requests sent
        // after the payment choice.
        int since = server.requests().size();
        payMode.getContentView().findViewById(R.id.btn_sure).performClick();
        waitUntil(() -> toast("支付失败"));
        assertTrue(requested(since, "POST client/payment/alipay .*"));
    }

    @Test
    public void j55_tasksSignInAndClaim() {
        // the user has shared nothing, and with the post set aside has posted nothing
        JsonObject post = server.records("blogs", "userID", "2").get(0);
        // With user 2's only post removed, the first-post task stays undone. The record is put
        // back at the end of the test.
        server.records("blogs").remove(post);
        TaskActivity tasks = fromMyTab("2", R.id.tv_task, TaskActivity.class);
        // User 2 starts with 10 points. Signing in adds 5 (15), and claiming the profile task adds
        // 20 (35).
        waitUntil(() -> "我的积分 10".equals(text(tasks, R.id.tv_integral)));
        assertEquals("签到", text(tasks, R.id.tv_sign));

        click(tasks, R.id.tv_sign);
        waitUntil(() -> toast("签到成功"));
        waitUntil(() -> tasks.findViewById(R.id.tv_sign).getVisibility() == View.GONE);
        assertEquals("已经连续签到1天", text(tasks, R.id.tv_sign_num));
        assertEquals("我的积分 15", text(tasks, R.id.tv_integral));

        // Tasks are grouped. Each group row holds its own inner recyclerView_item list, so a task
        // is reached through two row calls.
        View group = row(tasks.findViewById(R.id.recyclerView), 0);
        assertEquals("新手任务", text(group, R.id.tv_taskTypeName));
        View task = row(group.findViewById(R.id.recyclerView_item), 0);
        assertEquals("完善资料", text(task, R.id.tv_title));
        assertEquals("+20积分", text(task, R.id.tv_taskPoint));
        assertEquals("领取", text(task, R.id.tv_icon));
        task.findViewById(R.id.tv_icon).performClick();
        waitUntil(() -> toast("领取成功"));
        waitUntil(() -> "我的积分 35".equals(text(tasks, R.id.tv_integral)));
        assertEquals(1, server.records("taskDone", "userID", "2").size());

        // The rows are read again after the claim, since the lists may rebind when the points
        // refresh.
        View firstPost = row(row(tasks.findViewById(R.id.recyclerView), 0).findViewById(R.id.recyclerView_item), 1);
        assertEquals("首次发帖", text(firstPost, R.id.tv_title));
        assertEquals("去完成", text(firstPost, R.id.tv_icon));
        firstPost.findViewById(R.id.tv_icon).performClick();
        assertEquals(NewCircleActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        View share = row(row(tasks.findViewById(R.id.recyclerView), 1).findViewById(R.id.recyclerView_item), 0);
        assertEquals("分享一次", text(share, R.id.tv_title));
        assertEquals("待完成", text(share, R.id.tv_icon));
        // Puts the removed post back at index 0 of the blogs records.
        server.records("blogs").add(0, post);
    }

    @Test
    public void j56_feedbackWithAndWithoutPictures() throws Exception {
        MainActivity main = myTab("1");
        // The content must be at least 10 characters. 太短了 has 3, so the first submit only shows
        // the hint and sends nothing.
        FeedbackActivity plain = open(main, R.id.tv_feedback, FeedbackActivity.class);
        ((TextView) plain.findViewById(R.id.et_content)).setText("太短了");
        click(plain, R.id.btn_submit);
        assertTrue(toast("请输入10字以上的反馈内容"));
        ((TextView) plain.findViewById(R.id.et_content)).setText("希望能增加更多的鞋码可以选择");
        ((TextView) plain.findViewById(R.id.et_contact)).setText("13800000001");
        click(plain, R.id.btn_submit);
        waitUntil(() -> toast("提交成功"));
        assertTrue(plain.isFinishing());
        assertEquals("希望能增加更多的鞋码可以选择", server.records("feedback").get(0).get("feedback").getAsString());

        // Both permissions are granted before the picture slot is tapped, so the popup's
        // photograph option goes straight to the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedbackActivity withPicture = open(main, R.id.tv_feedback, FeedbackActivity.class);
        click(withPicture, R.id.iv_pic01);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_photograph).performClick();
        Intent camera = shadowOf(withPicture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An OK result with no data is enough for the screen to take the picture, which shows the
        // slot's delete icon.
        shadowOf(withPicture).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, withPicture.findViewById(R.id.iv_delete01).getVisibility());
        ((TextView) withPicture.findViewById(R.id.et_content)).setText("鞋盒有破损，附上照片请看一下");
        click(withPicture, R.id.btn_submit);
        // With a picture the submit finishes asynchronously, so the test waits for the screen to
        // close before checking the toast. The new record is the second feedback entry, with one
        // picture.
        waitUntil(withPicture::isFinishing);
        assertTrue(toast("提交成功"));
        assertEquals(1, server.records("feedback").get(1).getAsJsonArray("pictures").size());
    }

    /** Whether a view under root shows the text. */
    private static boolean shows(View root, String text) {
        // Depth-first search that matches a TextView's whole text exactly. Partial matches do not
        // count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void j57_reportMarketArticle() {
        // Market tab → a news article → the toolbar's report icon
        signIn("1");
        MainActivity main = openMain();
        click(main, R.id.rb_market);
        // The market list is taken from the MarketNewFragment. The copy into the final local list
        // lets the lambdas below use it.
        RecyclerView news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketNewFragment) news = f.getView().findViewById(R.id.recycler_view);
        }
        RecyclerView list = news;
        // The list has to hold more than one item with row 1 bound and the article title on
        // screen, so the title row exists among the list's current children.
        waitUntil(() -> list.getAdapter().getItemCount() > 1 && row(list, 1) != null && shows(list, "球鞋保养指南"));
        // Clicks rl_root in every visible child that shows the title, which opens that article's
        // detail screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "球鞋保养指南")) list.getChildAt(i).findViewById(R.id.rl_root).performClick();
        }
        NewsDetailsActivity article = follow(main, NewsDetailsActivity.class);
        waitUntil(() -> shows(article.getWindow().getDecorView(), "球鞋保养指南"));
        // The toolbar icon opens a popup, and its inform entry starts the report screen for the
        // article's author.
        click(article, R.id.toolbar_right_icon);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_inform).performClick();
        ReportActivity report = follow(article, ReportActivity.class);
        assertEquals("举报阿强", text(report, R.id.tv_title_name));

        // An empty report is rejected at once. After a valid submit, the button text changes and
        // ll_end is shown in place of the form.
        click(report, R.id.tv_comment);
        assertTrue(toast("举报内容不能为空"));
        ((TextView) report.findViewById(R.id.et_report_content)).setText("广告内容");
        click(report, R.id.tv_comment);
        // The saved report has kind article and keeps the article's id and the reason as typed.
        waitUntil(() -> "知道了".equals(text(report, R.id.tv_comment)));
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_end).getVisibility());
        assertEquals("1", server.records("reports", "kind", "article").get(0).get("articleID").getAsString());
        assertEquals("广告内容", server.records("reports", "kind", "article").get(0).get("reason").getAsString());
    }
}
