/*
 * Supplies offline-location tuning values. OfflineLocator wraps any implementation in
 * DefaultOfflineSettings, and ProviderResolver reads the provider list here before the config's.
 */
package com.amap.location.offline;

public interface OfflineSettings {

    boolean isEnabled();

    long getUpdateInterval();

    boolean isAvailable();

    int getBatchSize();

    int getPrecision();

    /**
     * 返回远程Provider的authority列表
     */
    String[] getProviderPackages();

    int getTimeoutSeconds();

    int getRefreshInterval();

    int getMaxCacheSize();

    boolean isDebugEnabled();
}
