/*
 * Checks a start whose engine reports a channel: the channel manager ends up with
 * WutongS202HInteractionImpl as its car service callback, a client class of the t-box manager is
 * among the bound service connections, and the launch activity's cover view turns GONE. The class
 * setup sets the standin.channel system property and clears static InCall, TboxManager and
 * NativeCar state before the application starts; the class teardown clears the property again.
 * After each test the handed-over channel is cleared. Waiting for the first frame mixes virtual
 * main-looper time with real sleeps so that work on other threads can finish.
 */
package com.autonavi.amapauto.business.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.view.View;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS202HInteractionImpl;
import com.beltenor.wt.rpc.InCall;
import com.beltenor.wt.rpc.NativeCar;
import com.beltenor.wt.rpc.TboxManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.host.HostWindow;
import unnamed.ChannelManager;

/** A start whose engine reports a Wutong channel. */
@RunWith(RobolectricTestRunner.class)
public class WutongStartTest {

    /** The engine of this start reports the WT S202 H channel; the new process holds no car clients yet. */
    @BeforeClass
    public static void wutongChannel() {
        System.setProperty("standin.channel", "C04010229038");
        // The cached singletons are nulled, mIsReady is set to 0 and the native car is released,
        // so that car clients from an earlier test class in the same JVM are not reused.
        ReflectionHelpers.setStaticField(InCall.class, "singleton", null);
        ReflectionHelpers.setStaticField(TboxManager.class, "singleton", null);
        ReflectionHelpers.setStaticField(NativeCar.class, "mIsReady", 0);
        NativeCar.release();
    }

    @AfterClass
    public static void noChannel() {
        // Cleared so that later test classes start without this channel.
        System.clearProperty("standin.channel");
    }

    @After
    public void tearDown() {
        AdapterChannel.clear();
    }

    /** The loader hands the channel over, the Wutong adapter binds its t-box, and the map gets its first frame. */
    @Test
    @SuppressWarnings("unchecked")
    public void startWithAWutongChannelChoosesItsAdapterAndReachesTheFirstFrame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The callback type is already set when the test body runs, so the channel was handed over
        // while the application started.
        assertTrue(ChannelManager.getInstance().getCarServiceCallback() instanceof WutongS202HInteractionImpl);
        boolean tboxBound = false;
        // Any connection whose class name starts with the manager's name counts, which includes
        // nested classes such as WTTBoxManager$1, and the |= keeps one match true.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            tboxBound |= connection.getClass().getName().startsWith("com.beltenor.wt.rpc.WTTBoxManager");
        }
        assertTrue("t-box client not bound", tboxBound);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent of the app's own package names the map activity, which is loaded by
        // reflection; setup() takes it through create, start and resume.
        Activity map = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        HostWindow.showSurfaces(map);
        // The cover is looked up by its resource name in the app's package rather than through a
        // generated id.
        View cover = map.findViewById(map.getResources().getIdentifier("cover", "id", app.getPackageName()));
        // Polls for up to 10 s of real time, each round idling the main looper for 20 ms and
        // sleeping 20 ms; a timeout is caught by the assertion after the loop.
        long end = System.currentTimeMillis() + 10000;
        while (cover.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(View.GONE, cover.getVisibility());
    }
}
