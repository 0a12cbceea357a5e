package com.autonavi.link;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;

import com.autonavi.link.connect.bluetooth.BluetoothSPP;
import com.autonavi.link.connect.listener.Connection;
import com.autonavi.link.connect.model.DiscoverInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * J15 SPP link: connecting to the phone's address reports connecting then connected, with the
 * phone's address kept; with the adapter off, the link reports the adapter unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSppTest {

    @After
    public void tearDown() {
        LinkSDK.getInstance().getBtInstance().stopBt();
        LinkSDK.getInstance().getBtInstance().setOnBtStateChangeListener(null);
    }

    @Test
    public void connectsToThePhone() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LinkSDK.getInstance().init(RuntimeEnvironment.getApplication(), false);
        BluetoothSPP spp = LinkSDK.getInstance().getBtInstance();
        BlockingQueue<Integer> states = record(spp);

        spp.doBtConnect("00:11:22:33:44:55");

        assertEquals(Connection.BT_STATE_CONNECTING, (int) states.poll(5, TimeUnit.SECONDS));
        assertEquals(Connection.BT_STATE_CONNECTED, (int) states.poll(5, TimeUnit.SECONDS));
        assertEquals("00:11:22:33:44:55", spp.getConnectedDeviceAddress());
    }

    @Test
    public void adapterOffIsReported() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothSPP spp = LinkSDK.getInstance().getBtInstance();
        BlockingQueue<Integer> states = record(spp);

        spp.startBtServer();

        assertEquals(Connection.BT_STATE_ADAPTER_UNAVAILABLE, (int) states.poll(5, TimeUnit.SECONDS));
    }

    private static BlockingQueue<Integer> record(BluetoothSPP spp) {
        final BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
        spp.setOnBtStateChangeListener(new Connection.OnBtStateChangeListener() {
            @Override
            public void onStateChange(int state, DiscoverInfo discoverInfo) {
                states.add(state);
            }
        });
        return states;
    }
}
