/*
 * Answers each OfflineSettings query from the object in delegate, or from a fixed fallback while
 * delegate is null. Because delegate is checked on every call, changing it later changes answers
 * at once.
 */
package com.amap.location.offline;

/**
 * 委托给外部设置，未设置时返回默认值
 */
public class DefaultOfflineSettings implements OfflineSettings {

    /**
     * OfflineLocator.init assigns this once, when it creates the wrapper. Null makes every getter
     * use its built-in value, e.g. precision 8 and batch size 6.
     */
    public OfflineSettings delegate;

    @Override
    public boolean isEnabled() {
        return delegate != null ? delegate.isEnabled() : true;
    }

    @Override
    public long getUpdateInterval() {
        return delegate != null ? delegate.getUpdateInterval() : 0;
    }

    @Override
    public boolean isAvailable() {
        return delegate != null ? delegate.isAvailable() : false;
    }

    @Override
    public int getBatchSize() {
        return delegate != null ? delegate.getBatchSize() : 6;
    }

    @Override
    public int getPrecision() {
        return delegate != null ? delegate.getPrecision() : 8;
    }

    @Override
    public String[] getProviderPackages() {
        // Without a delegate this is null, so ProviderResolver.loadProviders falls back to the
        // config's authority list.
        return delegate != null ? delegate.getProviderPackages() : null;
    }

    @Override
    public int getTimeoutSeconds() {
        return delegate != null ? delegate.getTimeoutSeconds() : 10;
    }

    @Override
    public int getRefreshInterval() {
        return delegate != null ? delegate.getRefreshInterval() : 5;
    }

    @Override
    public int getMaxCacheSize() {
        return delegate != null ? delegate.getMaxCacheSize() : 100;
    }

    @Override
    public boolean isDebugEnabled() {
        return delegate != null ? delegate.isDebugEnabled() : false;
    }
}
