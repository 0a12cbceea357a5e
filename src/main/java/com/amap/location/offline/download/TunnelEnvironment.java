/*
 * Collects the keys of the access points and cells most often seen without a position from the
 * statistics database and posts them as JSON through the config's HTTP client. It writes the
 * returned positions into the location database and removes those keys from the statistics tables.
 * download runs on the caller's thread and sets the volatile downloading flag for its duration.
 * finish then records the attempt in preferences and usage counters, and after a failure it calls
 * the listener's onRetry while the retry counter is under its cap. A success resets that counter.
 */
package com.amap.location.offline.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.network.HttpRequest;
import com.amap.location.common.network.HttpResponse;
import com.amap.location.common.network.ServerAddress;
import com.amap.location.offline.OfflineConfig;
import com.amap.location.offline.OfflineSettings;
import com.amap.location.offline.db.CellStatisticsTable;
import com.amap.location.offline.db.CellTable;
import com.amap.location.offline.db.OfflineDatabase;
import com.amap.location.offline.db.WifiStatisticsTable;
import com.amap.location.offline.db.WifiTable;
import com.amap.location.offline.model.UsageStats;
import com.amap.location.offline.util.OfflineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Downloads positions for the access points and cells seen without one (the most seen first,
 * batchSize x 10 at most) from the offline server (ServerAddress OFFLINE) and stores them.
 * Request body: JSON {type, net, wifi:[mac...], cell:[key...], model, device, pkg, sdk, app};
 * answer: {wifi:[{mac,lat,lon,acc}], cell:[{key,lat,lon,acc}]}. A failed download asks the
 * listener for a retry, up to 3 times in a row.
 */
public class TunnelEnvironment {
    /**
     * Cap on consecutive retries. With retries starting at 0, failures one to three each ask for a
     * retry, and a fourth failure in a row gets none until a success resets the count.
     */
    private static final int MAX_RETRIES = 3;

    /** Told when a failed download should be tried again. */
    public interface Listener {
        void onRetry();
    }

    private final Context context;
    /**
     * Volatile so that a setConfig from another thread is seen by the next download, which reads
     * it once into a local.
     */
    private volatile OfflineConfig config;
    private final OfflineSettings settings;
    private final Listener listener;
    /**
     * Read by isDownloading; the finally block clears it even on an early return or an exception.
     */
    private volatile boolean downloading;
    /**
     * Number of retries asked for since the last success; only finish reads or writes it.
     */
    private int retries;

