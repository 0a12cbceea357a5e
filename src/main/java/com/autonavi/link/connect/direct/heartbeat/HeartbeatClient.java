/*
 * Finds the group owner's address, connects to it and exchanges newline-free JSON messages cut by
 * a separator, all on this thread. Completed messages are posted to a private HandlerThread, and
 * every observer callback and keep-alive timer runs there. Writes go through a single-thread
 * executor, so they leave in call order and never block the caller. After the handshake response
 * arrives, a self-rescheduling message sends a keep-alive every 5 s. A 15 s timeout, restarted by
 * each incoming keep-alive, ends the link. stopRunning tears down the handler, thread, executor
 * and socket and clears the observer, so no more callbacks follow.
 */
package com.autonavi.link.connect.direct.heartbeat;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.connect.direct.utils.WifiDirectConnectUtils;
import com.autonavi.link.utils.Logger;
import com.autonavi.link.utils.WifiConnectUtils;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * The client end of the heartbeat, used when the peer owns the group: connects to the group
 * owner's HeartbeatServer port, sends the handshake request, answers the handshake response and
 * then keeps the link alive the way HeartbeatServer does (a handshake every 5 s, disconnect after
 * 15 s of silence). Messages are the server's texts ended by "aabbaa".
 */
public class HeartbeatClient extends Thread implements HeartBeatControlInterface {
    private static final String TAG = "HeartbeatClient";

    private static final int SERVER_PORT = 8896;
    private static final String SEPARATOR = "aabbaa";
    /**
     * Combined with the 1 s sleep between tries, the server gets roughly ten seconds to start
     * listening.
     */
    private static final int CONNECT_RETRY_TIMES = 10;

    /**
     * What codes the private handler understands; they share one queue, so a timeout and a
     * keep-alive never run at the same time.
     */
    private static final int MSG_REPORT_MESSAGE = 1;
    private static final int MSG_START_HAND_SHAKE = 2;
    private static final int MSG_HANDSHAKE_TIMEOUT = 3;

    /**
     * A single worker keeps messages in the order writeMessage was called. After stopRunning shuts
     * it down, execute throws RejectedExecutionException, which writeMessage swallows.
     */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    private DirectHandshakeObserver observer;
    private final WifiDirectDevice directDevice;
    /**
     * Volatile so that a stopRunning call on another thread ends the read loop and the connect
     * retries.
     */
    private volatile boolean running = true;
    /**
     * Stays null until connect succeeds, so writes queued before then are dropped by the write
     * task.
     */
    private SocketChannel socketChannel;
    private String serverAddress;
    private Handler messageHandler;
    private HandlerThread messageHandlerThread;
    /**
     * Holds the text received after the last separator until the rest of that message arrives.
     * Only this thread touches it.
     */
    private StringBuilder completeMessage = new StringBuilder();

