/*
 * Installs a process-wide uncaught-exception handler that records which resource item a crash came
 * from, then passes the crash on to the handler that was there before. On a crash it scans the
 * stack for the first frame whose class name starts with "com.amap.icecream" and takes the fourth
 * dot-separated segment as the item name. It then looks up that item's checksum in ResourceCache
 * and saves the name and checksum through SettingsStore. The work runs on a new thread, and the
 * earlier handler is always called last.
 */
package com.amap.location.icecream;

import android.content.Context;
import android.text.TextUtils;

import com.amap.location.icecream.util.SettingsStore;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Handler that was installed before this one; every crash is forwarded to it in the finally
     * block.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;
    private static Context appContext;

    public static void install(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }

        Thread.UncaughtExceptionHandler handler = Thread
                .getDefaultUncaughtExceptionHandler();
        // Skips installing when it is already installed, so repeated calls never chain it onto
        // itself; if there is no default handler at all, nothing is installed.
        if (handler != null && !(handler instanceof CrashHandler)) {
            defaultHandler = handler;
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // Recording and forwarding run on this new thread, so uncaughtException returns on the
        // crashing thread as soon as the thread is started.
        new Thread("IcecreamCrashTask") {
            @Override
            public void run() {
                try {
                    if (throwable != null) {
                        StackTraceElement[] traces = throwable.getStackTrace();
                        for (StackTraceElement trace : traces) {
                            if (trace == null || trace.getClassName() == null) {
                                continue;
                            }

                            String className = trace.getClassName();
                            if (className.startsWith("com.amap.icecream")) {
                                String[] items = className.split("\\.");
                                // A frame whose name is just "com.amap.icecream" splits into three
                                // parts and is passed over. "com.amap.icecream.foo.Bar" splits
                                // into [com, amap, icecream, foo, Bar], so the item name is "foo".
                                if (items.length >= 4) {
                                    String fileChecksum = ResourceCache.getItemChecksum(items[3]);
                                    // No checksum comes back for a name unknown to ResourceCache,
                                    // and then nothing is saved.
                                    if (!TextUtils.isEmpty(fileChecksum)) {
                                        SettingsStore.saveItem(appContext, items[3], fileChecksum);
                                    }
                                    // only the first matching frame is recorded
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // do nothing
                } finally {
                    // Runs even when recording throws, so the earlier handler still receives the
                    // original thread and throwable.
                    if (defaultHandler != null) {
                        defaultHandler.uncaughtException(thread, throwable);
                    }
                }
            }
        }.start();
    }

}
