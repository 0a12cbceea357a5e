/*
 * Starts at most one daemon thread, in debug builds only. The thread accepts local clients one
 * after another and turns every byte a client sends into a SOCKET_COMMAND message on
 * AutoMainThread.
 */
package com.autonavi.amapauto.framework;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import unnamed.DebugFlag;

/**
 * Debug command socket: in debug builds a local socket "autonavi_<pid>" takes one byte per command
 * and posts it to AutoMainThread as SOCKET_COMMAND (0 = to background, 1 = resize surfaces).
 */
public class AutoNativeSocketService {
    private static final String TAG = "AutoNativeSocketService";
    private static Thread sThread;

    public static synchronized void init(final AutoMainThread handler) {
        // A second init is ignored, and in a non-debug build no thread or socket is created at
        // all.
        if (sThread != null || !DebugFlag.isDebugEnabled()) {
            return;
        }
        sThread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve(handler);
            }
        }, TAG);
        // A daemon thread, so the blocking accept never keeps the process alive.
        sThread.setDaemon(true);
        sThread.start();
    }

    private static void serve(AutoMainThread handler) {
        try (LocalServerSocket server = new LocalServerSocket("autonavi_" + Process.myPid())) {
            while (true) {
                try (LocalSocket socket = server.accept(); InputStream in = socket.getInputStream()) {
                    int command;
                    // Each byte becomes one message; the loop ends when the client closes, and the
                    // outer loop then waits for the next client.
                    while ((command = in.read()) != -1) {
                        Message msg = handler.obtainMessage(AutoMainThread.MessageType.SOCKET_COMMAND);
                        msg.arg1 = command;
                        handler.sendMessage(msg);
                    }
                }
            }
        } catch (IOException e) {
            // An IOException from binding, accepting or reading ends the service, and because
            // sThread stays set, init will not start it again.
            Log.e(TAG, "socket service stopped", e);
        }
    }
}
