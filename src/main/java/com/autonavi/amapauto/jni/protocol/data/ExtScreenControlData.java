/*
 * Holds the map settings for one extra screen as nine private ints. Each sits behind a plain
 * getter and setter that store and return the value with no check, so any int, negative or
 * unknown, is kept as given.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * Map settings of an extra screen.
 */
public class ExtScreenControlData {
    /**
     * Every field defaults to 0 until its setter runs, so a reader cannot tell an unset setting
     * from one set to 0.
     */
    private int windowId;
    private int viewMode;
    private int level;
    private int levelStatus;
    private int dayNightMode;
    private int configMode;
    private int crossControl;
    private int fullView;
    private int miniMap;

    public int getWindowId() {
        return windowId;
    }

    public void setWindowId(int windowId) {
        this.windowId = windowId;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * level and levelStatus are set by separate calls, so one can change without the other.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelStatus() {
        return levelStatus;
    }

    public void setLevelStatus(int levelStatus) {
        this.levelStatus = levelStatus;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public int getConfigMode() {
        return configMode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public int getCrossControl() {
        return crossControl;
    }

    public void setCrossControl(int crossControl) {
        this.crossControl = crossControl;
    }

    public int getFullView() {
        return fullView;
    }

    public void setFullView(int fullView) {
        this.fullView = fullView;
    }

    public int getMiniMap() {
        return miniMap;
    }

    public void setMiniMap(int miniMap) {
        this.miniMap = miniMap;
    }
}
