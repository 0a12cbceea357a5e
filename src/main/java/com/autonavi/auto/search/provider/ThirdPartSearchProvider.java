/*
 * Serves blocking content-provider queries that run a POI keyword search, a home/company lookup or
 * a favorites lookup, and also stores and returns two isn strings through a param URI. query lets
 * only one search run at a time, clears the shared result lists and calls searchAndWait.
 * searchAndWait waits for the app to be ready, starts an asynchronous request through
 * ProviderUtils with searchListener, then polls the volatile status field until the listener
 * records success or failure. The listener fills poiList and cityList, and buildCursor turns them
 * into a MatrixCursor shaped by the caller's projection: one row per POI, then one row per city
 * suggestion.
 */
package com.autonavi.auto.search.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.CitysuggestionData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.ProviderUtils;
import com.autonavi.amapauto.utils.SearchUtils;
import com.autonavi.auto.search.provider.util.ThirdPartSearchUtil;
import com.autonavi.auto.search.provider.util.ThirdPartSearchUtil.PoiType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AutoServiceManager;
import unnamed.IsnKeys;
import unnamed.AppContextHolder;

public class ThirdPartSearchProvider extends ContentProvider {
    private static final String TAG = "ThirdPartSearchProvider";
    public static final Uri PARAM_URI = Uri.parse("content://com.autonavi.amapauto.provider.search/param");
    /**
     * A URI that matches no path gives -1; the codes registered below pick the request type in
     * searchAndWait, and code 5 is handled directly by query and insert.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(-1);
    /**
     * Written by searchListener and read by buildCursor; only a SearchResultData response sets it,
     * and query resets it to null before each request.
     */
    volatile List<CitysuggestionData> cityList;
    /**
     * Results are ignored unless status is still SEARCHING, so a response arriving after
     * searchAndWait's 30 s timeout has reset status to NONE is dropped instead of filling a later
     * query's lists.
     */
    ProviderUtils.ThirdPartSearchListener searchListener = new ProviderUtils.ThirdPartSearchListener() {
        @Override
        public void onSearchCallBack(ALResponeData aLResponeData) {
            Logger.d(ThirdPartSearchProvider.TAG, "onSearchCallBack,isSuccessed={?}" + aLResponeData.isSuccessed);
            if (ThirdPartSearchProvider.this.status != SearchStatus.STATUS_SEARCHING) {
                return;
            }
            if (aLResponeData instanceof SearchResultData) {
                ThirdPartSearchProvider.this.poiList = ((SearchResultData) aLResponeData).getPois();
                ThirdPartSearchProvider.this.cityList = ((SearchResultData) aLResponeData).getCityList();
            } else if (aLResponeData instanceof HomeOrCopInfoData) {
                ThirdPartSearchProvider.this.poiList = ((HomeOrCopInfoData) aLResponeData).getPoiDatas();
            }
            ThirdPartSearchProvider thirdPartSearchProvider = ThirdPartSearchProvider.this;
            // A null or empty POI list gives FAIL and a non-empty one gives SUCCESS; either value
            // ends the polling loop. A search returning an empty, non-null POI list with three
            // city suggestions is marked FAIL but still yields a cursor with three city rows.
            thirdPartSearchProvider.status = (thirdPartSearchProvider.poiList == null || ThirdPartSearchProvider.this.poiList.size() <= 0) ? SearchStatus.STATUS_SEARCH_FAIL : SearchStatus.STATUS_SEARCH_SUCCESS;
        }
    };
    private volatile List<PoiData> poiList;
    /**
     * Starts at NONE; volatile because the listener writes it while searchAndWait polls it.
     */
    private volatile SearchStatus status = SearchStatus.STATUS_NONE;
    /**
     * Read and written only inside synchronized(this) in query.
     */
    private boolean querying;

    /**
     * Moves NONE to SEARCHING when a request starts, then to SUCCESS or FAIL from the listener, or
     * back to NONE on timeout.
     */
    enum SearchStatus {
        STATUS_NONE,
        STATUS_SEARCHING,
        STATUS_SEARCH_SUCCESS,
        STATUS_SEARCH_FAIL
    }

