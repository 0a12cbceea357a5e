/*
 * Wraps the via-point list; the setter keeps the caller's list and the getter returns that same
 * object, or null if it was never set.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Via points of the current route.
 */
public class MidPoiData {
    private List<PoiData> midPoiList;

    public List<PoiData> getMidPoiList() {
        return midPoiList;
    }

    public void setMidPoiList(List<PoiData> midPoiList) {
        this.midPoiList = midPoiList;
    }
}
