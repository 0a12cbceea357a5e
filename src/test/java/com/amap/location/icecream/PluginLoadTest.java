/*
 * Robolectric test of plugin loading from start to end. It makes the app look like it runs in its
 * :loc process on connected Wi-Fi with ample storage, serves a small APK from a loopback HTTP
 * server, and passes a plugin list naming that file, its MD5 and its main class. After the first
 * loadPlugins call the plugin file must be present and verified; after the second, the plugin
 * class must have run once.
 */
package com.amap.location.icecream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.amap.location.icecream.util.PathUtil;
import com.amap.location.sdk.util.PluginLoader;

import locsdk.LoopbackServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PluginLoadTest {
    private LoopbackServer server;

    @After
    public void tearDown() {
        // The server is stopped after each test so it does not outlive the test that started it.
        server.stop();
    }

    /**
     * Polls every 20 ms up to 250 times, about 5 s, and returns quietly on timeout; the assert
     * that follows reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }

    /** A plugin list in the location process downloads the plugin over Wi-Fi, then loads it. */
    @Test
    public void pluginIsDownloadedVerifiedAndLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo();
        proc.pid = Process.myPid();
        // This pid paired with a name ending in :loc makes the current process appear to be the
        // location process.
        proc.processName = app.getPackageName() + ":loc";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(proc));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // Large block counts for the files directory report plenty of free space.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000000, 1000000, 1000000);

        byte[] apk = "plugin code".getBytes(StandardCharsets.UTF_8);
        // The MD5 is printed as 32 lowercase hex digits, zero-padded so a digest starting with a
        // zero byte keeps its full length.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        server = new LoopbackServer().start();
        server.serve("/plugin/foo_1.apk", apk);
        JSONObject item = new JSONObject().put("n", "foo_1.apk").put("md", md5)
                .put("url", server.baseUrl() + "/plugin/foo_1.apk").put("mc", TestPlugin.class.getName()).put("v", 1);
        // The plugin list is stored as a JSON string under locsdk_plugin, not as a nested object.
        JSONObject config = new JSONObject().put("locsdk_plugin", new JSONObject().put("list_1", item).toString());

        PluginLoader.loadPlugins(app, config);
        final File file = new File(PathUtil.getDir(app), "foo_1.apk");
        waitFor(() -> PathUtil.verify(file, md5));
        assertTrue(PathUtil.verify(file, md5));

        // Running the same config a second time is what runs the plugin; a count of exactly one
        // shows it ran once.
        PluginLoader.loadPlugins(app, config);
        waitFor(() -> TestPlugin.runs > 0);
        assertEquals(1, TestPlugin.runs);
    }
}
