/*
 * End-to-end account jobs driven through the real screens against the local shop server: password,
 * WeChat, QQ, Weibo and SMS-code login, registration, completing an incomplete account, password
 * reset, cache clearing and logout. Each test starts the app with openMain, taps views through
 * click so the looper runs what the tap posted, builds each started screen with follow, and waits
 * with waitUntil on toasts, dialogs, stored settings or server records. Small helpers read the
 * latest toast text, seeded user records and the push alias kept in shared preferences. The IM
 * client is a singleton, so every test begins by logging it out.
 */
package com.norbetra.shopping.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.norbetra.shopping.AppTestBase;
import com.norbetra.shopping.R;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.my.MyNewFragment;
import com.norbetra.shopping.ui.login.ForgetPswActivity;
import com.norbetra.shopping.ui.login.LoginActivity;
import com.norbetra.shopping.ui.login.LoginCodeActivity;
import com.norbetra.shopping.ui.login.RegisterActivity;
import com.norbetra.shopping.ui.login.complete.CompletePayPsdActivity;
import com.norbetra.shopping.ui.login.complete.CompletePhoneActivity;
import com.norbetra.shopping.ui.login.complete.CompletePsdActivity;
import com.norbetra.shopping.ui.my.setting.SettingActivity;
import com.norbetra.shopping.ui.my.setting.security.AccountSecurityActivity;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** Issue 12: log in (password, WeChat/QQ/Weibo, SMS code), register, complete the account, forgot password, settings. */
public class AccountJobsTest extends AppTestBase {

    /** The app's start, then the My tab. */
    private static MainActivity myTab() {
        // openMain already settles after the main screen opens; the second settle lets the My
        // tab's own first requests answer before a test reads its views.
        MainActivity main = openMain();
        click(main.findViewById(R.id.rb_my));
        settle();
        return main;
    }

