/*
 * Exercises the offline locator from two sides: another app's content-resolver calls on the
 * offline provider's URI, and the in-process OfflineLocator fed by a local HTTP server. Provider
 * calls pass the fingerprint as selection arguments in the order caller package, cells, Wi-Fi
 * list, location JSON and a last number. An update stores a location and a query reads back a row
 * with success, lat and lon columns. The locator is a process singleton, so each test releases it
 * afterwards.
 */
package com.amap.location.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.amap.location.common.model.AmapLoc;
import com.amap.location.common.model.FPS;
import com.amap.location.common.model.WiFi;
import com.amap.location.sdk.control.AsyncHttpClientImpl;

import locsdk.LoopbackServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineLocationTest {
    private static final Uri URI = Uri.parse("content://com.autonavi.amapauto.offline");
    /**
     * The access point's MAC as a long. The provider's Wi-Fi text carries it in decimal, followed
     * by the other two numbers given for that point.
     */
    private static final long MAC = 0x112233445566L;
    private LoopbackServer server;

    @After
    public void tearDown() {
        // Releasing the singleton lets the next test's init start from scratch. Server stays null
        // in the provider tests, which never start one.
        OfflineLocator.getInstance().release();
        if (server != null) {
            server.stop();
        }
    }

    /** Another app stores a location for a fingerprint, then locates from it (the host makes the provider from the manifest). */
    @Test
    public void providerStoresAndLocatesForAnotherApp() {
        Context ctx = RuntimeEnvironment.getApplication();
        String cells = "1,460,0,4321,1234,0,0,0,-70";
        String wifis = MAC + ",-60,2412";
        String[] update = {"other.app", cells, wifis, "{\"lat\":39.9,\"lon\":116.4,\"acc\":25}", "0"};
        // The update answers 1 for the stored fingerprint. The query below then matches on the
        // Wi-Fi list alone, with cells and location left empty.
        assertEquals(1, ctx.getContentResolver().update(URI, new ContentValues(), null, update));

        try (Cursor c = ctx.getContentResolver().query(URI, null, null,
                new String[]{"other.app", "", wifis, "", "0"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("success")));
            assertEquals(39.9, c.getDouble(c.getColumnIndexOrThrow("lat")), 1e-9);
            assertEquals(116.4, c.getDouble(c.getColumnIndexOrThrow("lon")), 1e-9);
        }
        // Only the cell known: a cell fix, but not when a precision is asked for with Wi-Fi present.
        try (Cursor c = ctx.getContentResolver().query(URI, null, null,
                new String[]{"other.app", cells, "1,-50,2412", "", "8"}, null)) {
            // A null lat column is how the provider answers without a location; the row itself is
            // still there.
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(c.getColumnIndexOrThrow("lat")));
        }
    }

    /** Malformed arguments: the provider answers without a location and stores nothing. */
    @Test
    public void providerRejectsMalformedFingerprint() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The update still answers 1 although its Wi-Fi text cannot be read as a MAC.
        assertEquals(1, ctx.getContentResolver().update(URI, new ContentValues(), null,
                new String[]{"other.app", "", "not-a-mac", "{\"lat\":1,\"lon\":1,\"acc\":1}", "0"}));
        // A query carrying only the package still yields a row, but its lat is null.
        try (Cursor c = ctx.getContentResolver().query(URI, null, null, new String[]{"other.app"}, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(c.getColumnIndexOrThrow("lat")));
        }
    }

    /** An access point seen without a position is downloaded from the server 10 s after start. */
    @Test
    public void downloadFetchesUnknownAccessPoints() throws Exception {
        server = new LoopbackServer().start();
        // The server answers every /offline request with this one access point at 31.2, 121.5.
        server.serve("/offline", ("{\"wifi\":[{\"mac\":" + MAC + ",\"lat\":31.2,\"lon\":121.5,\"acc\":40}]}")
                .getBytes(StandardCharsets.UTF_8));
        Context ctx = RuntimeEnvironment.getApplication();
        OfflineConfig config = new OfflineConfig();
        config.httpClient = AsyncHttpClientImpl.getInstance();
        OfflineLocator locator = OfflineLocator.getInstance();
        locator.init(ctx, config, new DefaultOfflineSettings());
        FPS fps = new FPS();
        fps.wifis.add(new WiFi(MAC, null, -55, 2412, 0));
        // The point has no known position yet, so there is no fix.
        assertNull(locator.getLocation(fps, false));

        // Moving the Robolectric clock 11 s passes the 10 s start delay. The downloader's due
        // messages then run only when its own looper is idled here.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("OfflineDownloader".equals(looper.getThread().getName())) {
                shadowOf(looper).idle();
            }
        }
        // Waits up to 5000 ms for one request, whose body must name the MAC in decimal.
        List<byte[]> sent = server.await("/offline", 1, 5000);
        assertEquals(1, sent.size());
        assertTrue(new String(sent.get(0), StandardCharsets.UTF_8).contains(String.valueOf(MAC)));
        // Once the server's reply is stored, the same fingerprint resolves to the server's
        // latitude.
        AmapLoc loc = locator.getLocation(fps, false);
        assertNotNull(loc);
        assertEquals(31.2, loc.getLat(), 1e-9);
    }
}
