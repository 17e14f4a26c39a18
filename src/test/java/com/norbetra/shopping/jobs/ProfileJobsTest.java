/*
 * Drives the My tab and the screens it leads to (user pages, follows, profile edits, addresses,
 * phone change, pay password, linked accounts) end to end under Robolectric, checking both what
 * they show and what the shared `server` stored. Most tests begin with startOnMyTab, which signs
 * in, opens the main screen, switches to the My tab and throws away the activity starts queued so
 * far. Each step taps with click(), which also runs the main looper, then takes the started screen
 * with follow(). When a child screen returns a result, the test peeks the start intent before
 * follow() and later passes it, with the child's result code, to receiveResult. Tests share server
 * records, so values that another test may change, such as nicknames, are read from the server
 * rather than fixed.
 */
package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.im.EaseChatActivity;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.my.AboutMeActivity;
import com.norbetra.shopping.ui.my.MyNewFragment;
import com.norbetra.shopping.ui.my.account.AccountActivity;
import com.norbetra.shopping.ui.my.order.OrderActivity;
import com.norbetra.shopping.ui.my.personal.AttentionActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.ui.my.personal.PersonalCompileActivity;
import com.norbetra.shopping.ui.my.setting.SettingActivity;
import com.norbetra.shopping.ui.my.setting.manage.AccountManageActivity;
import com.norbetra.shopping.ui.my.setting.manage.GenderActivity;
import com.norbetra.shopping.ui.my.setting.manage.NicknameActivity;
import com.norbetra.shopping.ui.my.setting.receiving.AddressActivity;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.ui.my.setting.security.AccountSecurityActivity;
import com.norbetra.shopping.ui.my.setting.security.ChangePhone1Activity;
import com.norbetra.shopping.ui.my.setting.security.ChangePhone2Activity;
import com.norbetra.shopping.ui.my.setting.security.ChangePhoneActivity;
import com.norbetra.shopping.ui.my.setting.security.SettingPayActivity;
import com.norbetra.shopping.ui.my.setting.security.SocialActivity;
import com.norbetra.shopping.ui.my.setting.security.VerifyPayPsdActivity;
import com.norbetra.shopping.ui.my.setting.security.VerifyPhoneActivity;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

/** My tab, user pages, follows, profile edits, addresses, phone, pay password, linked accounts (issue 17). */
public class ProfileJobsTest extends AppTestBase {

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView; the
     * View overload below works the same way on a row or a fragment view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The app's toasts carry their text in a custom view (ToastUtil). */
    private static boolean toast(String message) {
        // Only the latest toast is checked, so an earlier toast with the same text can satisfy a
        // later wait. Tests call ShadowToast.reset() before such a step, for example before saving
        // the gender after the nickname save has already shown the same success toast.
        Toast t = ShadowToast.getLatestToast();
        return t != null && message.equals(((TextView) t.getView().findViewById(R.id.tvContent)).getText().toString());
    }

