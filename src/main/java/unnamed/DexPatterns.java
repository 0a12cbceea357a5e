/*
 * Holds one regex matching dex file names: classes.dex, classes2.dex to classes9.dex,
 * classes10.dex and up, each optionally ending in .jar.
 */
package unnamed;

import java.util.regex.Pattern;

public interface DexPatterns {
    Pattern dexFilePattern = Pattern.compile("classes(?:[2-9]{0,1}|[1-9][0-9]+)\\.dex(\\.jar)?");
}
