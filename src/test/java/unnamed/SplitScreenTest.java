/*
 * Registers a proxy CarServiceCallback whose getSplitScreen returns a fixed state that is shown
 * but not enabled, with null for every other method. The test then calls the split-screen class's
 * static engine-facing methods, expecting true from doSplitScreen and false from
 * goSplitScreenHome. tearDown registers null to clear the channel.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.engine.EngineUpCalls;

/** The engine asks for split screen; the answer comes from the channel's split-screen state. */
@RunWith(RobolectricTestRunner.class)
public class SplitScreenTest {
    @After
    public void tearDown() {
        ChannelManager.getInstance().registerChannel(null);
    }

    @Test
    public void engineSplitScreenCallsAnswerFromTheChannelsState() {
        // The two methods give different answers, so each assert can only pass if its call reads
        // that state.
        final SoftInputState state = new SoftInputState() {
            @Override
            public boolean isShown() {
                return true;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        };
        CarServiceCallback channel = (CarServiceCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CarServiceCallback.class},
                (proxy, method, args) -> "getSplitScreen".equals(method.getName()) ? state : null);
        ChannelManager.getInstance().registerChannel(channel);

        String nativeClass = "com.autonavi.amapauto.splitscreen.SplitScreenManagerNative";
        // Empty parameter type arrays select the no-argument static methods.
        assertTrue((Boolean) EngineUpCalls.callStatic(nativeClass, "doSplitScreen", new Class<?>[0]));
        assertFalse((Boolean) EngineUpCalls.callStatic(nativeClass, "goSplitScreenHome", new Class<?>[0]));
    }
}
