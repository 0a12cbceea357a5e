/*
 * Lists map and navigation setting commands, each paired with a Chinese label that getValue
 * returns.
 */
package com.autonavi.iflytek.constant;

/**
 * 设置选项
 */

public enum SettingOption {
    SWITCH_VIEWMODE("视图切换"),
    VIEWMODE_2D("2D视图"),
    VIEWMODE_3D("3D视图"),
    ZOOM_IN("地图放大"),
    ZOOM_OUT("地图缩小"),
    ADD_POI("收藏当前点"),
    ROUTE_OVERVIEW("导航路线"),
    CANCEL_NAVIGATION("取消导航");
    /**
     * Set once by the constructor and never changed.
     */
    private String value;


    SettingOption(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
