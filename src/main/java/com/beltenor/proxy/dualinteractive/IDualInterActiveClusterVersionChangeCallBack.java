/*
 * Defines a Binder callback with a single argument-free notification, onChange, split into a Stub
 * that receives and dispatches transactions and a Proxy that sends them. The Proxy writes only the
 * interface token, so the Stub's enforceInterface check is the whole payload before onChange runs
 * on the receiving side. A reply with no exception completes the call.
 */
package com.beltenor.proxy.dualinteractive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDualInterActiveClusterVersionChangeCallBack
        extends IInterface {

    void onChange() throws RemoteException;

    abstract class Stub
            extends Binder
            implements IDualInterActiveClusterVersionChangeCallBack {

        private static final String DESCRIPTOR = "com.beltenor.proxy.dualinteractive.IDualInterActiveClusterVersionChangeCallBack";

        /**
         * Code 1 is shared by Proxy.onChange and the Stub's dispatch.
         */
        static final int TRANSACTION_onChange = 1;

        /**
         * Registering under DESCRIPTOR lets asInterface return this object directly to callers in
         * the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IDualInterActiveClusterVersionChangeCallBack interface,
         * generating a proxy if needed.
         */
        public static IDualInterActiveClusterVersionChangeCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDualInterActiveClusterVersionChangeCallBack) {
                return (IDualInterActiveClusterVersionChangeCallBack) iin;
            }
            return new IDualInterActiveClusterVersionChangeCallBack.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION answers a descriptor query with DESCRIPTOR. TRANSACTION_onChange
         * validates the token before calling onChange. Any other code falls through to Binder's
         * default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onChange: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onChange();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy
                implements IDualInterActiveClusterVersionChangeCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Blocks until the receiver replies because flags is 0. readException surfaces a
             * remote failure as an exception here, and the parcels are recycled even when transact
             * throws.
             */
            public void onChange() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
