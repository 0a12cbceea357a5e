/*
 * Singleton that runs downloads through an HttpEngine and tracks each in-flight request by its
 * callback. download records the callback, and whichever of success, failure or cancel removes it
 * first decides the outcome, so a cancelled download reports nothing. On success the body is
 * written to path plus ".tmp" and then renamed onto path, so the target appears only once fully
 * written.
 */
package com.amap.location.icecream;

import com.amap.location.common.log.ConsoleLogger;
import com.autonavi.core.network.inter.response.ResponseCallback;
import com.autonavi.core.network.inter.response.ResponseException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BaseRequest;
import unnamed.BaseResponse;
import unnamed.DownloadRequest;
import unnamed.HttpEngine;
import unnamed.NetworkResponse;

/**
 * Downloads a file to a path (through a ".tmp" file, renamed when complete). The callback gets
 * status 1 on success and -1 on failure; a cancelled download calls nothing.
 */
public class FileDownloader {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = -1;

    private static final FileDownloader instance = new FileDownloader();
    private final HttpEngine engine = new HttpEngine();
    /**
     * Keyed by callback, so one Callback object should drive one download at a time. A second
     * download with the same callback replaces the first entry.
     */
    private final Map<Callback, BaseRequest> running = new ConcurrentHashMap<Callback, BaseRequest>();

    /** Told how a download ended: status, progress in percent, and the failure's cause. */
    public abstract static class Callback {
        public abstract void onStatusChanged(int status, int progress, Throwable throwable);
    }

    public static FileDownloader getInstance() {
        return instance;
    }

    public void download(DownloadRequest request, final String path, final Callback callback) {
        running.put(callback, request);
        engine.sendAsync(request, new ResponseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Null means cancel already removed the entry; the response is then dropped
                // without writing anything.
                if (running.remove(callback) == null) {
                    return;
                }
                File target = new File(path);
                File tmp = new File(path + ".tmp");
                try {
                    // Creates any missing parent directories. A path with no parent throws here
                    // and is reported as a failure.
                    target.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] body = ((NetworkResponse) response).getResult();
                        // A null body writes an empty file rather than failing.
                        out.write(body != null ? body : new byte[0]);
                    }
                    if (!tmp.renameTo(target)) {
                        throw new java.io.IOException("rename failed: " + target);
                    }
                    callback.onStatusChanged(STATUS_SUCCESS, 100, null);
                } catch (Exception e) {
                    ConsoleLogger.log(e);
                    // Removes any partial temp file before reporting failure with progress 0.
                    tmp.delete();
                    callback.onStatusChanged(STATUS_FAILED, 0, e);
                }
            }

            @Override
            public void onFailure(BaseRequest req, ResponseException e) {
                if (running.remove(callback) != null) {
                    callback.onStatusChanged(STATUS_FAILED, 0, e);
                }
            }
        });
    }

    public void cancel(Callback callback) {
        BaseRequest request = running.remove(callback);
        if (request != null) {
            engine.cancel(request);
        }
    }
}