    /** A tap; the main looper then runs, as ButterKnife's listeners take the next tap only after that. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Rows the list holds (its adapter counts the empty view as a row). */
    private static int count(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        // For an empty list, getItemCount() is 1 and position 0 has type EMPTY_VIEW, so this
        // returns 0. A list with one real row also has getItemCount() 1 but a different type, so
        // it returns 1.
        return a.getItemCount() == 1 && a.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW ? 0 : a.getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs; layout then gives a 1080x5000 frame so holders
        // exist for the rows the tests use. A position without a laid-out holder makes itemView
        // throw NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's start as its user reaches it: Splash, Main, then the My tab. */
    private static MainActivity startOnMyTab(String userID) {
        // With a null userID, sign-in and the name wait are skipped, which gives the guest start
        // used by the guest test.
        if (userID != null) {
            signIn(userID);
        }
        MainActivity main = openMain();
        click(main.findViewById(R.id.rb_my));
        if (userID != null) {
            // The wait ends when the name no longer shows the guest placeholder, that is, when the
            // profile has loaded.
            waitUntil(() -> !"登录 / 注册".equals(text(my(main), R.id.tv_user_name)));
        }
        settle();
        // MainActivity asks for permissions as it starts; that request is no screen of these jobs
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** A user's nickname as the server holds it now (another test of this class may have edited it). */
    private static String nickName(String userID) {
        // Reads the first users record with that userID, so it reflects any edit already saved by
        // another test.
        return server.records("users", "userID", userID).get(0).get("nickName").getAsString();
    }

    private static View my(MainActivity main) {
        // Returns the root view of the first attached MyNewFragment and fails with AssertionError
        // if the My tab was never added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no My tab");
    }

    private static SettingActivity settings(MainActivity main) {
        click(my(main).findViewById(R.id.tv_setting));
        return follow(main, SettingActivity.class);
    }

    /**
     * Every edit screen in these tests submits through the toolbar's right-hand text, so this call
     * stands for tapping save.
     */
    private static void save(Activity a) {
        click(a.findViewById(R.id.tv_toolbar_right));
    }

    private static void sure() {
        // Confirms the newest dialog through its tv_sure button, for example the unfollow
        // confirmation.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void j40_myTabShowsProfileChecksInAndOpensEntries() {
        XAUtil.setData4INIT("easemob_account", "u1"); // the chat account the login stores
        MainActivity main = startOnMyTab("1");
        View my = my(main);
        // the user has an unread message: the bell is red
        waitUntil(() -> shadowOf(((ImageView) my.findViewById(R.id.iv_message)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_newsred);
        assertEquals(nickName("1"), text(my, R.id.tv_user_name));
        assertEquals("1000.0元", text(my, R.id.tv_account_balance));
        // The counter shows the number, a line break, then the label. The wait lets the count load
        // before the exact check of 1 follow.
        waitUntil(() -> text(my, R.id.tv_attention).startsWith("1\n"));
        assertEquals("1\n关注", text(my, R.id.tv_attention));
        assertEquals("爱鞋", text(my, R.id.tv_sign));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_clock).getVisibility());

        click(my.findViewById(R.id.tv_clock));
        waitUntil(() -> toast("签到成功"));
        // Checking in must add exactly one signins record for user 1, and the check-in button must
        // then be hidden.
        assertEquals(1, server.records("signins", "userID", "1").size());
        waitUntil(() -> my.findViewById(R.id.tv_clock).getVisibility() == View.GONE);

        click(my.findViewById(R.id.tv_order));
        follow(main, OrderActivity.class);
        click(my.findViewById(R.id.tv_about));
        follow(main, AboutMeActivity.class);
    }

    @Test
    public void j40_guestSeesPlaceholdersAndIsAskedToLogIn() {
        MainActivity main = startOnMyTab(null);
        View my = my(main);
        assertEquals("登录 / 注册", text(my, R.id.tv_user_name));
        click(my.findViewById(R.id.tv_setting));
        assertTrue(toast("未登录"));
        // no screen opens (a late permission request is no screen)
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void j41_userPageFollowUnfollowAndChat() {
        MainActivity main = startOnMyTab("1");
        click(my(main).findViewById(R.id.iv_icon));
        PersonalActivity own = follow(main, PersonalActivity.class);
        waitUntil(() -> nickName("1").equals(text(own, R.id.tv_user_name)));
        // On the user's own page the edit icon is visible and the follow area and buttons are not
        // shown; the other user's page below is checked for the opposite.
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_compile).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.ll_attention).getVisibility());
        assertFalse(own.findViewById(R.id.tv_attention_btn).isShown() || own.findViewById(R.id.tv_chat_btn).isShown());

        click(own.findViewById(R.id.tv_attention));
        AttentionActivity follows = follow(own, AttentionActivity.class);
        RecyclerView list = follows.findViewById(R.id.recycler_view);
        // User 1 follows exactly one user in the server data, and opening that row leads to user
        // 2's page.
        waitUntil(() -> count(list) == 1);
        click(row(list, 0));
        PersonalActivity other = follow(follows, PersonalActivity.class);
        waitUntil(() -> "阿强".equals(text(other, R.id.tv_user_name)));
        assertFalse(other.findViewById(R.id.iv_compile).isShown());
        assertEquals("已关注", text(other, R.id.tv_attention_btn));
        assertEquals("1\n粉丝", text(other, R.id.tv_fans));
        // The points label is the server's point value for user 2, a line break, then the label.
        assertEquals(server.records("users", "userID", "2").get(0).get("point").getAsString() + "\n积分", text(other, R.id.tv_integral));

        // Unfollowing asks for confirmation, so sure() is needed before the follows record is
        // removed; following again below needs no dialog.
        click(other.findViewById(R.id.tv_attention_btn));
        sure();
        waitUntil(() -> toast("取消关注成功"));
        waitUntil(() -> "关注".equals(text(other, R.id.tv_attention_btn)));
        assertEquals(0, server.records("follows", "userID", "1").size());

        click(other.findViewById(R.id.tv_attention_btn));
        waitUntil(() -> toast("关注成功"));
        waitUntil(() -> "已关注".equals(text(other, R.id.tv_attention_btn)));
        assertEquals("2", server.records("follows", "userID", "1").get(0).get("focusUserID").getAsString());

        click(other.findViewById(R.id.tv_chat_btn));
        Intent chat = follow(other, EaseChatActivity.class).getIntent();
        // The chat is opened with user 2's chat account, "u2", as the userId extra.
        assertEquals("u2", chat.getStringExtra("userId"));
        // turned or restored, the screen holds one chat
        EaseChatActivity turned = Robolectric.buildActivity(EaseChatActivity.class, chat).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void j42_fansListFollowBack() {
        MainActivity main = startOnMyTab("2");
        click(my(main).findViewById(R.id.tv_fans));
        AttentionActivity fans = follow(main, AttentionActivity.class);
        assertEquals("粉丝", text(fans, R.id.toolbar_title));
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        // User 2 has exactly one fan, user 1, whose button still offers to follow back.
        waitUntil(() -> count(list) == 1);
        assertEquals(nickName("1"), text(row(list, 0), R.id.tv_user_name));
        assertEquals("关注", text(row(list, 0), R.id.tv_attention));

        // Following back from the fan row flips its button and stores a follows record for user 2
        // pointing at user 1; the follows list opened afterwards must show user 1.
        click(row(list, 0).findViewById(R.id.tv_attention));
        waitUntil(() -> toast("关注成功"));
        waitUntil(() -> "已关注".equals(text(row(list, 0), R.id.tv_attention)));
        assertEquals("1", server.records("follows", "userID", "2").get(0).get("focusUserID").getAsString());

        click(my(main).findViewById(R.id.tv_attention));
        AttentionActivity follows = follow(main, AttentionActivity.class);
        assertEquals("关注", text(follows, R.id.toolbar_title));
        RecyclerView list2 = follows.findViewById(R.id.recycler_view);
        waitUntil(() -> count(list2) == 1);
        assertEquals(nickName("1"), text(row(list2, 0), R.id.tv_user_name));
    }

    @Test
    public void j43_editNicknameGenderBirthday() {
        MainActivity main = startOnMyTab("1");
        click(my(main).findViewById(R.id.iv_icon));
        PersonalActivity own = follow(main, PersonalActivity.class);
        click(own.findViewById(R.id.iv_compile));
        PersonalCompileActivity compile = follow(own, PersonalCompileActivity.class);
        waitUntil(() -> "1995-01-01".equals(text(compile, R.id.tv_birthday)));
        assertEquals("小明", text(compile, R.id.tv_nickname));

        click(compile.findViewById(R.id.ll_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so (1990, 4, 12) is May 12, shown and stored as
        // "1990-05-12".
        picker.updateDate(1990, 4, 12);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "1990-05-12".equals(text(compile, R.id.tv_birthday)));
        assertEquals("1990-05-12", server.records("users", "userID", "1").get(0).get("birthday").getAsString());

        click(compile.findViewById(R.id.ll_nickname));
        // The intent is only peeked, so follow() can still take it; it is kept so the result can
        // be handed back to compile below.
        Intent toNickname = shadowOf(compile).peekNextStartedActivityForResult().intent;
        NicknameActivity nickname = follow(compile, NicknameActivity.class);
        ((TextView) nickname.findViewById(R.id.et_nickname)).setText("");
        save(nickname);
        // The empty nickname is refused on the screen with no request made, so the toast is
        // checked without waiting.
        assertTrue(toast("请输入用户昵称"));
        ((TextView) nickname.findViewById(R.id.et_nickname)).setText("小明明");
        save(nickname);
        waitUntil(() -> toast("修改成功"));
        assertTrue(nickname.isFinishing());
        assertEquals("小明明", server.records("users", "userID", "1").get(0).get("nickName").getAsString());
        // Hands the nickname screen's result code back to compile, which must then show the new
        // nickname without reopening.
        shadowOf(compile).receiveResult(toNickname, shadowOf(nickname).getResultCode(), null);
        assertEquals("小明明", text(compile, R.id.tv_nickname));

        // the same fields from Settings → account management
        AccountManageActivity manage = follow(settingsClick(main, R.id.rl_manage), AccountManageActivity.class);
        assertEquals("小明明", text(manage, R.id.tv_nickname));
        assertEquals("男", text(manage, R.id.tv_gender));
        click(manage.findViewById(R.id.rl_gender));
        GenderActivity gender = follow(manage, GenderActivity.class);
        click(gender.findViewById(R.id.rl_girl));
        // Clears the earlier identical success toast from the nickname save so it cannot satisfy
        // the wait below.
        ShadowToast.reset();
        save(gender);
        waitUntil(() -> toast("修改成功"));
        assertTrue(gender.isFinishing());
        // Choosing rl_girl stores gender 2, and the account screen's label changes without any
        // result being handed back.
        assertEquals(2, server.records("users", "userID", "1").get(0).get("gender").getAsInt());
        assertEquals("女", text(manage, R.id.tv_gender));
    }

    private static SettingActivity settingsClick(MainActivity main, int row) {
        SettingActivity s = settings(main);
        click(s.findViewById(row));
        return s;
    }

    @Test
    public void j43_uploadAvatarAndBackground() throws Exception {
        // Granting camera and storage permissions up front lets the photo popup start the camera
        // and gallery without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startOnMyTab("2");
        click(my(main).findViewById(R.id.iv_icon));
        PersonalActivity own = follow(main, PersonalActivity.class);
        click(own.findViewById(R.id.iv_compile));
        PersonalCompileActivity compile = follow(own, PersonalCompileActivity.class);

        // avatar: camera, then the crop app
        click(compile.findViewById(R.id.rl_icon));
        // Tapping rl_icon shows a popup; its tv_photograph entry starts the camera for a result.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photograph));
        Intent camera = shadowOf(compile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers OK with no data; the app then starts the crop step, which crop()
        // answers.
        shadowOf(compile).receiveResult(camera, Activity.RESULT_OK, null);
        crop(compile);
        waitUntil(() -> toast("图片上传成功"));
        String avatar = server.records("users", "userID", "2").get(0).get("portraitUrl").getAsString();
        // The new avatar URL must start at the server's base URL with "api-0.1/" removed, and must
        // no longer end with avatar2.png.
        assertTrue(avatar, avatar.startsWith(server.baseUrl().replace("api-0.1/", "")) && !avatar.endsWith("avatar2.png"));

        // background: gallery, then the crop app
        ShadowToast.reset();
        click(compile.findViewById(R.id.rl_icon_bg));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_stock_photo));
        Intent gallery = shadowOf(compile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // The gallery answer carries the picked image as a content URI in its data.
        shadowOf(compile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop(compile);
        waitUntil(() -> toast("图片上传成功"));
        String bg = server.records("users", "userID", "2").get(0).get("backgroundUrl").getAsString();
        assertFalse(bg, bg.endsWith("banner2.png"));
    }

    /** The crop app writes its picture where the app asked and answers OK. */
    private static void crop(Activity activity) throws Exception {
        // Takes the next result-starting intent, which must be the crop action, and writes a file
        // at the location given in its EXTRA_OUTPUT.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // new File(URI) needs an absolute hierarchical file: URI and throws
        // IllegalArgumentException for any other kind.
        File file = new File(new URI(out.toString()));
        // Creates the parent directories so the FileOutputStream below can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // Answering OK with no data lets the screen read the written file and upload it.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void j44_addressesListDefaultEditAddDelete() {
        MainActivity main = startOnMyTab("1");
        ReceivingInfoActivity addresses = follow(settingsClick(main, R.id.rl_take), ReceivingInfoActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // User 1 starts with exactly two addresses in the server data.
        waitUntil(() -> count(list) == 2);
        assertEquals("收货人：小明", text(row(list, 0), R.id.tv_name));
        assertEquals("广东省深圳市南山区科技园1号", text(row(list, 0), R.id.tv_address));

        // set default
        click(row(list, 1).findViewById(R.id.iv_default));
        // Tapping row 1's tick stores defaultConsigneeInfo 2 on address 2 while address 1 keeps 1;
        // the same pair must still hold after the edit further down.
        waitUntil(() -> server.records("addresses", "euciID", "2").get(0).get("defaultConsigneeInfo").getAsInt() == 2);
        assertEquals(1, server.records("addresses", "euciID", "1").get(0).get("defaultConsigneeInfo").getAsInt());
        // the list reloads with the tick on it (the edit screen takes the tick from the row)
        waitUntil(() -> shadowOf(((ImageView) row(list, 1).findViewById(R.id.iv_default)).getDrawable()).getCreatedFromResId() == R.mipmap.gou_icon);

        // edit
        click(row(list, 1).findViewById(R.id.tv_compile));
        Intent toEdit = shadowOf(addresses).peekNextStartedActivityForResult().intent;
        AddressActivity edit = follow(addresses, AddressActivity.class);
        // The edit screen shows the region with spaces between its parts. The list row joins
        // region and detail with every space removed, e.g. "北京市 北京市 朝阳区" plus "望京 2 号" becomes
        // "北京市北京市朝阳区望京2号".
        assertEquals("北京市 北京市 朝阳区", text(edit, R.id.tv_address));
        assertEquals("望京 2 号", text(edit, R.id.et_detail));
        ((TextView) edit.findViewById(R.id.et_name)).setText("小明办公室");
        save(edit);
        waitUntil(edit::isFinishing);
        assertEquals("小明办公室", server.records("addresses", "euciID", "2").get(0).get("receiverName").getAsString());
        // Handing back the edit screen's result makes the list reload and show the new receiver
        // name.
        shadowOf(addresses).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        waitUntil(() -> "收货人：小明办公室".equals(text(row(list, 1), R.id.tv_name)));
        assertEquals("北京市北京市朝阳区望京2号", text(row(list, 1), R.id.tv_address));
        // saving an edit of the address that is not the default (box shown unticked) leaves the default where it is
        click(row(list, 0).findViewById(R.id.tv_compile));
        AddressActivity other = follow(addresses, AddressActivity.class);
        save(other);
        waitUntil(other::isFinishing);
        assertEquals(1, server.records("addresses", "euciID", "1").get(0).get("defaultConsigneeInfo").getAsInt());
        assertEquals(2, server.records("addresses", "euciID", "2").get(0).get("defaultConsigneeInfo").getAsInt());

        // add, with the region picked in the city picker
        click(addresses.findViewById(R.id.btn_add_address));
        Intent toAdd = shadowOf(addresses).peekNextStartedActivityForResult().intent;
        AddressActivity add = follow(addresses, AddressActivity.class);
        // a new address is saved as the default, and its box shows ticked
        assertEquals(R.mipmap.gou_icon, shadowOf(((ImageView) add.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        // Validation runs in order: name first, then region. The phone is filled before the second
        // save, so that save stops at the missing region.
        save(add);
        assertTrue(toast("请输入姓名"));
        ((TextView) add.findViewById(R.id.et_name)).setText("小红");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13800000009");
        save(add);
        assertTrue(toast("请选择所在地区"));
        click(add.findViewById(R.id.rl_address));
        // the picker comes after the "loading" ProgressDialog (an AlertDialog too)
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        // Confirms the city picker with its preselected choice, which gives the region "北京市 北京市
        // 东城区" and a stored districtID of "110101".
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "北京市 北京市 东城区".equals(text(add, R.id.tv_address)));
        ((TextView) add.findViewById(R.id.et_detail)).setText("王府井 3 号");
        save(add);
        waitUntil(() -> toast("新建地址成功"));
        assertEquals(3, server.records("addresses", "userID", "1").size());
        assertEquals("110101", server.records("addresses", "receiverName", "小红").get(0).get("districtID").getAsString());
        // After the result is handed back, the list reloads to three rows and the new address is
        // last.
        shadowOf(addresses).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        waitUntil(() -> count(list) == 3);
        assertEquals("北京市北京市东城区王府井3号", text(row(list, 2), R.id.tv_address));

        // delete
        click(row(list, 0).findViewById(R.id.tv_delete));
        waitUntil(() -> count(list) == 2);
        assertTrue(server.records("addresses", "euciID", "1").isEmpty());
    }

    private static AccountSecurityActivity security(MainActivity main) {
        return follow(settingsClick(main, R.id.rl_safety), AccountSecurityActivity.class);
    }

    @Test
    public void j45_changePhoneBySmsOrPayPassword() {
        MainActivity main = startOnMyTab("1");
        AccountSecurityActivity security = security(main);
        click(security.findViewById(R.id.rl_phone));
        ChangePhone1Activity phone1 = follow(security, ChangePhone1Activity.class);
        // The first phone screen shows user 1's current number.
        assertEquals("13800000001", text(phone1, R.id.tv_phone));
        click(phone1.findViewById(R.id.tv_change_phone));
        ChangePhone2Activity phone2 = follow(phone1, ChangePhone2Activity.class);

        // by the pay password: a short one is refused on the screen, the right one passes
        click(phone2.findViewById(R.id.btn_pay_psd));
        VerifyPayPsdActivity payPsd = follow(phone2, VerifyPayPsdActivity.class);
        ((TextView) payPsd.findViewById(R.id.et_pay_psd)).setText("12345");
        save(payPsd);
        assertTrue(toast("支付密码非法输入"));
        ((TextView) payPsd.findViewById(R.id.et_pay_psd)).setText("111111");
        save(payPsd);
        waitUntil(() -> toast("密码错误"));
        ((TextView) payPsd.findViewById(R.id.et_pay_psd)).setText("123456");
        save(payPsd);
        // The change screen reached this way is left open while the test goes back to phone2 to
        // try the SMS path.
        follow(payPsd, ChangePhoneActivity.class);

        // by an SMS to the old phone: a wrong code is refused, the sent one passes
        click(phone2.findViewById(R.id.btn_old_phone));
        VerifyPhoneActivity verify = follow(phone2, VerifyPhoneActivity.class);
        assertEquals("验证原手机号", text(verify, R.id.toolbar_title));
        click(verify.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13800000001") != null);
        ((TextView) verify.findViewById(R.id.et_code)).setText("000000".equals(server.lastCode("13800000001")) ? "111111" : "000000");
        save(verify);
        waitUntil(() -> toast("验证码错误"));
        ((TextView) verify.findViewById(R.id.et_code)).setText(server.lastCode("13800000001"));
        save(verify);
        ChangePhoneActivity change = follow(verify, ChangePhoneActivity.class);

        ((TextView) change.findViewById(R.id.et_sign_name)).setText("13900000009");
        click(change.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13900000009") != null);
        ((TextView) change.findViewById(R.id.et_code)).setText(server.lastCode("13900000009"));
        save(change);
        waitUntil(change::isFinishing);
        // Saving the new number finishes the whole chain of screens: change, phone1, phone2 and
        // verify.
        assertTrue(phone1.isFinishing() && phone2.isFinishing() && verify.isFinishing());
        assertEquals("13900000009", server.records("users", "userID", "1").get(0).get("mobileNumber").getAsString());
    }

    @Test
    public void j46_setPayPasswordAfterSms() {
        MainActivity main = startOnMyTab("2");
        AccountSecurityActivity security = security(main);
        click(security.findViewById(R.id.rl_pay_psd));
        VerifyPhoneActivity verify = follow(security, VerifyPhoneActivity.class);
        assertEquals("手机号验证", text(verify, R.id.toolbar_title));
        click(verify.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13800000002") != null);
        ((TextView) verify.findViewById(R.id.et_code)).setText(server.lastCode("13800000002"));
        save(verify);
        SettingPayActivity pay = follow(verify, SettingPayActivity.class);

        ((TextView) pay.findViewById(R.id.et_psd)).setText("112233");
        ((TextView) pay.findViewById(R.id.et_two_psd)).setText("112234");
        save(pay);
        assertTrue(toast("两次输入密码不一致"));
        ((TextView) pay.findViewById(R.id.et_two_psd)).setText("112233");
        save(pay);
        waitUntil(() -> toast("修改成功"));
        // Saving finishes both the pay screen and the SMS screen, and the server stores the new
        // password.
        assertTrue(pay.isFinishing() && verify.isFinishing());
        assertEquals("112233", server.records("users", "userID", "2").get(0).get("paymentPassword").getAsString());

        // the new password opens the wallet's pay-password keyboard (PayPwdView); Alipay then declines
        click(my(main).findViewById(R.id.rl_balance));
        AccountActivity account = follow(main, AccountActivity.class);
        click(account.findViewById(R.id.rl_pay_account));
        GridView keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView);
        for (char c : "112233".toCharArray()) {
            // Each digit c is sent as grid position c - '1', so '1' is position 0, '2' is 1 and
            // '3' is 2; only these digits occur in "112233".
            keys.performItemClick(null, c - '1', c - '1');
        }
        waitUntil(() -> toast("授权失败"));
    }

    @Test
    public void j47_linkWeChatAndQq() {
        MainActivity main = startOnMyTab("1");
        AccountSecurityActivity security = security(main);
        click(security.findViewById(R.id.rl_social));
        SocialActivity social = follow(security, SocialActivity.class);
        settle();
        // User 1 starts with no linked WeChat account.
        assertEquals("绑定", text(social, R.id.tv_wechat));

        // QQ through the ShareSDK stand-in, which signs nobody in
        click(social.findViewById(R.id.tv_qq));
        // The QQ attempt ends with the login-failed toast, and the label stays unbound.
        waitUntil(() -> toast("登录失败"));
        assertEquals("绑定", text(social, R.id.tv_qq));

        // WeChat: a denied answer closes the screen's wait dialog, which tells the failure; nothing is bound
        click(social.findViewById(R.id.tv_wechat));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        ShadowToast.reset();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = -4;
        // The response with errCode -4 is passed to a freshly built WXEntryActivity's onResp, just
        // as WeChat would deliver it.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(denied);
        // The wait needs both the dialog closed and a toast shown; because of the reset above,
        // that toast must be a new one.
        waitUntil(() -> !wait.isShowing() && ShadowToast.getLatestToast() != null);
        assertEquals("绑定", text(social, R.id.tv_wechat));
        // WeChat: the app asks WeChat, WeChat answers the app's WXEntryActivity with a code
        click(social.findViewById(R.id.tv_wechat));
        // A second, new WXEntryActivity receives a successful response whose code "wx-code-1" must
        // reach user 1's binds record on the server.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        waitUntil(() -> toast("绑定成功"));
        waitUntil(() -> "已绑定".equals(text(social, R.id.tv_wechat)));
        assertEquals("wx-code-1", server.records("binds", "userID", "1").get(0).get("code").getAsString());
    }
}
