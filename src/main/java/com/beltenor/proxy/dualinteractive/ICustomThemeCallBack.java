/*
 * Defines a one-method Binder callback that carries a single int, with a Stub for the receiving
 * side and a Proxy for the sending side. A Proxy call writes the interface token and the int, then
 * makes a blocking transaction with code TRANSACTION_onCallBack. The Stub's onTransact checks the
 * token, reads the int and calls the implementer's onCallBack. Both sides must spell the
 * descriptor string identically, or enforceInterface rejects the call.
 */
package com.beltenor.proxy.dualinteractive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomThemeCallBack extends IInterface {
    public void onCallBack(int result) throws RemoteException;

    public static abstract class Stub extends Binder implements ICustomThemeCallBack {
        private static final String DESCRIPTOR = "com.beltenor.proxy.dualinteractive.ICustomThemeCallBack";
        /**
         * Transaction code 1; the Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_onCallBack = 1;

        /**
         * attachInterface registers this object under the descriptor. This lets
         * queryLocalInterface in asInterface find it when caller and callee share a process.
         */
        public Stub() {
            this.attachInterface(this, "com.beltenor.proxy.dualinteractive.ICustomThemeCallBack");
        }

        /**
         * Returns null for a null binder and the local Stub itself when it lives in this process,
         * so no parceling takes place. Otherwise it returns a Proxy that sends each call over
         * Binder.
         */
        public static ICustomThemeCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.beltenor.proxy.dualinteractive.ICustomThemeCallBack");
            if (iInterface != null && iInterface instanceof ICustomThemeCallBack) {
                return (ICustomThemeCallBack) iInterface;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // default is listed first but only matches unknown codes. The TRANSACTION_onCallBack
            // label has no statements, so control leaves the switch and runs the unmarshalling
            // below. Example: Proxy.onCallBack(3) arrives, enforceInterface accepts the token and
            // readInt yields 3. onCallBack(3) then runs, and writeNoException lets the caller's
            // readException return normally.
            switch (code) {
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.beltenor.proxy.dualinteractive.ICustomThemeCallBack");
                    return true;
                }
                case TRANSACTION_onCallBack:
            }
            data.enforceInterface("com.beltenor.proxy.dualinteractive.ICustomThemeCallBack");
            this.onCallBack(data.readInt());
            reply.writeNoException();
            return true;
        }

        static class Proxy implements ICustomThemeCallBack {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.beltenor.proxy.dualinteractive.ICustomThemeCallBack";
            }

            @Override
            public void onCallBack(int ret) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.proxy.dualinteractive.ICustomThemeCallBack");
                    _data.writeInt(ret);
                    // Flag 0 makes the call wait for the reply. readException rethrows any
                    // exception the receiver wrote, and the finally block recycles both parcels on
                    // every path.
                    this.mRemote.transact(TRANSACTION_onCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

}
