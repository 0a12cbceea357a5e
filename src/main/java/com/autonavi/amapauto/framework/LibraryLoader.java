/*
 * Loading begins with run, which goes through the names given to setOrder, or with loadLibrary for
 * a single name. Each call first loads the registered dependencies depth-first and detects cycles,
 * then waits while the name is blocked. It then loads the library under the lock and records it in
 * mLoaded, so each name loads at most once across threads. Registration, paths, blocks and the
 * order are shared state, guarded by this object's monitor; unblockLibrary wakes the waiters.
 */
package com.autonavi.amapauto.framework;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the engine's libraries in dependency order. Each registered library is loaded after the
 * registered libraries it depends on (other names in its list are left to the system); a blocked
 * library (its file is still being copied) makes the loader wait until it is unblocked. A library
 * is looked up in the added paths, lowest priority number first; the empty path means the
 * system's own lookup by name.
 */
public class LibraryLoader {
    private static final String TAG = "LibraryLoader";
    public static final int RESULT_LOADED = 0;
    public static final int RESULT_ALREADY_LOADED = 1;
    public static final int RESULT_FAILED = 2;

    private static class Library {
        final String name;
        final int type;
        final String[] depends;

        Library(String name, int type, String[] depends) {
            this.name = name;
            this.type = type;
            // A null dependency list is treated as no dependencies, so the loop in loadLibrary
            // never sees null.
            this.depends = depends == null ? new String[0] : depends;
        }
    }

    private static class LibraryPath {
        final String path;
        final int priority;

        LibraryPath(String path, int priority) {
            this.path = path;
            this.priority = priority;
        }
    }

    private final Map<String, Library> mLibraries = new HashMap<>();
    private final List<LibraryPath> mPaths = new ArrayList<>();
    private final Set<String> mLoaded = new HashSet<>();
    private final Set<String> mBlocked = new HashSet<>();
    /**
     * Only the names in this array are loaded by run, and it stays empty until setOrder is called.
     */
    private String[] mOrder = new String[0];

    public synchronized void registerLibrary(String name, int type, String[] depends) {
        mLibraries.put(name, new Library(name, type, depends));
    }

    public synchronized void setOrder(String[] order) {
        mOrder = order == null ? new String[0] : order;
    }

    /** Marks a library as loaded elsewhere. */
    public synchronized void loadedLibrary(String name) {
        mLoaded.add(name);
    }

    public synchronized void addLibraryPath(String path, int priority) {
        // A null path is stored as "", which loadFromPaths reads as the system lookup by name.
        mPaths.add(new LibraryPath(path == null ? "" : path, priority));
        // Collections.sort is stable, so paths with equal priority keep the order in which they
        // were added.
        Collections.sort(mPaths, new Comparator<LibraryPath>() {
            @Override
            public int compare(LibraryPath a, LibraryPath b) {
                return Integer.compare(a.priority, b.priority);
            }
        });
    }

    public synchronized void blockLibrary(String name) {
        mBlocked.add(name);
    }

    public synchronized void unblockLibrary(String name) {
        mBlocked.remove(name);
        // Wakes every thread waiting in waitUnblocked, and each one rechecks its own name.
        notifyAll();
    }

    /** Loads the libraries in the order set, each after its dependencies. */
    public void run() {
        String[] order;
        synchronized (this) {
            // The array is read under the lock and then iterated without it, so loading does not
            // hold the monitor between libraries.
            order = mOrder;
        }
        for (String name : order) {
            int ret = loadLibrary(name);
            // A failure is logged and the loop goes on, so one missing library does not stop the
            // later ones.
            if (ret == RESULT_FAILED) {
                Log.e(TAG, "load failed: " + name);
            }
        }
    }

    /**
     * Loads one library and, first, what it depends on. Returns RESULT_LOADED, RESULT_ALREADY_LOADED
     * or RESULT_FAILED.
     */
    public int loadLibrary(String name) {
        // A fresh visiting set for each top-level call, so cycle detection covers only this call's
        // dependency chain.
        return loadLibrary(name, new HashSet<String>());
    }

    private int loadLibrary(String name, Set<String> visiting) {
        Library library;
        synchronized (this) {
            // Checking mLoaded before the visiting check lets shared dependencies pass. If A needs
            // B and C and both need D, D is loaded through B and then returns ALREADY_LOADED when
            // reached through C.
            if (mLoaded.contains(name)) {
                return RESULT_ALREADY_LOADED;
            }
            library = mLibraries.get(name);
        }
        // A name met again on the same chain means a cycle. If A depends on B and B on A, loading
        // A visits A, then B, then A again, which fails, and the failure propagates back to A.
        if (!visiting.add(name)) {
            return RESULT_FAILED;
        }
        if (library != null) {
            for (String depend : library.depends) {
                // Names that were never registered are skipped here and left for the system's
                // loader to resolve.
                if (!isRegistered(depend)) {
                    continue;
                }
                if (loadLibrary(depend, visiting) == RESULT_FAILED) {
                    return RESULT_FAILED;
                }
            }
        }
        // Waits outside the loading lock; wait in waitUnblocked releases the monitor, so
        // unblockLibrary can get in.
        waitUnblocked(name);
        synchronized (this) {
            // A second check is needed because another thread may have loaded the same name while
            // this one waited.
            if (mLoaded.contains(name)) {
                return RESULT_ALREADY_LOADED;
            }
            // Loads while holding the monitor, so two threads can never load the same name at
            // once.
            if (!loadFromPaths(name)) {
                return RESULT_FAILED;
            }
            mLoaded.add(name);
            return RESULT_LOADED;
        }
    }

    private synchronized boolean isRegistered(String name) {
        return mLibraries.containsKey(name);
    }

    private synchronized void waitUnblocked(String name) {
        while (mBlocked.contains(name)) {
            try {
                wait();
            } catch (InterruptedException e) {
                // On interrupt, the flag is restored and the method returns, so loading goes ahead
                // even though the name is still blocked.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private boolean loadFromPaths(String name) {
        String fileName = "lib" + name + ".so";
        for (LibraryPath libraryPath : mPaths) {
            try {
                // An empty path means the system's own lookup by name, which succeeds or throws,
                // so the paths after it are never tried.
                if (TextUtils.isEmpty(libraryPath.path)) {
                    System.loadLibrary(name);
                    return true;
                }
                File file = new File(libraryPath.path, fileName);
                // When the file is missing under this path, the next path is tried.
                if (file.exists()) {
                    System.load(file.getAbsolutePath());
                    return true;
                }
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "load " + name + " from '" + libraryPath.path + "': " + e.getMessage());
            }
        }
        // The system lookup is the fallback only when no path was ever added; with paths added and
        // none matching, the result is false.
        if (mPaths.isEmpty()) {
            try {
                System.loadLibrary(name);
                return true;
            } catch (UnsatisfiedLinkError e) {
                Log.e(TAG, "load " + name + ": " + e.getMessage());
            }
        }
        return false;
    }
}
