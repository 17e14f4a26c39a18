package com.norbetra.shopping;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.WindowManagerGlobal;

import com.norbetra.shopping.backend.LocalShopServer;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.XAUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Jobs' tests: one local shop server per test class (stubs/seed.json), the app pointed at it through the
 * "shop.base_url" setting, and helpers that let the app's requests finish on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static LocalShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalShopServer.start(null);
        System.setProperty("shop.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("shop.base_url");
    }

    /** Static state a finished test leaves: ButterKnife re-enables clicks from a posted runnable its looper may have dropped. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps the roots it read first, and each test has its own storage folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * The screens a test opened are never destroyed: they stay subscribed to the EventBus singleton, and their
     * windows (dialogs and pop-ups too) stay on the main thread's Choreographer, whose frames would run their
     * layout listeners in the next test. Let them go, once the requests they made have answered here: a late
     * reply would run their code in the next test, with that test's user.
     */
    @After
    @SuppressWarnings("unchecked")
    public void unsubscribeScreens() throws Exception {
        quiet();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(s);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 10 s");
    }

    /** Waits until the app's requests under way have answered (and no new one follows at once). */
    public static void quiet() {
        Retrofit retrofit = ReflectionHelpers.getStaticField(RetrofitClient.class, "retrofit");
        if (retrofit != null) {
            Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            int[] quiet = {0};
            waitUntil(() -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
        }
    }

    /** Lets the requests under way answer, for checks that something did not change. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Signs a seeded user in the way the login screen stores it. */
    public static void signIn(String userID) {
        XAUtil.setData4INIT("token", server.tokenFor(userID));
        XAUtil.setData4INIT("user_id", userID);
        XAUtil.setData4INIT("is_login", true);
    }

    /** The app's start: the launcher screen, then the main screen it opens after its delay, with its tabs loaded. */
    public static com.norbetra.shopping.ui.MainActivity openMain() {
        Activity splash = Robolectric.buildActivity(com.norbetra.shopping.ui.SplashActivity.class).setup().get();
        com.norbetra.shopping.ui.MainActivity main = follow(splash, com.norbetra.shopping.ui.MainActivity.class);
        settle();
        return main;
    }

    /** Whether a request made since the first `since` requests matches the pattern (later ones may come after it). */
    public static boolean requested(int since, String pattern) {
        List<String> all = server.requests();
        return all.subList(since, all.size()).stream().anyMatch(r -> r.matches(pattern));
    }

    /** The newest start of the expected screen; earlier starts (taken for a result, or left by an earlier step) are passed over. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        // waits for the screen (a request may come first)
        waitUntil(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /** The next screen of the expected class that the given one started, opened as the app would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }
}
