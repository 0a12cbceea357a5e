package com.amap.location.icecream;

import android.content.Context;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.icecream.util.PathUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalvik.system.DexClassLoader;

/**
 * Loads verified plugin files: a native library (so) with System.load, an APK through a
 * DexClassLoader, creating its main class (mc); a main class that is a Runnable is run. A file
 * that is missing, fails its checksum or fails to load is skipped.
 */
public class FileScheduler {
    private final Context context;
    private final JSONObject config;
    private final Map<String, Object> loaded = new LinkedHashMap<String, Object>();

    public FileScheduler(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public void loadItems(List<DownloadItem> items) {
        if (items == null) {
            return;
        }
        for (DownloadItem item : items) {
            File file = new File(PathUtil.getDir(context), item.name);
            if (!PathUtil.verify(file, item.checksum)) {
                continue;
            }
            try {
                if (item.so) {
                    System.load(file.getAbsolutePath());
                    loaded.put(item.name, file);
                    continue;
                }
                File optDir = new File(context.getCodeCacheDir(), "icecream");
                optDir.mkdirs();
                ClassLoader loader = new DexClassLoader(file.getAbsolutePath(), optDir.getAbsolutePath(), null,
                        getClass().getClassLoader());
                Object plugin = loader.loadClass(item.mainClass).newInstance();
                loaded.put(item.name, plugin);
                if (plugin instanceof Runnable) {
                    ((Runnable) plugin).run();
                }
            } catch (Throwable e) {
                ConsoleLogger.log(e);
            }
        }
    }

    /** The plugins loaded, by file name. */
    public Map<String, Object> getLoaded() {
        return loaded;
    }

    public void stop() {
        loaded.clear();
    }
}
