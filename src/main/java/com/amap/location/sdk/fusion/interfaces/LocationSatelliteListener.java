package com.amap.location.sdk.fusion.interfaces;

import com.amap.location.locator.SatelliteCallback;

/**
 * Satellite summary from LocationManagerProxy.addSatelliteListener.
 */
public interface LocationSatelliteListener extends SatelliteCallback {
}
