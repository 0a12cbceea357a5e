/*
 * Defines a Binder callback that passes one int, log_level, from a Proxy on the sending side to a
 * Stub subclass on the receiving side. Proxy.onCallBack writes the interface token and the int,
 * then makes a synchronous transaction. Stub.onTransact checks the token, reads the int in the
 * same order and hands it to the implementer.
 */
package com.beltenor.proxy.dualinteractive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDualInterClusterLogCallBack
        extends IInterface {
    void onCallBack(int log_level) throws RemoteException;

    abstract class Stub
            extends Binder
            implements IDualInterClusterLogCallBack {

        private static final String DESCRIPTOR = "com.beltenor.proxy.dualinteractive.IDualInterClusterLogCallBack";

        /**
         * The only transaction code; it must match on both sides.
         */
        static final int TRANSACTION_onCallBack = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and a binder from this process yields its attached Stub.
         * Anything else is wrapped in a Proxy.
         */
        public static IDualInterClusterLogCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDualInterClusterLogCallBack) {
                return (IDualInterClusterLogCallBack) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Reads must mirror the Proxy's writes: the token first, then one int. Example:
                // onCallBack(2) on a Proxy leads to this branch reading 2 and calling
                // onCallBack(2).
                case TRANSACTION_onCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCallBack(data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IDualInterClusterLogCallBack {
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
             * readException throws here if the receiver's reply carries an exception. The finally
             * block recycles both parcels either way.
             */
            public void onCallBack(int log_level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(log_level);
                    mRemote.transact(Stub.TRANSACTION_onCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
