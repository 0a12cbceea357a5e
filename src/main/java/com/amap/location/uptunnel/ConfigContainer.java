/*
 * Holds the tunnel's configuration wrapped in ClampedConfig. The wrapped config is either one the
 * caller supplies or the Defaults below, and callers read it through getConfig.
 */
package com.amap.location.uptunnel;

import com.amap.location.uptunnel.config.UpTunnelConfig;
import com.amap.location.uptunnel.core.config.ClampedConfig;

/**
 * The tunnel's configuration, kept within bounds (ClampedConfig). Without one given, the defaults
 * below apply.
 */
public class ConfigContainer {
    private final UpTunnelConfig config;

    public ConfigContainer() {
        // The defaults pass through the same clamping as a supplied config.
        this(new Defaults());
    }

    public ConfigContainer(UpTunnelConfig config) {
        this.config = new ClampedConfig(config);
    }

    public UpTunnelConfig getConfig() {
        return config;
    }

    /** Defaults: any network, batches of 4 KiB or 30 s, 200 records an upload, 1 MiB kept. */
    public static class Defaults implements UpTunnelConfig {
        @Override
        public long getTimeout() {
            return 15000;
        }

        @Override
        public long getRetryDelay(int delayType) {
            // The same 30 s for every delay type, including type 0, which is the polling delay.
            return 30000;
        }

        @Override
        public long getLimit(int opportunity) {
            // 20000 records per window on every network type.
            return 20000;
        }

        @Override
        public void reset() {
        }

        @Override
        public long getBatchSize() {
            return 4096;
        }

        @Override
        public boolean isEnabled(int opportunity) {
            return true;
        }

        @Override
        public long getWindow() {
            // One day, the span over which getLimit is counted.
            return 86400000L;
        }

        @Override
        public long getInterval() {
            return 30000;
        }

        @Override
        public int getMaxCount() {
            return 200;
        }

        @Override
        public long getCacheSize() {
            return 1024 * 1024;
        }

        @Override
        public long getMaxAge() {
            // Seven days.
            return 7L * 86400000L;
        }
    }
}
