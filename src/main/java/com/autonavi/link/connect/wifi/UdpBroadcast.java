/*
 * startBroadcast opens a broadcast-enabled socket and starts two threads over it. One sends the
 * discovery packet each period while no peer is linked; the other reads answer and bye packets and
 * passes them to onPacket. The socket, listener, found list and linked peer are shared state
 * guarded by the instance lock. Each thread keeps its own socket reference and stops once that
 * socket is closed, so stopBroadcast or a new startBroadcast ends the old threads. Listener calls
 * are made outside the lock, on the receive thread.
 */
package com.autonavi.link.connect.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.listener.Connection;
import com.autonavi.link.connect.model.DiscoverInfo;
import com.autonavi.link.utils.Logger;

import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the phone on the Wi-Fi network: sends a discovery packet every second to the network's
 * broadcast address, port 8722, until a phone answers to the sending port with
 * {"type":"answer","deviceName":..,"sdkVersion":..,"httpPort":..}; the phone ends the link with
 * {"type":"bye"}, after which discovery goes on.
 */
public class UdpBroadcast {
    private static final String TAG = "UdpBroadcast";

    public static final int PEER_PORT = 8722;
    private static final int HTTP_PORT = 8721;
    private static final long BROADCAST_PERIOD = 1000;

    private DatagramSocket socket;
    private Connection.OnUdpBroadcastListener listener;
    /**
     * Peers that answered since the last start or bye, one entry per host address; guarded by the
     * instance lock.
     */
    private final List<DiscoverInfo> foundDevices = new ArrayList<DiscoverInfo>();
    /**
     * The peer whose answer ended the broadcast; while it is set, the send thread stays quiet. It
     * is volatile so the send loop sees changes without taking the lock.
     */
    private volatile DiscoverInfo linkedDevice;

    /**
     * @throws IOException when there is no Wi-Fi network or no socket
     */
    public void startBroadcast(Connection.OnUdpBroadcastListener listener) throws IOException {
        // Closing any earlier socket first ends the threads of an earlier run, which would
        // otherwise keep sending and reporting.
        stopBroadcast();
        InetAddress broadcastAddress = getBroadcastAddress();
        final DatagramSocket datagramSocket = new DatagramSocket();
        datagramSocket.setBroadcast(true);
        // The new socket is published together with the listener and a cleared state, so onPacket,
        // which compares against this socket, accepts packets only from this run.
        synchronized (this) {
            this.socket = datagramSocket;
            this.listener = listener;
            this.foundDevices.clear();
            this.linkedDevice = null;
        }
        final byte[] discover = discoverPacket();
        final DatagramPacket packet = new DatagramPacket(discover, discover.length, broadcastAddress, PEER_PORT);
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendLoop(datagramSocket, packet);
            }
        }, "UdpBroadcastSend").start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop(datagramSocket);
            }
        }, "UdpBroadcastReceive").start();
    }

    /**
     * Ends discovery and the link; reports nothing.
     */
    public void stopBroadcast() {
        DatagramSocket old;
        synchronized (this) {
            old = socket;
            socket = null;
            listener = null;
            linkedDevice = null;
        }
        if (old != null) {
            // Closing outside the lock makes the blocked receive throw, which ends the receive
            // loop; the send loop ends at its next isClosed check or failed send.
            old.close();
        }
    }

    private InetAddress getBroadcastAddress() throws IOException {
        Context context = LinkSDK.getInstance().getContext();
        WifiManager wifiManager = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager == null ? null : wifiManager.getDhcpInfo();
        if (dhcpInfo == null || dhcpInfo.ipAddress == 0) {
            throw new IOException("no Wi-Fi network");
        }
        int broadcast = (dhcpInfo.ipAddress & dhcpInfo.netmask) | ~dhcpInfo.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            // The lowest byte of the int is taken as the first octet, the order in which DhcpInfo
            // holds its addresses.
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        }
        return InetAddress.getByAddress(quads);
    }

    private byte[] discoverPacket() throws IOException {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "discover");
            object.put("deviceName", Build.MODEL);
            object.put("sdkVersion", LinkSDK.getInstance().getSdkVersion());
            object.put("httpPort", HTTP_PORT);
            return object.toString().getBytes("UTF-8");
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void sendLoop(DatagramSocket datagramSocket, DatagramPacket packet) {
        while (!datagramSocket.isClosed()) {
            try {
                // While a peer is linked the loop keeps running but sends nothing, so discovery
                // resumes by itself once a bye clears linkedDevice.
                if (linkedDevice == null) {
                    datagramSocket.send(packet);
                }
                Thread.sleep(BROADCAST_PERIOD);
            } catch (Exception e) {
                Logger.d(TAG, "send ended :{?}", e.getMessage());
                return;
            }
        }
    }

    private void receiveLoop(DatagramSocket datagramSocket) {
        byte[] buffer = new byte[2048];
        while (!datagramSocket.isClosed()) {
            // The same buffer is reused, and the text is decoded before the next receive
            // overwrites it. A datagram longer than 2048 bytes is cut to the buffer's size.
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                datagramSocket.receive(packet);
                String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), "UTF-8");
                onPacket(datagramSocket, text, packet.getAddress().getHostAddress());
            } catch (Exception e) {
                Logger.d(TAG, "receive ended :{?}", e.getMessage());
                return;
            }
        }
    }

    private void onPacket(DatagramSocket datagramSocket, String text, String hostAddress) {
        Logger.d(TAG, "receive {?} from {?}", text, hostAddress);
        String type;
        try {
            type = new JSONObject(text).optString("type");
        } catch (Exception e) {
            return;
        }
        Connection.OnUdpBroadcastListener l;
        List<DiscoverInfo> found = null;
        DiscoverInfo linked = null;
        boolean disconnected = false;
        synchronized (this) {
            // A packet read by the thread of an earlier, closed run is ignored, since socket no
            // longer refers to that thread's socket.
            if (datagramSocket != socket) {
                return;
            }
            l = listener;
            if ("answer".equals(type)) {
                DiscoverInfo info = DiscoverInfo.fromJson(text, hostAddress);
                if (info == null) {
                    return;
                }
                // A host already listed is neither added nor reported again.
                if (!containsHost(hostAddress)) {
                    foundDevices.add(info);
                    found = new ArrayList<DiscoverInfo>(foundDevices);
                }
                // Only the first answer links; later answerers are reported through onFindDevice
                // but leave the link as it is.
                if (linkedDevice == null) {
                    linkedDevice = info;
                    linked = info;
                }
            } else if ("bye".equals(type) && linkedDevice != null
                    && hostAddress.equals(linkedDevice.hostAddress)) {
                linkedDevice = null;
                foundDevices.clear();
                disconnected = true;
            }
        }
        if (l == null) {
            return;
        }
        // These calls run outside the lock and in this order, so the first answer gives
        // onFindDevice before onBroadcastEnd.
        if (found != null) {
            l.onFindDevice(found);
        }
        if (linked != null) {
            l.onBroadcastEnd(linked);
        }
        if (disconnected) {
            l.onDisconnect();
        }
    }

    private boolean containsHost(String hostAddress) {
        for (DiscoverInfo info : foundDevices) {
            if (hostAddress.equals(info.hostAddress)) {
                return true;
            }
        }
        return false;
    }
}
