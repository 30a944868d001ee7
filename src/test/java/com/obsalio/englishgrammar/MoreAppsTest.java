/*
 * Robolectric tests of the More English Apps screen. It lists the recommended apps from the
 * config, and tapping an app starts a view intent for its store page. The icons first show a
 * placeholder and are replaced once a local HTTP server returns a PNG for them.
 */
package com.obsalio.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.englishgrammar.activity.MainActivity;
import com.obsalio.englishgrammartest.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.lesson.MoreAppsFragment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest extends TestSupport {
    /**
     * With a level stored, start lands on home, where the drawer's more-apps item opens
     * MoreAppsFragment.
     */
    private MainActivity openMoreApps() {
        storeLevel(1);
        MainActivity activity = start().get();
        click(activity.findViewById(R.id.menu_more_apps));
        assertTrue(shown(activity) instanceof MoreAppsFragment);
        return activity;
    }

    private static RecyclerView appList(MainActivity activity) {
        return shown(activity).getView().findViewById(R.id.rcv_more_english_apps);
    }

    @Test
    public void listsTheConfiguredAppsAndOpensTheirStorePage() {
        MainActivity activity = openMoreApps();
        Toolbar toolbar = shown(activity).getView().findViewById(R.id.toolbar);
        assertEquals("More English Apps", toolbar.getTitle().toString());
        List<View> apps = rows(appList(activity));
        // The config lists three apps, and each row shows its name and description.
        assertEquals(3, apps.size());
        assertEquals("English Vocabulary", text(apps.get(1), R.id.txt_app_name));
        assertEquals("Learn new words with flash cards.", text(apps.get(1), R.id.txt_des));

        click(apps.get(1));
        // Robolectric records the started intent instead of running it. The market URI is tried
        // first, and the web link is used only when that start throws ActivityNotFoundException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.englishvocabulary", intent.getDataString());

        clickNavigation(toolbar);
        assertTrue(shown(activity) instanceof app.lesson.MainFragment);
    }

    @Test
    public void iconsLoadFromTheirLinksAfterTheDefaultImage() throws Exception {
        // An 8x8 bitmap encoded as PNG is the body served for every icon.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The latch holds each icon response so the placeholder can be checked first. After 10
        // seconds the handler answers anyway.
        CountDownLatch release = new CountDownLatch(1);
        // The server listens on localhost on a fixed port; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 18089), 0);
        // Every request under /icons/ gets the same PNG.
        server.createContext("/icons/", exchange -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back so the server thread can see it.
                Thread.currentThread().interrupt();
            }
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // The content length is the exact size of the PNG bytes.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        try {
            MainActivity activity = openMoreApps();
            ImageView image = rows(appList(activity)).get(0).findViewById(R.id.img_app);
            // Before any bytes arrive, the image shows the bg_answer_normal placeholder.
            assertEquals(R.drawable.bg_answer_normal, shadowOf(image.getDrawable()).getCreatedFromResId());

            release.countDown();
            // The download runs on real threads while delivery runs through the looper. Each try
            // therefore sleeps 20 ms and also advances the looper 20 ms, for up to 500 tries.
            for (int i = 0; i < 500 && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.bg_answer_normal; i++) {
                Thread.sleep(20);
                idleFor(20);
            }
            // The decoded icon replaces the placeholder as a BitmapDrawable.
            assertTrue(image.getDrawable() instanceof BitmapDrawable);
            assertNotEquals(R.drawable.bg_answer_normal, shadowOf(image.getDrawable()).getCreatedFromResId());
        } finally {
            // Stopping with no delay frees the port at once, even when an assertion failed.
            server.stop(0);
        }
    }
}
