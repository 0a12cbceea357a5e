package com.autonavi.amapauto.widget.framework.callback;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Message;

import com.autonavi.amapauto.widget.framework.handler.ScreenShotHandler;
import com.autonavi.amapauto.widget.framework.queue.BitmapQueue;

/**
 * Receives the engine's map screenshots for the widgets (a bitmap, or the path of a file it wrote)
 * and hands them to a ScreenShotHandler on its own thread.
 */
public class WidgetScreenShotListener {
    private HandlerThread thread;
    private ScreenShotHandler handler;

    public WidgetScreenShotListener() {
        thread = new HandlerThread("WidgetScreenShot");
        thread.start();
        handler = new ScreenShotHandler(thread.getLooper());
    }

    public synchronized void onScreenShotBitmap(Bitmap bitmap) {
        if (handler == null || bitmap == null) {
            return;
        }
        BitmapQueue.addBitmap(bitmap);
        handler.sendEmptyMessage(ScreenShotHandler.MSG_FROM_BITMAP);
    }

    public synchronized void onScreenShotFinished(String path) {
        if (handler == null) {
            return;
        }
        handler.sendMessage(Message.obtain(handler, ScreenShotHandler.MSG_FROM_FILE, path));
    }

    public synchronized void release() {
        if (thread != null) {
            thread.quitSafely();
        }
        thread = null;
        handler = null;
    }
}
