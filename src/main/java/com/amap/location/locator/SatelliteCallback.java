package com.amap.location.locator;

/**
 * Satellite summary added through LocationFacade.addSatelliteCallback: counts of satellites in
 * view and used in the fix, and the mean C/N0 of the used ones.
 */
public interface SatelliteCallback {
    void onSatelliteChanged(int total, int used, float snr);

    void onFirstFix(int ttffMillis);

    void onStarted();

    void onStopped();
}
