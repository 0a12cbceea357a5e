/*
 * Reports whether a list file exists at a fixed external-storage path.
 */
package unnamed;

import java.io.File;

public class SoListChecker {
    public static boolean soListExists() {
        return new File("/sdcard/so.list").exists();
    }
}
