/*
 * Stand-in for the car's Wi-Fi P2P radio (WifiP2pManager) beyond what Robolectric's shadow does:
 * peer discovery, cancelling a connect and the P2P device name. It keeps the connect target, counts
 * discovery requests and answers each action with success, like a radio that carries out what it is asked.
 */
package standin.link;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWifiP2pManager;

@Implements(WifiP2pManager.class)
public class ShadowLinkWifiP2pManager extends ShadowWifiP2pManager {
    private static String connectTarget;
    private static int discoveries;

    /** How many times peer discovery was asked for. */
    public static int getDiscoveries() {
        return discoveries;
    }

    /** Address of the device last connected to, or null after a cancel. */
    public static String getConnectTarget() {
        return connectTarget;
    }

    @Resetter
    public static void reset() {
        ShadowWifiP2pManager.reset();
        connectTarget = null;
        discoveries = 0;
    }

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        discoveries++;
        succeed(listener);
    }

    @Implementation
    protected void stopPeerDiscovery(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    @Implementation
    @Override
    protected void connect(WifiP2pManager.Channel channel, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        connectTarget = config.deviceAddress;
        succeed(listener);
    }

    @Implementation
    protected void cancelConnect(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        connectTarget = null;
        succeed(listener);
    }

    @Implementation
    protected void setDeviceName(WifiP2pManager.Channel channel, String name, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    private static void succeed(WifiP2pManager.ActionListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
