/*
 * Serves read-only values to other apps through three paths, UUID, BASEINFO and AR_STATE, and
 * answers each with a one-row MatrixCursor. query first makes sure the app's background service is
 * running. It then blocks until the activity lifecycle reports it is initialized, for up to five
 * seconds, and dispatches on the matched path. Write operations do nothing and return 0 or null.
 */
package com.autonavi.amapauto.socol;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.autonavi.amapauto.ar.camera.CameraManager;
import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.utils.Logger;

import unnamed.AppContextHolder;
import unnamed.AutoServiceManager;
import unnamed.NetworkParam;

public class SocolParamsProvider extends ContentProvider {
    private static final String TAG = "SocolParamsProvider";
    /**
     * The paths below match only under this authority; any other URI falls to the default branch
     * and yields null.
     */
    private static final String AUTHORITY = "com.autonavi.amapautolite.provider.socol";
    private static final int CODE_UUID = 1;
    private static final int CODE_BASEINFO = 2;
    private static final int CODE_AR_STATE = 3;

    public SocolParamsProvider() {
    }

    /**
     * Static, so the three paths are registered once per process when the class loads.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "UUID", CODE_UUID);
        uriMatcher.addURI(AUTHORITY, "BASEINFO", CODE_BASEINFO);
        uriMatcher.addURI(AUTHORITY, "AR_STATE", CODE_AR_STATE);
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    /**
     * Does no setup here; readiness is checked on each query instead.
     */
    @Override
    public boolean onCreate() {
        return false;
    }


    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d(TAG, "query uri = {?}", uri.toString());
        if (!AutoActivityLifecycle.getInstance().isInitialized()) {
            // Starting the background service is what the loop below waits on to mark the
            // lifecycle initialized.
            AutoServiceManager.startAutoBackgroundService(AppContextHolder.getInstance().getContext());
        }
        long st = SystemClock.elapsedRealtime();
        // Polls every 100 ms, so a timeout takes about 50 sleeps; an interrupt only cuts the
        // current sleep short and the loop carries on.
        while (!AutoActivityLifecycle.getInstance().isInitialized()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Do nothing
            }
            if (SystemClock.elapsedRealtime() - st >= 5000) {
                Logger.d(TAG, "init time out");
                // On timeout this returns null before the URI is matched, so a caller sees the
                // same result as for an unknown path.
                return null;
            }
        }

        // Exceptions from the native calls or getters are logged and turned into a null result.
        try {
            switch (uriMatcher.match(uri)) {
                case CODE_UUID:
                    return buildUuidCursor();
                case CODE_BASEINFO:
                    return buildBaseInfoCursor();
                case CODE_AR_STATE:
                    return buildArStateCursor();
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e(TAG, "query", e);
        }

        return null;
    }

    /**
     * One row with one column holding the device id from NetworkParam.getDiu, which may be null.
     */
    private Cursor buildUuidCursor() {
        // The row is a separate array, so the column keeps its declared name.
        String[] row = new String[]{""};
        MatrixCursor cursor = new MatrixCursor(new String[]{""}, 1);
        row[0] = NetworkParam.getDiu();
        cursor.addRow(row);
        Logger.d(TAG, "query diu = {?}", row[0]);
        return cursor;
    }

    private Cursor buildBaseInfoCursor() {
        String adiu = NetworkParam.getAdiu();
        String dit = SocolNative.nativeGetTbtInitDeviceIdType();
        // The boolean becomes the string "1" or "0", so every BASEINFO column is a string.
        String sarOpen = String.valueOf(SocolNative.nativeGetSocolState() ? 1 : 0);
        String versionName = AppContextHolder.getInstance().getVersionName();
        // Column order must match the row array below, because consumers read by these names.
        MatrixCursor cursor = new MatrixCursor(new String[]{"ADIU", "DEVICEIDTYPE", "ISSHAREROAD", "VERSIONNAME"}, 1);
        cursor.addRow(new String[]{adiu, dit, sarOpen, versionName});
        Logger.d(TAG, "query BaseInfo = {?}, {?}, {?}, {?}", adiu, dit, sarOpen, versionName);
        return cursor;
    }

    private Cursor buildArStateCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"ar_state"}, 1);
        // Stored as an Integer object, so readers can use getInt on the ar_state column.
        cursor.addRow(new Object[]{queryArState()});
        return cursor;
    }

    /**
     * Falls back to 0 when CameraManager throws, so AR_STATE still returns a row instead of null.
     */
    private int queryArState() {
        int arState = 0;
        try {
            arState = CameraManager.getInstance().getArState();
        } catch (Exception e) {
            Logger.e(TAG, "getArState:", e);
        }

        Logger.d(TAG, "getArState = {?}", arState);
        return arState;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
