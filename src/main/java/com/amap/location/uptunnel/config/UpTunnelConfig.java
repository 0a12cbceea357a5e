package com.amap.location.uptunnel.config;

/**
 * Tuning of the upload tunnel. Times in milliseconds, sizes in bytes; opportunity is a network
 * type (MacParser: 0 mobile, 1 Wi-Fi), delayType 0 is the polling delay.
 */
public interface UpTunnelConfig {
    /** Upload timeout. */
    long getTimeout();

    long getRetryDelay(int delayType);

    /** Records that may go out per window on this network. */
    long getLimit(int opportunity);

    void reset();

    /** Bytes collected before a batch is stored at once. */
    long getBatchSize();

    /** Whether this network may be used (isEnabled(-1): whether the tunnel is on at all). */
    boolean isEnabled(int opportunity);

    /** The window getLimit counts over. */
    long getWindow();

    /** Longest wait before a partial batch is stored. */
    long getInterval();

    /** Records sent in one upload. */
    int getMaxCount();

    /** Bytes kept waiting at most; the oldest go first. */
    long getCacheSize();

    /** Records older than this are dropped unsent. */
    long getMaxAge();
}