    static {
        URI_MATCHER.addURI("com.autonavi.amapauto.provider.search", "search_poi", 1);
        URI_MATCHER.addURI("com.autonavi.amapauto.provider.search", "home_company_poi", 2);
        URI_MATCHER.addURI("com.autonavi.amapauto.provider.search", "get_fav_poi", 4);
        URI_MATCHER.addURI("com.autonavi.amapauto.provider.search", "param", 5);
    }

    /**
     * Must run before the request is started: the listener discards any callback that arrives
     * while status is not SEARCHING, so a fast response would otherwise be lost.
     */
    private void markSearching() {
        this.status = SearchStatus.STATUS_SEARCHING;
    }

    private Cursor searchAndWait(int code, String[] projection, String[] selectionArgs, String sortOrder) {
        // If the app is not ready, the background service is started, and readiness is then
        // polled.
        if (!AutoActivityLifecycle.getInstance().isReady()) {
            AutoServiceManager.startAutoBackgroundService(AppContextHolder.getInstance().getContext());
        }
        // wait up to 5 s for the app to become ready
        long start = SystemClock.elapsedRealtime();
        // Polls every 100 ms for up to 5000 ms; an interrupt is swallowed and the wait continues.
        // On timeout it returns null without touching status.
        while (true) {
            if (AutoActivityLifecycle.getInstance().isReady()) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            if (SystemClock.elapsedRealtime() - start >= 5000) {
                return null;
            }
        }
        if (1 == code) {
            // Validation runs before markSearching, so a rejected request leaves status unchanged.
            if (!isValidSearchRequest(selectionArgs, sortOrder)) {
                return null;
            }
            markSearching();
            SearchData data = new SearchData();
            data.keyword = ThirdPartSearchUtil.getFirstString(selectionArgs);
            // The centre coordinates come from selectionArgs positions 1 and 2; the other fields
            // come from the ThirdPartSearchUtil helpers.
            data.centerLat = ThirdPartSearchUtil.getDoubleAt(selectionArgs, 1);
            data.centerLon = ThirdPartSearchUtil.getDoubleAt(selectionArgs, 2);
            data.maxCount = ThirdPartSearchUtil.getIntAt6(selectionArgs);
            data.searchType = ThirdPartSearchUtil.getIntAt4(selectionArgs);
            data.requestId = 5102;
            data.needClassify = ThirdPartSearchUtil.getIntAt10(selectionArgs);
            data.needSort = ThirdPartSearchUtil.getIntAt11(selectionArgs);
            data.needChildPoi = ThirdPartSearchUtil.getIntAt12(selectionArgs);
            data.classify = ThirdPartSearchUtil.getStringAt13(selectionArgs);
            data.sort = ThirdPartSearchUtil.getStringAt14(selectionArgs);
            data.city = ThirdPartSearchUtil.getStringAt5(selectionArgs);
            data.requestType = 1;
            // Only "1", in any case, selects sort order 1; null or any other text gives 0.
            if (String.valueOf(1).equalsIgnoreCase(sortOrder)) {
                data.sortOrder = 1;
            } else {
                data.sortOrder = 0;
            }
            ProviderUtils.getInstance().startSearch(data, this.searchListener);
        } else if (2 == code) {
            markSearching();
            ProviderUtils.getInstance().getFavorites(this.searchListener, 3);
        } else if (4 == code) {
            markSearching();
            ProviderUtils.getInstance().getFavorites(this.searchListener, 0);
        }
        // wait up to 30 s for the search callback
        long startTime = SystemClock.elapsedRealtime();
        // Any other code, such as -1 for an unmatched URI, never marks searching, so this loop
        // exits at once and the poiList cleared by query makes the method return null.
        while (true) {
            if (this.status != SearchStatus.STATUS_SEARCHING) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e2) {
                Logger.e(TAG, "Exception={?}", e2);
            }
            // Checked again after the sleep so that a result arriving during the last interval
            // wins over the timeout.
            if (this.status != SearchStatus.STATUS_SEARCHING) {
                break;
            } else if (SystemClock.elapsedRealtime() - startTime >= 30000) {
                // Resetting to NONE makes the listener drop a late callback and keeps the next
                // query from being refused by its SEARCHING check.
                this.status = SearchStatus.STATUS_NONE;
                return null;
            }
        }
        // A null POI list returns null even when city suggestions were received; an empty but
        // non-null list still produces a cursor.
        if (this.poiList == null) {
            return null;
        }
        return buildCursor(projection);
    }

    /**
     * A request is valid only when selectionArgs is non-empty and its keyword is non-null;
     * otherwise the reason is logged and false is returned.
     */
    private boolean isValidSearchRequest(String[] selectionArgs, String sortOrder) {
        String log;
        if (selectionArgs == null || selectionArgs.length <= 0) {
            log = "请求selectionArgs不能为空！";
        } else if (ThirdPartSearchUtil.getFirstString(selectionArgs) != null) {
            return true;
        } else {
            log = "请求keywords不能为空！";
        }
        Logger.d(TAG, log);
        return false;
    }

    /**
     * Columns follow the caller's projection order, and every row array has the same length as
     * projection.
     */
    private Cursor buildCursor(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection);
        int projectNum = projection.length;
        if (this.poiList != null && this.poiList.size() > 0) {
            for (int i = 0; i < this.poiList.size(); i++) {
                PoiData data = this.poiList.get(i);
                Object[] rowObjArr = new Object[projectNum];
                for (int j = 0; j < projectNum; j++) {
                    PoiType type = PoiType.DEFAULT;
                    // homecopType 1 maps to HOME, 2 to COMPANY and anything else to DEFAULT; the
                    // result is reported through the poitype column.
                    if (data.homecopType == 1) {
                        type = PoiType.HOME;
                    } else if (data.homecopType == 2) {
                        type = PoiType.COMPANY;
                    }
                    // The name override is null here, so the name column always takes the POI's
                    // own name.
                    rowObjArr[j] = getPoiColumnValue(data, projection[j], type, null);
                }
                cursor.addRow(rowObjArr);
            }
        }
        // City suggestion rows are appended after all POI rows in the same cursor.
        if (this.cityList != null && this.cityList.size() > 0) {
            for (int i = 0; i < this.cityList.size(); i++) {
                CitysuggestionData cityData = this.cityList.get(i);
                Object[] rowObjArr = new Object[projectNum];
                // city suggestion values are filled from column index 11 on
                for (int j = 11; j < projectNum; j++) {
                    rowObjArr[j] = getCitySuggestionColumnValue(cityData, projection[j], PoiType.DEFAULT);
                }
                cursor.addRow(rowObjArr);
            }
        }
        return cursor;
    }

    /**
     * Only the city_suggestion_name and city_suggestion_num columns get values; every other
     * column, or a null cityData, gives null.
     */
    private Object getCitySuggestionColumnValue(CitysuggestionData cityData, String column, PoiType homecopType) {
        if (cityData == null) {
            return null;
        }
        if ("city_suggestion_name".equals(column)) {
            return cityData.cityname;
        }
        if ("city_suggestion_num".equals(column)) {
            return cityData.citynum;
        }
        return null;
    }

    /**
     * Maps one projection column name to a value from poiData; an unknown name or a null poiData
     * gives null. A non-empty na replaces the POI's name.
     */
    private Object getPoiColumnValue(PoiData poiData, String column, PoiType poiType, String na) {
        String poiName;
        if (poiData == null) {
            return null;
        }
        if ("poiid".equals(column)) {
            return poiData.poiid;
        }
        if ("name".equals(column)) {
            if (TextUtils.isEmpty(na)) {
                poiName = poiData.name;
            } else {
                poiName = na;
            }
            return poiName;
        } else if ("address".equals(column)) {
            return poiData.address;
        } else {
            if ("latitude".equals(column)) {
                return poiData.latitude;
            }
            if ("longitude".equals(column)) {
                return poiData.longitude;
            }
            if ("distance".equals(column)) {
                // distance and category are boxed ints from PoiData; category is the POI's own
                // poitype field, while the poitype column is the PoiType passed in.
                return Integer.valueOf(poiData.distance);
            }
            if ("tel".equals(column)) {
                return poiData.tel;
            }
            if ("category".equals(column)) {
                return Integer.valueOf(poiData.poitype);
            }
            if ("poitype".equals(column)) {
                // The ordinal depends on the declaration order of PoiType, so reordering that enum
                // changes the values callers see.
                return Integer.valueOf(poiType.ordinal());
            }
            if ("navilongitude".equals(column)) {
                // Navigation coordinates come from the first entry in the entry list, or 0.0 when
                // there are no entries.
                double longitude = 0.0d;
                List<EnteryData> enteryList = poiData.getEnteryList();
                if (enteryList != null && enteryList.size() > 0) {
                    longitude = enteryList.get(0).longitude;
                }
                return Double.valueOf(longitude);
            } else if ("navilatitude".equals(column)) {
                double latitude = 0.0d;
                List<EnteryData> enteryList2 = poiData.getEnteryList();
                if (enteryList2 != null && enteryList2.size() > 0) {
                    latitude = enteryList2.get(0).latitude;
                }
                return Double.valueOf(latitude);
            } else if (!column.equals("poideepinfo")) {
                return null;
            } else {
                // Deep info is returned as a JSON string built by SearchUtils; it is null when
                // there is no deep info or the conversion returns null.
                if (poiData.getPoideepinfo() == null) {
                    return null;
                }
                JSONObject jsonObject = SearchUtils.deepInfoToJObj(poiData.getPoideepinfo());
                if (jsonObject == null) {
                    return null;
                }
                return jsonObject.toString();
            }
        }
    }

    /**
     * Deletion is not supported; it always reports 0 rows.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        // Only the param URI with non-null values is stored; every path returns null.
        if (URI_MATCHER.match(uri) != 5 || values == null) {
            return null;
        }
        Logger.d("Nimbus", "NetworkParam getIsn insert");
        // Writes to the same preferences file that query reads for the param URI.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("isn1", values.getAsString("isn1"));
        editor.putString("isn", values.getAsString("isn"));
        // apply writes asynchronously on API 9 and up; commit is the synchronous path for older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
            return null;
        }
        editor.commit();
        return null;
    }

    /**
     * Only logs the process id; no state is prepared here.
     */
    public boolean onCreate() {
        Logger.d(TAG, "onCreate pid " + Process.myPid());
        return false;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d(TAG, "query");
        if (projection == null || projection.length == 0 || uri == null) {
            Logger.d(TAG, "projection == null || projection.length == 0 || uri == null");
            return null;
        } else if (URI_MATCHER.match(uri) == 5) {
            // Missing keys default to an empty string, so the cursor always has exactly one row,
            // even before any insert.
            SharedPreferences sp = getContext().getSharedPreferences("SharedPreferences", 0);
            String isn1 = sp.getString("isn1", "");
            String isn = sp.getString("isn", "");
            MatrixCursor cursor = new MatrixCursor(IsnKeys.keys);
            cursor.addRow(new Object[]{isn, isn1});
            return cursor;
        } else {
            Map<String, String> ungrantedPermissions = getUngrantedPermissions(getContext());
            // Searches run only below API 23, or on API 23 and up when every checked permission is
            // granted.
            if ((ungrantedPermissions != null && ungrantedPermissions.size() <= 0) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Only one search runs at a time: an overlapping caller gets null at once instead
                // of waiting.
                synchronized (this) {
                    if (this.querying || SearchStatus.STATUS_SEARCHING == this.status) {
                        return null;
                    }
                    this.querying = true;
                }
                try {
                    // Cleared so that lists from an earlier query cannot be returned for this one.
                    this.poiList = null;
                    this.cityList = null;
                    int code = URI_MATCHER.match(uri);
                    Logger.d(TAG, "start init uri={?}", uri.toString());
                    return searchAndWait(code, projection, selectionArgs, sortOrder);
                } finally {
                    // Runs on every exit path, including timeouts and exceptions, so later queries
                    // are not locked out.
                    synchronized (this) {
                        this.querying = false;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Returns null below API 23; otherwise returns a map from label to permission for each checked
     * permission whose check returns -1, the denied result. Only the storage permission is
     * checked.
     */
    private Map<String, String> getUngrantedPermissions(Context mContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Map<String, String> checkPerms = new LinkedHashMap<>();
        checkPerms.put("存储", "android.permission.WRITE_EXTERNAL_STORAGE");
        Map<String, String> ungrantedPerms = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : checkPerms.entrySet()) {
            String permission = entry.getKey();
            String permCode = entry.getValue();
            if (mContext.checkSelfPermission(permCode) == -1) {
                ungrantedPerms.put(permission, permCode);
            }
        }
        return ungrantedPerms;
    }

    /**
     * Updates are not supported; it always reports 0 rows.
     */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
