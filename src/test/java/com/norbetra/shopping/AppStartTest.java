/*
 * Robolectric checks of the app's start: the first test proves the application Robolectric created
 * is the one MyApplication exposes and that startup stored a non-empty registration id, and the
 * second opens the about screen and checks its title, version label and two visible rows.
 */
package com.norbetra.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norbetra.shopping.base.MyApplication;
import com.norbetra.shopping.ui.my.AboutMeActivity;
import com.norbetra.shopping.util.XAUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: MyApplication.onCreate runs whole; a first screen opens through BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndStoresRegistrationId() {
        // Same object, not just an equal one: MyApplication.getInstance must hand back the very
        // application this test runs in.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertFalse(XAUtil.getString("reg_id", "").isEmpty());
    }

    @Test
    public void aboutScreenOpensWithItsLayout() {
        // Stored before the screen is built, because the version label checked below is expected
        // to show this value after its prefix.
        XAUtil.setData4INIT("version_name", "1.0");
        // The try-with-resources closes the controller once the checks are done.
        try (ActivityController<AboutMeActivity> c = Robolectric.buildActivity(AboutMeActivity.class).setup()) {
            AboutMeActivity a = c.get();
            assertEquals("关于我们", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
            assertEquals("版本号 1.0", ((TextView) a.findViewById(R.id.tv_versions)).getText().toString());
            assertTrue(a.findViewById(R.id.rl_grade).isShown());
            assertTrue(a.findViewById(R.id.rl_protocol).isShown());
        }
    }
}
