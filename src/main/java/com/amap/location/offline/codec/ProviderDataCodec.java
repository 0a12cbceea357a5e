/*
 * Converts between engine types and the strings and cursor rows exchanged with offline location
 * providers. A caller encodes a package, the cells and access points of an FPS, an optional
 * location and a precision into selection arguments. The provider rebuilds them with decodeFps and
 * decodeLocation and answers with toCursor. The caller then reads that single row back with
 * parseResult.
 */
package com.amap.location.offline.codec;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.amap.location.common.model.AmapLoc;
import com.amap.location.common.model.CellState;
import com.amap.location.common.model.FPS;
import com.amap.location.common.model.WiFi;

import org.json.JSONObject;

/**
 * How offline providers talk through a ContentResolver. Arguments (selectionArgs):
 * [0] package, [1] cells "type,mcc,mnc,lac,cid,sid,nid,bid,signal" joined by ';',
 * [2] access points "mac,rssi,frequency" joined by ';' (mac as its 48-bit value),
 * [3] location as JSON ("" for a query), [4] precision.
 * Result: one row (success, lat, lon, acc, time, provider); success 1 means the provider
 * answered, and lat/lon/acc are null when it had no location.
 */
public class ProviderDataCodec {
    /**
     * Column order matches the row arrays built in toCursor, while parseResult looks columns up by
     * name.
     */
    static final String[] COLUMNS = {"success", "lat", "lon", "acc", "time", "provider"};

    /** What a provider answered. */
    public static class QueryResult {
        public boolean success;
        public AmapLoc location;
    }

    public static Cursor toCursor(boolean success, AmapLoc loc) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS, 1);
        // A null location still yields one row so the success flag reaches the caller; its
        // location cells are null.
        if (loc != null) {
            cursor.addRow(new Object[]{success ? 1 : 0, loc.getLat(), loc.getLon(), loc.getAccuracy(),
                    loc.getTime(), loc.getProvider()});
        } else {
            cursor.addRow(new Object[]{success ? 1 : 0, null, null, null, null, null});
        }
        return cursor;
    }

    public static QueryResult parseResult(Cursor cursor) {
        QueryResult result = new QueryResult();
        // A null or empty cursor gives success false and no location.
        if (cursor == null || !cursor.moveToFirst()) {
            return result;
        }
        result.success = cursor.getInt(cursor.getColumnIndexOrThrow("success")) == 1;
        int lat = cursor.getColumnIndexOrThrow("lat");
        // Only lat decides whether a location was sent; lon, acc, time and provider are then read
        // as present.
        if (!cursor.isNull(lat)) {
            AmapLoc loc = new AmapLoc(cursor.getDouble(lat), cursor.getDouble(cursor.getColumnIndexOrThrow("lon")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("acc")));
            loc.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
            loc.setProvider(cursor.getString(cursor.getColumnIndexOrThrow("provider")));
            result.location = loc;
        }
        return result;
    }

    public static String[] encodeArgs(String pkg, FPS fps, AmapLoc loc, int precision) {
        // A null location, or one whose toJson throws, is sent as empty text, which decodeLocation
        // turns back into null.
        String locJson = "";
        if (loc != null) {
            try {
                locJson = loc.toJson().toString();
            } catch (Exception ignore) {
            }
        }
        // Order matters: the receiver reads index 1 as cells and index 2 as access points. fps and
        // its lists must be non-null.
        return new String[]{pkg, encodeCells(fps), encodeWifis(fps), locJson, String.valueOf(precision)};
    }

    static String encodeCells(FPS fps) {
        StringBuilder sb = new StringBuilder();
        for (CellState c : fps.cells) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            // Nine fields per cell in fixed order. For example, type 1, mcc 460, mnc 0, lac 4100,
            // cid 12345, sid/nid/bid 0 and signal -85 encode as "1,460,0,4100,12345,0,0,0,-85".
            sb.append(c.type).append(',').append(c.mcc).append(',').append(c.mnc).append(',').append(c.lac)
                    .append(',').append(c.cid).append(',').append(c.sid).append(',').append(c.nid).append(',')
                    .append(c.bid).append(',').append(c.signalStrength);
        }
        return sb.toString();
    }

    static String encodeWifis(FPS fps) {
        StringBuilder sb = new StringBuilder();
        for (WiFi w : fps.wifis) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            // mac is written as its numeric value, so decodeFps reads it back with Long.parseLong,
            // as in "123456789,-60,2412".
            sb.append(w.mac).append(',').append(w.rssi).append(',').append(w.frequency);
        }
        return sb.toString();
    }

    /** null when either part is malformed or both are empty. */
    public static FPS decodeFps(String cells, String wifis) {
        FPS fps = new FPS();
        try {
            if (cells != null && !cells.isEmpty()) {
                for (String item : cells.split(";")) {
                    // A cell with fewer than nine fields throws ArrayIndexOutOfBoundsException,
                    // and a non-number throws NumberFormatException. Both are caught below, and
                    // null is returned for the whole input.
                    String[] v = item.split(",");
                    CellState c = new CellState(Integer.parseInt(v[0]), true);
                    c.mcc = Integer.parseInt(v[1]);
                    c.mnc = Integer.parseInt(v[2]);
                    c.lac = Integer.parseInt(v[3]);
                    c.cid = Integer.parseInt(v[4]);
                    c.sid = Integer.parseInt(v[5]);
                    c.nid = Integer.parseInt(v[6]);
                    c.bid = Integer.parseInt(v[7]);
                    c.signalStrength = Integer.parseInt(v[8]);
                    fps.cells.add(c);
                }
            }
            if (wifis != null && !wifis.isEmpty()) {
                for (String item : wifis.split(";")) {
                    String[] v = item.split(",");
                    // Only mac, rssi and frequency travel; the constructor gets null and 0 for its
                    // other two arguments.
                    fps.wifis.add(new WiFi(Long.parseLong(v[0]), null, Integer.parseInt(v[1]),
                            Integer.parseInt(v[2]), 0));
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        // When the rebuilt FPS reports isEmpty, null is returned, just as for malformed input.
        return fps.isEmpty() ? null : fps;
    }

    /** null when the text is not a location. */
    public static AmapLoc decodeLocation(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return AmapLoc.fromJson(new JSONObject(json));
        } catch (Exception e) {
            // Malformed JSON and a failure in AmapLoc.fromJson both yield null.
            return null;
        }
    }
}
