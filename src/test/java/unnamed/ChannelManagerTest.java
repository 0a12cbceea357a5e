/*
 * Checks ChannelManager's answers with no channel registered and then with a channel made from a
 * dynamic Proxy. Without a channel the manager returns its own defaults. After registerChannel,
 * each of the three methods the proxy handles returns the proxy's value. The singleton's channel
 * is reset before and after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class ChannelManagerTest {

    /**
     * Runs both before and after, so a channel left by an earlier test is gone at the start and
     * none is left at the end.
     */
    @Before
    @After
    public void tearDown() {
        ChannelManager.getInstance().registerChannel(null);
    }

    @Test
    public void answersPlainlyWithoutChannelAndFromTheRegisteredOne() {
        ChannelManager manager = ChannelManager.getInstance();
        assertEquals(0, manager.getIntValue(30012));
        assertEquals(-1, manager.getNetWorkState());
        // With no channel, 35.7 becomes 35: the fraction is dropped, not rounded.
        assertEquals(35, manager.getSNRForShow(3, 35.7f));
        assertFalse(manager.startup());

        // a channel that answers 30012 with 12 and starts up
        CarServiceCallback channel = (CarServiceCallback) Proxy.newProxyInstance(
                CarServiceCallback.class.getClassLoader(), new Class<?>[] {CarServiceCallback.class},
                (proxy, method, args) -> {
                    // Handles three methods by name; 30012 gets 12 and any other key gets 0.
                    switch (method.getName()) {
                        case "getIntValue":
                            return (Integer) args[0] == 30012 ? 12 : 0;
                        case "startup":
                            return true;
                        case "getNetWorkState":
                            return 4;
                        default:
                            // Any other method gets null, so calling a method with a primitive
                            // return type here would throw.
                            return null;
                    }
                });
        manager.registerChannel(channel);
        assertEquals(12, manager.getIntValue(30012));
        assertEquals(4, manager.getNetWorkState());
        assertTrue(manager.startup());
    }
}
