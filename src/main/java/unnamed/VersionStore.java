/*
 * Process-wide store of update version records, backed by a VerInfoStore file named
 * UpdateVerInfo.dat. Construction loads the records and selects the latest downloaded one. Callers
 * can then replace the in-memory list with setDownloadList and persist it with commitDownloadList,
 * which merges the list into the file store and saves it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class VersionStore {
    private static volatile VersionStore instance = null;
    private static volatile Object CLASS_LOCK = new Object();
    public VerInfoStore versionStore = null;
    private ArrayList<UpdateInfo> downloadList = null;
    private ArrayList<UpdateInfo> backupList = null;
    private UpdateInfo latestDownloaded = null;
    private UpdateInfo selectedItem = null;

    private String versionFileName = "UpdateVerInfo.dat";
    private Context context = null;

    /**
     * If context is null, or the parent path is null, versionStore stays null. refreshVersionInfo
     * then throws NullPointerException, and so does commitDownloadList when given a non-empty
     * list.
     */
    private VersionStore(Context context)
    {
        if (context != null) {
            this.context = context;

            // The file is placed in the parent of the directory returned by getDir, so it sits
            // beside that directory rather than inside it.
            String path = context.getDir("", 0).getParent();

            if (path != null) {
                versionStore = new VerInfoStore(path+File.separator+versionFileName);

                refreshVersionInfo();
            }
        }
    }

    /**
     * 获得实例
     */
    public static synchronized VersionStore getInstance(Context context) {
        // Only the first call's context is used. Every later call returns the same instance,
        // whatever context it passes.
        if (instance == null) {
            synchronized (CLASS_LOCK) {
                if (instance == null) {
                    instance = new VersionStore(context);
                }
            }
        }
        return instance;
    }

    private void selectLatestDownloaded()
    {
        if (downloadList == null)
            return;

        // Scans from the end, so the last entry with downloaded set wins. For example, flags
        // [true, false, true, false] select index 2. If no entry is downloaded, latestDownloaded
        // keeps its earlier value.
        for(int i =  downloadList.size(); i > 0; i--)
        {
            UpdateInfo item = downloadList.get(i-1);
            if (item.downloaded == true)
            {
                latestDownloaded = downloadList.get(i-1);
                break;
            }
        }
    }

    public void  refreshVersionInfo() {
        // The in-memory list is replaced by whatever the file store returns. Any unsaved list set
        // through setDownloadList is dropped.
        downloadList = versionStore.getInfos();

        selectLatestDownloaded();
    }

    public boolean setDownloadList(ArrayList<UpdateInfo> infos)
    {
        // Keeps the caller's list reference as given and always returns true. latestDownloaded is
        // not recomputed, and nothing is written until commitDownloadList runs.
        downloadList = infos;
        return true;
    }

    public ArrayList<UpdateInfo> getDownloadList()
    {
        return downloadList;
    }

    public boolean commitDownloadList()
    {
        // A null or empty list returns false and leaves the file store untouched. Otherwise
        // mergeData runs before save, and the method returns true.
        if (downloadList != null && downloadList.size() > 0) {
            versionStore.mergeData(downloadList);

            versionStore.save();

            return true;
        }

        return false;
    }
}
