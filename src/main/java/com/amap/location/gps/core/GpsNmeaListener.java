package com.amap.location.gps.core;

/**
 * Receives NMEA sentences as NmeaListenerManager fans them out, on the looper it was added with.
 */
public interface GpsNmeaListener {
    void onNmeaReceived(long timestamp, String nmea);
}
