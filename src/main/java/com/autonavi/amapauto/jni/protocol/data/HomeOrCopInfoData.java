/*
 * Adds a type code and a place list to an engine answer; the accessors share the list reference,
 * which is null until set.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Saved home (type 0) or company places.
 */
public class HomeOrCopInfoData extends ALResponeData {
    public int type;
    private List<PoiData> poiDatas;

    public List<PoiData> getPoiDatas() {
        return poiDatas;
    }

    public void setPoiDatas(List<PoiData> poiDatas) {
        this.poiDatas = poiDatas;
    }
}
