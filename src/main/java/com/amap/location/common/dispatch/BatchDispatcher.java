/*
 * Collects sized items on one Looper thread and passes them to a BatchBusiness in batches, either
 * as soon as their summed size reaches the batch limit or after the business's flush delay. The
 * public start, add, requestFlush and stop may be called from any thread. Each one either does its
 * work directly when already on the looper or posts a message, so items, pendingSize and
 * flushScheduled are only touched on that thread. The read-write lock guards the handler
 * reference: stop clears it under the write lock, and every other path checks it for null under
 * the read lock. start must come first, and once stopped the dispatcher cannot be started again.
 */
package com.amap.location.common.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BatchDispatcher<Item extends BatchDispatcher.Sizable> {
    /**
     * Moves from not started to started in start and from started to stopped in stop; neither
     * method does anything in any other state.
     */
    private int state = STATE_NOT_STARTED;
    private BatchBusiness<Item> business;
    /**
     * True while a delayed MSG_FLUSH is pending, so a stream of small adds arms only one timer;
     * flush resets it.
     */
    private boolean flushScheduled;
    /**
     * Items buffered since the last flush, with their summed size kept alongside; flush resets
     * both together.
     */
    private ArrayList<Item> items = new ArrayList<Item>();
    private long pendingSize;
    private Handler handler;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any exception from dispatching is swallowed and the message still counts as handled,
            // so the looper keeps running.
            try {
                return dispatchMessage(msg);
            } catch (Exception e) {

            }

            return true;
        }
    };

    private boolean dispatchMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADD:
                enqueue((Item) msg.obj);
                break;
            case MSG_FLUSH:
                flush();
                break;
            case MSG_STOP:
                releaseBusiness();
                break;
            case MSG_START:
                business.onStart();
                break;
        }
        return true;
    }

    /**
     * Example with a limit of 100 and items of size 40: the first two adds bring the total to 40
     * and then 80 and only arm the timer. The third brings it to 120, cancels the pending timer
     * and flushes at once.
     */
    private void enqueue(Item item) {
        items.add(item);
        pendingSize += item.getSize();
        if (pendingSize >= business.getBatchSizeLimit()) {
            try {
                lock.readLock().lock();
                if (handler != null) {
                    handler.removeMessages(MSG_FLUSH);
                }
            } finally {
                lock.readLock().unlock();
            }

            flush();
        } else {
            scheduleFlush();
        }
    }

    /**
     * Delivers whatever is still buffered before onStop, then drops the business reference.
     */
    private void releaseBusiness() {
        flush();
        business.onStop();
        business = null;
    }

    /**
     * shouldFlush decides whether the items reach flushItems, but the buffer is emptied either
     * way. Because the same list is cleared right after flushItems returns, the business must copy
     * any items it wants to keep.
     */
    private void flush() {
        flushScheduled = false;
        if (business.shouldFlush(pendingSize)) {
            business.flushItems(items);
        }
        items.clear();
        pendingSize = 0;
    }

    /**
     * Arms at most one delayed flush per batch; flushScheduled is set even when the handler is
     * already gone.
     */
    private void scheduleFlush() {
        if (!flushScheduled) {
            try {
                lock.readLock().lock();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_FLUSH, business.getFlushDelay());
                }
            } finally {
                lock.readLock().unlock();
            }
            flushScheduled = true;
        }
    }

    /**
     * removeCallbacksAndMessages drops queued adds and flushes, but items already buffered are
     * still flushed by releaseBusiness. That happens right away on the looper thread, or through
     * MSG_STOP, which is posted after the queue was cleared.
     */
    public void stop() {
        lock.writeLock().lock();
        try {
            if (state == STATE_STARTED) {
                state = STATE_STOPPED;
                handler.removeCallbacksAndMessages(null);
                if (handler.getLooper() == Looper.myLooper()) {
                    releaseBusiness();
                } else {
                    handler.sendEmptyMessage(MSG_STOP);
                }
                // With the handler nulled under the write lock, later add and requestFlush calls
                // do nothing.
                handler = null;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Off the looper the item travels in MSG_ADD; before start or after stop it is silently
     * discarded.
     */
    public void add(Item item) {
        try {
            lock.readLock().lock();
            if (handler != null) {
                if (handler.getLooper() == Looper.myLooper()) {
                    enqueue(item);
                } else {
                    handler.obtainMessage(MSG_ADD, item).sendToTarget();
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Only the first call takes effect. From another thread, MSG_START is queued ahead of any
     * MSG_ADD posted later, so onStart runs before the first item arrives.
     */
    public void start(BatchBusiness<Item> business, Looper looper) {
        if (business == null || looper == null) {
            throw new RuntimeException("business 和 looper 都不能为 null");
        }

        try {
            lock.writeLock().lock();
            if (state == STATE_NOT_STARTED) {
                this.business = business;
                handler = new Handler(looper, messageCallback);
                //先让其初始化完毕
                if (Looper.myLooper() == looper) {
                    this.business.onStart();
                } else {
                    handler.sendEmptyMessage(MSG_START);
                }

                state = STATE_STARTED;
            }
        } finally {
            lock.writeLock().unlock();
        }

    }

    /**
     * Replaces any timed flush with an immediate one, either run directly or posted as MSG_FLUSH
     * to the looper.
     */
    public void requestFlush() {
        try {
            lock.readLock().lock();
            if (handler != null) {
                if (handler.getLooper() == Looper.myLooper()) {
                    handler.removeMessages(MSG_FLUSH);
                    flush();
                } else {
                    handler.removeMessages(MSG_FLUSH);
                    handler.obtainMessage(MSG_FLUSH).sendToTarget();
                }
            }
        } finally {
            lock.readLock().unlock();
        }

    }

    /**
     * getSize values are summed into pendingSize and compared against getBatchSizeLimit.
     */
    public interface Sizable {

        long getSize();
    }

    /**
     * Every method is invoked on the looper passed to start.
     */
    public interface BatchBusiness<Item extends Sizable> {
        long getBatchSizeLimit();

        long getFlushDelay();

        /**
         * Receives the buffered total size; returning false discards the batch.
         */
        boolean shouldFlush(long pendingSize);

        void flushItems(ArrayList<Item> items);

        /**
         * 子类业务，实现内部检查是否需要做初始化
         */
        void onStart();

        /**
         * 子类业务，实现内部检查是否需要做反初始化
         */
        void onStop();
    }

    private static final int MSG_ADD = 1;
    private static final int MSG_FLUSH = 2;
    private static final int MSG_STOP = 3;
    private static final int MSG_START = 4;

    private static final int STATE_NOT_STARTED = 0;
    private static final int STATE_STARTED = 1;
    private static final int STATE_STOPPED = 2;
}
