package com.amap.location.locator;

import com.amap.location.gps.core.GpsNmeaListener;

/**
 * NMEA callback added through LocationFacade.addLocationCallback and removed with
 * removeLocationCallback.
 */
public interface ListenerRegistration extends GpsNmeaListener {
}
