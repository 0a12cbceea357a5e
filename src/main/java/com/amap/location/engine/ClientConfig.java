/*
 * Plain holder of host-supplied settings for the engine: identity strings, a debug flag, an
 * optional HTTP client, and encryption and offline switches that start out on.
 */
package com.amap.location.engine;

import com.amap.location.common.network.IAsyncHttpClient;

/**
 * What the host tells the location engine about itself.
 */
public class ClientConfig {
    public String productName;
    public String productVersion;
    public String license;
    public String deviceId;
    public String channel;
    public String userId;
    public boolean debugEnabled;
    public boolean encryptEnabled = true;
    public IAsyncHttpClient httpClient;
    public boolean offlineEnabled = true;
}
