package com.amap.location.sdk.fusion.interfaces;

/**
 * NMEA sentences from LocationManagerProxy.addNmeaListener.
 */
public interface LocationNmeaListener {
    void onNmeaStringReceived(long timestamp, String nmea);
}
