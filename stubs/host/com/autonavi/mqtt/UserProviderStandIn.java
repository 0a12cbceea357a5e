/*
 * Stand-in for the account side's user provider (content://com.autonavi.amapauto.provider.user):
 * answers ProcessUserInfo with the signed-in user's uid and session id, which a test or the launcher
 * sets, and counts the queries.
 */
package com.autonavi.mqtt;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class UserProviderStandIn extends ContentProvider {
    public static final String AUTHORITY = "com.autonavi.amapauto.provider.user";
    private static String sUid;
    private static String sSessionId;
    private static int sQueries;

    public static synchronized void signIn(String uid, String sessionId) {
        sUid = uid;
        sSessionId = sessionId;
        sQueries = 0;
    }

    public static synchronized int getQueries() {
        return sQueries;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        synchronized (UserProviderStandIn.class) {
            sQueries++;
            MatrixCursor cursor = new MatrixCursor(new String[] {"uid", "sessionid"});
            if ("ProcessUserInfo".equals(uri.getLastPathSegment()) && sUid != null) {
                cursor.addRow(new Object[] {sUid, sSessionId});
            }
            return cursor;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
