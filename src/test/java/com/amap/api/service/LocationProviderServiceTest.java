/*
 * Robolectric test that the location provider service is declared in the manifest and answers its
 * bundle call through a real parcel round trip.
 */
package com.amap.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.amap.api.service.locationprovider.ILocationProviderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationProviderServiceTest {

    /** Another app binds the manifest's service; its call crosses as a parcel and gets the status back. */
    @Test
    public void boundClientCallReachesDelegate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app.getPackageName(), LocationProviderService.class.getName());
        // resolveService returns null, failing the test, if the manifest has no entry for this
        // service class.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        final IBinder local = Robolectric.buildService(LocationProviderService.class, intent).create().get().onBind(intent);
        // Wrapping the local binder in a second Binder that forwards onTransact to transact makes
        // asInterface build a proxy instead of returning the local object, so the bundle is
        // marshalled into a parcel as for a caller in another process.
        ILocationProviderService service = ILocationProviderService.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("cmd", "start");
        assertEquals(0, service.a(bundle));
        // The null case checks that a missing bundle crosses the parcel and is answered with -1
        // rather than an error.
        assertEquals(-1, service.a(null));
    }
}
