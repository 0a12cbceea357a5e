package com.autonavi.link.connect.listener;

import com.autonavi.link.connect.model.DiscoverInfo;

import java.util.List;

/**
 * Callbacks of the Bluetooth SPP link and the Wi-Fi UDP discovery.
 */
public class Connection {

    /** A peer is connected over SPP. */
    public static final int BT_STATE_CONNECTED = 1;
    /** Connecting to a peer. */
    public static final int BT_STATE_CONNECTING = 2;
    /** The SPP server waits for a peer. */
    public static final int BT_STATE_LISTEN = 3;
    /** The connected peer went away. */
    public static final int BT_STATE_CONNECTION_LOST = -1;
    /** Connecting to the peer failed. */
    public static final int BT_STATE_CONNECT_FAILED = -2;
    /** No adapter, or the adapter is off. */
    public static final int BT_STATE_ADAPTER_UNAVAILABLE = -3;
    /** The SPP server could not listen. */
    public static final int BT_STATE_LISTEN_FAILED = -5;

    public interface OnBtStateChangeListener {
        /**
         * @param state one of the BT_STATE_ values
         * @param discoverInfo the peer, where one is known
         */
        void onStateChange(int state, DiscoverInfo discoverInfo);
    }

    public interface OnUdpBroadcastListener {
        /** A peer answered: the broadcast ends and the link stands. */
        void onBroadcastEnd(DiscoverInfo discoverInfo);

        /** Every peer that answered so far. */
        void onFindDevice(List<DiscoverInfo> devices);

        /** The linked peer left. */
        void onDisconnect();
    }
}
