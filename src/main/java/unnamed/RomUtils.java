/*
 * Detects the vendor system from build properties and the manufacturer name; each check stands
 * alone, so several may be true at once.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

/**
 * Which vendor system the device runs, from its build properties.
 */
public class RomUtils {
    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(SystemProperties.getProperty("ro.miui.ui.version.name"));
    }

    public static boolean isHuaweiRom() {
        return !TextUtils.isEmpty(SystemProperties.getProperty("ro.build.version.emui"));
    }

    public static boolean isMeizuRom() {
        String display = SystemProperties.getProperty("ro.build.display.id");
        // Lower-casing first makes the match ignore case, so a display id like "Flyme 9.1" counts.
        return display != null && display.toLowerCase().contains("flyme");
    }

    public static boolean is360Rom() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && (manufacturer.contains("QiKU") || manufacturer.contains("360"));
    }
}
