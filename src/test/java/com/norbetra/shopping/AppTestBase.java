package com.norbetra.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbetra.shopping.backend.LocalShopServer;
import com.norbetra.shopping.util.XAUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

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

    /** The next screen the given one started, checked by class, then opened as the app would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
