/*
 * Plain holder of offline positioning usage times, counters and flags, with an '@'-separated
 * toString for logging.
 */
package com.amap.location.offline.model;

/**
 * 离线定位统计相关信息
 */
public class UsageStats {
    public long firstTime;      // 第一次启动离线功能的时间
    public long lastTime;       // 最后一次使用离线定位的时间
    public int count;           // 使用离线的总次数
    public boolean enabled;     // 是否允许使用离线定位
    public int successCount;    // 定位下载成功次数
    public int failCount;       // 定位下载失败次数
    public int retryCount;      // 重试下载次数
    public boolean reported;    // 是否已上报

    @Override
    public String toString() {
        // Fields appear in declaration order, separated by '@'.
        return "{" + firstTime + "@" + lastTime + "@" + count + "@" + enabled + "@" + successCount + "@" + failCount + "@" + retryCount + "@" + reported + '}';
    }
}
