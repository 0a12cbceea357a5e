/*
 * Describes a manoeuvre icon through private fields behind getters and setters; the road list is
 * stored and returned as the same reference, so a change made through either side shows in the
 * other.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Manoeuvre icon: its ID, roundabout exit and roads.
 */
public class ManeuverIconData {
    private int iconId;
    private int aroundNum;
    /**
     * Null until setIconRoadInfoList is called.
     */
    private List<IconRoadInfoData> iconRoadInfoList;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getAroundNum() {
        return aroundNum;
    }

    public void setAroundNum(int aroundNum) {
        this.aroundNum = aroundNum;
    }

    public List<IconRoadInfoData> getIconRoadInfoList() {
        return iconRoadInfoList;
    }

    public void setIconRoadInfoList(List<IconRoadInfoData> iconRoadInfoList) {
        this.iconRoadInfoList = iconRoadInfoList;
    }
}
