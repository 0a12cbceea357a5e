package com.amap.api.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.amap.api.service.locationprovider.ILocationProviderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationProviderServiceTest {

    /** J20: a bound client's call reaches the delegate and gets its status back. */
    @Test
    public void boundClientCallReachesDelegate() throws Exception {
        IBinder binder = Robolectric.buildService(LocationProviderService.class).create().get().onBind(new Intent());
        ILocationProviderService service = ILocationProviderService.Stub.asInterface(binder);
        Bundle bundle = new Bundle();
        bundle.putString("cmd", "start");
        assertEquals(0, service.a(bundle));
        assertEquals(-1, service.a(null));
    }
}
