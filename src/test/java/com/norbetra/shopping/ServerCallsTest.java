package com.norbetra.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.norbetra.shopping.api.impl.CartApiImpl;
import com.norbetra.shopping.api.impl.LoginApiImpl;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.ui.login.LoginActivity;
import com.norbetra.shopping.ui.my.AboutMeActivity;
import com.norbetra.shopping.util.XAUtil;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/** Issue 7: a repository call reaches its declared endpoint; BaseObserver hands over data, message, or logs out. */
public class ServerCallsTest extends AppTestBase {

    private static <T> BaseObserver<T> into(AboutMeActivity screen, List<T> got) {
        return new BaseObserver<T>(screen, false) {
            @Override
            public void onSuccess(T data) {
                got.add(data);
            }
        };
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void repositoryCallsReachTheirEndpointsAndBaseObserverHandsOverTheReply() {
        XAUtil.setData4INIT("version_name", "1.0");
        AboutMeActivity screen = Robolectric.buildActivity(AboutMeActivity.class).setup().get();

        // POST login with the JSON body; code "200": the data goes to onSuccess.
        List<LoginResponse> logins = new ArrayList<>();
        LoginRequest request = new LoginRequest();
        request.setIdentifier("13800000001");
        request.setPassword("abc12345");
        request.setUserType("1");
        new LoginApiImpl().login(request, into(screen, logins));
        waitUntil(() -> !logins.isEmpty());
        assertTrue(server.lastRequest().startsWith("POST login {} {"));
        assertTrue(server.lastRequest().contains("\"identifier\":\"13800000001\""));
        assertEquals("1", server.userOfToken(logins.get(0).getToken()));

        // Another code: onSuccess is not called, the message is shown on the screen.
        request.setPassword("wrong999");
        new LoginApiImpl().login(request, into(screen, logins));
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertEquals(1, logins.size());

        // GET the cart list with the user's id in the query.
        XAUtil.setData4INIT("token", logins.get(0).getToken());
        XAUtil.setData4INIT("user_id", "1");
        XAUtil.setData4INIT("is_login", true);
        List<List<ShoppingCartResponse>> carts = new ArrayList<>();
        new CartApiImpl().getCartList(into(screen, carts));
        waitUntil(() -> !carts.isEmpty());
        assertEquals("GET client/shopping/cart/item/list {userID=1} {}", server.lastRequest());
        assertEquals(server.records("cart", "userID", "1").size(), carts.get(0).size());
        assertEquals("201", carts.get(0).get(0).getModelID());

        // "Access Denied" (an unknown token): the session is cleared and the login dialog leads to the login screen.
        XAUtil.setData4INIT("token", "expired");
        new CartApiImpl().getCartList(into(screen, carts));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, carts.size());
        assertFalse(XAUtil.getBoolean("is_login", true));
        assertEquals("", XAUtil.getString("user_id", "x"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        follow(screen, LoginActivity.class);

        // An HTTP error whose body is empty or not JSON (a gateway's page) still gets the screen's tip.
        for (String body : new String[]{"", "<html>502 Bad Gateway</html>"}) {
            int tips = ShadowToast.shownToastCount();
            into(screen, carts).onError(new HttpException(Response.error(502, ResponseBody.create(MediaType.parse("text/html"), body))));
            assertEquals(tips + 1, ShadowToast.shownToastCount());
        }
    }
}
