/*
 * Implements the service Stub by handing each incoming Bundle to the delegate and returning its
 * int result to the caller.
 */
package com.amap.api.service;

import android.os.Bundle;

import com.amap.api.service.locationprovider.ILocationProviderService;
import com.amap.location.sdk.a.LocationProviderDelegate;

public class LocationProviderServiceImpl extends ILocationProviderService.Stub {

    private LocationProviderDelegate locationDelegate;

    public LocationProviderServiceImpl(LocationProviderDelegate locationDelegate) {
        this.locationDelegate = locationDelegate;
    }

    @Override
    public int a(Bundle bundle) {
        // Passes the bundle on as is; the delegate's return value is the reply.
        return locationDelegate.handle(bundle);
    }
}
