/*
 * Defines a two-method Binder callback that first announces a file and then delivers its bytes,
 * with each call tagged by a session ID. asInterface returns the local Stub within the same
 * process or wraps the IBinder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, blocks on transact and rethrows any remote exception found in the
 * reply. onTransact reads the arguments back in the same order and dispatches them to the
 * implementation. The reply carries only the exception header, so neither method returns data.
 */
package com.beltenor.serversdk.interactive.file;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDouFileReceiveCallback extends IInterface {

    void onFileInfo(int sessionID, String fileName, int size, String curDir) throws RemoteException;

    void onFileData(int sessionID, byte[] data, int size) throws RemoteException;

    abstract class Stub extends Binder implements IDouFileReceiveCallback {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.interactive.file.IDouFileReceiveCallback";

        /**
         * Codes 1 and 2 pick the method in onTransact, and the Proxy and the Stub must agree on
         * both values.
         */
        static final int TRANSACTION_onFileInfo = 1;

        static final int TRANSACTION_onFileData = 2;

        static class Proxy implements IDouFileReceiveCallback {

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

            public void onFileInfo(int sessionID, String fileName, int size, String curDir) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order (int, String, int, String) must match the reads in
                    // onTransact exactly, because a Parcel holds values in sequence with no field
                    // names.
                    _data.writeInt(sessionID);
                    _data.writeString(fileName);
                    _data.writeInt(size);
                    _data.writeString(curDir);
                    mRemote.transact(TRANSACTION_onFileInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onFileData(int sessionID, byte[] data, int size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sessionID);
                    // writeByteArray stores its own length prefix, and size follows as a separate
                    // int; nothing here ties size to the array length.
                    _data.writeByteArray(data);
                    _data.writeInt(size);
                    // Flags 0 make this a blocking two-way call, so the caller waits until the
                    // implementation's onFileData has returned.
                    mRemote.transact(TRANSACTION_onFileData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDouFileReceiveCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IDouFileReceiveCallback) {
                return (IDouFileReceiveCallback) iface;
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
                    // Java evaluates arguments left to right, so these four reads consume the
                    // Parcel in the order the Proxy wrote them.
                    this.onFileInfo(
                            data.readInt(),
                            data.readString(),
                            data.readInt(),
                            data.readString()
                    );
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFileData:
                    data.enforceInterface(DESCRIPTOR);
                    this.onFileData(
                            data.readInt(),
                            data.createByteArray(),
                            data.readInt()
                    );
                    reply.writeNoException();
                    return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
