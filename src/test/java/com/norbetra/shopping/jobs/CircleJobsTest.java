/*
 * Drives the app's Circle, Market and My screens under Robolectric, as a user would, and checks
 * both what the screens show and what the test server holds afterwards. Helpers open a main tab,
 * find an inner feed, wait for a list row to be bound, read texts and toasts, and count server
 * records by field values. Tests that add posts, articles or replies change the shared server
 * record lists in place, so they take those records out again. Screens started for a result, such
 * as the goods picker and the picture selector, hand their result back by hand through
 * receiveResult after being driven.
 */
package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.ImgUrlResponse;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.SplashActivity;
import com.norbetra.shopping.ui.circle.CircleDetailsActivity;
import com.norbetra.shopping.ui.circle.CircleFragment;
import com.norbetra.shopping.ui.circle.CircleHotActivity;
import com.norbetra.shopping.ui.circle.CircleNewsFragment;
import com.norbetra.shopping.ui.circle.CircleRecommendFragment;
import com.norbetra.shopping.ui.circle.CircleSearchActivity;
import com.norbetra.shopping.ui.circle.CommentDetailsActivity;
import com.norbetra.shopping.ui.circle.LikeUserActivity;
import com.norbetra.shopping.ui.circle.NewCircleActivity;
import com.norbetra.shopping.ui.circle.ReferenceGoodsActivity;
import com.norbetra.shopping.ui.market.AllInformationActivity;
import com.norbetra.shopping.ui.market.CommentNewsDetailsActivity;
import com.norbetra.shopping.ui.market.MarketNewFragment;
import com.norbetra.shopping.ui.market.NewInformationActivity;
import com.norbetra.shopping.ui.market.NewsDetailsActivity;
import com.norbetra.shopping.ui.my.ApplyActivity;
import com.norbetra.shopping.ui.my.MyNewFragment;
import com.norbetra.shopping.ui.my.ReportActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.widget.RichTextEditor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CircleJobsTest extends AppTestBase {

    /** Splash → Main → a tab. */
    private static MainActivity openTab(int tab) {
        // setup() takes the splash screen through create, start and resume, so it runs its own
        // start-up and launches MainActivity, which follow then returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = follow(splash, MainActivity.class);
        // the user taps the tab once the screen has loaded: a reply of its first loads after the tab's reload would add to it
        quiet();
        // The tab id is a view in MainActivity's layout, such as R.id.rb_circle; clicking it
        // switches the fragment shown.
        main.findViewById(tab).performClick();
        return main;
    }

    /**
     * Returns the first top-level fragment of main that is an instance of type; child fragments
     * are not searched, so a Circle inner tab is reached through feed instead, and a missing
     * fragment fails the test with its class name.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The feed list of a circle inner tab: 0 following, 1 recommended, 2 latest. */
    private static RecyclerView feed(MainActivity main, int tab) {
        // Selecting the inner tab first makes the pager create and show that fragment, whose view
        // is read below.
        CircleFragment circle = tab(main, CircleFragment.class);
        ((TabLayout) circle.getView().findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
        for (Fragment c : circle.getChildFragmentManager().getFragments()) {
            // Tabs 0 and 2 are both CircleNewsFragment and differ only in their "type" argument,
            // "1" for tab 0 and "4" for tab 2, while tab 1 matches by class alone; feed(main, 2)
            // thus returns the list of the fragment whose type is "4".
            boolean hit = tab == 1 ? c instanceof CircleRecommendFragment
                    : c instanceof CircleNewsFragment && (tab == 0 ? "1" : "4").equals(c.getArguments().getString("type"));
            if (hit) return c.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no circle tab " + tab);
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout, so the holder exists only once layout has run,
        // hence the wait and the second lookup.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Callers that wait for a reload call row again inside the wait, since after a rebind
        // another view can stand at the same position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user pulls the list down (SwipeRefreshLayout calls its listener). */
    private static void pullToRefresh(View swipe) {
        // swipe must be a SwipeRefreshLayout whose listener has been set; calling it directly runs
        // the fragment's refresh handler without the pull gesture or spinner.
        SwipeRefreshLayout.OnRefreshListener l = ReflectionHelpers.getField(swipe, "mListener");
        l.onRefresh();
    }

    /** A tap; the looper then runs once (ButterKnife takes one tap per frame). */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the view's child, or null while the row is another kind (the list's footer during a reload). */
    private static String text(View v, int id) {
        // findViewById gives null when the row has no view with that id, so text returns null
        // instead of throwing and a "x".equals(text(...)) wait keeps polling.
        TextView t = v.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    private static String text(Activity a, int id) {
        // The decor view is the window's root, so the search covers the whole layout, toolbar
        // included.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the latest toast (the app's own toast layout or a plain one). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // No toast has been shown since the last ShadowToast.reset().
        if (t == null) return null;
        // A custom toast view holding tvContent gives that text; a toast with no view, or a view
        // without tvContent, falls back to the text the shadow recorded.
        View tv = t.getView() == null ? null : t.getView().findViewById(R.id.tvContent);
        return tv != null ? ((TextView) tv).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void waitToast(String text) {
        waitUntil(() -> text.equals(toast()));
        // Resetting once the text matches clears the recorded toasts, so a later wait for the same
        // text, such as a second 回复成功, needs a new toast and is not met by this one.
        ShadowToast.reset();
    }

    /** Copies of the first reply, "楼1" to "楼n", added to the server's replies: more than a page. */
    private static List<JsonObject> addReplies(String collection, int n) {
        List<JsonObject> floors = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            // Each copy is a deep copy of the collection's first record, so it keeps that record's
            // other fields, its comment link included, and differs only in replyID and content;
            // with n = 8 the ids are 101 to 108 and the contents 楼1 to 楼8.
            JsonObject r = server.records(collection).get(0).deepCopy();
            r.addProperty("replyID", 100 + i);
            r.addProperty("content", "楼" + i);
            floors.add(r);
        }
        // The returned list holds the very objects added here, so a later removeAll(floors) takes
        // out exactly these copies and leaves every other reply.
        server.records(collection).addAll(floors);
        return floors;
    }

    /** Loads a thread's second page, ending with lastReply; liking the first reply keeps it (no reload of the first page drops it). */
    private static void likeFirstReplyKeepsSecondPage(RecyclerView replies, String lastReply, String likeKind) {
        // Scrolling to position 11 brings the list's end on screen, which starts the next page's
        // load; the wait ends when position 11 is a reply row rather than the footer and position
        // 12 ends with lastReply.
        row(replies, 11);
        waitUntil(() -> row(replies, 11).findViewById(R.id.tv_content) != null
                && text(row(replies, 12), R.id.tv_content).endsWith(lastReply));
        // Position 0 is the thread's header and 1 its first reply, stored with replyID 1; the like
        // is sent for user 1 and counted below under likeKind.
        row(replies, 1).findViewById(R.id.iv_zan).performClick();
        waitToast("点赞成功");
        assertEquals(1, count("likes", "kind", likeKind, "replyID", "1", "userID", "1"));
        // Lets any reload started by the like finish first, so the check reads the list as it
        // settles: position 12 must still be the second page's last reply.
        quiet();
        assertTrue(text(row(replies, 12), R.id.tv_content).endsWith(lastReply));
    }

    /**
     * kv holds field and value pairs in turn; a record counts only if it has every listed field
     * and each field's string form equals the given value, so the JSON number 1 matches "1". For
     * example count("likes", "kind", "blog", "blogID", "1", "userID", "1") counts user 1's likes
     * on blog 1. With no pairs every record counts; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int count(String collection, String... kv) {
        int n = 0;
        for (JsonObject r : server.records(collection)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) {
                if (!r.has(kv[i]) || !kv[i + 1].equals(r.get(kv[i]).getAsString())) ok = false;
            }
            if (ok) n++;
        }
        return n;
    }

    private static void confirmDialog() {
        // Needs a dialog with a tv_sure view to be the latest one shown; otherwise findViewById
        // gives null and the click throws.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_sure).performClick();
    }

    /** The device's gallery as the picture selector reads it (MediaStore): one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Set before the provider is created; each query returns this path as its single row.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs one value per column, so this works only for a two-column
            // projection, read as path then mime type; uri, selection, arguments and order are
            // ignored.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path, "image/png"});
            return c;
        }

        /**
         * The write operations do nothing and report no rows changed, since the selector only
         * reads.
         */
        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The picture selector opened from the screen: picks the gallery's picture, and hands the result back. */
    private static void pickPicture(Activity from) throws Exception {
        // A temporary file with a .png suffix and a few bytes gives the selector a real file at
        // the path the gallery lists.
        File pic = File.createTempFile("shoe", ".png");
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        Gallery.path = pic.getAbsolutePath();
        // Created after Gallery.path is set, so its queries return this test's file.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        // Peeked rather than taken, so this intent can be passed back with the picker's result
        // below.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = follow(from, PictureSelectorActivity.class);
        // The picker's layout is reached by position: under the content view's first child, child
        // 0 is the top bar and child 1 the picture grid.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        // More than one child means the grid has bound the gallery picture after the camera cell.
        waitUntil(() -> grid.getChildCount() > 1);
        grid.getChildAt(1).performClick(); // cell 0 is the camera
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick(); // 完成
        // receiveResult calls from's onActivityResult with the picker's result code and intent, as
        // the framework would when the picker returns.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** J23: recommended grid and hot topics (like), latest (load more, follow), following. */
    @Test
    public void circleFeedLoadsMoreLikesAndFollows() {
        List<JsonObject> blogs = server.records("blogs");
        // Ten copies of blog 1 with ids 3 to 12 and contents 第3条 to 第12条 give twelve posts, more
        // than the latest feed's first page; each copy drops the recommend field.
        for (int i = 3; i <= 12; i++) {
            JsonObject b = blogs.get(0).deepCopy();
            b.addProperty("blogID", i);
            b.addProperty("content", "第" + i + "条");
            b.remove("recommend");
            blogs.add(b);
        }
        // The finally block takes the copies and the test's comment out again even when an
        // assertion fails.
        try {
            signIn("1");
            MainActivity main = openTab(R.id.rb_circle);

            RecyclerView grid = feed(main, 1);
            assertEquals("新鞋开箱", text(row(grid, 0), R.id.name_item));
            // the next page is empty: the list ends there, and its empty view stays hidden
            waitUntil(() -> {
                // The last adapter position is the load-more row; its end view being shown means
                // the next page came back empty.
                View end = row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.load_more_load_end_view);
                return end != null && end.isShown();
            });
            // The list's parent holds ll_empty beside the list.
            assertFalse(((View) grid.getParent()).findViewById(R.id.ll_empty).isShown());
            View hot = tab(main, CircleFragment.class).getView().findViewById(R.id.ll_hotspot);
            waitUntil(() -> hot.isShown() && hot.getHeight() > 0); // a label the user can tap
            hot.performClick();
            // Tapping the hot topics label opens CircleHotActivity from main.
            CircleHotActivity hotScreen = follow(main, CircleHotActivity.class);
            RecyclerView hotList = hotScreen.findViewById(R.id.recycler_view);
            waitUntil(() -> row(hotList, 0).findViewById(R.id.name_item) != null);
            View card = row(hotList, 0);
            assertEquals("本周热门", text(card, R.id.name_item));
            // Blog 1 starts liked by user 1 with one like, so the first tap removes that like and
            // the second restores it; the label is back at 1 and the server again holds exactly
            // one such like.
            assertEquals("1", text(card, R.id.tv_zan_num));
            card.findViewById(R.id.ll_zan).performClick();
            waitToast("取消点赞成功");
            assertEquals(0, count("likes", "kind", "blog", "blogID", "1", "userID", "1"));
            card.findViewById(R.id.ll_zan).performClick();
            waitToast("点赞成功");
            assertEquals("1", text(card, R.id.tv_zan_num));
            assertEquals(1, count("likes", "kind", "blog", "blogID", "1", "userID", "1"));

            RecyclerView latest = feed(main, 2);
            // Ten rows or more means the first page has been bound; the rest load only after
            // scrolling.
            waitUntil(() -> latest.getAdapter().getItemCount() >= 10);
            assertEquals("今天入手 Air Runner 1", text(row(latest, 0), R.id.tv_content));
            // a post without goods shows no goods, in the feed and in its details
            assertEquals("跑步鞋哪双好", text(row(latest, 1), R.id.tv_content));
            // Passes only if both the goods name and the goods image are hidden.
            assertFalse(row(latest, 1).findViewById(R.id.tv_goods_name).isShown() || row(latest, 1).findViewById(R.id.iv_goods).isShown());
            row(latest, 1).performClick();
            // Tapping the goods-less post opens its details, whose first row is the post itself.
            RecyclerView plain = follow(main, CircleDetailsActivity.class).findViewById(R.id.recyclerView);
            waitUntil(() -> "跑步鞋哪双好".equals(text(row(plain, 0), R.id.tv_content)));
            assertFalse(row(plain, 0).findViewById(R.id.tv_goods_name).isShown() || row(plain, 0).findViewById(R.id.iv_goods).isShown());
            // a comment from the feed becomes the post's preview comment
            ((EditText) row(latest, 0).findViewById(R.id.et_comment)).setText("鞋底很软");
            row(latest, 0).findViewById(R.id.tv_push).performClick();
            waitUntil(() -> "鞋底很软".equals(text(row(latest, 0), R.id.tv_comment_content)));
            // The label reads 评论（n） with full-width parentheses, where n is the server's comment
            // count for blog 1, so it must include the new comment.
            assertEquals("评论（" + count("blogComments", "blogID", "1") + "）", text(row(latest, 0), R.id.tv_commentQty));
            // deleted (a long press on one's own comment), it leaves the feed
            row(latest, 0).findViewById(R.id.tv_comment_content).performLongClick();
            // The long press opens a popup window; tv_inform in it is the entry tapped here to
            // delete, and the dialog then confirms.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_inform).performClick();
            confirmDialog();
            waitToast("删除成功");
            assertEquals(0, count("blogComments", "content", "鞋底很软"));
            waitUntil(() -> !"鞋底很软".equals(text(row(latest, 0), R.id.tv_comment_content)));
            assertEquals("评论（" + count("blogComments", "blogID", "1") + "）", text(row(latest, 0), R.id.tv_commentQty));
            // Scrolling to position 10 brings the list's end on screen and starts the second
            // page's load.
            latest.scrollToPosition(10);
            waitUntil(() -> latest.getAdapter().getItemCount() == 13); // 12 posts + the load-more row
            // Position 11 is the twelfth post, the last copy added at the start.
            assertEquals("第12条", text(row(latest, 11), R.id.tv_content));

            latest.scrollToPosition(0);
            TextView attention = row(latest, 0).findViewById(R.id.tv_attention);
            // User 1 follows user 2, the author of blog 1, at the start; unfollowing asks for
            // confirmation, while following again does not.
            assertEquals("已关注", attention.getText().toString());
            attention.performClick();
            confirmDialog();
            waitToast("取消关注成功");
            assertEquals(0, count("follows", "userID", "1", "focusUserID", "2"));
            // Looked up again rather than reused, so the check reads the view the row holds after
            // the change.
            attention = row(latest, 0).findViewById(R.id.tv_attention);
            assertEquals("关注", attention.getText().toString());
            attention.performClick();
            waitToast("关注成功");
            assertEquals(1, count("follows", "userID", "1", "focusUserID", "2"));

            RecyclerView following = feed(main, 0);
            waitUntil(() -> following.getAdapter().getItemCount() > 1);
            // With user 2 followed again, the following feed lists a post by 阿强 first.
            assertEquals("阿强", text(row(following, 0), R.id.tv_name));
            // only the chosen tab's title is bold
            TabLayout tabs = tab(main, CircleFragment.class).getView().findViewById(R.id.sliding_tabs);
            // feed(main, 0) selected tab 0 last, so tabs 1 and 2 must both have a normal typeface.
            for (int i = 1; i < 3; i++) {
                assertEquals(Typeface.NORMAL, ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getTypeface().getStyle());
            }
        } finally {
            // Posts with ids above 2 are the copies added at the start.
            blogs.removeIf(b -> b.get("blogID").getAsInt() > 2);
            server.records("blogComments").removeIf(c -> "鞋底很软".equals(c.get("content").getAsString()));
        }
    }

    /** J24: a post's details from the feed: comment, reply, likes and likers, a thread, report. */
    @Test
    public void postDetailsCommentReplyLikeReport() {
        signIn("1");
        MainActivity main = openTab(R.id.rb_circle);
        RecyclerView latest = feed(main, 2);
        // The first latest post is blog 1; tapping it opens its details.
        row(latest, 0).performClick();
        CircleDetailsActivity details = follow(main, CircleDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitUntil(() -> "今天入手 Air Runner 1".equals(text(row(list, 0), R.id.tv_content)));
        // Position 0 is the post and 1 its first comment.
        assertEquals("好看！", text(row(list, 1), R.id.tv_content));

        EditText comment = details.findViewById(R.id.et_comment);
        // Pushing with the box empty must give 内容不能为空 and send nothing.
        details.findViewById(R.id.tv_push).performClick();
        waitToast("内容不能为空");
        comment.setText("很酷");
        details.findViewById(R.id.tv_push).performClick();
        waitToast("回复成功");
        assertEquals(1, count("blogComments", "blogID", "1", "content", "很酷", "userID", "1"));
        // The post row's count shows 评论(2) only after the list has reloaded with the new comment.
        waitUntil(() -> "评论(2)".equals(text(row(list, 0), R.id.tv_comment)));
        // one's own comments deleted one after the other: after the list reloads, a long press takes the comment pressed
        comment.setText("再说一句");
        details.findViewById(R.id.tv_push).performClick();
        waitToast("回复成功");
        // With three comments the new ones stand at positions 2 and 3, after the first comment at
        // 1.
        waitUntil(() -> "评论(3)".equals(text(row(list, 0), R.id.tv_comment)) && "再说一句".equals(text(row(list, 3), R.id.tv_content)));
        // Each pass deletes whatever stands at position 2: first 很酷, then, once the list has
        // reloaded, 再说一句, which has moved up from 3 to 2.
        for (String gone : new String[]{"很酷", "再说一句"}) {
            waitUntil(() -> gone.equals(text(row(list, 2), R.id.tv_content)));
            row(list, 2).performLongClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_inform).performClick();
            confirmDialog();
            waitToast("删除成功");
            assertEquals(0, count("blogComments", "blogID", "1", "content", gone));
        }
        waitUntil(() -> row(list, 2).findViewById(R.id.tv_more) != null); // the first comment is left

        // reply to the first comment, then to its first reply
        row(list, 1).performClick();
        // The reply box opens as a dialog; its text box and send button are found inside it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("同意");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        waitToast("回复成功");
        assertEquals(1, count("blogReplies", "commentID", "1", "content", "同意"));
        // The comment row lists its replies in a nested list; tapping reply 0 opens a box for a
        // reply to that reply, which the server stores with toReplyID 1.
        RecyclerView replies = row(list, 1).findViewById(R.id.recyclerView_item);
        row(replies, 0).performClick();
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("再同意");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        waitToast("回复成功");
        assertEquals(1, count("blogReplies", "commentID", "1", "content", "再同意", "toReplyID", "1"));

        // like the comment
        row(list, 1).findViewById(R.id.iv_zan).performClick();
        waitToast("点赞成功");
        assertEquals(1, count("likes", "kind", "blogComment", "commentID", "1", "userID", "1"));

        // likers of the post
        RecyclerView likers = row(list, 0).findViewById(R.id.recycler_view_like);
        // The post row shows its likers; tapping one opens the list of users who liked the post,
        // with 小明 first.
        row(likers, 0).performClick();
        LikeUserActivity likeUsers = follow(details, LikeUserActivity.class);
        RecyclerView users = likeUsers.findViewById(R.id.recycler_view);
        waitUntil(() -> row(users, 0).findViewById(R.id.tv_user_name) != null);
        assertEquals("小明", text(row(users, 0), R.id.tv_user_name));

        // the whole thread of the comment (more than two replies, and more than a page)
        List<JsonObject> floors = addReplies("blogReplies", 8);
        CheckBox more = row(list, 1).findViewById(R.id.cb_more);
        // cb_more shows once the comment row has bound and offers the whole thread.
        waitUntil(more::isShown);
        more.performClick();
        CommentDetailsActivity thread = follow(details, CommentDetailsActivity.class);
        RecyclerView threadList = thread.findViewById(R.id.recyclerView);
        // At least four items means the thread's first page has been bound.
        waitUntil(() -> threadList.getAdapter().getItemCount() >= 4);
        ((EditText) thread.findViewById(R.id.et_comment)).setText("第三条回复");
        thread.findViewById(R.id.tv_push).performClick();
        waitToast("回复成功");
        assertEquals(1, count("blogReplies", "commentID", "1", "content", "第三条回复"));
        // the new reply is the second page's last
        waitUntil(() -> ("评论回复(" + count("blogReplies", "commentID", "1") + ")").equals(text(row(threadList, 0), R.id.tv_comment)));
        // The reply just pushed is expected as the last row of the second page.
        likeFirstReplyKeepsSecondPage(threadList, "第三条回复", "blogReply");
        // Removes only the eight copies; the replies written through the screens stay.
        server.records("blogReplies").removeAll(floors);

        // report the post
        details.findViewById(R.id.toolbar_right_icon).performClick();
        // In the toolbar's popup, tv_inform is the report entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_inform).performClick();
        ReportActivity report = follow(details, ReportActivity.class);
        // ll_end stays hidden until a report has been sent.
        assertFalse(report.findViewById(R.id.ll_end).isShown());
        report.findViewById(R.id.tv_comment).performClick();
        waitToast("举报内容不能为空");
        ((EditText) report.findViewById(R.id.et_report_content)).setText("广告");
        report.findViewById(R.id.tv_comment).performClick();
        // After a sent report the button reads 知道了 and the text box is hidden.
        waitUntil(() -> "知道了".equals(text(report, R.id.tv_comment)));
        assertFalse(report.findViewById(R.id.et_report_content).isShown());
        assertEquals(1, count("reports", "kind", "blog", "blogID", "1", "reason", "广告"));
    }

    /** J25: a new post from the Circle tab's camera: a picture, linked goods, text; then the feed has it. */
    @Test
    public void newPostWithPictureAndGoods() throws Exception {
        signIn("1");
        MainActivity main = openTab(R.id.rb_circle);
        // The camera icon on the Circle tab opens the new post screen.
        tab(main, CircleFragment.class).getView().findViewById(R.id.iv_camera).performClick();
        NewCircleActivity post = follow(main, NewCircleActivity.class);
        assertFalse(post.findViewById(R.id.tv_goods_name).isShown());
        // the text page, as the editor's back step sets it: no back, and 发布
        assertFalse(post.findViewById(R.id.tv_back).isShown());
        assertEquals("发布", text(post, R.id.tv_sure));

        post.findViewById(R.id.tv_select_goods).performClick();
        // Peeked so the request can be sent back with the goods screen's result.
        Intent request = shadowOf(post).peekNextStartedActivityForResult().intent;
        ReferenceGoodsActivity goods = follow(post, ReferenceGoodsActivity.class);
        goods.findViewById(R.id.tv_search).performClick();
        // Searching with an empty box must give 搜索内容不能为空.
        waitToast("搜索内容不能为空");
        RecyclerView found = goods.findViewById(R.id.recycler_view);
        // the first page (all goods) answers before the search is typed, or its late reply joins the results
        waitUntil(() -> found.getAdapter().getItemCount() > 2);
        ((EditText) goods.findViewById(R.id.auto_search)).setText("Court");
        // The wait holds until the list has exactly two items and Court King is bound at position
        // 0.
        waitUntil(() -> found.getAdapter().getItemCount() == 2 && found.findViewHolderForAdapterPosition(0) != null
                && "Court King".equals(text(found.findViewHolderForAdapterPosition(0).itemView, R.id.tv_itemName)));
        row(found, 0).performClick();
        // Choosing a goods row finishes the goods screen with its result set.
        assertTrue(goods.isFinishing());
        // Handing that result back fills in the chosen goods on the post screen.
        shadowOf(post).receiveResult(request, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        assertEquals("Court King", text(post, R.id.tv_goods_name));

        post.findViewById(R.id.ll_camera).performClick();
        // ll_camera starts the picture selector for a result, and pickPicture drives it and
        // returns the picture.
        pickPicture(post);
        TextView sure = post.findViewById(R.id.tv_sure);
        // With a picture chosen the button reads 完成 and the grid is hidden; one click moves to the
        // text page, where it reads 发表 and the big preview is hidden.
        assertEquals("完成", sure.getText().toString());
        assertFalse(post.findViewById(R.id.gridView).isShown());
        click(sure);
        assertEquals("发表", sure.getText().toString());
        assertFalse(post.findViewById(R.id.iv_big).isShown());
        ((EditText) post.findViewById(R.id.dialog_comment_et)).setText("晒新鞋");
        sure.performClick();
        // The server holds the post before the toast is checked, and both are waited on.
        waitUntil(() -> count("blogs", "content", "晒新鞋") == 1);
        waitToast("发表成功");
        assertTrue(post.isFinishing());
        JsonObject blog = null;
        for (JsonObject b : server.records("blogs")) if ("晒新鞋".equals(b.get("content").getAsString())) blog = b;
        // The stored post belongs to user 1, links goods item 2 named Court King and has one
        // picture.
        assertEquals("1", blog.get("userID").getAsString());
        assertEquals("2", blog.get("itemID").getAsString());
        assertEquals("Court King", blog.get("itemName").getAsString());
        assertEquals(1, blog.getAsJsonArray("pictures").size());

        RecyclerView latest = feed(main, 2);
        // The list's parent is the SwipeRefreshLayout; its refresh reloads the latest feed, which
        // then shows the new post at position 2.
        pullToRefresh((View) latest.getParent());
        waitUntil(() -> latest.getAdapter().getItemCount() > 3 && "晒新鞋".equals(text(row(latest, 2), R.id.tv_content)));
        server.records("blogs").remove(blog);

        // goods picked and then removed are not linked to the post
        tab(main, CircleFragment.class).getView().findViewById(R.id.iv_camera).performClick();
        NewCircleActivity plain = follow(main, NewCircleActivity.class);
        plain.findViewById(R.id.tv_select_goods).performClick();
        request = shadowOf(plain).peekNextStartedActivityForResult().intent;
        goods = follow(plain, ReferenceGoodsActivity.class);
        RecyclerView all = goods.findViewById(R.id.recycler_view);
        // The first page of all goods is bound before the first one is chosen.
        waitUntil(() -> row(all, 0).findViewById(R.id.tv_itemName) != null);
        row(all, 0).performClick();
        shadowOf(plain).receiveResult(request, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        // The delete icon clears the chosen goods, so the name is hidden again.
        click(plain.findViewById(R.id.iv_delete_goods));
        assertFalse(plain.findViewById(R.id.tv_goods_name).isShown());
        click(plain.findViewById(R.id.ll_camera));
        pickPicture(plain);
        // The first tap on tv_sure moves to the text page and the second publishes.
        click(plain.findViewById(R.id.tv_sure));
        ((EditText) plain.findViewById(R.id.dialog_comment_et)).setText("只晒图");
        click(plain.findViewById(R.id.tv_sure));
        waitToast("发表成功");
        for (JsonObject b : server.records("blogs")) if ("只晒图".equals(b.get("content").getAsString())) blog = b;
        // With no goods linked, itemID is stored as an empty string.
        assertEquals("", blog.get("itemID").getAsString());
        server.records("blogs").remove(blog);
    }

    /** J26: searching circle users and posts from the Circle tab; a user opens their page, a post its details. */
    @Test
    public void circleUserSearch() {
        signIn("1");
        MainActivity main = openTab(R.id.rb_circle);
        tab(main, CircleFragment.class).getView().findViewById(R.id.iv_search).performClick();
        CircleSearchActivity search = follow(main, CircleSearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        // Searching with an empty box must give 搜索内容不能为空.
        waitToast("搜索内容不能为空");
        ((EditText) search.findViewById(R.id.auto_search)).setText("阿强");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitUntil(() -> found.getAdapter().getItemCount() == 2);
        View user = row(found, 0);
        assertEquals("阿强", text(user, R.id.tv_name));
        assertEquals("球鞋作者", text(user, R.id.tv_sign));
        // A user result hides tv_blog, the line used for a post.
        assertFalse(user.findViewById(R.id.tv_blog).isShown());
        user.performClick();
        // getNextStartedActivity takes the intent started by the tap; the page opens for user 2
        // through the browseUserID extra.
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("browseUserID"));

        // A copy of blog 1 with id 3, new content and no title, found by the next search.
        JsonObject post = server.records("blogs").get(0).deepCopy();
        post.addProperty("blogID", 3);
        post.addProperty("content", "碳板跑鞋横评");
        post.remove("title");
        server.records("blogs").add(post);
        try {
            ((EditText) search.findViewById(R.id.auto_search)).setText("碳板");
            // The row for a post reads author then content, 阿强（碳板跑鞋横评）, with full-width
            // parentheses.
            waitUntil(() -> found.getAdapter().getItemCount() == 2 && found.findViewHolderForAdapterPosition(0) != null
                    && "阿强（碳板跑鞋横评）".equals(text(row(found, 0), R.id.tv_blog)));
            // the row that showed a user shows the post alone
            assertFalse(row(found, 0).findViewById(R.id.tv_name).isShown() || row(found, 0).findViewById(R.id.iv_user).isShown());
            row(found, 0).performClick();
            Intent details = shadowOf(search).getNextStartedActivity();
            assertEquals(CircleDetailsActivity.class.getName(), details.getComponent().getClassName());
            // The details screen gets the post's id as the string "3".
            assertEquals("3", details.getStringExtra("blogID"));
        } finally {
            server.records("blogs").remove(post);
        }
    }

    /** J27: an article from the Market tab: comment, like, replies, its comment thread; all articles. */
    @Test
    public void readArticleCommentReplyLikeAndAll() {
        List<JsonObject> articles = server.records("articles");
        // Eight copies of article 1 with ids 2 to 9, newsID as strings and titles 文章2 to 文章9 give
        // nine articles in all.
        for (int i = 2; i <= 9; i++) {
            JsonObject a = articles.get(0).deepCopy();
            a.addProperty("articleID", i);
            a.addProperty("newsID", String.valueOf(i));
            a.addProperty("title", "文章" + i);
            articles.add(a);
        }
        try {
            signIn("1");
            MainActivity main = openTab(R.id.rb_market);
            RecyclerView news = tab(main, MarketNewFragment.class).getView().findViewById(R.id.recycler_view);
            View first = row(news, 1);
            assertEquals("球鞋保养指南", text(first, R.id.tv_title));
            // The tap goes to rl_root inside the row, which opens the article's details.
            first.findViewById(R.id.rl_root).performClick();
            NewsDetailsActivity details = follow(main, NewsDetailsActivity.class);
            RecyclerView list = details.findViewById(R.id.recyclerView);
            waitUntil(() -> "球鞋保养指南".equals(text(row(list, 0), R.id.tv_title)));
            waitUntil(() -> list.getAdapter().getItemCount() > 2);
            assertEquals("学到了", text(row(list, 1), R.id.tv_content));
            // The date must not start with 1970, the year a zero epoch time would give.
            assertTrue(!text(row(list, 1), R.id.tv_date).startsWith("1970"));

            // click idles the looper after the tap, so the toast check follows the push's
            // handling.
            click(details.findViewById(R.id.tv_push));
            waitToast("内容不能为空");
            ((EditText) details.findViewById(R.id.et_comment)).setText("写得好");
            click(details.findViewById(R.id.tv_push));
            waitToast("回复成功");
            assertEquals(1, count("articleComments", "articleID", "1", "content", "写得好", "userID", "1"));

            row(list, 0).findViewById(R.id.iv_zan).performClick();
            waitToast("点赞成功");
            assertEquals(1, count("likes", "kind", "article", "articleID", "1", "userID", "1"));

            // Three replies to comment 1, each through its own dialog opened by tapping the
            // comment.
            for (String reply : new String[]{"一", "二", "三"}) {
                row(list, 1).performClick();
                Dialog sheet = ShadowDialog.getLatestDialog();
                ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText(reply);
                sheet.findViewById(R.id.dialog_comment_bt).performClick();
                waitToast("回复成功");
            }
            assertEquals(3, count("articleReplies", "commentID", "1"));
            // and more replies than a page holds
            List<JsonObject> floors = addReplies("articleReplies", 9);
            CheckBox more = row(list, 1).findViewById(R.id.cb_more);
            waitUntil(more::isShown);
            more.performClick();
            CommentNewsDetailsActivity thread = follow(details, CommentNewsDetailsActivity.class);
            RecyclerView replies = thread.findViewById(R.id.recyclerView);
            waitUntil(() -> replies.getAdapter().getItemCount() >= 4);
            assertEquals("学到了", text(row(replies, 0), R.id.tv_content));
            row(replies, 0).findViewById(R.id.iv_zan).performClick();
            waitToast("点赞成功");
            assertEquals(1, count("likes", "kind", "articleComment", "commentID", "1", "userID", "1"));
            // The comment's like count reaches 1 once the thread row rebinds.
            waitUntil(() -> "1".equals(text(row(replies, 0), R.id.tv_zan_num)));
            // 楼9, the last copy added, is expected as the second page's last reply.
            likeFirstReplyKeepsSecondPage(replies, "楼9", "articleReply");
            server.records("articleReplies").removeAll(floors);

            // Position 8 of the market list holds the iv_all link to all articles.
            row(news, 8).findViewById(R.id.iv_all).performClick();
            AllInformationActivity all = follow(main, AllInformationActivity.class);
            RecyclerView allList = all.findViewById(R.id.recycler_view);
            waitUntil(() -> allList.getAdapter().getItemCount() >= 9);
            // All nine articles are listed, with 文章9 last at position 8.
            assertEquals("文章9", text(row(allList, 8), R.id.tv_title));
        } finally {
            // Articles with ids above 1 are the copies added at the start.
            articles.removeIf(a -> a.get("articleID").getAsInt() > 1);
        }
    }

    /** J28: publishing an article from the Market tab, for authors only. */
    @Test
    public void publishArticleBehindAuthorCheck() throws Exception {
        signIn("1");
        MainActivity main = openTab(R.id.rb_market);
        View push = tab(main, MarketNewFragment.class).getView().findViewById(R.id.tv_push_article);
        click(push);
        // User 1 is not an author, so the push is refused with 您还不是作者 and no editor opens.
        waitToast("您还不是作者");

        // Signed in as user 2, the same push view on the same main screen now opens the editor.
        signIn("2");
        click(push);
        NewInformationActivity editor = follow(main, NewInformationActivity.class);
        click(editor.findViewById(R.id.tv_push));
        // Pushing with no title must give 请添加标题.
        waitToast("请添加标题");
        ((EditText) editor.findViewById(R.id.et_title)).setText("护理心得");
        RichTextEditor content = editor.findViewById(R.id.et_content);
        content.getEditText().setText("先刷后擦");
        // a picture uploaded for the text goes in at the cursor, between the text's two halves
        content.getEditText().setSelection(2);
        ImgUrlResponse picture = new ImgUrlResponse();
        picture.setUrl(server.fileUrl("brush.png"));
        editor.getMarketImgSuccess(picture);
        waitToast("图片插入成功");
        assertFalse(editor.findViewById(R.id.crop_img).isShown());
        ViewGroup blocks = (ViewGroup) content.getChildAt(0);
        // The editor's first child holds its blocks in order, text, picture, text, so child 2 is
        // the text after the picture.
        assertEquals("后擦", ((EditText) blocks.getChildAt(2)).getText().toString());
        // tv_change stays hidden until a cover is chosen; rl_add_cover starts the selector, which
        // pickPicture drives.
        assertFalse(editor.findViewById(R.id.tv_change).isShown());
        click(editor.findViewById(R.id.rl_add_cover));
        pickPicture(editor);
        click(editor.findViewById(R.id.tv_push));
        waitToast("发表成功");
        assertTrue(editor.isFinishing());
        JsonObject article = null;
        for (JsonObject a : server.records("articles")) if ("护理心得".equals(a.get("title").getAsString())) article = a;
        assertEquals("2", article.get("userID").getAsString());
        // The stored content keeps the blocks in order as Content elements, the picture's URL
        // between the two text halves.
        assertTrue(article.get("content").getAsString().contains("先刷</Content><Content type=\"image\">"
                + picture.getUrl() + "</Content><Content type=\"text\">后擦</Content>"));
        assertEquals(1, article.getAsJsonArray("pictures").size());
        server.records("articles").remove(article);
    }

    /** J29: applying to be an author from the My tab. */
    @Test
    public void applyToBeAuthor() {
        signIn("1");
        MainActivity main = openTab(R.id.rb_my);
        click(tab(main, MyNewFragment.class).getView().findViewById(R.id.tv_apply));
        ApplyActivity apply = follow(main, ApplyActivity.class);
        TextView submit = apply.findViewById(R.id.tv_submit);
        // The button reads 提交申请 before any application is sent.
        assertEquals("提交申请", submit.getText().toString());
        click(submit);
        // Submitting with an empty reason must give 申请理由不能为空！.
        waitToast("申请理由不能为空！");
        ((EditText) apply.findViewById(R.id.et_reason)).setText("写过很多球鞋文章");
        click(submit);
        // A sent application turns the button into 我知道了, shows ll_check and hides the reason box.
        waitUntil(() -> "我知道了".equals(submit.getText().toString()));
        assertEquals(1, count("applies", "userID", "1", "reason", "写过很多球鞋文章"));
        assertTrue(apply.findViewById(R.id.ll_check).isShown());
        assertFalse(apply.findViewById(R.id.et_reason).isShown());
    }
}
