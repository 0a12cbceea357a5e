/*
 * Defines a one-method Binder callback through which the implementing side hands a list of strings
 * back to the caller. Stub.asInterface returns the local Stub when the IBinder lives in the same
 * process and wraps it in a Proxy otherwise. The Proxy sends only the interface token and reads a
 * string list from the reply into the caller's list. Stub.onTransact gives the implementation an
 * empty list to fill and writes it back, so the list parameter works as an output rather than an
 * input.
 */
package com.beltenor.serversdk.interactive.file;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface IDouFileFinishCallback extends IInterface {

    void onFileInfo(List<String> files) throws RemoteException;

    abstract class Stub extends Binder implements IDouFileFinishCallback {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.interactive.file.IDouFileFinishCallback";

        /**
         * Routes the call in onTransact; Proxy and Stub must use the same value or the call falls
         * through to Binder's default handling.
         */
        static final int TRANSACTION_onFileInfo = 1;

        static class Proxy implements IDouFileFinishCallback {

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

            public void onFileInfo(List<String> files) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onFileInfo, _data, _reply, 0);
                    _reply.readException();
                    // Runs only after readException, so a remote exception is rethrown before
                    // anything is read; files then receives the strings the Stub side wrote after
                    // the call.
                    _reply.readStringList(files);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDouFileFinishCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IDouFileFinishCallback) {
                return (IDouFileFinishCallback) iface;
            }
            return new Proxy(obj);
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
                case TRANSACTION_onFileInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // A fresh empty list on each call, since nothing is read from the request;
                    // whatever the implementation adds is sent back in the reply.
                    List<String> files = new ArrayList<>();
                    this.onFileInfo(files);
                    reply.writeNoException();
                    reply.writeStringList(files);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
