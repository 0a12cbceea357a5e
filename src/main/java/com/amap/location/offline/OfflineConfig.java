package com.amap.location.offline;

import com.amap.location.common.network.IAsyncHttpClient;

/**
 * What the offline locator runs with: switches, the remote providers to ask first, who this
 * device and app are (sent with downloads), and where statistics and downloads go.
 */
public class OfflineConfig {
    public boolean offlineEnabled = true;
    public boolean downloadEnabled = true;
    public String[] providerAuthorities;
    public String model;
    public String deviceId;
    public String subscriberId;
    public String macAddress;
    public String packageName;
    public String sdkVersion;
    public String appVersion;
    public String[] providerClassNames;
    public boolean providersEnabled;
    public UploadListener uploadListener;
    public IAsyncHttpClient httpClient;

    /** Receives the statistics the offline locator reports. */
    public interface UploadListener {
        void onUpload(byte[] data);
    }
}
