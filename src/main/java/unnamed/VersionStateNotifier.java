/*
 * Static relay for download events. A single listener set through setListener receives
 * notifyDownloaded calls, and its boolean answer is passed back to the caller. Setting a listener
 * replaces the previous one, and passing null clears it. With no listener, notifyDownloaded logs
 * and returns false. notifyDownloadStarted does nothing.
 */
package unnamed;

public class VersionStateNotifier {

    private static String TAG = "DexTrace.VersionStateManger";
    /**
     * Static, so one listener is shared by every caller in the process.
     */
    private static DownloadStateListener sOnDownloadStateListener;

    public interface DownloadStateListener {
        /**
         * @param packageName 下载包名
         * @param dirName     下载路径
         */
        public boolean onDownloaded(String packageName, String dirName);
    }

    public static void setListener(DownloadStateListener l) {
        sOnDownloadStateListener = l;
    }

    public static void notifyDownloadStarted(String packageName, String dirName) {
    }

    public static boolean notifyDownloaded(String packageName, String dirName) {
        DebugLogger.log(TAG, packageName + " exec notifyDownloaded version dir " + dirName);
        if(sOnDownloadStateListener == null) {
            DebugLogger.log(TAG, "member sOnDownloadStateListener is not be null");
            return false;
        }
        return sOnDownloadStateListener.onDownloaded(packageName, dirName);
    }
}
