package com.amap.location.uptunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.location.common.ConfigStore;

import locsdk.LoopbackServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpTunnelTest {
    private LoopbackServer server;

    @After
    public void tearDown() {
        UpTunnel.stop();
        server.stop();
    }

    /** Polling and batching every second instead of the defaults' 30 s. */
    static class FastConfig extends ConfigContainer.Defaults {
        @Override
        public long getInterval() {
            return 1000;
        }

        @Override
        public long getRetryDelay(int delayType) {
            return 1000;
        }
    }

    /** Runs the worker's due messages as the clock moves, until the server got count uploads. */
    private List<byte[]> pump(int count) throws Exception {
        // Robolectric lists the worker's looper before it is fully made; idle it only once the worker started.
        for (int i = 0; i < 100 && UpTunnel.getManager().queryLong(2) < 0; i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 20 && server.received("/uptunnel").size() < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if ("UpTunnelWorkThread".equals(looper.getThread().getName())) {
                    shadowOf(looper).idle();
                }
            }
            server.await("/uptunnel", count, 200);
        }
        return server.received("/uptunnel");
    }

    /** The uploaded count once the worker has taken the server's answer (it may lag the request). */
    private static long uploaded(long expected) throws InterruptedException {
        for (int i = 0; i < 100 && UpTunnel.getManager().queryLong(2) != expected; i++) {
            Thread.sleep(20);
        }
        return UpTunnel.getManager().queryLong(2);
    }

    /** A report and an event reach the upload server in one FlatBuffers upload. */
    @Test
    public void reportReachesServer() throws Exception {
        server = new LoopbackServer().start();
        server.serve("/uptunnel", new byte[0]);
        ConfigStore.setState((byte) 0);
        ConfigStore.setAppKey("testkey");
        UpTunnel.init(RuntimeEnvironment.getApplication(), new ConfigContainer(new FastConfig()));
        UpTunnel.getManager().reportString(104, "plugin-crashed");
        UpTunnel.reportEvent(100071, null);

        List<byte[]> sent = pump(1);
        assertEquals(1, sent.size());
        assertTrue(new String(sent.get(0), StandardCharsets.ISO_8859_1).contains("plugin-crashed"));
        assertEquals(2, uploaded(2));
    }

    /** A failed upload keeps the records and sends them again. */
    @Test
    public void failedUploadIsRetried() throws Exception {
        server = new LoopbackServer().start();
        ConfigStore.setState((byte) 0);
        ConfigStore.setAppKey("testkey");
        UpTunnel.init(RuntimeEnvironment.getApplication(), new ConfigContainer(new FastConfig()));
        UpTunnel.reportEvent(7, "x".getBytes(StandardCharsets.UTF_8));

        pump(1);
        assertEquals(0, UpTunnel.getManager().queryLong(2));
        server.serve("/uptunnel", new byte[0]);
        List<byte[]> sent = pump(2);
        assertEquals(2, sent.size());
        assertEquals(1, uploaded(1));
    }
}
