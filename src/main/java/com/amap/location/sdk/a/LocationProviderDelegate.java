package com.amap.location.sdk.a;

import android.os.Bundle;

/**
 * What the location-provider binder hands each call to: the caller's Bundle in, a status out
 * (0 taken, -1 nothing given).
 */
public class LocationProviderDelegate {

    public int handle(Bundle bundle) {
        return bundle == null ? -1 : 0;
    }
}
