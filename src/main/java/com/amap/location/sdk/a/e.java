package com.amap.location.sdk.a;

import android.os.Bundle;

/**
 * What the location-provider binder hands each call to: the caller's Bundle in, a status out
 * (0 taken, -1 nothing given). The last Bundle taken is kept for the SDK to read.
 */
public class e {
    private volatile Bundle last;

    public int a(Bundle bundle) {
        if (bundle == null) {
            return -1;
        }
        last = new Bundle(bundle);
        return 0;
    }

    public Bundle getLast() {
        return last;
    }
}
