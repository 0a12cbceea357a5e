/*
 * Process-wide singleton that looks up and stores locations keyed by FPS. It prefers a remote
 * content provider picked by ProviderResolver and falls back to a local OfflineLocationSource.
 * init must run first: until resolver is set, isReady is false and lookups and saves do nothing.
 * Once a local source exists, it serves every later call until release. All public methods lock on
 * the instance, and release clears the state so a later init rebuilds it.
 */
package com.amap.location.offline;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.location.common.model.AmapLoc;
import com.amap.location.common.model.FPS;
import com.amap.location.offline.codec.ProviderDataCodec;
import com.amap.location.offline.source.OfflineLocationSource;
import com.amap.location.offline.stats.OfflineStats;
import com.amap.location.offline.sync.OfflineSyncer;

public class OfflineLocator {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile OfflineLocator instance;

    private Context context;
    private OfflineConfig config;
    private DefaultOfflineSettings settings;
    private ProviderResolver resolver;
    private OfflineSyncer syncer;
    private OfflineLocationSource locationSource;

    private OfflineLocator() {}

    public static OfflineLocator getInstance() {
        if (instance == null) {
            synchronized (OfflineLocator.class) {
                if (instance == null) {
                    instance = new OfflineLocator();
                }
            }
        }
        return instance;
    }

    private void initLocationSource() {
        locationSource = new OfflineLocationSource(context, config, settings);
        locationSource.init();
    }

    /**
     * Shared with OfflineProvider, which passes the calling app's package name. The lock is
     * reentrant, so calls from other synchronized methods don't deadlock. If the remote query
     * fails, the local source is created and every later call skips the remote provider.
     */
    protected AmapLoc locate(@NonNull FPS fps, int accuracyScale, boolean prefetch, String pkg) {
        synchronized (this) {
            if (!isReady()) {
                return null;
            }
            if (locationSource == null) {
                // 先向远程Provider查询，成功则直接返回，
                // 否则初始化本地定位源进行定位
                ProviderDataCodec.QueryResult result = resolver.queryLocation(fps, accuracyScale, pkg);
                if (result.success) {
                    return result.location;
                }
                initLocationSource();
            }
            return locationSource.locate(fps, accuracyScale, prefetch);
        }
    }

    /**
     * 根据FPS获取相应的定位信息
     */
    public AmapLoc getLocation(@NonNull FPS fps, boolean preferAccuracy) {
        synchronized (this) {
            // The scale stays 0 unless accuracy is preferred and settings exist; with no delegate,
            // the default settings give 8.
            int scale = 0;
            if (preferAccuracy && settings != null) {
                scale = settings.getPrecision();
            }
            // Records a pair of counters per request by mode, then one outcome counter. A location
            // that fails isLocationCorrect counts as a miss, the same as null.
            if (preferAccuracy) {
                OfflineStats.record(100033);
                OfflineStats.record(100081);
            } else {
                OfflineStats.record(100034);
                OfflineStats.record(100082);
            }

            AmapLoc amapLoc = locate(fps, scale, false, context.getPackageName());
            if (amapLoc != null && amapLoc.isLocationCorrect()) {
                if (preferAccuracy) {
                    OfflineStats.record(100083);
                } else {
                    OfflineStats.record(100084);
                }
            } else {
                if (preferAccuracy) {
                    OfflineStats.record(100085);
                } else {
                    OfflineStats.record(100086);
                }
            }
            return amapLoc;
        }
    }

    /**
     * 初始化上下文、配置和设置
     */
    public void init(@NonNull Context context, @NonNull OfflineConfig config, @NonNull OfflineSettings settings) {

        synchronized (this) {

            // Each piece is filled only while still null, so repeated init calls keep the first
            // config and settings; only release resets them.
            if (this.config == null) {
                if (config != null) {
                    this.config = config;
                } else {
                    this.config = new OfflineConfig();
                }
            }

            if (this.settings == null) {
                // The caller's settings are wrapped rather than stored, so each getter falls back
                // to its default when null was passed.
                this.settings = new DefaultOfflineSettings();
                if (settings != null) {
                    this.settings.delegate = settings;
                }
            }

            if (syncer == null) {
                // The syncer starts before this.context is set and gets the caller's context as
                // passed.
                syncer = new OfflineSyncer(context, this.config, this.settings);
                syncer.start();
            }

            // 执行了初始化，则Resolver不为空，则不进行重复操作
            if (resolver == null) {
                // 全局Context在创建Resolver时进行初始化
                this.context = context.getApplicationContext();

                // 离线信息统计模块
                OfflineStats.init(this.context, this.config, this.settings);

                resolver = new ProviderResolver(context, this.config, this.settings);

                // 没有可用的远程Provider时，初始化本地定位源
                if (!resolver.selectProvider(this.context.getPackageName()) && locationSource == null) {
                    initLocationSource();
                }
            }

        }
    }

    public void prefetch(@NonNull FPS fps) {
        synchronized (this) {
            // Runs with scale 0 and prefetch true; the returned location is discarded.
            locate(fps, 0, true, context.getPackageName());
        }
    }

    /**
     * 根据FPS保存相应的定位信息
     */
    public void saveLocation(@NonNull FPS fps, AmapLoc amapLoc) {
        synchronized (this) {
            storeLocation(fps, amapLoc, context.getPackageName());
        }
    }

    protected void storeLocation(@NonNull FPS fps, AmapLoc amapLoc, String pkg) {
        synchronized (this) {
            if (!isReady()) {
                return;
            }
            // A failed remote update creates the local source and saves there, so the location is
            // still kept.
            if (locationSource == null) {
                // 先交给远程Provider保存，
                // 失败则初始化本地定位源
                if (!resolver.updateLocation(fps, amapLoc, pkg)) {
                    initLocationSource();
                    locationSource.saveLocation(fps, amapLoc);
                }
            } else {
                locationSource.saveLocation(fps, amapLoc);
            }
        }
    }

    /**
     * 更新配置
     */
    public void setConfig(OfflineConfig config) {
        synchronized (this) {
            // Ignored before init and after release, since resolver is null then.
            if (config != null && resolver != null) {
                this.config = config;
                resolver.updateConfig(config);
                if (locationSource != null) {
                    locationSource.updateConfig(this.config);
                }
            }
        }
    }

    /**
     * 释放各模块
     */
    public void release() {
        synchronized (this) {
            // Kept so OfflineStats.release still gets the config after the field is cleared.
            OfflineConfig lastConfig = this.config;

            this.config = null;
            this.settings = null;
            // A null resolver makes isReady false, so lookups and saves do nothing until init runs
            // again.
            this.resolver = null;

            if (syncer != null) {
                syncer.stop();
                syncer = null;
            }

            if (locationSource != null) {
                locationSource.release();
                locationSource = null;
            }

            OfflineStats.release(lastConfig);
        }
    }

    /**
     * 已初始化且开关打开时才能使用
     */
    public boolean isReady() {
        synchronized (this) {
            // Needs both the config's offlineEnabled flag and settings.isEnabled, which is true
            // when there is no delegate.
            return resolver != null && config != null && config.offlineEnabled && settings != null && settings.isEnabled();
        }
    }
}