    public TunnelEnvironment(Context context, OfflineConfig config, OfflineSettings settings, Listener listener) {
        this.context = context;
        this.config = config;
        this.settings = settings;
        this.listener = listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setConfig(OfflineConfig config) {
        this.config = config;
    }

    /** type 0 automatic, 1 normal; netType as MacParser.getNetworkType. Runs on the caller's thread. */
    public void download(byte type, int netType) {
        // Read once so that a setConfig call during the request cannot swap the config halfway
        // through.
        OfflineConfig cfg = config;
        String url = ServerAddress.get(ServerAddress.OFFLINE);
        // A missing config, client or server address returns before downloading is set, so no
        // attempt is recorded and no retry is asked for.
        if (cfg == null || cfg.httpClient == null || url == null) {
            return;
        }
        downloading = true;
        try {
            // Each table yields up to this many keys, most counted first. For example, a batch
            // size of 0 or less becomes 1, giving 10, and a batch size of 5 gives 50.
            int limit = Math.max(1, settings.getBatchSize()) * 10;
            OfflineRequest request = new OfflineRequest(type, wifiKeys(limit), cellKeys(limit));
            // Nothing to ask for: returns without calling finish, so neither the preferences nor
            // the retry state change; the finally block still clears downloading.
            if (request.wifiList.isEmpty() && request.cellList.isEmpty()) {
                return;
            }
            request.body = body(request, netType, cfg);
            request.headers = new HashMap<String, String>();
            request.headers.put("Content-Type", "application/json");
            HttpRequest http = new HttpRequest();
            http.url = url;
            http.body = request.body;
            http.headers = request.headers;
            // Settings give the timeout in seconds, while the request takes milliseconds.
            http.timeout = settings.getTimeoutSeconds() * 1000;
            HttpResponse response = cfg.httpClient.post(http);
            // Success needs status 200, a body, JSON that parses and store returning true. A parse
            // error throws into the catch, where it counts as a failure just like a non-200
            // answer.
            boolean ok = response != null && response.statusCode == 200 && response.body != null
                    && store(new JSONObject(new String(response.body, StandardCharsets.UTF_8)));
            finish(type, ok);
        } catch (Exception e) {
            ConsoleLogger.log(e);
            finish(type, false);
        } finally {
            downloading = false;
        }
    }

    /**
     * Records every attempt that reached the server call. markDownload stamps the attempt time,
     * and also the success time when ok. The usage counters are then loaded, updated and saved
     * before onRetry is called.
     */
    private void finish(byte type, boolean ok) {
        OfflineUtils.markDownload(context, ok);
        UsageStats usage = OfflineUtils.loadUsage(context);
        if (ok) {
            usage.successCount++;
            retries = 0;
            // Only an automatic download (type 0) sets the auto-done flag.
            if (type == 0) {
                OfflineUtils.markAutoDownloadDone(context);
            }
        } else {
            usage.failCount++;
        }
        // Example: with retries at 2, a failure sets retry to true and raises retries to 3; the
        // next failure finds 3 and asks for no retry.
        boolean retry = !ok && retries < MAX_RETRIES;
        if (retry) {
            retries++;
            usage.retryCount++;
        }
        OfflineUtils.saveUsage(context, usage);
        if (retry && listener != null) {
            listener.onRetry();
        }
    }

    private List<Long> wifiKeys(int limit) {
        List<Long> keys = new ArrayList<Long>();
        SQLiteDatabase db = OfflineDatabase.getStatisticsDb(context);
        // Sorted by count descending, with the limit string applied as the SQL LIMIT;
        // try-with-resources closes the cursor.
        try (Cursor c = db.query(WifiStatisticsTable.NAME, new String[]{"mac"}, null, null, null, null,
                "count DESC", String.valueOf(limit))) {
            while (c.moveToNext()) {
                keys.add(c.getLong(0));
            }
        }
        return keys;
    }

    private List<String> cellKeys(int limit) {
        List<String> keys = new ArrayList<String>();
        SQLiteDatabase db = OfflineDatabase.getStatisticsDb(context);
        try (Cursor c = db.query(CellStatisticsTable.NAME, new String[]{"key"}, null, null, null, null,
                "count DESC", String.valueOf(limit))) {
            while (c.moveToNext()) {
                keys.add(c.getString(0));
            }
        }
        return keys;
    }

    /**
     * Wifi macs go as JSON numbers and cell keys as strings. Config fields that are null are left
     * out, because JSONObject.put with a null value removes the key.
     */
    private static byte[] body(OfflineRequest request, int netType, OfflineConfig cfg) throws Exception {
        JSONObject json = new JSONObject();
        json.put("type", request.type);
        json.put("net", netType);
        json.put("wifi", new JSONArray(request.wifiList));
        json.put("cell", new JSONArray(request.cellList));
        json.put("model", cfg.model);
        json.put("device", cfg.deviceId);
        json.put("pkg", cfg.packageName);
        json.put("sdk", cfg.sdkVersion);
        json.put("app", cfg.appVersion);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Replaces any stored row for each returned key and deletes that key's statistics row, so it
     * is not requested again. A missing array is skipped. An entry that is not an object makes
     * optJSONObject return null, the next call then throws, and download counts that as a failure.
     */
    private boolean store(JSONObject answer) {
        SQLiteDatabase db = OfflineDatabase.getLocationDb(context);
        SQLiteDatabase stats = OfflineDatabase.getStatisticsDb(context);
        JSONArray wifis = answer.optJSONArray("wifi");
        JSONArray cells = answer.optJSONArray("cell");
        for (int i = 0; wifis != null && i < wifis.length(); i++) {
            JSONObject w = wifis.optJSONObject(i);
            ContentValues v = values(w);
            // optLong gives 0 when mac is absent, so such an entry is stored under mac 0.
            v.put("mac", w.optLong("mac"));
            db.insertWithOnConflict(WifiTable.NAME, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            stats.delete(WifiStatisticsTable.NAME, "mac = ?", new String[]{String.valueOf(w.optLong("mac"))});
        }
        for (int i = 0; cells != null && i < cells.length(); i++) {
            JSONObject c = cells.optJSONObject(i);
            ContentValues v = values(c);
            v.put("key", c.optString("key"));
            db.insertWithOnConflict(CellTable.NAME, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            stats.delete(CellStatisticsTable.NAME, "key = ?", new String[]{c.optString("key")});
        }
        return true;
    }

    /**
     * A missing lat, lon or acc reads as NaN through optDouble. time is the moment of storing,
     * which the age cleanup measures from.
     */
    private static ContentValues values(JSONObject o) {
        ContentValues v = new ContentValues();
        v.put("lat", o.optDouble("lat"));
        v.put("lon", o.optDouble("lon"));
        v.put("acc", o.optDouble("acc"));
        v.put("time", System.currentTimeMillis());
        return v;
    }
}
