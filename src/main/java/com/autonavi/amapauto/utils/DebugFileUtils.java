package com.autonavi.amapauto.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Debug switches for the location modes, read from "location_debug.properties" in the app's data
 * folder on external storage: "location_mode" (an int) overrides the configured mode, and
 * "playback" = "back" or "front" replays recorded DR data for back or front-end fusion instead of
 * the live sensors.
 */
public final class DebugFileUtils {
    private static final String FILE_NAME = "location_debug.properties";

    private DebugFileUtils() {
    }

    private static Properties read() {
        Properties properties = new Properties();
        File file = new File(PathUtils.getAutoCppPath(), FILE_NAME);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                Logger.e("DebugFileUtils", "read " + file, e);
            }
        }
        return properties;
    }

    public static boolean hasConfigLocationMode() {
        return read().getProperty("location_mode") != null;
    }

    /** The mode in the file, -1 when it holds none or no number. */
    public static int getConfigLocationMode() {
        try {
            return Integer.parseInt(read().getProperty("location_mode", "-1").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean isModeBackFusionPlayback() {
        return "back".equals(read().getProperty("playback", "").trim());
    }

    public static boolean isModeFrontEndFusionPlayback() {
        return "front".equals(read().getProperty("playback", "").trim());
    }
}
