/*
 * Defines a Binder callback that returns one int result, ret, from the sending Proxy to the
 * receiving Stub. The Proxy writes the interface token then the int and waits for the reply.
 * onTransact verifies the token, reads that int and passes it to the implementer's onCallBack.
 */
package com.beltenor.proxy.dualinteractive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDualInterClusterLogLevelSetCallBack
        extends IInterface {
    public void onCallBack(int ret) throws RemoteException;

    public static abstract class Stub extends Binder
            implements IDualInterClusterLogLevelSetCallBack {

        private static final String DESCRIPTOR = "com.beltenor.proxy.dualinteractive.IDualInterClusterLogLevelSetCallBack";

        /**
         * Code 1 identifies onCallBack; Proxy.onCallBack and onTransact both depend on this value.
         */
        static final int TRANSACTION_onCallBack = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same-process callers get the attached Stub with no marshalling. Remote binders are
         * wrapped in a Proxy, and null stays null.
         */
        public static IDualInterClusterLogLevelSetCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDualInterClusterLogLevelSetCallBack) {
                return (IDualInterClusterLogLevelSetCallBack) iin;
            }
            return new IDualInterClusterLogLevelSetCallBack.Stub.Proxy(obj);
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
                // enforceInterface must run before readInt, because the token sits ahead of the
                // int in the parcel. Example: ret 0 sent by the Proxy is read back here as 0.
                case TRANSACTION_onCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCallBack(data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy
                implements IDualInterClusterLogLevelSetCallBack {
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
             * The write order of token then int is what the Stub reads back. Both parcels return
             * to the pool in finally, even if transact or readException throws.
             */
            public void onCallBack(int ret) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(ret);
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
