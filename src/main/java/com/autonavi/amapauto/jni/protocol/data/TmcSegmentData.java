/*
 * Whole-route traffic summary: an enable flag, the segment count and the total, remaining and
 * finished distances are public, while the segment list is private and null until setTmcinfos.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Traffic of the whole route.
 */
public class TmcSegmentData {
    public boolean isTmcEnabled;
    public int size;
    public int totalDistance;
    public int resiDistance;
    public int finishDstance;
    private List<TmcInfoData> tmcinfos;

    public List<TmcInfoData> getTmcinfos() {
        return tmcinfos;
    }

    public void setTmcinfos(List<TmcInfoData> tmcinfos) {
        this.tmcinfos = tmcinfos;
    }
}
