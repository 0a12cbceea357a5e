package unnamed;

import java.util.Locale;

/**
 * Statistics of the GPS instrument: the first fix after a start (result 1, with its delay in
 * seconds) or a stop without any fix (result 2).
 */
public final class GpsLocationCollector {
    private static final int GPS_FIX_INFO = 10040004;

    private GpsLocationCollector() {
    }

    public static void logCollectionInfo(int type, int result, int seconds) {
        String data = String.format(Locale.US, "[%d][3][%d][%d][%d]", GPS_FIX_INFO, type, result, seconds);
        LogSpy.collectDataEx("mod_pos", GPS_FIX_INFO, data, 1);
    }
}
