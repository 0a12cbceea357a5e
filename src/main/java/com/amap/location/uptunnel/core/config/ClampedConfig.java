/*
 * Wraps another UpTunnelConfig and passes each numeric setting through RangeUtils.clamp with fixed
 * bounds before returning it. isEnabled and reset go straight to the delegate unchanged. The
 * delegate is read again on every call, so changes to it show through.
 */
package com.amap.location.uptunnel.core.config;

import android.support.annotation.NonNull;

import com.amap.location.common.utils.RangeUtils;
import com.amap.location.uptunnel.config.UpTunnelConfig;

public class ClampedConfig implements UpTunnelConfig {

    private UpTunnelConfig delegate;

    public ClampedConfig(@NonNull UpTunnelConfig config) {
        delegate = config;
    }

    @Override
    public long getTimeout() {
        return RangeUtils.clamp(delegate.getTimeout(), 0L, Long.MAX_VALUE);
    }

    @Override
    public long getRetryDelay(int delayType) {
        // Bounds of 1000 and 10000000 apply to every delayType alike.
        return RangeUtils.clamp(delegate.getRetryDelay(delayType), 1000L, 10000000L);
    }

    @Override
    public long getLimit(int opportunity) {
        return RangeUtils.clamp(delegate.getLimit(opportunity), 0L, 50000000L);
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public long getBatchSize() {
        return RangeUtils.clamp(delegate.getBatchSize(), 0L, 1000000L);
    }

    @Override
    public boolean isEnabled(int opportunity) {
        return delegate.isEnabled(opportunity);
    }

    @Override
    public long getWindow() {
        // The window has a floor of 60000 and a ceiling of 86400000, whatever the delegate
        // returns.
        return RangeUtils.clamp(delegate.getWindow(), 60000L, 86400000L);
    }

    @Override
    public long getInterval() {
        return RangeUtils.clamp(delegate.getInterval(), 1000L, 3600000L);
    }

    @Override
    public int getMaxCount() {
        // The int overload is used with bounds of 1000 and 600000.
        return RangeUtils.clamp(delegate.getMaxCount(), 1000, 600000);
    }

    @Override
    public long getCacheSize() {
        return RangeUtils.clamp(delegate.getCacheSize(), 0L, 50000000L);
    }

    @Override
    public long getMaxAge() {
        return RangeUtils.clamp(delegate.getMaxAge(), 0L, Long.MAX_VALUE);
    }
}
