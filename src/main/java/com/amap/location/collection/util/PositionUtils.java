/*
 * Copies a Location fix into a PositionState and adds a source code and an NMEA flag.
 */
package com.amap.location.collection.util;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.location.collection.model.PositionState;

/**
 * Copies a fix into a PositionState.
 */
public class PositionUtils {
    /** flags bit 0: an NMEA sentence arrived within 2 s of the fix. */
    public static final int FLAG_NMEA = 1;

    public static void fillState(PositionState state, Location location, long lastNmeaTime, long now) {
        state.time = location.getTime();
        state.longitude = location.getLongitude();
        state.latitude = location.getLatitude();
        state.altitude = location.getAltitude();
        state.accuracy = location.getAccuracy();
        state.speed = location.getSpeed();
        state.bearing = location.getBearing();
        // Source is 1 for the GPS provider, 2 for the network provider and 0 for any other,
        // including a null provider.
        state.source = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1
                : LocationManager.NETWORK_PROVIDER.equals(location.getProvider()) ? 2 : 0;
        Bundle extras = location.getExtras();
        state.satellites = extras != null ? extras.getInt("satellites", 0) : 0;
        // A lastNmeaTime of 0 or less means no NMEA sentence was seen. Otherwise the gap counts in
        // both directions, so with lastNmeaTime 1000 and now 2500 the 1500 ms gap sets FLAG_NMEA.
        state.flags = lastNmeaTime > 0 && Math.abs(now - lastNmeaTime) <= 2000 ? FLAG_NMEA : 0;
    }
}
