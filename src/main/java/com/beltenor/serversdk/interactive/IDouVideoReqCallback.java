/*
 * Binder plumbing for a one-method callback, onVideoRequest(int), that can be implemented in one
 * process and invoked from another. A receiver subclasses Stub and implements onVideoRequest; a
 * caller turns an IBinder into the interface with Stub.asInterface. It gets either the local Stub
 * or a Proxy that writes the int into a Parcel and sends it as transaction code 1, which
 * Stub.onTransact reads back and dispatches.
 */
package com.beltenor.serversdk.interactive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDouVideoReqCallback extends IInterface {

    abstract class Stub extends Binder implements IDouVideoReqCallback {
        private static final String DESCRIPTOR = "com.beltenor.serversdk.interactive.IDouVideoReqCallback";
        static final int TRANSACTION_onVideoRequest = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder; in the same process queryLocalInterface finds the Stub
         * attached in the constructor, so calls skip parceling, otherwise they go through a Proxy.
         */
        public static IDouVideoReqCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDouVideoReqCallback) {
                return (IDouVideoReqCallback) iin;
            } else {
                return new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onVideoRequest:
                    // Checks the token written by writeInterfaceToken in the Proxy; a mismatched
                    // descriptor throws before the int is read, and reads must follow the write
                    // order.
                    data.enforceInterface(DESCRIPTOR);
                    this.onVideoRequest(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IDouVideoReqCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onVideoRequest(int videoState) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(videoState);
                    // Flags 0 makes a blocking two-way call; readException rethrows any exception
                    // the receiving side wrote in place of writeNoException.
                    mRemote.transact(TRANSACTION_onVideoRequest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onVideoRequest(int videoState) throws RemoteException;
}
