/*
 * Turns the resource configuration into download items and reconciles them with the files in the
 * resource directory. parseItems reads each "list_" entry and drops malformed ones. Entries whose
 * name-and-checksum key is already in the installed-items store are reported and re-saved instead
 * of being returned. refresh publishes the returned items into a static map keyed by name prefix,
 * which getItemChecksum reads. cleanupFiles then keeps files matching an item's checksum, deletes
 * everything else in the directory, and reports items without a valid file as missing. The static
 * map is guarded by its own monitor.
 */
package com.amap.location.icecream;

import android.content.Context;
import android.text.TextUtils;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.util.FileUtil;
import com.amap.location.icecream.util.PathUtil;
import com.amap.location.icecream.util.SettingsStore;
import com.amap.location.uptunnel.UpTunnel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResourceCache {

    /**
     * Keyed by the file name up to its first underscore, e.g. "abc_1.apk" is stored under "abc";
     * items found already installed by parseItems are absent, so getItemChecksum returns null for
     * them.
     */
    private static final HashMap<String, DownloadItem> downloadItems = new HashMap<String, DownloadItem>();

    private static DownloadItem createItem(String name, String hash, String url, String mainClass, int version, boolean so) {
        DownloadItem item = new DownloadItem();
        item.name = name;
        item.checksum = hash;
        item.url = url;
        item.mainClass = mainClass;
        item.version = version;
        item.so = so;
        return item;
    }

    protected static String getItemChecksum(String itemName) {
        synchronized (downloadItems) {
            // A null name or an unknown name yields null.
            if (itemName == null || downloadItems.get(itemName) == null) {
                return null;
            }
            return downloadItems.get(itemName).checksum;
        }
    }

    private static HashMap<String, DownloadItem> parseItems(Context context, JSONObject config) {
        // Read before clearItems, so the contains check below tests against the previous stored
        // contents; only entries still configured are saved again.
        String storage = SettingsStore.getInstalledItems(context);

        SettingsStore.clearItems(context);
        HashMap<String, DownloadItem> items = new HashMap<String, DownloadItem>();

        if (config == null) {
            return items;
        }

        try {
            Iterator iterator = config.keys();
            while (iterator.hasNext()) {
                String keyName = (String) iterator.next();
                // Only keys beginning with "list_" describe items; other keys are ignored.
                if (TextUtils.isEmpty(keyName) || !keyName.startsWith("list_")) {
                    // key: list_#
                    continue;
                }

                JSONObject jsonObject = config.optJSONObject(keyName);
                if (jsonObject == null) {
                    continue;
                }

                // file name
                String fileName = jsonObject.optString("n", "");
                // checksum
                String fileChecksum = jsonObject.optString("md");
                // download path
                String fileUrl = jsonObject.optString("url");
                String mainClass = jsonObject.optString("mc");
                boolean so = jsonObject.optBoolean("so", false);
                // version
                int version = jsonObject.optInt("v");

                // Skips versions above 5, names not ending in ".apk", and names containing a path.
                // For example, "a/b.apk" has getName "b.apk", which differs, so it is skipped.
                if (version > 5 || !fileName.endsWith(".apk")
                        || !fileName.equals(new File(fileName).getName())) {
                    continue;
                }

                // "abc_1.apk" gives "abc", while a name without an underscore, such as "abc.apk",
                // is kept whole; contains below is a substring test on the stored string.
                String realName = fileName.split("_")[0];
                String installedKey = realName + "_" + fileChecksum;
                if (storage.contains(installedKey)) {
                    // report
                    UpTunnel.reportEvent(100071, installedKey.getBytes());
                    SettingsStore.saveItem(context, realName, fileChecksum);
                } else {
                    // Keyed by the full file name so cleanupFiles can match it directly against
                    // directory listings.
                    items.put(fileName, createItem(fileName, fileChecksum, fileUrl, mainClass, version, so));
                }
            }
        } catch (Throwable e) {
            // Any failure ends parsing early; the items gathered so far are still returned.
            ConsoleLogger.logError(e);
        }
        return items;
    }

    private static void cleanupFiles(
            Context context,
            HashMap<String, DownloadItem> freshItems,
            List<DownloadItem> validItems,
            List<DownloadItem> missingItems) {
        try {
            File softDir = new File(PathUtil.getDir(context));
            if (!softDir.exists() || !softDir.isDirectory()) {
                // If the directory cannot be created, neither list receives anything.
                if (!softDir.mkdirs()) {
                    return;
                }
            }

            File[] files = softDir.listFiles();
            for (File file : files) {
                String fileName = file.getName();
                // A file whose name and checksum match is kept and removed from freshItems. A
                // mismatched file or one not named by the config is deleted, so the directory ends
                // up holding only verified items.
                if (freshItems.containsKey(fileName)) {
                    DownloadItem item = freshItems.get(fileName);
                    if (PathUtil.verify(file, item.checksum)) {
                        validItems.add(item);
                        freshItems.remove(fileName);
                    } else {
                        FileUtil.delete(file);
                    }
                } else {
                    FileUtil.delete(file);
                }
            }

            // Whatever is left in freshItems had no verified file and so is reported as missing.
            for (Map.Entry<String, DownloadItem> entry : freshItems.entrySet()) {
                if (entry == null) {
                    continue;
                }

                DownloadItem item = entry.getValue();
                if (item != null) {
                    missingItems.add(item);
                }
            }
        } catch (Throwable e) {
            ConsoleLogger.logError(e);
        }
    }

    protected static void refresh(
            Context context,
            JSONObject config,
            List<DownloadItem> validList,
            List<DownloadItem> missingList) {

        HashMap<String, DownloadItem> freshItems = parseItems(context, config);

        synchronized (downloadItems) {
            downloadItems.clear();
            for (DownloadItem item : freshItems.values()) {
                if (item != null) {
                    // If two items share a prefix, the later one overwrites the earlier; the
                    // removals cleanupFiles makes from its own map later do not affect this one.
                    downloadItems.put(item.name.split("_")[0], item);
                }
            }
        }

        cleanupFiles(context, freshItems, validList, missingList);
    }

}
