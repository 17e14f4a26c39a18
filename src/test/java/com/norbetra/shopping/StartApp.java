package com.norbetra.shopping;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Starts the app under Robolectric, its host here, against the local shop server (README: "Start the app"):
 * MyApplication, then the launcher screen, then the screen it opens; saves what each shows under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("local shop server: " + server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "start-splash.png");
        Activity main = follow(splash, MainActivity.class);
        settle();
        save(main, "start-main.png");
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 480;
        int h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // the build folder (target, or the -Dbuild.dir one): where the build put the resources Robolectric reads
        Properties config = new Properties();
        try (InputStream in = ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File out = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), name);
        try (FileOutputStream os = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("saved " + out.getAbsolutePath());
    }
}
