/*
 * Multiplexes many app LocationListeners onto at most one system request per provider, for the gps
 * and passive providers only. Each ProviderUpdater is itself the LocationListener registered with
 * locationCore on the main looper. Its interval and distance are the minima over its
 * registrations, and it forwards every system callback to each ProviderListenerRegistration, which
 * re-posts it to the caller's looper. An updater registers its providers-changed receiver when it
 * gets its first registration, unregisters it when it loses its last one, and uses it to
 * re-request updates once GPS is enabled again. All updater state is changed while holding the
 * registrations lock.
 */
package com.amap.location.locator.gps;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresPermission;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.locator.LocationFacade;
import com.amap.location.gps.provider.GpsSystemApi;

import java.util.ArrayList;
import java.util.List;

public class LocationDispatcher {
    private ProviderUpdater gpsProvider;
    private ProviderUpdater passiveProvider;

    public LocationDispatcher(GpsSystemApi locationCore, Context context) {
        gpsProvider = new ProviderUpdater(LocationManager.GPS_PROVIDER, locationCore, context);
        passiveProvider = new ProviderUpdater(LocationManager.PASSIVE_PROVIDER, locationCore, context);
    }

    public void removeLocationListener(LocationListener listener) {
        if (listener == null) {
            return;
        }

        // Removal is tried on both updaters; one that does not hold the listener finds no match
        // and leaves its request and receiver untouched.
        gpsProvider.removeRegistration(listener);
        passiveProvider.removeRegistration(listener);
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
        if (listener == null) {
            return;
        }

        // only the gps and passive providers are supported
        ProviderUpdater providerUpdater = null;
        // Example: "network" matches neither constant, so providerUpdater stays null and the
        // request is ignored.
        if(LocationManager.GPS_PROVIDER.equals(provider)) {
            providerUpdater = gpsProvider;
        }else if(LocationManager.PASSIVE_PROVIDER.equals(provider)) {
            providerUpdater = passiveProvider;
        }

        if (providerUpdater != null) {
            providerUpdater.addRegistration(minTime, minDistance, listener, looper);
        }

    }

    static class ProviderUpdater implements LocationListener {
        private String provider;
        private GpsSystemApi locationCore;
        private Context context;
        /**
         * Each updater owns its own receiver, bound to itself as the listener it re-requests
         * updates for.
         */
        private ProvidersChangedReceiver receiver =new ProvidersChangedReceiver(this);

        private final List<ProviderListenerRegistration> registrations = new ArrayList<ProviderListenerRegistration>();
        /**
         * MAX_VALUE sentinels mean no system request is active; a first registration with smaller
         * values shows a change in updateRegistration and triggers a request.
         */
        private long minTime = Long.MAX_VALUE;
        private float minDistance = Float.MAX_VALUE;
        private Location lastLocation;

        ProviderUpdater(String provider, GpsSystemApi locationCore, Context context) {
            this.locationCore = locationCore;
            this.provider = provider;
            this.context = context;
        }

        // Requests system updates with the smallest interval and distance of all registrations
        private void updateRegistration() {
            // Must run with the registrations lock held, as addRegistration and removeRegistration
            // do. With no registrations left the system request is dropped and the sentinels
            // restored, so the next registration triggers a fresh request.
            if (registrations.isEmpty()) {
                locationCore.removeUpdates(this);
                lastLocation = null;
                minTime = Long.MAX_VALUE;
                minDistance = Float.MAX_VALUE;
            } else {
                // Example: registrations of (1000 ms, 50 m) and (5000 ms, 0 m) give a system
                // request of 1000 ms and 0 m; removing the first raises it to 5000 ms and 0 m.
                long minTime = Long.MAX_VALUE;
                float minDistance = Float.MAX_VALUE;

                for (int i = 0; i < registrations.size(); i++) {
                    ProviderListenerRegistration registration = registrations.get(i);
                    minTime = Math.min(minTime, registration.minTime);
                    minDistance = Math.min(minDistance, registration.minDistance);
                }

                // Re-requesting only when a minimum changed avoids a new system request when a
                // listener joins with looser values than the current ones.
                if (this.minTime != minTime || this.minDistance != minDistance) {
                    this.minTime = minTime;
                    this.minDistance = minDistance;
                    locationCore.removeUpdates(this);
                    // System callbacks arrive on the main looper; each registration then re-posts
                    // them to its caller's looper.
                    locationCore.requestLocationUpdates(provider, this.minTime, this.minDistance, this, Looper.getMainLooper());
                }
            }
        }

