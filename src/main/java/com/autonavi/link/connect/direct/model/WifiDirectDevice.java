package com.autonavi.link.connect.direct.model;

import android.net.wifi.p2p.WifiP2pDevice;

import com.autonavi.link.connect.direct.utils.WifiDirectUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A Wi-Fi Direct peer or this device: names, the 4-character feature code, address, type (1 P2P
 * host "M:", 2 Wi-Fi host "DIRECT-", 3 client "A:") and the details exchanged in the handshake.
 * Text forms are JSON objects, so they never hold the heartbeat's "aabbaa" separator.
 */
public class WifiDirectDevice implements Serializable {

    public String displayName;

    public String deviceName;

    public String featureCode;

    public String deviceAddress;

    public int deviceType;

    public String model;

    public String version;

    public int status;

    public long lastConnectTimestamp;

    public String connectionId;

    /**
     * Password of a type-2 host's access point, read from its peer name.
     */
    public String password;

    /**
     * Set when this side asked to unbind, so the disconnect also forgets the network.
     */
    public boolean doUnbind;

    /**
     * A copy of the device, or null for null.
     */
    public static WifiDirectDevice getInstanceFromDevice(WifiDirectDevice device) {
        if (device == null) {
            return null;
        }
        return getInstanceFromString(getDeviceString(device));
    }

    /**
     * The P2P peer's name (less the Samsung "[Phone] " mark), address and status.
     */
    public static WifiDirectDevice getInstanceFromWifiP2pDevice(WifiP2pDevice p2pDevice) {
        if (p2pDevice == null) {
            return null;
        }
        WifiDirectDevice device = new WifiDirectDevice();
        device.deviceName = WifiDirectUtils.matchSamsungDeviceName(p2pDevice.deviceName);
        device.deviceAddress = p2pDevice.deviceAddress;
        device.status = p2pDevice.status;
        return device;
    }

    /**
     * Every field but doUnbind, as JSON.
     */
    public static String getDeviceString(WifiDirectDevice device) {
        if (device == null) {
            return "";
        }
        JSONObject object = toHandShakeJson(device);
        try {
            object.put("deviceAddress", device.deviceAddress);
            object.put("deviceType", device.deviceType);
            object.put("status", device.status);
            object.put("lastConnectTimestamp", device.lastConnectTimestamp);
            object.put("password", device.password);
        } catch (Exception e) {
            // only strings and numbers are put
        }
        return object.toString();
    }

    public static WifiDirectDevice getInstanceFromString(String text) {
        WifiDirectDevice device = getInstanceFromHandShakeString(text);
        try {
            JSONObject object = new JSONObject(text);
            device.deviceAddress = optString(object, "deviceAddress");
            device.deviceType = object.optInt("deviceType");
            device.status = object.optInt("status");
            device.lastConnectTimestamp = object.optLong("lastConnectTimestamp");
            device.password = optString(object, "password");
        } catch (Exception e) {
            // not JSON: only what the handshake form gave
        }
        return device;
    }

    /**
     * What one side tells the other when the heartbeat starts: who it is.
     */
    public static String getHandShakeString(WifiDirectDevice device) {
        if (device == null) {
            return "";
        }
        return toHandShakeJson(device).toString();
    }

    /**
     * Never null: text that is not a device gives an empty device.
     */
    public static WifiDirectDevice getInstanceFromHandShakeString(String text) {
        WifiDirectDevice device = new WifiDirectDevice();
        try {
            JSONObject object = new JSONObject(text);
            device.displayName = optString(object, "displayName");
            device.deviceName = optString(object, "deviceName");
            device.featureCode = optString(object, "featureCode");
            device.model = optString(object, "model");
            device.version = optString(object, "version");
            device.connectionId = optString(object, "connectionId");
        } catch (Exception e) {
            // empty device
        }
        return device;
    }

    private static JSONObject toHandShakeJson(WifiDirectDevice device) {
        JSONObject object = new JSONObject();
        try {
            object.put("displayName", device.displayName);
            object.put("deviceName", device.deviceName);
            object.put("featureCode", device.featureCode);
            object.put("model", device.model);
            object.put("version", device.version);
            object.put("connectionId", device.connectionId);
        } catch (Exception e) {
            // only strings are put
        }
        return object;
    }

    private static String optString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    @Override
    public String toString() {
        return "WifiDirectDevice" + getDeviceString(this);
    }
}