    public HeartbeatClient(DirectHandshakeObserver observer, WifiDirectDevice directDevice) {
        this.observer = observer;
        this.directDevice = directDevice;
        // The caller's device object is changed in place, so the handshake always carries this
        // phone's model and the SDK version.
        this.directDevice.model = Build.MODEL;
        this.directDevice.version = LinkSDK.getInstance().getSdkVersion();
        setName("HeartbeatClient");
        // The message thread starts here, before run, so it exists even if the thread is never
        // started; stopRunning quits it.
        messageHandlerThread = new HandlerThread("HeartbeatClientMessageThread");
        messageHandlerThread.start();
        messageHandler = new Handler(messageHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REPORT_MESSAGE:
                        reportMsg((String) msg.obj);
                        break;
                    case MSG_START_HAND_SHAKE:
                        startKeepAliveHandshake();
                        break;
                    case MSG_HANDSHAKE_TIMEOUT:
                        notifyDisconnect();
                        break;
                }
            }
        };
    }

    @Override
    public void run() {
        // Without an address or a socket there is nothing to keep alive, so the observer is told
        // of a disconnect at once.
        serverAddress = findGroupOwnerAddress();
        Logger.d(TAG, "group owner address = {?}", serverAddress);
        if (TextUtils.isEmpty(serverAddress) || !connect()) {
            notifyDisconnect();
            return;
        }
        // Type 0 opens the handshake; the server's MSG_HANDSHAKE_RESPONSE then starts the
        // keep-alive.
        writeMessage(0);
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        try {
            while (running) {
                buffer.clear();
                // Blocks until data arrives. It returns -1 when the peer closes, and it throws
                // once stopRunning closes the channel; both leave the loop.
                int read = socketChannel.read(buffer);
                if (read < 0) {
                    break;
                }
                buffer.flip();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                // A chunk may hold part of a message or several; splitMessages joins and cuts
                // them.
                splitMessages(new String(bytes, "UTF-8"));
            }
        } catch (Exception e) {
            Logger.d(TAG, "HeartbeatClient read :{?}", e.getMessage());
        }
        // When stopRunning caused the exit, it has already cleared the observer, so a disconnect
        // is reported only for a peer-side loss.
        if (running) {
            notifyDisconnect();
        }
    }

    /**
     * P2P link: the group owner address of the connection info. Link to the peer's access point:
     * the Wi-Fi gateway, which is the group owner.
     */
    private String findGroupOwnerAddress() {
        // The one-element array lets the listener callback return the info to this thread. The
        // latch waits at most 3 s, and not at all when the request could not be made.
        final WifiP2pInfo[] p2pInfo = new WifiP2pInfo[1];
        final CountDownLatch latch = new CountDownLatch(1);
        boolean asked = WifiDirectConnectUtils.getInstance().requestConnectionInfo(
                new WifiP2pManager.ConnectionInfoListener() {
                    @Override
                    public void onConnectionInfoAvailable(WifiP2pInfo info) {
                        p2pInfo[0] = info;
                        latch.countDown();
                    }
                });
        if (asked) {
            try {
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return null;
            }
        }
        WifiP2pInfo info = p2pInfo[0];
        // The P2P owner address is used only for a formed group in which this side is not the
        // owner. Otherwise the Wi-Fi gateway from DHCP is taken as the owner.
        if (info != null && info.groupFormed && !info.isGroupOwner && info.groupOwnerAddress != null) {
            return info.groupOwnerAddress.getHostAddress();
        }
        Context context = LinkSDK.getInstance().getContext();
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager == null ? null : wifiManager.getDhcpInfo();
        if (dhcpInfo == null || dhcpInfo.gateway == 0) {
            return null;
        }
        return WifiConnectUtils.intToIp(dhcpInfo.gateway);
    }

    /**
     * The server may not listen yet right after the link comes up: tries once a second.
     */
    private boolean connect() {
        // Stops early once running is false. The interrupt from stopRunning breaks the sleep, and
        // that returns false.
        for (int i = 0; i < CONNECT_RETRY_TIMES && running; i++) {
            try {
                SocketChannel channel = SocketChannel.open();
                try {
                    channel.connect(new InetSocketAddress(serverAddress, SERVER_PORT));
                } catch (Exception e) {
                    // Closes the failed channel before rethrowing so each retry opens a fresh one.
                    channel.close();
                    throw e;
                }
                socketChannel = channel;
                return true;
            } catch (Exception e) {
                Logger.d(TAG, "connect {?} failed :{?}", serverAddress, e.getMessage());
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Example: the buffer holds "" and receives "MSG_HANDSHAKEaabbaaMSG_CONN". The separator is at
     * index 13, so "MSG_HANDSHAKE" is posted, characters 0 to 19 are deleted, and "MSG_CONN" waits
     * for the next read.
     */
    private void splitMessages(String body) {
        int index;
        completeMessage.append(body);
        while ((index = completeMessage.indexOf(SEPARATOR)) >= 0) {
            String message = completeMessage.substring(0, index);
            completeMessage.delete(0, index + SEPARATOR.length());
            // Local copy because stopRunning may null the field from another thread between the
            // check and the use.
            Handler handler = messageHandler;
            if (handler != null) {
                handler.obtainMessage(MSG_REPORT_MESSAGE, message).sendToTarget();
            }
        }
    }

    /**
     * The branch order matters: "MSG_HANDSHAKE" is a prefix of both handshake tags, so those two
     * must be tested before the plain keep-alive branch.
     */
    final void reportMsg(String message) {
        DirectHandshakeObserver mobserver = observer;
        if (TextUtils.isEmpty(message) || mobserver == null) {
            return;
        }
        Logger.d(TAG, "receive msg = {?}", message);
        String content;
        if (message.startsWith("MSG_HANDSHAKE_REQUEST")) {
            // the server asks again: answer who this side is
            writeMessage(1);
        } else if (message.startsWith("MSG_HANDSHAKE_RESPONSE")) {
            content = message.replace("MSG_HANDSHAKE_RESPONSE", "");
            WifiDirectDevice server = WifiDirectDevice.getInstanceFromHandShakeString(content);
            // Adopting the server's connection id means later device strings from this side carry
            // the same id.
            directDevice.connectionId = server.connectionId;
            mobserver.onConnectStart(serverAddress, server);
            // the server starts its keep-alive on this side's response
            writeMessage(1);
            startKeepAliveHandshake();
            Handler handler = messageHandler;
            if (handler != null) {
                handler.removeMessages(MSG_HANDSHAKE_TIMEOUT);
                // Starts the 15 s silence timer; each later keep-alive restarts it.
                handler.sendEmptyMessageDelayed(MSG_HANDSHAKE_TIMEOUT, 15 * 1000);
            }
        } else if (message.startsWith("MSG_CONNECT_REQUEST")) {
            content = message.replace("MSG_CONNECT_REQUEST", "");
            mobserver.onConnectRequest(WifiDirectDevice.getInstanceFromString(content));
        } else if (message.startsWith("MSG_CONNECT_RESPONSE")) {
            content = message.replace("MSG_CONNECT_RESPONSE", "");
            mobserver.onConnectResponse(Integer.valueOf(content));
        } else if (message.startsWith("MSG_UNBIND_REQUEST")) {
            content = message.replace("MSG_UNBIND_REQUEST", "");
            mobserver.onUnbindRequest(WifiDirectDevice.getInstanceFromString(content));
        } else if (message.startsWith("MSG_UNBIND_RESPONSE")) {
            content = message.replace("MSG_UNBIND_RESPONSE", "");
            mobserver.onUnbindResponse(Boolean.valueOf(content));
        } else if (message.startsWith("MSG_NET_STATE_REQUEST")) {
            mobserver.onNetStateRequest();
        } else if (message.startsWith("MSG_NET_STATE_RESPONSE")) {
            content = message.replace("MSG_NET_STATE_RESPONSE", "");
            mobserver.onNetStateResponse(Boolean.valueOf(content));
        } else if (message.startsWith("MSG_HANDSHAKE")) {
            Handler handler = messageHandler;
            if (handler != null) {
                handler.removeMessages(MSG_HANDSHAKE_TIMEOUT);
                handler.sendEmptyMessageDelayed(MSG_HANDSHAKE_TIMEOUT, 15 * 1000);
            }
        } else if (message.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST")) {
            content = message.replace("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST", "");
            mobserver.onSendOneKeyNaviMessageRequest(Integer.valueOf(content));
        } else if (message.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE")) {
            mobserver.onSendOneKeyNaviMessageResponse();
        }
    }

    /**
     * Sends one keep-alive and schedules the next. Removing a pending one first keeps a second
     * handshake response from starting a second chain.
     */
    final void startKeepAliveHandshake() {
        writeMessage(2);
        Handler handler = messageHandler;
        if (handler != null) {
            handler.removeMessages(MSG_START_HAND_SHAKE);
            handler.sendEmptyMessageDelayed(MSG_START_HAND_SHAKE, 5 * 1000);
        }
    }

    /**
     * The observer is read before stopRunning clears it, so this call still reports. A later call
     * finds null and reports nothing.
     */
    final void notifyDisconnect() {
        DirectHandshakeObserver mobserver = observer;
        stopRunning();
        if (mobserver != null) {
            mobserver.onDisconnect();
        }
    }

    /**
     * The control methods map to writeMessage types 3 to 10. The request types 3 and 5 carry this
     * device, and the others carry the given value as text.
     */
    @Override
    public void connectRequest() {
        writeMessage(3);
    }

    @Override
    public void connectResponse(int status) {
        writeMessage(4, String.valueOf(status));
    }

    @Override
    public void netStateRequest() {
        writeMessage(7);
    }

    @Override
    public void netStateResponse(boolean netState) {
        writeMessage(8, String.valueOf(netState));
    }

    @Override
    public void unbindRequest() {
        writeMessage(5);
    }

    @Override
    public void unbindResponse(boolean status) {
        writeMessage(6, String.valueOf(status));
    }

    @Override
    public void sendOneKeyNaviMessageRequest(int result) {
        writeMessage(9, String.valueOf(result));
    }

    @Override
    public void sendOneKeyNaviMessageResponse() {
        writeMessage(10);
    }

    @Override
    public void stopRunning() {
        // The lock and the running check let repeated calls do the teardown once.
        synchronized (this) {
            Logger.d(TAG, "stopRunning");
            if (!running) {
                return;
            }
            running = false;
            // Cleared first so that handler work still in flight finds no observer to report to.
            observer = null;
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
                messageHandler = null;
            }
            if (messageHandlerThread != null) {
                messageHandlerThread.quit();
                messageHandlerThread = null;
            }
            // Queued writes may still run after shutdown, but the socket closed next makes them
            // fail and only log.
            writeExecutor.shutdown();
            if (socketChannel != null) {
                try {
                    socketChannel.close();
                } catch (Exception e) {
                    Logger.e(TAG, "close socket exception.", e);
                }
            }
            // Wakes this thread if it is sleeping between connect tries or waiting on the
            // connection-info latch.
            interrupt();
        }
    }

    public void writeMessage(int type) {
        writeMessage(type, "");
    }

    /**
     * The same message types as HeartbeatServer.writeMessage.
     */
    public void writeMessage(int type, String content) {
        // An unknown type leaves the text empty, so only the separator is sent.
        String message = "";
        switch (type) {
            case 0:
                message = "MSG_HANDSHAKE_REQUEST" + WifiDirectDevice.getHandShakeString(directDevice);
                break;
            case 1:
                message = "MSG_HANDSHAKE_RESPONSE" + WifiDirectDevice.getHandShakeString(directDevice);
                break;
            case 2:
                message = "MSG_HANDSHAKE";
                break;
            case 3:
                message = "MSG_CONNECT_REQUEST" + WifiDirectDevice.getDeviceString(directDevice);
                break;
            case 4:
                message = "MSG_CONNECT_RESPONSE" + content;
                break;
            case 5:
                message = "MSG_UNBIND_REQUEST" + WifiDirectDevice.getDeviceString(directDevice);
                break;
            case 6:
                message = "MSG_UNBIND_RESPONSE" + content;
                break;
            case 7:
                message = "MSG_NET_STATE_REQUEST";
                break;
            case 8:
                message = "MSG_NET_STATE_RESPONSE" + content;
                break;
            case 9:
                message = "MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST" + content;
                break;
            case 10:
                message = "MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE";
                break;
        }
        // The separator lets the peer cut the stream back into messages.
        final String text = message + SEPARATOR;
        try {
            writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The channel is read when the task runs, not when it is queued, so a message
                // queued before connect completes is dropped.
                SocketChannel channel = socketChannel;
                if (channel == null) {
                    return;
                }
                try {
                    ByteBuffer buffer = ByteBuffer.wrap(text.getBytes("UTF-8"));
                    // A single write may send only part of the buffer, so it loops until every
                    // byte is out.
                    while (buffer.hasRemaining()) {
                        channel.write(buffer);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "writeMessage exception.", e);
                }
            }
            });
        } catch (RejectedExecutionException e) {
            // stopped: nothing more is sent
        }
    }
}
