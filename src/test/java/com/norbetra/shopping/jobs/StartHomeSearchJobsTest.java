/*
 * Drives the app end to end under Robolectric with native graphics. Each test starts at the splash
 * screen, reaches MainActivity, then taps views and follows the screens they open, checking what
 * the records of the test `server` make them show. Small helpers find a tab's fragment view, find
 * shown text depth first, click the list row that holds some text, and read the app's custom
 * toast. `scanFromAlbum` feeds the scanner a generated QR image through its album picker, so
 * scanning is checked without a camera. Tests that change server records, such as the version list
 * or an article's post time, do so before the screen that reads them loads.
 */
package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.joanzapata.pdfview.PDFView;
import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.event.NotifyChangeHome;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.ShareWebActivity;
import com.norbetra.shopping.ui.SplashActivity;
import com.norbetra.shopping.ui.WebActivity;
import com.norbetra.shopping.ui.home.CategoryListActivity;
import com.norbetra.shopping.ui.home.HomeFragment;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.market.OrderBuyActivity;
import com.norbetra.shopping.ui.market.SearchActivity;
import com.norbetra.shopping.ui.market.SearchNewsActivity;
import com.norbetra.shopping.ui.my.AboutMeActivity;
import com.norbetra.shopping.ui.my.MyNewFragment;
import com.norbetra.shopping.ui.my.order.SendOrderActivity;
import com.norbetra.shopping.ui.store.GoodsDetailsActivity;
import com.norbetra.shopping.ui.store.StoreDetailsActivity;
import com.norbetra.shopping.ui.store.StoreFragment;
import com.norbetra.shopping.zxing.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Issue 11: the start with its five tabs, Home, category list, search, scan, update, web pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHomeSearchJobsTest extends AppTestBase {

    /**
     * `follow` takes the Main screen from the splash. `settle` then runs before the activity is
     * returned, so callers start from a settled Main screen.
     */
    private static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = follow(splash, MainActivity.class);
        settle();
        return main;
    }

    /**
     * Returns the root view of the first attached fragment that is an instance of the type. If
     * there is none, the test fails with an `AssertionError` that names the type. The view can be
     * null if that fragment has not created its view yet.
     */
    private static <T extends Fragment> View tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The view showing the text (depth first), or null. */
    private static TextView text(View v, String s) {
        // A match needs the exact text and a view that is shown, so hidden copies of the text are
        // skipped. `s` is the receiver of `contentEquals`, so it must not be null.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Children are searched in order and the first hit is returned at once. With duplicate
            // texts, the earliest in a pre-order walk wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the list row that shows the text. */
    private static void clickRow(View root, String s) {
        View v = text(root, s);
        assertNotNull("not shown: " + s, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop climbs from the text to the ancestor whose parent is the `RecyclerView`, which
        // is the row's item view. The text must sit inside a `RecyclerView`, or the climb cannot
        // stop on a row. The click lands on the row, not on the text.
        v.performClick();
    }

    private static String toast() {
        // Reads the toast through its `tvContent` child. This expects the app's custom toast
        // layout and at least one toast shown since the last reset.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvContent)).getText().toString();
    }

    private static void grant(String permission) {
        // The grant is made on the shadowed application, so permission checks the app makes
        // afterwards see it as granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    @Test
    public void startShowsFiveTabsSwitchedByTheBarAndByEvent() {
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertNotNull(text(tab(main, HomeFragment.class), "Air Runner 1"));
        // Each button is paired by index with the pager page it must select. `rb_home` comes last,
        // so the bar ends back on page 0.
        int[] buttons = {R.id.rb_circle, R.id.rb_market, R.id.rb_store, R.id.rb_my, R.id.rb_home};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // Posting `NotifyChangeHome(3)` on the default `EventBus` must both check `rb_store` and
        // move the pager to page 3. That is the same page the `rb_store` tap selected above.
        EventBus.getDefault().post(new NotifyChangeHome(3));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_store)).isChecked());
        assertEquals(3, pager.getCurrentItem());
        main.finish();
    }

    @Test
    public void homeListsOpenGoodsAndCategoryLists() {
        MainActivity main = start();
        View home = tab(main, HomeFragment.class);
        // this week's new (isNew=1) and the hot list, paged 6 at a time: its load-more ends on an empty page
        RecyclerView news = home.findViewById(R.id.rv_new);
        assertEquals(2, news.getAdapter().getItemCount());
        // the strip takes its rows' height inside the page
        waitUntil(() -> news.getHeight() > 0 && news.getChildCount() > 0 && news.getHeight() >= news.getChildAt(0).getHeight());
        // a second Home in the process (the row's picture now cached): its row gets its own height too
        RecyclerView again = tab(start(), HomeFragment.class).findViewById(R.id.rv_new);
        waitUntil(() -> again.getChildCount() > 0 && again.getChildAt(0).getHeight() > 0 && again.getHeight() >= again.getChildAt(0).getHeight());
        RecyclerView hot = home.findViewById(R.id.rv_hot);
        // The request count taken before scrolling marks where to look, so `requested` only
        // matches a page fetched by this scroll. With six rows to a page, `startIndex=6` is the
        // second page.
        int since = server.requests().size();
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        waitUntil(() -> text(hot, "540人付款") != null && requested(since, ".*populars.*startIndex=6.*")
                && hot.findViewById(R.id.load_more_load_end_view) != null && hot.findViewById(R.id.load_more_load_end_view).isShown());
        clickRow(hot, "Court King");
        // The hot row opens the market goods screen with the item's id as an `itemID` string
        // extra.
        assertEquals("2", follow(main, MarketGoodsActivity.class).getIntent().getStringExtra("itemID"));

        // J8: a category of the grid, then "browse all" of this week's new
        GridView grid = home.findViewById(R.id.gv_type);
        assertEquals(3, grid.getAdapter().getCount());
        // `performItemClick` at position 1 picks the grid's second category. The list it opens is
        // titled with that category and must leave out goods from other categories.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        CategoryListActivity runners = follow(main, CategoryListActivity.class);
        waitUntil(() -> text(runners.getWindow().getDecorView(), "Swift Trail") != null);
        assertEquals("跑步鞋", ((TextView) runners.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(null, text(runners.getWindow().getDecorView(), "Court King"));
        // Browse all opens the same `CategoryListActivity` class, this time listing this week's
        // new goods.
        home.findViewById(R.id.tv_browse_all).performClick();
        CategoryListActivity weekly = follow(main, CategoryListActivity.class);
        waitUntil(() -> text(weekly.getWindow().getDecorView(), "Air Runner 1") != null);
        RecyclerView list = weekly.findViewById(R.id.recycler_view);
        assertNotNull(text(list, "Swift Trail"));
        clickRow(list, "Swift Trail");
        assertEquals("3", follow(weekly, MarketGoodsActivity.class).getIntent().getStringExtra("itemID"));
    }

    @Test
    public void searchGoodsWithHistoryAndInAStore() {
        MainActivity main = start();
        tab(main, HomeFragment.class).findViewById(R.id.rl_search).performClick();
        SearchNewsActivity search = follow(main, SearchNewsActivity.class);
        ViewGroup keywords = search.findViewById(R.id.keyword_fl);
        // Waiting for exactly two keyword children means the screen's first load has run before
        // anything is typed.
        waitUntil(() -> keywords.getChildCount() == 2);
        EditText box = search.findViewById(R.id.auto_search);
        // The search action on an empty box is refused with a toast and records no history.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", toast());
        box.setText("Court");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        waitUntil(() -> text(results, "Court King") != null);
        ViewGroup history = search.findViewById(R.id.history_fl);
        // The keyword just searched is put first in `history_fl`.
        assertEquals("Court", ((TextView) history.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        clickRow(results, "Court King");
        assertEquals("2", follow(search, MarketGoodsActivity.class).getIntent().getStringExtra("itemID"));
        // `clear_iv` empties the history children at once, with no wait needed.
        search.findViewById(R.id.clear_iv).performClick();
        assertEquals(0, history.getChildCount());
        // an article whose title holds the text is found too, and opens as an article
        // posted three days ago: the row tells its time in the unit this screen reads
        server.records("articles", "articleID", "1").get(0).addProperty("postTime", String.valueOf(System.currentTimeMillis() / 1000 - 3 * 86400 - 60));
        // Only the text changes here, and no search action is sent before the results are awaited.
        box.setText("保养");
        waitUntil(() -> text(results, "球鞋保养指南") != null);
        assertNotNull(text(results, "3天前"));
        clickRow(results, "球鞋保养指南");
        assertEquals("1", follow(search, com.norbetra.shopping.ui.market.NewsDetailsActivity.class).getIntent().getStringExtra("articleID"));

        // inside a store: Store tab → a store → its search
        main.findViewById(R.id.rb_store).performClick();
        // The first row of the Store tab's strip is the store whose own search is used below.
        RecyclerView stores = tab(main, StoreFragment.class).findViewById(R.id.rv_shop);
        stores.getChildAt(0).performClick();
        StoreDetailsActivity store = follow(main, StoreDetailsActivity.class);
        settle();
        store.findViewById(R.id.rl_search).performClick();
        SearchActivity inStore = follow(store, SearchActivity.class);
        EditText storeBox = inStore.findViewById(R.id.auto_search);
        storeBox.setText("Court");
        storeBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView storeResults = inStore.findViewById(R.id.recycler_view);
        waitUntil(() -> text(storeResults, "Court King 店铺款") != null);
        clickRow(storeResults, "Court King 店铺款");
        // A result found inside a store opens `GoodsDetailsActivity` with a `storeItemID` extra. A
        // market result opens `MarketGoodsActivity` with an `itemID` extra instead.
        assertEquals("2", follow(inStore, GoodsDetailsActivity.class).getIntent().getStringExtra("storeItemID"));
    }

    /** Picks an image holding the QR code of the text in the scanner's album and lets it decode. */
    private static void scanFromAlbum(CaptureActivity capture, String content) throws Exception {
        // A 240 by 240 image starts all white. Null content leaves it blank, so decoding must
        // fail. Otherwise each set cell of the encoded QR matrix becomes a black pixel at the same
        // coordinates.
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffffffff);
        if (content != null) {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) if (m.get(x, y)) b.setPixel(x, y, 0xff000000);
        }
        // The PNG is written to the scanner's cache directory, and its file Uri is returned as the
        // album pick.
        File f = new File(capture.getCacheDir(), "qr.png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The toolbar's right view starts the picker for a result. `receiveResult` then answers it
        // with `RESULT_OK`, as if the user chose the file.
        capture.findViewById(R.id.tv_toolbar_right).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // A blank image must end in the no-code toast and keep the scanner open. A readable code
        // must make the scanner finish.
        if (content == null) {
            waitUntil(() -> ShadowToast.getLatestToast() != null && "未识别到二维码/条码".equals(toast()));
        } else {
            waitUntil(capture::isFinishing);
        }
    }

    @Test
    public void scanFromHomeOpensTheLinkAndFillsTheTrackingNumber() throws Exception {
        // The camera permission is granted before the scanner is opened from Home.
        grant(Manifest.permission.CAMERA);
        MainActivity main = start();
        tab(main, HomeFragment.class).findViewById(R.id.iv_scan).performClick();
        CaptureActivity capture = follow(main, CaptureActivity.class);
        // The scanned text is the server's URL for share.html, and the web screen must load
        // exactly that URL.
        String link = server.fileUrl("share.html");
        scanFromAlbum(capture, link);
        // J61: the JavaScript web screen (base.BaseWebActivity) shows the scanned page
        com.norbetra.shopping.base.BaseWebActivity web = follow(capture, com.norbetra.shopping.base.BaseWebActivity.class);
        WebView page = web.findViewById(R.id.web_view);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        // no title was given: the page's own title shows
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "分享页");
        assertEquals("分享页", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());

        // the ship screen's scanner hands the text back (type "2", result 102)
        SendOrderActivity send = Robolectric.buildActivity(SendOrderActivity.class,
                new Intent(main, SendOrderActivity.class).putExtra("orderID", "1")).setup().get();
        // `SendOrderActivity` is built directly with an `orderID` extra. Its scan intent is then
        // used to build the scanner, so the scanner gets whatever extras the ship screen set.
        send.findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(send).getNextStartedActivityForResult().intent;
        CaptureActivity capture2 = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The blank image comes first: the scanner must stay open after failing to decode, and can
        // still scan afterwards.
        scanFromAlbum(capture2, null);
        assertTrue(!capture2.isFinishing());
        scanFromAlbum(capture2, "SF1234567890");
        assertEquals(102, shadowOf(capture2).getResultCode());
        // The scanner's result code (102) and result intent are passed back to the ship screen by
        // hand, which fills `et_ship_id`.
        shadowOf(send).receiveResult(scan, 102, shadowOf(capture2).getResultIntent());
        assertEquals("SF1234567890", ((EditText) send.findViewById(R.id.et_ship_id)).getText().toString());
    }

    @Test
    public void homeChecksForAnUpdateAndHandsTheDownloadToTheInstaller() throws Exception {
        // The storage permission is granted before Main starts, ahead of the download.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the app sends its version (1.0): a server whose newest is 1.0.0 offers no update
        com.google.gson.JsonObject newest = server.records("versions", "version", "1.1.0").get(0);
        server.records("versions").remove(newest);
        start();
        settle();
        // Only dialogs titled 发现新版本 count, so other dialogs shown on start do not fail this check.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_title) != null
                && "发现新版本".contentEquals(((TextView) d.findViewById(R.id.tv_title)).getText())));
        server.records("versions").add(newest);
        MainActivity main = start();
        // With 1.1.0 back, the second start shows the update dialog. It is read through its
        // `tv_title`, `tv_message` and `tv_sure` views.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
        assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("新增本地服务"));
        dialog.performClick();
        // the installer's hand-off, past the permission requests the tabs make
        Intent[] started = new Intent[1];
        // Started intents are drained one by one until the first `ACTION_VIEW`. The ones before
        // it, including the permission requests, are dropped. The one-slot array lets the lambda
        // hand the intent out.
        waitUntil(() -> {
            for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        Intent install = started[0];
        // The installer is handed a content Uri with the package-archive MIME type. The file in
        // external storage must hold exactly the bytes the server served.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "paotui.apk");
        assertEquals("PK placeholder apk served by LocalShopServer", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
        assertTrue(main.isFinishing());
    }

    @Test
    public void webPagesFromTheBannerTheBuyNoticeAndTheAboutScreen() {
        // The sign-in comes before `start`, so Main loads with user 1.
        signIn("1");
        MainActivity main = start();
        View home = tab(main, HomeFragment.class);
        // The banner's first child is its `ViewPager`. It must have two pages, and its second
        // child view is clicked.
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        banners.getChildAt(1).performClick();
        ShareWebActivity share = follow(main, ShareWebActivity.class);
        assertEquals("本周活动", ((TextView) share.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(server.fileUrl("share.html"),
                shadowOf((WebView) share.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the buy screen's notice opens in the plain web screen (ui.BaseWebActivity)
        RecyclerView hot = home.findViewById(R.id.rv_hot);
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        waitUntil(() -> text(hot, "Court King") != null);
        clickRow(hot, "Court King");
        MarketGoodsActivity goods = follow(main, MarketGoodsActivity.class);
        settle();
        goods.findViewById(R.id.ll_offer).performClick();
        // The offer opens its screen for a result. `OrderBuyActivity` is therefore built from that
        // started intent rather than taken with `follow`.
        OrderBuyActivity buy = Robolectric.buildActivity(OrderBuyActivity.class,
                shadowOf(goods).getNextStartedActivityForResult().intent).setup().get();
        settle();
        buy.findViewById(R.id.tv_protocol).performClick();
        com.norbetra.shopping.ui.BaseWebActivity notice = follow(buy, com.norbetra.shopping.ui.BaseWebActivity.class);
        assertEquals(server.fileUrl("protocol.html"), shadowOf((WebView) notice.findViewById(R.id.web_view)).getLastLoadedUrl());

        main.findViewById(R.id.rb_my).performClick();
        tab(main, MyNewFragment.class).findViewById(R.id.tv_about).performClick();
        AboutMeActivity about = follow(main, AboutMeActivity.class);
        // The About screen prints the same version, 1.0, that the update check sends.
        assertEquals("版本号 1.0", ((TextView) about.findViewById(R.id.tv_versions)).getText().toString());
        about.findViewById(R.id.rl_protocol).performClick();
        WebActivity pdf = follow(about, WebActivity.class);
        assertEquals("用户协议", ((TextView) pdf.findViewById(R.id.toolbar_title)).getText().toString());
        // the PDFView stand-in got the shipped asset (its pages need PdfRenderer's native part, which the JVM host lacks)
        PDFView view = pdf.findViewById(R.id.pdfview);
        // The PDF view ends with one child, and the shipped asset is copied into the cache as
        // `pdfview_user_protocol.pdf` with a nonzero size.
        assertEquals(1, view.getChildCount());
        assertTrue(new File(pdf.getCacheDir(), "pdfview_user_protocol.pdf").length() > 0);
    }
}
