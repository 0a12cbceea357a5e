/*
 * Writes a single zero byte to the given stream every 500 ms on its own thread, as a heartbeat,
 * until interrupt() is called or a write fails. interrupt() clears the running flag and wakes the
 * sleep, so run() exits at its next loop check.
 */
package com.autonavi.link.connect.wifi.heartbeat;

import com.autonavi.link.utils.Logger;

import java.io.OutputStream;

public class HeartbeatSendThread extends Thread {

    private static final String TAG = "HeartbeatSendThread";

    private OutputStream mOutputStream;

    /**
     * Set true in the constructor; cleared by interrupt() or a failed write to end the loop.
     */
    private boolean mIsRunning;

    public HeartbeatSendThread(OutputStream outputStream) {
        Logger.d("hehe", TAG + " , HeartbeatSendThread init ");
        mOutputStream = outputStream;
        mIsRunning = true;
    }

    @Override
    public void interrupt() {
        Logger.d("hehe", TAG + " , HeartbeatSendThread interrupt ");
        mIsRunning = false;
        super.interrupt();
    }

    @Override
    public void run() {
        super.run();

        Logger.d("hehe", TAG + " , run begin");

        while (mIsRunning) {
            // With a null stream nothing is sent, but the loop keeps sleeping until interrupted.
            if (null != mOutputStream) {
                try {
                    Logger.d("hehe", TAG + " , send data begin ");
                    mOutputStream.write(0);
                    mOutputStream.flush();
                    Logger.d("hehe", TAG + " , send data success ");
                } catch (Exception e) {
                    Logger.d("hehe", TAG + " , send data Exception--> " + e);
                    // Any write or flush failure ends the thread without retrying.
                    mIsRunning = false;
                    break;
                }
            }
            try {
                sleep(500L);
            } catch (InterruptedException e) {
                // woken by interrupt(); the loop condition decides whether to stop
            }
        }

        Logger.d("hehe", TAG + " , run end");
    }
}
