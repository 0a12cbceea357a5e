package com.amap.location.config;

/**
 * The cloud config as received (JSON text).
 */
public class ConfigData {
    private final String content;

    public ConfigData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
