/*
 * Runs resource loading and downloading on a background HandlerThread. start stores the context
 * and config, then either launches the thread or posts message 1. On first launch,
 * onLooperPrepared creates the handler and does the first reload. reload rebuilds a FileScheduler
 * and a DownloadScheduler. It has ResourceCache split the configured items into files already
 * present, which go to the file scheduler, and missing ones, which are submitted for download.
 * stop posts message 2, which tears both schedulers down on the same thread. The dispatch methods
 * forward location, broadcast and parameter events to the base library.
 */
package com.amap.location.icecream;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IcecreamController {

    final class FreezerThread extends HandlerThread {
        public FreezerThread(String name, int priority) {
            super(name, priority);
        }

        @Override
        protected void onLooperPrepared() {
            // The handler is set before the stopped check, so a stop that follows can still post
            // message 2; a stop that came before this point skips the first reload.
            handler = new ControllerHandler(Looper.myLooper());
            synchronized (IcecreamController.this) {
                if (stopped) {
                    return;
                }
            }

            // Runs on this thread, so the DownloadScheduler built in reload binds to this looper.
            reload();
        }
    }

    class ControllerHandler extends Handler {
        public ControllerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // reload all resource files
                    reload();
                    break;

                case 2:
                    // stop the file scheduler and the downloads
                    if (fileScheduler != null) {
                        fileScheduler.stop();
                        fileScheduler = null;
                    }

                    if (downloader != null) {
                        downloader.pauseDownloads();
                        downloader = null;
                    }
                    break;
            }
        }

    }

    /**
     * ResourceCache.refresh fills this with items whose files were verified on disk; cachedItems
     * receives the items that have no valid file and must be downloaded.
     */
    private List<DownloadItem> freshItems = new ArrayList<DownloadItem>();
    private List<DownloadItem> cachedItems = new ArrayList<DownloadItem>();

    private FileScheduler fileScheduler = null;
    private DownloadScheduler downloader = null;
    private FreezerThread freezerThread = null;

    private Context context = null;
    // resource configuration
    private JSONObject config = null;
    /**
     * Volatile because start and stop write these fields from caller threads, while the freezer
     * thread reads them.
     */
    private volatile boolean stopped = false;
    private volatile Handler handler = null;

    protected IcecreamController() {
    }

    protected void stop() {
        synchronized (this) {
            stopped = true;
            if (handler != null) {
                handler.obtainMessage(2).sendToTarget();
            }
        }
    }

    protected int getBroadcastListenerCount(int broadcastType) {
        return IcecreamBaseLibFactory.getIcecreamBaseLib().getAmapBroadcastInstance()
                .getListenerCountByAction(broadcastType);
    }

    protected void start(Context context, JSONObject config) {
        synchronized (this) {
            this.context = context;
            this.config = config;
            stopped = false;

            // The thread is created only once. If it exists but its handler is not yet set, no
            // message is posted, and the first reload in onLooperPrepared reads the fields just
            // stored.
            if (freezerThread == null) {
                freezerThread = new FreezerThread("IcecreamFreezer",
                        Process.THREAD_PRIORITY_BACKGROUND);
                freezerThread.start();
            } else if (handler != null) {
                handler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Called only on the freezer thread; the old schedulers are stopped before being replaced so
     * two never run at once.
     */
    private void reload() {
        if (fileScheduler != null) {
            fileScheduler.stop();
        }
        if (downloader != null) {
            downloader.pauseDownloads();
        }
        fileScheduler = new FileScheduler(context, config);
        downloader = new DownloadScheduler(context);

        // Cleared first because refresh only appends to the lists it is given.
        freshItems.clear();
        cachedItems.clear();

        ResourceCache.refresh(context, config, freshItems, cachedItems);
        fileScheduler.loadItems(freshItems);
        downloader.submitTasks(cachedItems);
    }

    protected void dispatchLocation(Location location) {
        IcecreamBaseLibFactory.getIcecreamBaseLib().getAmapLocationInstance()
                .onLocationChanged(location);
    }

    public void dispatchBroadcast(String message) {
        synchronized (this) {
            IcecreamBaseLibFactory.getIcecreamBaseLib().getAmapBroadcastInstance()
                    .handleMessage(1, 0L, 0L, message);
        }
    }

    protected void dispatchParamChanged(String paramName) {
        IcecreamBaseLibFactory.getIcecreamBaseLib().getAmapParamInstance()
                .onParamChanged(paramName);
    }

}
