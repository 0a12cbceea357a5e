/*
 * Adds a place list to an engine answer; the accessors share the list reference, which is null
 * until set.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Frequently visited places.
 */
public class FrequentInfoData extends ALResponeData {
    private List<PoiData> pois;

    public List<PoiData> getPois() {
        return pois;
    }

    public void setPois(List<PoiData> pois) {
        this.pois = pois;
    }
}
