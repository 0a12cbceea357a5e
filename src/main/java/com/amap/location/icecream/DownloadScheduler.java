/*
 * Downloads a queue of items one at a time through FileDownloader, starting a download only on
 * Wi-Fi and when free space exceeds 100 * 1024 * 1024. Each download reports to a
 * DownloadCallback, which posts MSG_RESULT to this Handler. handleResult then dequeues the item on
 * success or counts a failure, and either starts the next head or pauses. NetworkReceiver posts
 * MSG_NETWORK on connectivity changes; this either starts the head item when idle or cancels a
 * running download once on mobile. The queue, callback, paused and retryCount fields are all
 * guarded by the scheduler's monitor, and submitTasks is what starts a batch.
 */
package com.amap.location.icecream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.util.FileUtil;
import com.amap.location.icecream.util.PathUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.DownloadRequest;

public class DownloadScheduler extends Handler {

    // network receiver
    class NetworkReceiver extends BroadcastReceiver {

        /**
         * Records whether the receiver is registered, so register and unregister can be called any
         * number of times without a double registration.
         */
        private boolean enabled = false;
        private ConnectivityManager manager;

        protected NetworkReceiver() {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        protected void register() {
            synchronized (this) {
                if (!enabled) {
                    try {
                        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                        context.registerReceiver(this, filter);
                        enabled = true;
                    } catch (Exception e) {
                        ConsoleLogger.logError(e);
                    }
                }
            }
        }

        protected void unregister() {
            synchronized (this) {
                if (enabled) {
                    try {
                        context.unregisterReceiver(this);
                        enabled = false;
                    } catch (Exception e) {
                        ConsoleLogger.logError(e);
                    }
                }
            }
        }

        protected int getNetworkType() {
            // Yields 1 when there is no connected network or it is neither Wi-Fi nor mobile, 2 for
            // Wi-Fi and 3 for mobile; startDownload proceeds only on 2.
            int type = 1;
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = 2;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = 3;
                }
            }
            return type;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }

            // Locks the outer scheduler so the paused check cannot interleave with pauseDownloads.
            synchronized (DownloadScheduler.this) {
                if (!paused) {
                    DownloadScheduler.this.obtainMessage(MSG_NETWORK).sendToTarget();
                }
            }
        }

    }

    // callback
    class DownloadCallback extends FileDownloader.Callback {

        private String fileName = "unknow";

        private DownloadCallback(String fileName) {
            if (fileName != null) {
                this.fileName = fileName;
            }
        }

        @Override
        public void onStatusChanged(int status, int progress, Throwable throwable) {
            synchronized (DownloadScheduler.this) {
                // A status that arrives after pausing only clears the busy marker and posts
                // nothing, so a cancelled download never advances the queue.
                if (paused) {
                    callback = null;
                    return;
                }

                // Only statuses 1 and 2 count as success; every other status is posted as a
                // failure with arg1 = 0.
                boolean success = status == 1 || status == 2;
                obtainMessage(MSG_RESULT, success ? 1 : 0, 0).sendToTarget();
            }
        }

    }

    private static final int MSG_RESULT = 1;
    private static final int MSG_NETWORK = 2;

    private Context context = null;
    private NetworkReceiver networkReceiver;

    private Queue<DownloadItem> queue;
    /**
     * Counts failures since the last submitTasks and is not reset on success; when the count
     * reaches 6, the whole queue is dropped.
     */
    private int retryCount = 0;
    private boolean paused = false;

    /**
     * Non-null while a download is in flight; it serves as the busy flag and is the handle passed
     * to cancel.
     */
    private DownloadCallback callback;

    protected DownloadScheduler(Context context) {
        // Messages are handled on the looper of the thread that constructs the scheduler, so that
        // thread must have a looper.
        super(Looper.myLooper());
        this.context = context;
        queue = new LinkedList<DownloadItem>();
        networkReceiver = new NetworkReceiver();
    }

    /**
     * Setting paused first makes any late callback a no-op; the queue is emptied and network
     * updates stop until the next submitTasks.
     */
    protected void pauseDownloads() {
        synchronized (this) {
            paused = true;
            queue.clear();
            networkReceiver.unregister();
            if (callback != null) {
                FileDownloader.getInstance().cancel(callback);
            }
        }
    }

    protected void submitTasks(List<DownloadItem> items) {
        synchronized (this) {
            // Rejects null, empty and oversized batches (more than 20 items) and leaves the
            // current state untouched.
            if (items == null || items.size() <= 0 || items.size() > 20) {
                return;
            }

            paused = false;
            queue.clear();
            networkReceiver.register();

            for (DownloadItem item : items) {
                if (item != null) {
                    queue.offer(item);
                }
            }

            retryCount = 0;
            // While an earlier download is still in flight, nothing is started here; the next
            // start comes from handling that result.
            if (!queue.isEmpty() && callback == null) {
                startDownload(queue.peek());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        if (msg.what == MSG_RESULT) {
            handleResult(msg.arg1);
        } else if (msg.what == MSG_NETWORK) {
            onNetworkChanged();
        }
    }

    private void handleResult(int arg) {
        synchronized (this) {
            callback = null;

            // Success removes the head; a failure leaves it at the head so it is tried again.
            if (arg == 1) {
                if (!queue.isEmpty()) {
                    queue.poll();
                }
            } else {
                retryCount++;
                // For example, the sixth failure clears the queue, and the empty-queue branch
                // below then pauses the scheduler.
                if (retryCount >= 6) {
                    queue.clear();
                }
            }

            // An empty queue pauses, which also unregisters the network receiver; otherwise the
            // head item is tried next.
            if (queue.isEmpty()) {
                pauseDownloads();
            } else {
                startDownload(queue.peek());
            }
        }
    }

    private void startDownload(DownloadItem item) {
        // Returns without setting callback, so the item stays queued and idle until a later
        // network change retries it.
        if (networkReceiver.getNetworkType() != 2
                || FileUtil.getFreeSpace(context) <= 100 * 1024 * 1024) {
            return;
        }

        DownloadRequest task = new DownloadRequest();
        task.setUrl(item.url);
        String saveTo = PathUtil.getDir(context) + File.separator + item.name;
        // Set before calling download so that pauseDownloads and onNetworkChanged can see and
        // cancel this transfer.
        callback = new DownloadCallback(item.name);
        FileDownloader.getInstance().download(task, saveTo, callback);
    }

    private void onNetworkChanged() {
        synchronized (this) {
            // When idle, it retries the head. When busy, it cancels only on a switch to mobile
            // (type 3); on Wi-Fi or with no connection, a running download is left alone.
            if (callback == null) {
                if (!queue.isEmpty()) {
                    startDownload(queue.peek());
                }
            } else if (networkReceiver.getNetworkType() == 3) {
                FileDownloader.getInstance().cancel(callback);
            }
        }
    }

}
