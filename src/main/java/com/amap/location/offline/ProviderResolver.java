/*
 * Keeps an ordered queue of content provider authorities and walks it to find a provider in
 * another package that can answer or store a location. selectProvider resolves the head of the
 * queue and caches it as currentProvider. The query and update methods use that provider and, on
 * failure, drop it and try the next. Dropped entries return only when the list is reloaded on
 * construction or updateConfig. It holds no locks of its own; OfflineLocator calls it under its
 * own lock.
 */
package com.amap.location.offline;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.model.AmapLoc;
import com.amap.location.common.model.FPS;
import com.amap.location.offline.codec.ProviderDataCodec;

import java.util.LinkedList;
import java.util.List;

public class ProviderResolver {

    private OfflineSettings settings;
    private Context context;

    // 所有Provider的authority列表
    private List<String> providers = new LinkedList<>();
    // 当前的Provider数据
    private ProviderInfo currentProvider;

    /**
     * Sent empty with every update; all data travels in selectionArgs.
     */
    private ContentValues updateValues = new ContentValues();

    public ProviderResolver(Context context, OfflineConfig config, OfflineSettings settings) {
        this.context = context;
        this.settings = settings;
        loadProviders(config, settings);
    }

    /**
     * 前进一个位置
     */
    private void advanceProvider() {
        // Removes the head of the queue, which is where currentProvider came from, since
        // selectProvider only resolves index 0.
        currentProvider = null;
        if (!providers.isEmpty()) {
            providers.remove(0);
        }
    }

    /**
     * 加载Provider列表
     */
    private void loadProviders(OfflineConfig config, OfflineSettings settings) {
        providers.clear();
        // Settings take priority: any non-null array, even an empty one, wins and the config list
        // is ignored.
        if (settings != null && settings.getProviderPackages() != null) {
            for (String pkg : settings.getProviderPackages()) {
                providers.add(pkg);
            }
        } else if (config != null && config.providerAuthorities != null) {
            for (String pkg : config.providerAuthorities) {
                providers.add(pkg);
            }
        }
    }

    /**
     * 查询定位信息
     */
    public ProviderDataCodec.QueryResult queryLocation(FPS fps, int alg, String pkg) {
        // 在Provider中轮询查询
        while (selectProvider(pkg)) {
            ProviderDataCodec.QueryResult result = null;
            Cursor cursor = null;
            try {
                Uri uri = Uri.parse("content://" + currentProvider.authority);
                String[] coding = ProviderDataCodec.encodeArgs(pkg, fps, null, alg);
                cursor = context.getContentResolver().query(uri, null, null, coding, null);
                // An exception leaves result null, which is handled like an unsuccessful answer.
                result = ProviderDataCodec.parseResult(cursor);
            } catch (Exception e) {
                ConsoleLogger.error(e);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignore) {}
                }
            }
            // 如果结果合法，直接返回
            if (result != null && result.success) {
                return result;
            }
            advanceProvider();
        }
        // 没有合法结果，直接返回一个空结果
        return new ProviderDataCodec.QueryResult();
    }

    /**
     * 配置发生了变化
     */
    public void updateConfig(OfflineConfig config) {
        loadProviders(config, settings);
    }

    /**
     * 更新定位结果
     */
    public boolean updateLocation(FPS fps, AmapLoc loc, String pkg) {
        // 如果可以选择Provider，则接着执行流程
        if (selectProvider(pkg)) {
            boolean res = false;
            try {
                Uri uri = Uri.parse("content://" + currentProvider.authority);
                String[] coding = ProviderDataCodec.encodeArgs(pkg, fps, loc,0);
                int selected = context.getContentResolver().update(uri, updateValues, null, coding);
                // Only exactly 1 counts. OfflineProvider returns 0 when not ready and 1 otherwise.
                res = selected == 1;
            } catch (Exception e) {
                // 操作异常，记录日志
                ConsoleLogger.error(e);
            }
            // 如果更新成功，则直接返回
            if (res) {
                return true;
            }
            advanceProvider();
            // 否则继续选择下一个Provider
            return updateLocation(fps, loc, pkg);
        }
        return false;
    }

    /**
     * 选择Provider
     */
    public boolean selectProvider(String pkg) {
        // 本地已经有缓存的Provider了
        if (currentProvider != null) {
            // 包名为空或与Provider包名不同，则继续使用，否则换下一个
            if (pkg == null || !pkg.equals(currentProvider.packageName)) {
                return true;
            }
            advanceProvider();
        }

        // 选取第一个能解析且包名与当前包名不同的Provider
        while (!providers.isEmpty()) {
            String provider = providers.get(0);
            try {
                ProviderInfo info = context.getPackageManager().resolveContentProvider(provider, 0);
                if (info != null && (pkg == null || !pkg.equals(info.packageName))) {
                    currentProvider = info;
                    return true;
                }
            } catch (Exception ignore) {}
            // Entries that don't resolve, belong to pkg or throw are removed for good. After a
            // success the head of the queue is always the entry currentProvider came from.
            providers.remove(0);
        }
        return false;
    }

}
