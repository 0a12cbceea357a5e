/*
 * Keeps one process-wide instance that owns at most one server socket and one connected socket,
 * both guarded by synchronized(this). startBtServer listens and blocks in accept, while
 * doBtConnect connects on a thread of its own. Either path ends in onConnected, which swaps in the
 * new socket, closes any old one, reports BT_STATE_CONNECTED and starts a reader thread running
 * watchLink. stopBt tears both sockets down without reporting. watchLink and the accept error path
 * compare the field with their own socket, so a stop or a replacement is not reported as a
 * failure.
 */
package com.autonavi.link.connect.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.autonavi.link.connect.listener.Connection;
import com.autonavi.link.connect.model.DiscoverInfo;
import com.autonavi.link.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * The Bluetooth serial-port (SPP) link with the phone: waits for the phone as an RFCOMM server,
 * or connects to it, and reports the states of Connection (BT_STATE_*) to the listener. One peer
 * at a time.
 */
@SuppressLint("MissingPermission")
public class BluetoothSPP {
    private static final String TAG = "BluetoothSPP";

    /** The standard serial-port service. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String SERVICE_NAME = "AutoLinkSPP";

    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile BluetoothSPP instance;

    private final Context context;
    /**
     * Volatile because states are reported from the connect and reader threads, while the listener
     * may be set from another thread.
     */
    private volatile Connection.OnBtStateChangeListener listener;
    private BluetoothServerSocket serverSocket;
    private BluetoothSocket socket;
    private String connectedDeviceName;
    private String connectedDeviceAddress;

