// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: the engine's settings. The data path and the token
// callback are needed to start; the media host is the prefix of uploaded media URLs.
package com.alibaba.android.ark;

import java.util.ArrayList;

public final class AIMSettingService {
    String dataPath;
    String appKey;
    String appName;
    String appVersion;
    String deviceId;
    String deviceName;
    String deviceType;
    String deviceLocale;
    String osName;
    String osVersion;
    AIMConnectionType connectionType;
    String longLinkServerAddress;
    String fileUploadServerAddress;
    ArrayList<AIMMediaHost> mediaHosts = new ArrayList<>();
    AIMAuthTokenCallback authTokenCallback;

    AIMSettingService() {
    }

    public void SetDataPath(String path) {
        dataPath = path;
    }

    public void SetAppKey(String key) {
        appKey = key;
    }

    public void SetAppName(String name) {
        appName = name;
    }

    public void SetAppVersion(String version) {
        appVersion = version;
    }

    public void SetDeviceId(String id) {
        deviceId = id;
    }

    public void SetDeviceName(String name) {
        deviceName = name;
    }

    public void SetDeviceType(String type) {
        deviceType = type;
    }

    public void SetDeviceLocale(String locale) {
        deviceLocale = locale;
    }

    public void SetOSName(String name) {
        osName = name;
    }

    public void SetOSVersion(String version) {
        osVersion = version;
    }

    public void SetLongLinkConnectionType(AIMConnectionType type) {
        connectionType = type;
    }

    public void SetLonglinkServerAddress(String address) {
        longLinkServerAddress = address;
    }

    public void SetFileUploadServerAddress(String address) {
        fileUploadServerAddress = address;
    }

    public void SetMediaHost(ArrayList<AIMMediaHost> hosts) {
        mediaHosts = hosts == null ? new ArrayList<AIMMediaHost>() : hosts;
    }

    public void SetAuthTokenCallback(AIMAuthTokenCallback callback) {
        authTokenCallback = callback;
    }

    String mediaHost() {
        return mediaHosts.isEmpty() || mediaHosts.get(0) == null ? null : mediaHosts.get(0).host;
    }
}