        void addRegistration(long minTime, float minDistance, LocationListener listener, Looper looper) {
            // Listeners are matched by identity. A repeat call only updates the interval and
            // distance, and the looper passed now is ignored in favour of the first one.
            synchronized (registrations) {
                for (int i = 0; i < registrations.size(); i++) {
                    ProviderListenerRegistration registration = registrations.get(i);
                    if (registration.listener == listener) {
                        if (registration.minTime != minTime || registration.minDistance != minDistance) {
                            registration.minTime = minTime;
                            registration.minDistance = minDistance;
                            updateRegistration();
                        }
                        return;
                    }
                }

                // The receiver is registered only when the count goes from zero to one; a failure
                // is logged and the registration still goes ahead.
                if(registrations.size() == 0) {
                    try {
                        context.registerReceiver(receiver,new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
                    }catch (Exception e) {
                        ConsoleLogger.e(e);
                    }

                }

                registrations.add(new ProviderListenerRegistration(listener, minTime, minDistance, looper));
                updateRegistration();
            }
        }

        void removeRegistration(LocationListener listener) {
            synchronized (registrations) {
                boolean remove = false;
                for (int i = 0; i < registrations.size(); i++) {
                    ProviderListenerRegistration registration = registrations.get(i);
                    if (registration.listener == listener) {
                        // Removing while indexing is fine here because the loop breaks straight
                        // after.
                        registrations.remove(registration);
                        updateRegistration();
                        remove = true;
                        break;
                    }
                }

                // The remove flag keeps an updater that was already empty from unregistering a
                // receiver it never registered.
                if(registrations.size() == 0 && remove) {
                    try {
                        context.unregisterReceiver(receiver);
                    }catch (Exception e) {
                        ConsoleLogger.e(e);
                    }
                }
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }

            synchronized (registrations) {
                for (ProviderListenerRegistration registration : registrations) {
                    // Every registration is handed the same Location object; each one copies it on
                    // its own thread before passing it to its listener.
                    registration.dispatchLocation( location);
                }
            }

            // Holds the latest fix until updateRegistration clears it when the last registration
            // goes.
            lastLocation = location;

        }

        @Override
        public void onProviderDisabled(String provider) {
            synchronized (registrations) {
                for (int i = 0; i < registrations.size(); i++) {
                    ProviderListenerRegistration registration = registrations.get(i);
                    registration.dispatchProviderState(provider, false);
                }
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            synchronized (registrations) {
                for (int i = 0; i < registrations.size(); i++) {
                    ProviderListenerRegistration registration = registrations.get(i);
                    registration.dispatchProviderState(provider, true);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            synchronized (registrations) {
                for (int i = 0; i < registrations.size(); i++) {
                    ProviderListenerRegistration registration = registrations.get(i);
                    registration.dispatchStatus(provider, status, extras);
                }
            }
        }

        class ProvidersChangedReceiver extends BroadcastReceiver {
            private LocationListener listener;

            public ProvidersChangedReceiver(LocationListener listener) {
                this.listener = listener;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Both updaters check the GPS provider, so the passive updater also re-requests
                // only when GPS is enabled.
                if(!LocationFacade.getInstance(context).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    return;
                }

                // GPS is back on: request the updates again
                synchronized (registrations) {
                    if(registrations.size() > 0) {

                        locationCore.removeUpdates(listener);
                        // Re-requests with the current minima even though they did not change,
                        // which updateRegistration's change check would have skipped.
                        locationCore.requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper());
                    }
                }
            }
        }

    }
}
