/*
 * Builds the visibility map for the widget pages' configurable parts. Every known key starts
 * visible, and entries from a JSON file in the self-update folder then override those keys or add
 * new ones. The map built last is kept, and the has… queries answer from it. A query counts a part
 * as shown when any of its keys is missing or visible.
 */
package com.autonavi.amapauto.widget.framework.adapter;

import android.content.Context;
import android.view.View;

import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Which parts of the widget pages are shown: keys 1..9 the silent page (1 set destination, 2 park,
 * 3 oil, 4 home, 5 company, 6 home-or-company, 7 weather, 8 road name, 9 close), 101..105 cruise
 * (101 camera, 102 lanes, 103 road name, 104 close, 105 zoom), 201..206 guidance. Every part is
 * shown unless the self-update resources carry widget_config.json ({"key": visibility}).
 */
public class AutoWidgetDataParseManager {
    private static final String TAG = "AutoWidgetDataParseManager";
    private static final String CONFIG_FILE = "widget_config.json";
    private static final int[] KEYS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 101, 102, 103, 104, 105, 201, 202, 203, 204, 205, 206};
    /** The self-update resource folder, set at start. */
    public static String SELF_UPDATE_CONFIG_PATH;
    /**
     * Starts empty, so every query reports shown before the first parse.
     */
    private static volatile HashMap<Integer, WidgetData> sLastParsed = new HashMap<>();

    public static HashMap<Integer, WidgetData> parseData(Context context, int widgetSize) {
        HashMap<Integer, WidgetData> map = new HashMap<>();
        for (int key : KEYS) {
            map.put(key, new WidgetData(key, View.VISIBLE));
        }
        // With no self-update folder or no such file, the all-visible defaults stand.
        if (SELF_UPDATE_CONFIG_PATH != null) {
            File file = new File(SELF_UPDATE_CONFIG_PATH, CONFIG_FILE);
            if (file.isFile()) {
                try {
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // A key that is not a number, or a value that is not an int, throws and
                        // ends the loop; entries already read stay applied and the rest are
                        // skipped.
                        int id = Integer.parseInt(key);
                        map.put(id, new WidgetData(id, json.getInt(key)));
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "parseData widgetSize=" + widgetSize, e);
                }
            }
        }
        // Assigned only after the new map is fully filled, so readers never see a half-built map.
        sLastParsed = map;
        return map;
    }

    private static boolean isShown(int... keys) {
        for (int key : keys) {
            WidgetData data = sLastParsed.get(key);
            // For example, with 4 and 5 set to gone but 6 absent or visible, isShown(4, 5, 6)
            // still returns true.
            if (data == null || data.visibility == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasJingmoWeather() {
        return isShown(7);
    }

    public static boolean hasJingmoOil() {
        return isShown(3);
    }

    public static boolean hasJingmoParking() {
        return isShown(2);
    }

    public static boolean hasJingmoGoHomeCompanyTraffic() {
        return isShown(4, 5, 6);
    }

    public static boolean hasXunhangCamera() {
        return isShown(101);
    }
}