    private BluetoothSPP(Context context) {
        // Only the first caller's context is kept; the context passed to later getInstance calls
        // is ignored. The application context is stored rather than the one given.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static BluetoothSPP getInstance(Context context) {
        if (instance == null) {
            synchronized (BluetoothSPP.class) {
                if (instance == null) {
                    instance = new BluetoothSPP(context);
                }
            }
        }
        return instance;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // Falls back to the BluetoothManager service when the default adapter is null.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null && context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                adapter = manager.getAdapter();
            }
        }
        return adapter;
    }

    public void setOnBtStateChangeListener(Connection.OnBtStateChangeListener listener) {
        this.listener = listener;
    }

    public String getConnectedDeviceName() {
        return connectedDeviceName;
    }

    public String getConnectedDeviceAddress() {
        return connectedDeviceAddress;
    }

    /**
     * Waits for the phone; blocks the calling thread until a peer connects or stopBt is called.
     */
    public void startBtServer() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            notifyState(Connection.BT_STATE_ADAPTER_UNAVAILABLE, null);
            return;
        }
        BluetoothServerSocket server;
        try {
            // Any previous server is closed before listening again, so only one is registered.
            // server keeps a local copy because stopBt may clear the field during accept.
            synchronized (this) {
                closeServer();
                serverSocket = adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SPP_UUID);
                server = serverSocket;
            }
        } catch (IOException e) {
            Logger.e(TAG, "listen failed", e);
            notifyState(Connection.BT_STATE_LISTEN_FAILED, null);
            return;
        }
        notifyState(Connection.BT_STATE_LISTEN, null);
        try {
            // Blocks without holding the lock, so stopBt can enter and close the server socket.
            BluetoothSocket accepted = server.accept();
            synchronized (this) {
                // One peer at a time: listening stops once a phone is accepted.
                closeServer();
            }
            onConnected(accepted, accepted.getRemoteDevice());
        } catch (IOException e) {
            // stopBt closes the server socket, which ends accept() here
            Logger.d(TAG, "accept ended :{?}", e.getMessage());
            boolean failed;
            synchronized (this) {
                // If the field still holds this server, accept failed on its own and the failure
                // is reported. If stopBt or a newer startBtServer cleared or replaced it, the end
                // was expected and nothing is reported.
                failed = serverSocket == server;
                if (failed) {
                    closeServer();
                }
            }
            if (failed) {
                notifyState(Connection.BT_STATE_LISTEN_FAILED, null);
            }
        }
    }

    /**
     * Connects to the phone at the address on a thread of its own.
     */
    public void doBtConnect(final String address) {
        final BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            notifyState(Connection.BT_STATE_ADAPTER_UNAVAILABLE, null);
            return;
        }
        // A malformed address fails at once on the caller's thread, before any thread starts.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            notifyState(Connection.BT_STATE_CONNECT_FAILED, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                notifyState(Connection.BT_STATE_CONNECTING, null);
                BluetoothSocket clientSocket = null;
                try {
                    BluetoothDevice device = adapter.getRemoteDevice(address);
                    clientSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    // Discovery is cancelled before connecting, because an ongoing scan slows the
                    // connection down.
                    adapter.cancelDiscovery();
                    clientSocket.connect();
                    onConnected(clientSocket, device);
                } catch (Exception e) {
                    Logger.e(TAG, "connect failed", e);
                    // The socket that failed to connect is closed so it is not left open.
                    close(clientSocket);
                    notifyState(Connection.BT_STATE_CONNECT_FAILED, null);
                }
            }
        }, "BluetoothSPPConnect").start();
    }

    /**
     * Closes the server and the link; reports nothing.
     */
    public void stopBt() {
        BluetoothSocket old;
        // The fields are cleared under the lock, but the socket is closed outside it. Closing it
        // ends watchLink's read, and watchLink then finds the field changed and reports nothing.
        synchronized (this) {
            closeServer();
            old = socket;
            socket = null;
            connectedDeviceName = null;
            connectedDeviceAddress = null;
        }
        close(old);
    }

    private void onConnected(final BluetoothSocket connected, BluetoothDevice device) {
        BluetoothSocket old;
        synchronized (this) {
            old = socket;
            // A newer connection replaces the old one. The old socket is closed after the lock is
            // released, and its reader thread ends quietly because the field no longer matches.
            socket = connected;
            connectedDeviceAddress = device == null ? null : device.getAddress();
            connectedDeviceName = device == null ? null : device.getName();
        }
        close(old);
        DiscoverInfo info = new DiscoverInfo();
        info.deviceName = connectedDeviceName;
        notifyState(Connection.BT_STATE_CONNECTED, info);
        new Thread(new Runnable() {
            @Override
            public void run() {
                watchLink(connected);
            }
        }, "BluetoothSPPRead").start();
    }

    /**
     * Reads until the link ends; reports the loss unless stopBt ended it.
     */
    private void watchLink(BluetoothSocket connected) {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = connected.getInputStream();
            // read returns -1 when the peer closes the link and throws when the socket is closed
            // locally; either way the loop ends.
            while (in.read(buffer) >= 0) {
                // the SPP link only has to stay up; what the phone sends is not used here
            }
        } catch (IOException e) {
            Logger.d(TAG, "link read ended :{?}", e.getMessage());
        }
        boolean lost;
        synchronized (this) {
            // Only the reader whose socket is still current clears the state and reports the loss.
            lost = socket == connected;
            if (lost) {
                socket = null;
                connectedDeviceName = null;
                connectedDeviceAddress = null;
            }
        }
        if (lost) {
            close(connected);
            notifyState(Connection.BT_STATE_CONNECTION_LOST, null);
        }
    }

    private void closeServer() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                Logger.e(TAG, "close server exception.", e);
            }
            serverSocket = null;
        }
    }

    private static void close(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Logger.e(TAG, "close socket exception.", e);
            }
        }
    }

    private void notifyState(int state, DiscoverInfo info) {
        Logger.d(TAG, "state = {?}", state);
        // The listener is read once into a local because it may be swapped concurrently. Callbacks
        // run on the reporting thread: the caller of startBtServer or doBtConnect, the connect
        // thread, or the reader thread.
        Connection.OnBtStateChangeListener l = listener;
        if (l != null) {
            l.onStateChange(state, info);
        }
    }
}
