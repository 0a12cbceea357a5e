/*
 * Derives a numeric app version from the version name and answers feature gates by comparing it
 * against fixed thresholds. getMajorVersion parses the name once and caches the result in a static
 * field. Every isVersionAtLeast method first checks AppFlags.allFeaturesEnabled, which makes the
 * gate pass without reading the version at all. isOverAndroidM checks the platform SDK level
 * instead of the app version.
 */
package unnamed;

import android.os.Build;

import com.autonavi.amapauto.utils.Logger;

public class AutoVersionGate {
    /**
     * Cached parsed version; 0 means not yet parsed or parsing failed, so a failed parse is tried
     * again on the next call.
     */
    private static int majorVersion;

    public static int getMajorVersion() {
        if (majorVersion != 0) {
            return majorVersion;
        }

        String versionName = AppContextHolder.getInstance().getVersionName();
        // A null name, fewer than three dot-separated parts, or a non-numeric part leaves the
        // result at 0, which fails every threshold below unless the override flag is set.
        if (versionName != null) {
            String[] parts = versionName.split("\\.");
            if (parts.length >= 3) {
                try {
                    // Joins the first three version parts, e.g. "4.6.0" becomes 460.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(parts[0]);
                    stringBuilder.append(parts[1]);
                    stringBuilder.append(parts[2]);
                    majorVersion = Integer.parseInt(stringBuilder.toString());
                } catch (Exception exception) {
                    Logger.e("AutoVersion", "getMajorVersion exception:", exception);
                }
            } else {
                Logger.d("AutoVersion", "versionName:{?}", versionName);
            }
        }

        Logger.d("AutoVersion", "getMajorVersion:{?}", majorVersion);
        return majorVersion;
    }

    public static boolean isVersionAtLeast460() {
        if (AppFlags.allFeaturesEnabled) {
            return true;
        }
        // Example: version name "4.7.1" parses to 471, which passes this 460 gate and the 470 gate
        // but fails the 480 gate.
        return getMajorVersion() >= 460;
    }

    public static boolean isVersionAtLeast470() {
        if (AppFlags.allFeaturesEnabled) {
            return true;
        }
        return getMajorVersion() >= 470;
    }

    public static boolean isVersionAtLeast480() {
        if (AppFlags.allFeaturesEnabled) {
            return true;
        }
        return getMajorVersion() >= 480;
    }

    public static boolean isVersionAtLeast490() {
        if (AppFlags.allFeaturesEnabled) {
            return true;
        }
        return getMajorVersion() >= 490;
    }

    public static boolean isVersionAtLeast500() {
        if (AppFlags.allFeaturesEnabled) {
            return true;
        }
        return getMajorVersion() >= 500;
    }

    public static boolean isVersionAtLeast510() {
        if (AppFlags.allFeaturesEnabled) {
            return true;
        }
        return getMajorVersion() >= 510;
    }

    public static boolean isOverAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
