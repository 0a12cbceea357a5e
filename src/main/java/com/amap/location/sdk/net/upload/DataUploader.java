package com.amap.location.sdk.net.upload;

import android.content.Context;

import com.amap.location.common.AppInfo;
import com.amap.location.uptunnel.ConfigContainer;
import com.amap.location.uptunnel.UpTunnel;
import com.amap.location.uptunnel.core.UpTunnelManager;

/**
 * The SDK's uploads (logs, statistics) go through the process's upload tunnel, tagged with their
 * type. Nothing is sent before init.
 */
public class DataUploader {

    public static void init(Context context) {
        AppInfo.init(context);
        UpTunnel.init(context, new ConfigContainer());
    }

    public static void upload(int type, String data) {
        UpTunnelManager manager = UpTunnel.getManager();
        if (manager != null && data != null) {
            manager.reportString(type, data);
        }
    }

    public static void uploadBytes(int type, byte[] data) {
        UpTunnelManager manager = UpTunnel.getManager();
        if (manager != null && data != null) {
            manager.reportBytes(type, data);
        }
    }
}
