package com.autonavi.amapauto.widget.framework.queue;

import android.graphics.Bitmap;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Map screenshots waiting for the widget, newest last; only the last two are kept.
 */
public class BitmapQueue {
    private static final int MAX_SIZE = 2;
    private static final LinkedBlockingQueue<Bitmap> QUEUE = new LinkedBlockingQueue<>();
    /** True while the app is in the background, when screenshots feed the widget. */
    public static final AtomicBoolean sInBackground = new AtomicBoolean(false);

    public static synchronized void addBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        while (QUEUE.size() >= MAX_SIZE) {
            QUEUE.poll();
        }
        QUEUE.offer(bitmap);
    }

    /** The oldest waiting screenshot, or null when none waits. */
    public static synchronized Bitmap popBitmap() {
        return QUEUE.poll();
    }

    public static synchronized void destroyBitmapQueue() {
        QUEUE.clear();
    }
}
