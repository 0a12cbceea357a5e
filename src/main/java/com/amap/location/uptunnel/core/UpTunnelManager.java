/*
 * Runs all upload-tunnel work on one dedicated HandlerThread. Public report, submit and stop calls
 * become Messages with codes 10, 12 and 13, and a connectivity broadcast adds code 11; WorkHandler
 * routes each code to TunnelDispatcher. The environment, looper, handler and dispatcher are
 * created inside onLooperPrepared, so calls made before the thread is ready are queued in
 * pendingMessages and sent in call order once the handler exists. Code 13 releases the dispatcher,
 * unregisters the receiver and quits the looper.
 */
package com.amap.location.uptunnel.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.uptunnel.ConfigContainer;
import com.amap.location.uptunnel.request.TunnelRequest;

import java.util.ArrayList;

public class UpTunnelManager {

    private WorkHandler handler;
    private NetworkChangeReceiver receiver;
    private TunnelDispatcher dispatcher;
    private TunnelEnvironment environment;
    private HandlerThread workThread;
    private Looper looper;

    /**
     * Shared by onLooperPrepared and sendMessage, so a message is either added to pendingMessages
     * before the flush or sent to the new handler.
     */
    private final Object lock = new byte[0];
    /**
     * Holds messages that have no target yet; it is emptied after the flush and only used again if
     * the handler were null.
     */
    private ArrayList<Message> pendingMessages = new ArrayList<Message>();

    public UpTunnelManager(@NonNull final Context context, @NonNull final ConfigContainer config) {
        workThread = new HandlerThread("UpTunnelWorkThread") {
            @Override
            protected void onLooperPrepared() {

                synchronized (lock) {
                    environment = new TunnelEnvironment(context);
                    looper = workThread.getLooper();
                    handler = new WorkHandler(looper);

                    dispatcher = new TunnelDispatcher();
                    dispatcher.init(environment, config, looper);

                    registerNetworkReceiver();
                    // Sending in list order keeps early calls in the order they were made, for
                    // example a report and then a stop.
                    for (Message pm : pendingMessages) {
                        handler.sendMessage(pm);
                    }
                    pendingMessages.clear();
                }
            }
        };
        workThread.start();
    }

    // Messages sent before the work thread is ready are queued and delivered once it starts.
    private void sendMessage(int what, int arg1, int arg2, Object data) {
        // Checks without the lock once the handler exists, then checks again under the lock
        // because the work thread may assign the handler between the first check and entering the
        // lock.
        if (handler != null) {
            handler.obtainMessage(what, arg1, arg2, data).sendToTarget();
        } else {
            synchronized (lock) {
                if (handler != null) {
                    handler.obtainMessage(what, arg1, arg2, data).sendToTarget();
                } else {
                    // Built with a null target; Handler.sendMessage sets the target when the
                    // message is flushed.
                    Message message = Message.obtain(null, what, arg1, arg2, data);
                    pendingMessages.add(message);
                }
            }
        }
    }

    private void registerNetworkReceiver() {
        receiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            environment.getContext().registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            ConsoleLogger.log(e);
        }
    }

    public void stop() {
        sendMessage(13, 0, 0, null);
    }

    public void reportEvent(int code) {
        // All five report methods use code 10 and are told apart by arg1 (1 event with no data, 4
        // string, 2 bytes, 5, 3), with arg2 carrying the caller's code.
        sendMessage(10, 1, code, null);
    }

    public void reportString(int code, String s) {
        sendMessage(10, 4, code, s);
    }

    public void reportBytes(int code, byte[] bytes) {
        sendMessage(10, 2, code, bytes);
    }

    public void submitRequest(@NonNull TunnelRequest request) {
        sendMessage(12, -1, -1, request);
    }

    /**
     * Runs on the caller's thread and reads the environment directly, returning -1 until the work
     * thread has created it.
     */
    public long queryLong(int type) {
        TunnelEnvironment env = environment;
        return env != null ? env.getLongValue(type) : -1L;
    }


    public void reportBytesOfKind(int code, byte[] data) {
        sendMessage(10, 5, code, data);
    }

    public void reportBlob(int code, byte[] data) {
        sendMessage(10, 3, code, data);
    }

    class WorkHandler extends Handler {

        private boolean quitting;

        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once stop has been handled, any message that is still delivered is ignored.
            if (quitting) {
                return;
            }

            if (msg.what == 10) {
                dispatcher.handleMessage(msg);
            } else if (msg.what == 11) {
                dispatcher.onNetworkChanged();
            } else if (msg.what == 12) {
                TunnelRequest request = (TunnelRequest) msg.obj;
                dispatcher.handleRequest(request);
            } else if (msg.what == 13) {
                quitting = true;
                // Drops the queued messages so none reach the dispatcher after it is released.
                removeCallbacksAndMessages(null);

                dispatcher.release();
                try {
                    environment.getContext().unregisterReceiver(receiver);
                } catch (Exception e) {
                    ConsoleLogger.log(e);
                }
                // Posted as a Runnable, so the looper quits after this message returns; posted
                // Runnables run their callback directly, so the quitting check does not block
                // them.
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getLooper().quit();
                        } catch (Throwable t) {
                            ConsoleLogger.log(t);
                        }
                    }
                });
            }
        }
    }

    final class NetworkChangeReceiver extends BroadcastReceiver {

        NetworkChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            String action = intent.getAction();
            // The hash picks the case and equals confirms the action, so another action whose hash
            // collides still only returns.
            switch (action.hashCode()) {
                case -1172645946:
                    if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        // The receiver is registered after the handler is assigned, so this check
                        // guards only against a null handler.
                        if (handler != null) {
                            handler.sendEmptyMessage(11);
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
