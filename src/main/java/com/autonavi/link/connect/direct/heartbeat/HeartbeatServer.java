/*
 * Runs a single-threaded NIO server that accepts TCP connections on port 8896, splits incoming
 * text into frames ended by "aabbaa", and dispatches each frame by prefix to a
 * DirectHandshakeObserver. The selector loop in run() only accepts, reads and frames; each
 * complete frame is posted to a dedicated HandlerThread, so reportMsg and the keep-alive and
 * timeout timers all run on that one looper thread. The first MSG_HANDSHAKE_REQUEST binds
 * clientAddress and clientSocketChannel, which are the default target for later writes; a
 * handshake from a different address is answered with a connect response of 2. Outgoing frames are
 * built from a type number and written by a one-thread executor in submission order. stopRunning
 * tears everything down once and drops the observer.
 */
package com.autonavi.link.connect.direct.heartbeat;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.utils.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 等待客户端连接，发送心跳，收发bind消息
 */
public class HeartbeatServer extends Thread implements HeartBeatControlInterface {
    private static final String TAG = "HeartbeatServer";
    /**
     * One core and one maximum thread, so queued writes run one at a time in submission order;
     * because the constructor allows core timeout, the idle worker exits after one second. The
     * queue holds at most 100 pending writes.
     */
    final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue(100)
    );

    private ServerSocketChannel serverSocketChannel;
    private Selector selector;
    private DirectHandshakeObserver observer;
    /**
     * Loop flag for run(); cleared only inside stopRunning under the instance lock, after which
     * repeat calls to stopRunning return at once.
     */
    private boolean running = true;
    private WifiDirectDevice directDevice;
    /**
     * Stays empty until the first handshake request binds a client; notifyDisConnect treats empty
     * as no client yet and then reports any lost connection.
     */
    private String clientAddress = "";
    /**
     * Default channel for writeMessage(int) and writeMessage(int, String); while it is null the
     * write task returns without sending.
     */
    private SocketChannel clientSocketChannel;
    /**
     * Set to null by stopRunning, so every poster checks for null before using it.
     */
    private Handler messageHandler;
    private HandlerThread messageHandlerThread;

    private static final int MSG_REPORT_MESSAGE = 1;
    private static final int MSG_START_HAND_SHAKE = 2;
    private static final int MSG_HANDSHAKE_TIMEOUT = 3;


    public HeartbeatServer(DirectHandshakeObserver observer, WifiDirectDevice directDevice) {
        this.observer = observer;
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        this.directDevice = directDevice;
        // Fills in the passed device's connection id, model and SDK version, so handshake and
        // device strings built later carry these values.
        this.directDevice.connectionId = com.autonavi.link.connect.security.SecurityManager.getInstance()
                .generateConnectionId();
        this.directDevice.model = Build.MODEL;
        this.directDevice.version = LinkSDK.getInstance().getSdkVersion();
        messageHandlerThread = new HandlerThread("HeartbeatServerMessageThread");
        messageHandlerThread.start();
        // Handler on the dedicated thread: frame processing, keep-alive ticks and the timeout
        // notification are handled one at a time here, apart from the selector thread.
        messageHandler = new Handler(messageHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REPORT_MESSAGE:
                        if (msg.obj instanceof SocketMessage) {
                            SocketMessage socketMsg = (SocketMessage) msg.obj;
                            reportMsg(socketMsg);
                        }
                        break;
                    case MSG_START_HAND_SHAKE:
                        // Periodic tick; startKeepAliveHandshake schedules this message again, so
                        // once started it repeats every 5 seconds until stopRunning removes it.
                        startKeepAliveHandshake();
                        break;
                    case MSG_HANDSHAKE_TIMEOUT:
                        // Reached only when 15 seconds pass without a new keep-alive frame,
                        // because each keep-alive removes and re-posts this message.
                        notifyDisconnect();
                        break;
                }
            }
        };
    }

    /**
     * Handles one ready key: accepts a connection or reads and frames data. On end of stream or
     * any exception the channel is closed and notifyDisConnect decides whether the loss concerns
     * the bound client.
     */
    private void handleInput(final SelectionKey sk) {
        try {
            if (!sk.isValid()) {
                return;
            }
            if (sk.isAcceptable()) {
                ServerSocketChannel ssc = (ServerSocketChannel) sk.channel();
                SocketChannel sc = ssc.accept();
                sc.configureBlocking(false);
                // Each client key gets its own StringBuilder attachment holding text read but not
                // yet terminated, so a frame split across several reads is joined before dispatch.
                sc.register(selector, SelectionKey.OP_READ, new StringBuilder());
                Logger.d(TAG, "new socket come");
            }
            if (sk.isReadable()) {
                SocketChannel sc = (SocketChannel) sk.channel();
                // At most 1024 bytes are read per readiness event; data still waiting makes the
                // key ready again on the next select.
                ByteBuffer buffer = ByteBuffer.allocate(1024);
                int read = sc.read(buffer);
                if (read > 0) {
                    buffer.flip();
                    byte[] bytes = new byte[buffer.remaining()];
                    buffer.get(bytes);
                    String body = new String(bytes, "UTF-8");
                    StringBuilder pending = (StringBuilder) sk.attachment();
                    pending.append(body);
                    int end;
                    // Emits every complete frame in the buffer. Example: pending "Aaabbaa" plus
                    // "Baab" gives "AaabbaaBaab"; the terminator is found at index 1, "A" is
                    // dispatched, and "Baab" waits for more bytes.
                    while ((end = pending.indexOf("aabbaa")) != -1) {
                        reportMsgToMsgHandler(new SocketMessage(pending.substring(0, end), sc));
                        pending.delete(0, end + "aabbaa".length());
                    }
                } else if (read < 0) {
                    SocketChannel channel = (SocketChannel) sk.channel();
                    String address = channel.socket().getInetAddress().getHostAddress();
                    sk.cancel();
                    sk.channel().close();
                    notifyDisConnect(address);
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "HeartbeatServer handleInput :{?}", e.getMessage());
            String address = null;
            if (null != sk) {
                address = ((SocketChannel) sk.channel()).socket().getInetAddress().getHostAddress();
                sk.cancel();
                try {
                    if (sk.channel() != null) {
                        sk.channel().close();
                    }
                } catch (Exception e2) {
                }
            }
            // With a null address a disconnect is reported only while no client is bound, since a
            // bound address never equals null.
            notifyDisConnect(address);
        }
    }

    /**
     * Opens the selector and a non-blocking server channel on port 8896 registered for accept; on
     * failure it reports a disconnect, which also stops the server, and returns false so run()
     * exits.
     */
    private boolean init() {
        this.setName("HeartbeatServer");
        try {
            selector = Selector.open();
            serverSocketChannel = ServerSocketChannel.open();
            serverSocketChannel.configureBlocking(false);
            serverSocketChannel.socket().bind(new InetSocketAddress(8896));
            serverSocketChannel.register(selector, SelectionKey.OP_ACCEPT);
            Logger.d(TAG, "HeartbeatServer init");
            return true;
        } catch (Exception e) {
            Logger.d(TAG, "HeartbeatServer error :{?}", e);
            notifyDisconnect();
            return false;
        }
    }

    /**
     * Reports only when no client is bound yet or when the lost address is the bound one; losing a
     * second, rejected client is ignored.
     */
    private void notifyDisConnect(String address) {
        if (TextUtils.isEmpty(clientAddress) || clientAddress.equals(address)) {
            notifyDisconnect();
        }
    }

    final void notifyDisconnect() {
        // The observer is copied first because stopRunning clears the field; without the copy
        // onDisconnect could not be reached.
        DirectHandshakeObserver mobserver = observer;
        stopRunning();
        if (mobserver != null) {
            mobserver.onDisconnect();
        }
    }

    /**
     * Runs on the handler thread. Picks the branch by message prefix; the text after the prefix is
     * the payload handed to the observer.
     */
    final void reportMsg(SocketMessage socketMsg) {
        if (socketMsg == null) {
            return;
        }
        String tempMessage = socketMsg.mMessage;
        Logger.d(TAG, "receive msg = {?},socket = {?}", tempMessage, socketMsg.mSocketChannel);
        // Removes any terminator text still in the frame; a frame that ends up empty is dropped.
        tempMessage = tempMessage.replaceAll("aabbaa", "");
        String content;
        if (TextUtils.isEmpty(tempMessage)) {
            return;
        }

        if (tempMessage.startsWith("MSG_HANDSHAKE_REQUEST")) {
            Logger.d(TAG, "reportMsg clientAddress = {?}", clientAddress);
            // The first handshake binds the client: its channel becomes the default write target,
            // the observer gets onConnectStart with the parsed device, and a handshake response
            // (type 1) is sent.
            if (TextUtils.isEmpty(clientAddress)) {
                content = tempMessage.replace("MSG_HANDSHAKE_REQUEST", "");
                clientSocketChannel = socketMsg.mSocketChannel;
                clientAddress = clientSocketChannel.socket().getInetAddress().getHostAddress();
                observer.onConnectStart(clientAddress, WifiDirectDevice.getInstanceFromHandShakeString(content));

                writeMessage(1);
            } else {
                String socketAddress = socketMsg.mSocketChannel.socket().getInetAddress().getHostAddress();
                Logger.d(TAG, "reportMsg clientAddress = {?},new address = {?}", clientAddress, socketAddress);
                // The bound address coming back on a new socket replaces the stored channel, so
                // later writes reach the new connection.
                if (clientAddress.equals(socketAddress)) {
                    clientSocketChannel = socketMsg.mSocketChannel;
                    writeMessage(1);
                } else {
                    // another client is already bound: answer the newcomer with connect response status 2
                    writeMessage(4, String.valueOf(2), socketMsg.mSocketChannel);
                }
            }
        } else if (tempMessage.startsWith("MSG_HANDSHAKE_RESPONSE")) {
            // The peer answered a handshake, so keep-alive ticks start from here.
            startKeepAliveHandshake();
        } else if (tempMessage.startsWith("MSG_CONNECT_REQUEST")) {
            content = tempMessage.replace("MSG_CONNECT_REQUEST", "");
            observer.onConnectRequest(WifiDirectDevice.getInstanceFromString(content));
        } else if (tempMessage.startsWith("MSG_CONNECT_RESPONSE")) {
            content = tempMessage.replace("MSG_CONNECT_RESPONSE", "");
            // The payload is parsed as the integer connect status.
            observer.onConnectResponse(Integer.valueOf(content));
        } else if (tempMessage.startsWith("MSG_UNBIND_REQUEST")) {
            content = tempMessage.replace("MSG_UNBIND_REQUEST", "");
            observer.onUnbindRequest(WifiDirectDevice.getInstanceFromString(content));
        } else if (tempMessage.startsWith("MSG_UNBIND_RESPONSE")) {
            content = tempMessage.replace("MSG_UNBIND_RESPONSE", "");
            // Boolean.valueOf yields true only for "true" in any letter case; any other payload
            // gives false.
            observer.onUnbindResponse(Boolean.valueOf(content));
        } else if (tempMessage.startsWith("MSG_NET_STATE_REQUEST")) {
            observer.onNetStateRequest();
        } else if (tempMessage.startsWith("MSG_NET_STATE_RESPONSE")) {
            content = tempMessage.replace("MSG_NET_STATE_RESPONSE", "");
            observer.onNetStateResponse(Boolean.valueOf(content));
        } else if (tempMessage.startsWith("MSG_HANDSHAKE")) {
            sendHandShakeTimeOutMessage();
        } else if (tempMessage.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST")) {
            content = tempMessage.replace("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST", "");
            observer.onSendOneKeyNaviMessageRequest(Integer.valueOf(content));
        } else if(tempMessage.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE")) {
            observer.onSendOneKeyNaviMessageResponse();
        }
    }

    /**
     * Moves a frame from the selector thread to the handler thread; frames are dropped once
     * stopRunning has cleared the handler.
     */
    private void reportMsgToMsgHandler(SocketMessage message) {
        if (messageHandler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_REPORT_MESSAGE;
        msg.obj = message;
        messageHandler.sendMessage(msg);
    }

    private void sendHandShakeTimeOutMessage() {
        if (messageHandler != null) {
            // Removing the pending timeout first makes the deadline slide: only 15 seconds after
            // the latest keep-alive does notifyDisconnect run.
            messageHandler.removeMessages(MSG_HANDSHAKE_TIMEOUT);
            messageHandler.sendEmptyMessageDelayed(MSG_HANDSHAKE_TIMEOUT, 15 * 1000);
        }
    }

    /**
     * Sends a keep-alive (type 2) and schedules itself again in 5 seconds; removing the pending
     * tick first keeps at most one queued, so calls from both a handshake response and the tick do
     * not speed up the rate.
     */
    final void startKeepAliveHandshake() {
        writeMessage(2);
        if (messageHandler == null) {
            return;
        }
        messageHandler.removeMessages(MSG_START_HAND_SHAKE);
        messageHandler.sendEmptyMessageDelayed(MSG_START_HAND_SHAKE, 5 * 1000);
    }

    /**
     * On the executor thread, appends the terminator, encodes as UTF-8 and writes; the loop is
     * needed because a write on a non-blocking channel may send only part of the buffer. Errors
     * are logged only.
     */
    private void writeMessage(final String msg, final SocketChannel socketChannel) {
        Logger.d(TAG, "writeMessage:{?},socketChannel = {?}", msg, socketChannel);
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socketChannel == null) {
                        return;
                    }
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append(msg).append("aabbaa");
                    byte[] sendBuffer = messageBuilder.toString().getBytes("UTF-8");
                    ByteBuffer buffer = ByteBuffer.allocate((sendBuffer.length));
                    buffer.put(sendBuffer);
                    buffer.flip();
                    while (buffer.hasRemaining()) {
                        socketChannel.write(buffer);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "writeMessage exception.", e);
                }
            }
        });
    }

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
    public void run() {
        // On failure init has already reported the disconnect.
        if (!init()) {
            return;
        }
        while (running) {
            try {
                // The 30 second timeout lets the loop check running again even with no traffic;
                // stopRunning also wakes the selector.
                selector.select(30 * 1000);
                Iterator<SelectionKey> selectedKeys = selector.selectedKeys().iterator();
                while (selectedKeys.hasNext()) {
                    SelectionKey key = selectedKeys.next();
                    // The selector never clears its selected set itself, so without this removal
                    // the same key would be handled again on the next pass.
                    selectedKeys.remove();
                    handleInput(key);
                }
            } catch (Exception e) {
                Logger.d(TAG, "HeartbeatServer error :{?}", e.getMessage());
                // Any failure in the loop, including use of the selector after stopRunning closed
                // and cleared it, ends here; if already stopped the observer is null, so no second
                // callback is made and the loop exits.
                notifyDisconnect();
            }
        }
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
        // The lock lets the selector thread, the handler thread and outside callers all call this
        // while teardown happens once.
        synchronized (this) {
            Logger.d(TAG, "stopRunning");
            if (!running) {
                return;
            }
            running = false;
            observer = null;
            if (messageHandler != null) {
                // Drops pending keep-alive ticks, timeouts and frames before the handler thread
                // quits.
                messageHandler.removeCallbacksAndMessages(null);
                messageHandler = null;
            }
            if (messageHandlerThread != null) {
                messageHandlerThread.quit();
                messageHandlerThread = null;
            }
            if (selector != null) {
                try {
                    // Closes every client channel registered with the selector, not only the bound
                    // one.
                    for (SelectionKey key : selector.keys()) {
                        if (key.channel() instanceof SocketChannel) {
                            key.channel().close();
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "close client sockets exception.", e);
                }
                try {
                    // The wakeup returns run() from select so it can see that running is false.
                    selector.wakeup();
                    selector.close();
                    selector = null;
                } catch (Exception e) {
                    Logger.e(TAG, "close selector exception.", e);
                }
            }
            if (serverSocketChannel != null) {
                try {
                    serverSocketChannel.close();
                    serverSocketChannel = null;
                } catch (IOException e) {
                    Logger.e(TAG, "close server exception.", e);
                }
            }
        }
    }

    @Override
    public void unbindRequest() {
        writeMessage(5);
    }

    @Override
    public void unbindResponse(boolean status) {
        writeMessage(6, String.valueOf(status));
    }

    /**
     * Sends the type with no payload to the bound client channel.
     */
    public void writeMessage(int type) {
        this.writeMessage(type, "");
    }

    public void writeMessage(int type, String content) {
        writeMessage(type, content, clientSocketChannel);
    }

    /**
     * Builds the text for the given message type; the "aabbaa" terminator is added when sending.
     */
    public void writeMessage(int type, String content, SocketChannel socketChannel) {
        // Types: 0 handshake request, 1 handshake response, 2 keep-alive, 3 connect request, 4
        // connect response, 5 unbind request, 6 unbind response, 7 net state request, 8 net state
        // response, 9 one-key navi request, 10 its response. Only types 4, 6, 8 and 9 use content.
        // An unknown type leaves the text empty, so only the terminator is sent and the receiver
        // drops that empty frame.
        String tempMessage = "";
        switch (type) {
            case 0:
                tempMessage = new StringBuilder().append("MSG_HANDSHAKE_REQUEST").append(WifiDirectDevice.getHandShakeString(directDevice)).toString();
                break;
            case 1:
                tempMessage = new StringBuilder().append("MSG_HANDSHAKE_RESPONSE").append(WifiDirectDevice.getHandShakeString(directDevice)).toString();
                break;
            case 2:
                tempMessage = "MSG_HANDSHAKE";
                break;
            case 3:
                tempMessage = new StringBuilder().append("MSG_CONNECT_REQUEST").append(WifiDirectDevice.getDeviceString(directDevice)).toString();
                break;
            case 4:
                tempMessage = new StringBuilder().append("MSG_CONNECT_RESPONSE").append(content).toString();
                break;
            case 5:
                tempMessage = new StringBuilder().append("MSG_UNBIND_REQUEST").append(WifiDirectDevice.getDeviceString(directDevice)).toString();
                break;
            case 6:
                tempMessage = new StringBuilder().append("MSG_UNBIND_RESPONSE").append(content).toString();
                break;
            case 7:
                tempMessage = "MSG_NET_STATE_REQUEST";
                break;
            case 8:
                tempMessage = new StringBuilder().append("MSG_NET_STATE_RESPONSE").append(content).toString();
                break;
            case 9:
                tempMessage = new StringBuilder().append("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST").append(content).toString();
                break;
            case 10:
                tempMessage = "MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE";
                break;
        }
        writeMessage(tempMessage, socketChannel);
    }

    /**
     * Pairs a frame's text with the channel it arrived on, so replies and client binding can use
     * that socket.
     */
    class SocketMessage {
        private String mMessage;
        private SocketChannel mSocketChannel;

        public SocketMessage(String message, SocketChannel socketChannel) {
            mMessage = message;
            mSocketChannel = socketChannel;
        }
    }
}
