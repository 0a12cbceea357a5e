/*
 * Holds one offline-data download request: its type and the Wi-Fi and cell lists it was built
 * from. Callers fill in body, priority and headers after construction.
 */
package com.amap.location.offline.download;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OfflineRequest {
    public byte[] body;
    public int priority;
    public byte type;   // 下载类型
    public List<Long> wifiList; // 下载时的wifi
    public List<String> cellList; // 下载时的小区基站
    public HashMap<String, String> headers;

    public OfflineRequest(byte type, List<Long> wifiList, List<String> cellList) {
        this.type = type;
        this.wifiList = wifiList;
        this.cellList = cellList;
    }

    @Override
    public String toString() {
        // The body bytes are printed through Arrays.toString; priority is not included.
        return "OfflineRequest{" +
                "mType=" + type +
                ", mWifiList=" + wifiList +
                ", mCellList=" + cellList +
                ", mHeaders=" + headers +
                ", mBody=" + Arrays.toString(body) +
                '}';
    }
}
