/*
 * Runs a TCP server that accepts one client, reads its fixed 24-byte frames and answers them,
 * while a second thread posts a periodic keep-alive. start launches two threads that share the
 * running flag and clientSocket. ReceiveWatchDog binds, accepts and polls the stream every 3 s,
 * assembling frames for dealReceiveData. KeepAliveWatchDog posts message 1 to a ProtocolHandler on
 * the main looper about every 3 s once a client is connected. Replies are made by giving the
 * handler the socket and posting message ids, and a start request first asks the SendListener
 * whether sending began. stop sends message 3 synchronously, then closes both sockets and discards
 * the handler.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import com.autonavi.amapauto.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class HeartBeatServer {
    private String localAddress = "10.255.255.101";
    private String remoteAddress = "10.255.255.106";
    private int clientPort = 9026;
    /**
     * TCP port that the ServerSocket in ReceiveWatchDog listens on.
     */
    private int serverPort = 1028;
    /**
     * Set through setListener; dealReceiveData calls it on the receive thread for a 301 start
     * frame, so it must be set before such a frame arrives.
     */
    private CallbackHolder.SendListener listener;
    private Thread receiveThread;
    private Thread keepAliveThread;
    /**
     * Read by both worker loops and written by start and stop from other threads; volatile makes a
     * stop visible, so each loop exits after its current sleep.
     */
    private volatile boolean running = false;

    /**
     * Built on the main looper, so posted messages are handled on the main thread rather than on
     * the worker that posts them; stop nulls it and nothing recreates it.
     */
    private ProtocolHandler handler = new ProtocolHandler(Looper.getMainLooper());
    /**
     * Created on the first run of ReceiveWatchDog and closed and cleared by stop;
     * KeepAliveWatchDog also reads clientSocket and does nothing until it is non-null.
     */
    private ServerSocket serverSocket = null;
    private Socket clientSocket;

    public HeartBeatServer() {
    }


    /**
     * 接收协议的帧的第23个字节，作为指令码（order）
     *
     * @param data 整帧的数据
     */
    private int parseOrder(byte[] data) {
        // Index 23 is the last byte of the 24-byte frame; passing it as a one-byte array makes
        // bytesToInt return 0 to 255, e.g. 0x01 gives 1 and 0xFF gives 255 rather than -1.
        byte[] resultBytes = new byte[]{data[23]};
        int result = bytesToInt(resultBytes);
        return result;

    }

    /**
     * 接收协议的帧的第4和5个共计2个字节，作为功能码（functionId)
     */
    private int parseFunctionId(byte[] data) {
        // The bytes at indices 4 and 5 are combined big-endian: 0x01, 0x2D gives 1 << 8 | 45 =
        // 301, the function id that start and stop requests carry.
        byte[] functionIdBytes = new byte[]{data[4], data[5]};
        int result = bytesToInt(functionIdBytes);
        return result;
    }


    /**
     * bytes数组转int数字
     */
    private int bytesToInt(byte[] bytes) {
        int r = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Each step shifts the result left 8 bits and ORs in the next byte masked to 0..255,
            // so negative bytes never sign-extend into the result; beyond four bytes the earliest
            // ones are shifted out of the int.
            r = r << 8 | bytes[i] & 0x000000FF;
        }
        return r;
    }

    /**
     * Owns the accepting side of the connection and the frame reassembly state; frame and frameLen
     * persist across reads, so a frame split over two reads is completed on the later one.
     */
    class ReceiveWatchDog implements Runnable {
        /**
         * Pause between polls of the stream; bytes that arrive meanwhile wait in the socket
         * buffer.
         */
        private long sleepInterval = 3 * 1000l;
        private final byte[] frame = new byte[24];
        private int frameLen = 0;

        public void run() {
            if (DebugConfig.enabled) {
                Logger.d("HeartBeatServer.xyz", "ReceiveWatchDog start ...");
            }
            int len;
            InputStream in = null;
            try {
                // Binding and accepting happen only while serverSocket is unset; accept blocks
                // this thread until a client connects, and stop closing serverSocket makes it
                // throw into the outer catch.
                if (serverSocket == null) {
                    serverSocket = new ServerSocket();
                    // Address reuse must be enabled before bind, which is why the socket is
                    // created unbound; it lets a new server rebind the port while an old
                    // connection lingers.
                    serverSocket.setReuseAddress(true);
                    serverSocket.bind(new InetSocketAddress(serverPort));
                    clientSocket = serverSocket.accept();
                    clientSocket.setKeepAlive(true);
                }
                if (DebugConfig.enabled) {
                    Logger.d("HeartBeatServer.xyz", "ReceiveWatchDog inetAddress = {?}, keepAlive = {?}, localAddress = {?}, localPort = {?}, port = {?}",
                            clientSocket.getInetAddress(), clientSocket.getKeepAlive(), clientSocket.getLocalAddress(), clientSocket.getLocalPort(), clientSocket.getPort());
                }
                while (running) {
                    if (DebugConfig.enabled) {
                        Logger.d("HeartBeatServer.xyz", "ReceiveWatchDog running ...");
                    }
                    in = clientSocket.getInputStream();
                    byte[] buffer = new byte[1024];
                    // Reading starts only when bytes are already waiting; otherwise the thread
                    // goes straight to its sleep and then rechecks running.
                    if (in.available() > 0) {
                        // 有数据时一直读取，直到流结束
                        while ((len = in.read(buffer)) != -1) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (byte aBuffer : buffer) {
                                stringBuilder.append(ProtocolUtil.toHex(aBuffer));
                                stringBuilder.append(" ");
                            }
                            String hexString = stringBuilder.toString();
                            if (DebugConfig.enabled) {
                                Logger.d("HeartBeatServer.xyzRecData", "收到客户端的数据-----------------------------len = {?} data = {?} ", len, hexString);
                            }
                            String bufferString = Arrays.toString(buffer);
                            if (DebugConfig.enabled) {
                                Logger.d("HeartBeatServer.xyzRecString", "收到客户端的数据-----------------------------len = {?} bufferString = {?} ", len, bufferString);
                            }
                            // Copies only the len bytes just read, dispatching each time 24
                            // accumulate and restarting at 0. Example: reads of 30 then 18 bytes
                            // dispatch one frame during the first read and keep 6, and those 6
                            // plus the 18 complete a second frame.
                            for (int i = 0; i < len; i++) {
                                frame[frameLen++] = buffer[i];
                                if (frameLen == 24) {
                                    // Parsing finishes before frameLen resets, which matters
                                    // because the next bytes overwrite the same array.
                                    dealReceiveData(frame, clientSocket);
                                    frameLen = 0;
                                }
                            }
                        }
                    }
                    try {
                        Thread.sleep(sleepInterval);
                    } catch (InterruptedException e) {
                        if (DebugConfig.enabled) {
                            Logger.d("HeartBeatServer.xyz", "ReceiveWatchDog InterruptedException e = {?}", Log.getStackTraceString(e));
                        }
                        ExceptionReporter.report(e);
                        reset();
                    }
                }
            } catch (Exception e) {
                if (DebugConfig.enabled) {
                    Logger.d("HeartBeatServer.xyz", "ReceiveWatchDog Exception = {?}", Log.getStackTraceString(e));
                }
                // Any failure that reaches here, including the accept released by stop, ends this
                // thread; start does not launch another while running is still true.
                ExceptionReporter.report(e);
                reset();
            }
        }
    }

    /**
     * Posts message 1 with the current client socket whenever timeout has passed since the last
     * post; lastSendTime starts when the object is created, so the first post comes at the
     * earliest 3 s after start.
     */
    class KeepAliveWatchDog implements Runnable {
        private long sleepInterval = 3000l;
        long timeout = 3000l;
        private long lastSendTime = System.currentTimeMillis();

        public void run() {
            while (running) {
                if (clientSocket == null) {
                    continue;
                }
                if (DebugConfig.enabled) {
                    Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog mSocket != null   start...");
                }
                // sleepInterval equals timeout, so after a post each pass sleeps 3 s and then
                // finds 3000 ms elapsed, giving roughly one post every 3 s; the else branch runs
                // only when a pass comes sooner, such as a client connecting within the first 3 s.
                if ((System.currentTimeMillis() - lastSendTime) >= timeout) {
                    try {
                        if (handler != null) {
                            // setSocket comes before the post because the message is handled later
                            // on the main thread and uses the socket the handler holds at that
                            // time.
                            handler.setSocket(clientSocket);
                            handler.sendEmptyMessage(1);
                            if (DebugConfig.enabled) {
                                Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog send package");
                            }
                        }
                        lastSendTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        if (DebugConfig.enabled) {
                            Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog IOException e = " + e.toString());
                        }
                        ExceptionReporter.report(e);
                        reset();
                    }

                    try {
                        Thread.sleep(sleepInterval);
                    } catch (InterruptedException e) {
                        if (DebugConfig.enabled) {
                            Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog InterruptedException 1 e = " + e.toString());
                        }
                        ExceptionReporter.report(e);
                        reset();
                    }
                } else {
                    try {
                        Thread.sleep(sleepInterval);
                    } catch (InterruptedException e) {
                        if (DebugConfig.enabled) {
                            Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog InterruptedException 2 e = " + e.toString());
                        }
                        ExceptionReporter.report(e);
                        reset();
                    }
                }


            }
        }
    }

    /**
     * 处理接收到的数据
     * 功能码（funcitonId）
     * 指令码（order）：指令码目前只有两种情况，1. 0x00：开始；2. 0x01：结束
     */
    private void dealReceiveData(byte[] data, Socket socket) {
        if (data != null) {
            if (DebugConfig.enabled) {
                Logger.d("HeartBeatServer.xyzRecData", "dealReceiveData");
            }
            int functionId = parseFunctionId(data);
            int order = parseOrder(data);
            if (DebugConfig.enabled) {
                Logger.d("HeartBeatServer.xyzRecData", "dealReceiveData functionId = {?}, order = {?}", functionId, order);
            }
            // Only ids 301 and 302 produce messages; 303 and any other id are only logged, and
            // orders other than 0 and 1 are ignored.
            switch (functionId) {
                case 301:
                    if (order == 0) {
                        // Runs on the receive thread; a false return, as when no RTP session
                        // exists, selects message 5 instead of 6 then 2.
                        boolean isStartSuccessed = this.listener.onStartSendPackage();
                        if (handler != null) {
                            handler.setSocket(socket);
                            if (isStartSuccessed) {
                                // The main-thread queue handles messages in posting order, so 6
                                // runs before 2 here and before 3 in the end branch.
                                handler.sendEmptyMessage(6);
                                handler.sendEmptyMessage(2);
                                if (DebugConfig.enabled) {
                                    Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog send package 301 打开视频流进入全景地图或者背景地图");
                                }
                            } else {
                                handler.sendEmptyMessage(5);
                                if (DebugConfig.enabled) {
                                    Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog send package 301 MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR");
                                }
                            }
                        }
                    } else if (order == 1) {
                        if (handler != null) {
                            handler.setSocket(socket);
                            handler.sendEmptyMessage(6);
                            handler.sendEmptyMessage(3);
                            if (DebugConfig.enabled) {
                                Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog send package 301 关闭视频流");
                            }
                        }
                    }
                    break;
                case 302:
                    if (order == 0) {
                        if (handler != null) {
                            handler.setSocket(socket);
                            // Both orders of 302 post the same message 9.
                            handler.sendEmptyMessage(9);
                            if (DebugConfig.enabled) {
                                Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog send package 302 打开路口大图");
                            }
                        }
                    } else if (order == 1) {
                        if (handler != null) {
                            handler.setSocket(socket);
                            handler.sendEmptyMessage(9);
                            if (DebugConfig.enabled) {
                                Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog send package 302 关闭路口大图");
                            }
                        }
                    }
                    break;
                case 303:
                    if (DebugConfig.enabled) {
                        Logger.d("HeartBeatServer.xyz", "调用发送心跳包");
                    }
                    break;
                default:
                    if (DebugConfig.enabled) {
                        Logger.d("HeartBeatServer.xyz", "不处理");
                    }
                    break;
            }
        }
    }

    public void reset() {

    }

    public void start() {
        // A second start while running returns without creating threads.
        if (running) {
            return;
        }
        // Set before the threads start, so both loops see true on their first check.
        running = true;

        // 创建数据接收线程
        this.receiveThread = new Thread(new ReceiveWatchDog());
        this.receiveThread.start();

        // 创建socket的上传线程
        keepAliveThread = new Thread(new KeepAliveWatchDog());
        keepAliveThread.start();
    }

    public void stop() {

        if (running) {
            if (DebugConfig.enabled) {
                Logger.d("HeartBeatServer.xyz", "running stop");
            }
            if (handler != null) {
                handler.setSocket(clientSocket);
                // handleMessage is called directly, so message 3 is handled on the calling thread
                // while the socket is still open; posting it instead would let the close below run
                // first.
                handler.handleMessage(handler.obtainMessage(3));
                if (DebugConfig.enabled) {
                    Logger.d("HeartBeatServer.xyz", "KeepAliveWatchDog send package");
                }
            }
            // Clearing running lets both loops exit after their current sleep; a receive thread
            // still blocked in accept is released only by closing serverSocket below.
            running = false;
        }
        if (clientSocket != null) {
            try {
                clientSocket.close();
            } catch (IOException e) {
                ExceptionReporter.report(e);
                if (DebugConfig.enabled) {
                    Logger.d("HeartBeatServer.xyz", "stop e = " + e.toString());
                }
            } finally {
                clientSocket = null;
            }
        }
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                ExceptionReporter.report(e);
                if (DebugConfig.enabled) {
                    Logger.d("HeartBeatServer.xyz", "mServer stop e = " + e.toString());
                }
            } finally {
                serverSocket = null;
            }
        }
        if (handler != null) {
            // Drops queued messages, such as pending keep-alives, so none are handled after the
            // sockets close; with the handler nulled, this instance posts nothing more.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (DebugConfig.enabled) {
            Logger.d("HeartBeatServer.xyz", "关闭客户端");
        }
    }

    public void setListener(CallbackHolder.SendListener listener) {
        // Locks on this instance, the same lock that guards CallbackHolder-style setters, so
        // concurrent setListener calls apply one at a time.
        synchronized (this) {
            this.listener = listener;
        }
    }
}
