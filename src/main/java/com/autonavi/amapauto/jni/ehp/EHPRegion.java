package com.autonavi.amapauto.jni.ehp;

/** Region data of the electronic horizon the engine hands to the channel (notifyRegionData). */
public class EHPRegion {
}