    /** A view of the My tab (other tabs hold views under the same ids). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V my(MainActivity main, int id) {
        // Looks the id up inside the My tab fragment's view, because the activity-wide lookup
        // could return another tab's view with the same id; fails if the tab was never created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewFragment) return (V) f.getView().findViewById(id);
        }
        throw new AssertionError("no My tab");
    }

    /** The dialog on show whose message is the given one (null if none). */
    private static Dialog dialog(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.tv_message);
            // Dialogs dismissed earlier stay in the shown list, so isShowing is required; dialogs
            // without a message view are skipped.
            if (d.isShowing() && m != null && message.equals(m.getText().toString())) return d;
        }
        return null;
    }

    /** My tab's name label while logged out opens the login screen. */
    private static LoginActivity loginFrom(MainActivity main) {
        TextView name = my(main, R.id.tv_user_name);
        // Only the logged-out label opens the login screen, so the state is checked before the
        // tap.
        assertEquals("登录 / 注册", name.getText().toString());
        click(name);
        return follow(main, LoginActivity.class);
    }

    private static <T extends Activity> T open(MainActivity main, int id, Class<T> c) {
        // The setting rows live on the My tab, so the view is taken from that fragment before the
        // expected screen is followed.
        click(my(main, id));
        return follow(main, c);
    }

    /** A click, then the main looper runs what it posted (ButterKnife re-enables clicks so). */
    private static void click(View v) {
        v.performClick();
        // Running the looper at once executes the tasks the tap posted, among them ButterKnife's
        // re-enabling of clicks, so a second tap in the same test is not dropped.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // The app's toasts use their own layout, so the text is read from its tvContent view; null
        // when no toast was shown since the last reset.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvContent)).getText().toString();
    }

    private static JsonObject user(String id) {
        // Throws if no user with that id is seeded.
        return server.records("users", "userID", id).get(0);
    }

    private static String str(JsonObject o, String key) {
        // Null when the record lacks the key, as a user's deviceCode does before the device has
        // registered.
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static String alias() {
        // Reads the alias the app's push client keeps in this preferences file; null once it has
        // been cleared.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null);
    }

    /** Between tests: no IM user left signed in (the IM stand-in is a singleton). */
    @Before
    public void signedOutOfIm() {
        // Logging out first keeps a user left signed in by an earlier test from satisfying this
        // test's getCurrentUser waits.
        EMClient.getInstance().logout(true);
    }

    @Test
    public void j1_passwordLogin() {
        MainActivity main = myTab();
        LoginActivity login = loginFrom(main);
        // With empty fields the first tap only shows the hint, so the toast is checked at once,
        // with no server round trip.
        click(login.findViewById(R.id.btn_user_login));
        assertEquals(login.getString(R.string.psd_error_hint), toast());
        type(login, R.id.et_sign_name, "13800000001");
        // Seven characters, one fewer than the eight the length rule asks for.
        type(login, R.id.et_password, "abc1234");
        click(login.findViewById(R.id.btn_user_login));
        assertEquals("请输入8-20位密码", toast()); // Util.isPwdNO: the length only
        type(login, R.id.et_password, "wrong123");
        click(login.findViewById(R.id.btn_user_login));
        // A well-formed wrong password reaches the server, so the test waits for its reply; the
        // session must stay unset afterwards.
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(XAUtil.getBoolean("is_login", false));

        type(login, R.id.et_password, "abc12345");
        click(login.findViewById(R.id.btn_user_login));
        // Success is awaited through the IM login as u1, and the stored user id, token and flag
        // are checked after it.
        waitUntil(() -> "u1".equals(EMClient.getInstance().getCurrentUser()));
        assertEquals("1", XAUtil.getString("user_id", ""));
        assertEquals("1", server.userOfToken(XAUtil.getString("token", "")));
        assertTrue(XAUtil.getBoolean("is_login", false));
        // The device's push id reaches the server in a later request, so the test waits until user
        // 1's deviceCode equals the locally stored reg_id.
        waitUntil(() -> XAUtil.getString("reg_id", "").equals(str(user("1"), "deviceCode")));
        assertEquals("13800000001", alias());
        follow(login, MainActivity.class);
        // The first main screen's My tab shows the user's name once its profile reload answers.
        waitUntil(() -> "小明".equals(((TextView) my(main, R.id.tv_user_name)).getText().toString()));
    }

    @Test
    public void j2_weChatQqWeiboLogin() {
        LoginActivity login = loginFrom(myTab());
        click(login.findViewById(R.id.iv_qq_login));
        waitUntil(() -> "登录失败".equals(toast()));
        // Reset so the Weibo wait sees a fresh toast rather than the one left by QQ.
        ShadowToast.reset();
        click(login.findViewById(R.id.iv_weibo_login));
        waitUntil(() -> "登录失败".equals(toast()));
        assertFalse(XAUtil.getBoolean("is_login", false));

        // WeChat: the app asks the OpenSDK to authorise; WeChat answers to wxapi.WXEntryActivity with the code.
        click(login.findViewById(R.id.iv_wechat_login));
        // Tapping WeChat shows a wait dialog while the authorisation is pending.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        ShadowToast.reset();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);
        // a cancelled answer reaches the screen too: its wait dialog closes and it tells the failure
        waitUntil(() -> !wait.isShowing() && toast() != null);
        // A cancelled answer leaves the app logged out.
        assertFalse(XAUtil.getBoolean("is_login", false));
        click(login.findViewById(R.id.iv_wechat_login));
        // Builds the answer the way WeChat would send it: the response written into a bundle,
        // addressed to the app's entry class, started through the SDK's own sender and captured
        // from the login screen.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-2";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = login.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        MMessageActV2.send(login, args);
        Intent answer = shadowOf(login).getNextStartedActivity();
        answer.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The entry screen finishes itself once it has handed the code on.
        assertTrue(entry.isFinishing());
        // The server exchanges the code for user 2's session, checked through the token and the IM
        // login as u2.
        waitUntil(() -> "2".equals(XAUtil.getString("user_id", "")));
        assertEquals("2", server.userOfToken(XAUtil.getString("token", "")));
        waitUntil(() -> "u2".equals(EMClient.getInstance().getCurrentUser()));
        follow(login, MainActivity.class);
    }

    @Test
    public void j3_registerWithPhone() {
        LoginActivity login = loginFrom(myTab());
        click(login.findViewById(R.id.toolbar_right_icon));
        RegisterActivity reg = follow(login, RegisterActivity.class);
        type(reg, R.id.et_sign_name, "13900000009");
        click(reg.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13900000009") != null);
        // After the server has issued a code, the get-code button is disabled as the countdown
        // starts.
        waitUntil(() -> !reg.findViewById(R.id.tv_get_code).isEnabled());
        type(reg, R.id.et_psd, "pass1234");
        type(reg, R.id.et_two_psd, "pass1234");
        type(reg, R.id.et_pay_psd, "112233");
        type(reg, R.id.et_two_pay_psd, "112233");
        // Picks a code that cannot match the issued one: if the server issued "000000", "111111"
        // is typed, else "000000".
        type(reg, R.id.et_code, "000000".equals(server.lastCode("13900000009")) ? "111111" : "000000");
        click(reg.findViewById(R.id.btn_user_register));
        waitUntil(() -> "验证码错误".equals(toast()));
        // The rejected attempt created no user.
        assertTrue(server.records("users", "mobileNumber", "13900000009").isEmpty());

        // The issued code is accepted, and registering also logs the new user in.
        type(reg, R.id.et_code, server.lastCode("13900000009"));
        click(reg.findViewById(R.id.btn_user_register));
        waitUntil(() -> XAUtil.getBoolean("is_login", false));
        JsonObject u = server.records("users", "mobileNumber", "13900000009").get(0);
        assertEquals("pass1234", u.get("password").getAsString());
        assertEquals("112233", u.get("paymentPassword").getAsString());
        assertEquals(u.get("userID").getAsString(), XAUtil.getString("user_id", ""));
        waitUntil(() -> u.has("deviceCode"));
        assertEquals("13900000009", alias());
        // Registering also closes the login screen that opened it.
        assertTrue(login.isFinishing());
        follow(reg, MainActivity.class);
    }

    @Test
    public void j4_smsCodeLogin() {
        LoginActivity login = loginFrom(myTab());
        click(login.findViewById(R.id.tv_code_login));
        LoginCodeActivity code = follow(login, LoginCodeActivity.class);
        type(code, R.id.et_sign_name, "13800000002");
        click(code.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13800000002") != null);
        // Five digits fail the local length check, so the hint shows at once with no request.
        type(code, R.id.et_code, "12345");
        click(code.findViewById(R.id.btn_user_login));
        assertEquals(code.getString(R.string.code_error_hint), toast());

        type(code, R.id.et_code, server.lastCode("13800000002"));
        click(code.findViewById(R.id.btn_user_login));
        waitUntil(() -> "u2".equals(EMClient.getInstance().getCurrentUser()));
        assertEquals("2", server.userOfToken(XAUtil.getString("token", "")));
        // SMS login closes the password login screen behind it too.
        assertTrue(login.isFinishing());
        assertEquals("13800000002", alias());
        follow(code, MainActivity.class);
    }

    @Test
    public void j5_completeIncompleteAccount() {
        // Signs user 3 in directly; the My tab's refresh then answers with the incomplete-account
        // dialog and clears the login flag.
        signIn("3");
        MainActivity main = myTab();
        waitUntil(() -> dialog("用户信息不完善，请完善用户信息") != null);
        // Fetched again because the wait's condition cannot hand the dialog back.
        Dialog dialog = dialog("用户信息不完善，请完善用户信息");
        assertFalse(XAUtil.getBoolean("is_login", true));
        click(dialog.findViewById(R.id.tv_sure));
        CompletePhoneActivity phone = follow(main, CompletePhoneActivity.class);
        type(phone, R.id.et_sign_name, "13900000008");
        click(phone.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13900000008") != null);
        type(phone, R.id.et_code, server.lastCode("13900000008"));
        click(phone.findViewById(R.id.btn_next));
        CompletePsdActivity psd = follow(phone, CompletePsdActivity.class);
        type(psd, R.id.et_psd, "pass1234");
        type(psd, R.id.et_two_psd, "pass9999");
        click(psd.findViewById(R.id.btn_next));
        // Mismatched passwords are refused on the screen before any request.
        assertEquals(psd.getString(R.string.password_two_error_hint), toast());
        type(psd, R.id.et_two_psd, "pass1234");
        click(psd.findViewById(R.id.btn_next));
        CompletePayPsdActivity pay = follow(psd, CompletePayPsdActivity.class);
        type(pay, R.id.et_pay_psd, "223344");
        type(pay, R.id.et_two_pay_psd, "223344");
        click(pay.findViewById(R.id.btn_next));
        waitUntil(pay::isFinishing);
        quiet(); // the My tab's refresh has answered
        JsonObject u = user("3");
        assertEquals("13900000008", u.get("mobileNumber").getAsString());
        assertEquals("pass1234", u.get("password").getAsString());
        assertEquals("223344", u.get("paymentPassword").getAsString());
        // The completed account's status on the server becomes 1.
        assertEquals(1, u.get("status").getAsInt());
        assertTrue(XAUtil.getBoolean("is_login", false));
        // Finishing the last step closes all three completion screens.
        assertTrue(phone.isFinishing() && psd.isFinishing());
    }

    @Test
    public void j6_forgotPassword() {
        LoginActivity login = loginFrom(myTab());
        click(login.findViewById(R.id.tv_forget_psd));
        ForgetPswActivity forget = follow(login, ForgetPswActivity.class);
        type(forget, R.id.et_sign_name, "13800000002");
        click(forget.findViewById(R.id.tv_get_code));
        waitUntil(() -> server.lastCode("13800000002") != null);
        type(forget, R.id.et_psd, "newpass88");
        type(forget, R.id.et_two_psd, "newpass88");
        // Same choice as in registration: a wrong code certain to differ from the issued one.
        type(forget, R.id.et_code, "000000".equals(server.lastCode("13800000002")) ? "111111" : "000000");
        click(forget.findViewById(R.id.btn_submit));
        waitUntil(() -> "验证码错误".equals(toast()));
        type(forget, R.id.et_code, server.lastCode("13800000002"));
        click(forget.findViewById(R.id.btn_submit));
        waitUntil(forget::isFinishing);
        // Only a successful reset shows this toast and closes the screen.
        assertEquals("密码已重置，请重新登录", toast());
        assertEquals("newpass88", user("2").get("password").getAsString());

        // Account security's "change login password" opens the same screen.
        signIn("2");
        MainActivity main = myTab();
        SettingActivity setting = open(main, R.id.tv_setting, SettingActivity.class);
        click(setting.findViewById(R.id.rl_safety));
        AccountSecurityActivity security = follow(setting, AccountSecurityActivity.class);
        click(security.findViewById(R.id.rl_change_psd));
        follow(security, ForgetPswActivity.class);
    }

    @Test
    public void j62_clearCacheAndLogOut() {
        // Builds a fully signed-in state directly: the stored session, the IM account name, the
        // push alias and an IM login with a callback that ignores the result.
        signIn("1");
        XAUtil.setData4INIT("easemob_account", "u1");
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 101, "13800000001");
        EMClient.getInstance().login("u1", "u1-im", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        MainActivity main = myTab();
        // The name appearing proves the server accepted the session before settings are opened.
        waitUntil(() -> "小明".equals(((TextView) my(main, R.id.tv_user_name)).getText().toString()));
        SettingActivity setting = open(main, R.id.tv_setting, SettingActivity.class);
        click(setting.findViewById(R.id.rl_clear));
        assertEquals("清理成功", toast());
        // Clearing the cache shows its toast and sets this flag.
        assertTrue(XAUtil.getBoolean("clear_save1", false));

        // The close button asks for confirmation; only its sure button logs out.
        click(setting.findViewById(R.id.btn_close));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sure));
        assertTrue(setting.isFinishing());
        // Logout clears the flag and token, the push alias and the IM user, and the My tab shows
        // the logged-out label again.
        assertFalse(XAUtil.getBoolean("is_login", true));
        assertEquals("", XAUtil.getString("token", "x"));
        assertNull(alias());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals("登录 / 注册", ((TextView) my(main, R.id.tv_user_name)).getText().toString());
    }
}
