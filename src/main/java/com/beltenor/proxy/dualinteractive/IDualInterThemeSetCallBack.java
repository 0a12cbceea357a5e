/*
 * Defines a Binder callback reporting one int result, ret, with a Stub that dispatches incoming
 * transactions and a Proxy that sends them. The Proxy writes the interface token and the int and
 * makes a synchronous call. The Stub checks the token, reads the int and invokes the implementer's
 * onCallBack, then writes a no-exception reply.
 */
package com.beltenor.proxy.dualinteractive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDualInterThemeSetCallBack extends IInterface{

    void onCallBack(int ret) throws RemoteException;

    abstract class Stub extends Binder implements IDualInterThemeSetCallBack {

        private static final String DESCRIPTOR = "com.beltenor.proxy.dualinteractive.IDualInterThemeSetCallBack";

        /**
         * Transaction code 1 for onCallBack, used by both Proxy and Stub.
         */
        static final int TRANSACTION_onCallBack = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder in this process yields its attached Stub, and any
         * other binder gets a Proxy.
         */
        public static IDualInterThemeSetCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IDualInterThemeSetCallBack) {
                return (IDualInterThemeSetCallBack) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION breaks out of the switch so the descriptor is written below.
            // TRANSACTION_onCallBack returns inside its case, and unknown codes go to Binder's
            // default handling.
            switch (code) {
                case TRANSACTION_onCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCallBack(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    break;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
            // Reached only through the INTERFACE_TRANSACTION break.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        static class Proxy implements IDualInterThemeSetCallBack {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCallBack(int ret) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(ret);
                    this.mRemote.transact(TRANSACTION_onCallBack, _data, _reply, 0);
                    _reply.readException();
                    // The return inside try still runs the finally block, so both parcels are
                    // recycled on success as well as on a thrown exception.
                    return;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
