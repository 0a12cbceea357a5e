/*
 * Carries one offline positioning result with its validity, source, time, type, accuracy level,
 * status and scene. The coordinates are in an AmapLoc that is set after construction.
 */
package com.amap.location.offline.model;

import com.amap.location.common.model.AmapLoc;

/**
 * 离线定位实体类
 */
public class OfflineLocation {
    public boolean valid;       // 定位是否有效
    public String source;       // 定位来源
    public AmapLoc location;    // 定位结果
    public long timestamp;      // 定位时间
    public int type;            // 定位类型
    public int level;           // 定位精度
    public int status;          // 定位状态
    public int scene;           // 定位场景
    /**
     * Not set by the constructor, so it stays false unless a caller marks it.
     */
    public boolean fromCache = false;

    public OfflineLocation(boolean valid, String source, long timestamp, int type, int level, int status, int scene) {
        this.valid = valid;
        this.source = source;
        this.timestamp = timestamp;
        this.type = type;
        this.level = level;
        this.status = status;
        this.scene = scene;
    }

    @Override
    public String toString() {
        // Prints 0.0 for latitude and longitude when location is null. Timestamp and status are
        // left out.
        return "{" + valid + "@" + source + "@" + type + "@" + level + "@" + scene + "@" + fromCache + "@" + (location!=null?location.getLat():0.0) + "@" + (location!=null?location.getLon():0.0) + '}';
    }
}
