/*
 * Static timing counters. recordForegroundEnd closes an open foreground interval, adds its
 * milliseconds to the total, and logs that interval together with the total divided by
 * foregroundCount; for example, 9000 ms over 3 logs fc=3000.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

/**
 * 统计前后台时间
 */
public class ForegroundStats {
    private static boolean isForeground;
    private static long foregroundStartTime;
    private static long totalForegroundTime;
    private static long foregroundCount;

    public static void recordForegroundEnd() {
        if (isForeground) {
            isForeground = false;
            long once = System.currentTimeMillis() - foregroundStartTime;
            totalForegroundTime += once;
            StringBuilder builder = (new StringBuilder()).append("MAP_FOREGROUNDED: once=").append(once).append(", fc=");
            long total = totalForegroundTime;
            builder = builder.append(total / foregroundCount);
            Logger.d("SurfaceViewManagerPerform", builder.toString());
        }
    }
}
