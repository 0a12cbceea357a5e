/*
 * Drives AmapAutoAdapterService through raw Binder transactions on two separately created
 * instances. Code 1 hands over a getter, and code 4 on the second instance must return that same
 * binder object. So the getter has to outlive the service instance it was handed to. The getter's
 * return values are never read here, only its identity.
 */
package com.autonavi.amapauto.business.service;

import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IGetter;

@RunWith(RobolectricTestRunner.class)
public class AmapAutoAdapterServiceTest {
    /**
     * Each call writes this interface token before its arguments.
     */
    private static final String DESCRIPTOR = "com.autonavi.amapauto.adapter.IAmapAutoService";

    /** An adapter app binds and hands over its getter; a later bind reads the same getter back. */
    @Test
    public void adapterAppSetsGetterAndStateThroughTheBinder() throws Exception {
        // Only the stub's identity as a binder matters here.
        IGetter.Stub getter = new IGetter.Stub() {
            @Override public boolean getBoolean(int i) { return false; }
            @Override public float getFloat(int i) { return 0; }
            @Override public float[] getFloatArray(int i) { return null; }
            @Override public int getInt(int i) { return i; }
            @Override public int[] getIntArray(int i) { return null; }
            @Override public String getString(int i) { return null; }
            @Override public boolean isSet(int i) { return true; }
        };
        Intent intent = new Intent(DESCRIPTOR);
        IBinder binder = Robolectric.buildService(AmapAutoAdapterService.class, intent).create().get().onBind(intent);

        transact(binder, 1, getter);

        // A new service instance, so the value read back cannot sit in the first instance's fields
        // alone.
        IBinder again = Robolectric.buildService(AmapAutoAdapterService.class, intent).create().get().onBind(intent);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        again.transact(4, data, reply, 0);
        // Rethrows any exception the service wrote into the reply, so a failed call fails here
        // rather than at the read that follows.
        reply.readException();
        // Within one process the reply returns the local Binder object itself, so identity can be
        // checked with assertSame.
        assertSame(getter, reply.readStrongBinder());
    }

    /**
     * Writes the token and one binder argument, then sends the call with the given code and
     * surfaces any exception from the reply.
     */
    private static void transact(IBinder binder, int code, IBinder arg) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeStrongBinder(arg);
        binder.transact(code, data, reply, 0);
        reply.readException();
    }
}
