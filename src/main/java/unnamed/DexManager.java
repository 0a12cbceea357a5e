package unnamed;

/**
 * Holds the listener told when a dex version has been downloaded.
 */
public class DexManager {
    private static Listener listener;

    public interface Listener {
        boolean onDownloaded(String versionName, String versionDir);
    }

    public static void setListener(Listener l) {
        listener = l;
    }
}
