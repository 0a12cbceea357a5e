/*
 * Defines by hand, in the AIDL shape, the Binder service contract a client uses to register or
 * remove an ISourceCallBackInterface and to send protocol messages made of two leading bytes and a
 * byte array. Stub decodes incoming transactions and calls the abstract methods. Proxy encodes
 * calls into Parcels and sends them synchronously through the remote IBinder. The descriptor, the
 * transaction codes and the argument order must match those of the other process.
 */
package com.beltenor.vehicleinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

interface ISourceInterface extends IInterface {
    abstract class Stub extends Binder implements ISourceInterface {

        private static final String DESCRIPTOR = "com.coagent.proxy.binder.service.ISourceInterface";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same lookup as the callback interface: null gives null, an in-process Stub is returned
         * directly, and otherwise a new Proxy is made.
         */
        public static ISourceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof ISourceInterface)
                return (ISourceInterface) localInterface;
            else
                return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_registerCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder; asInterface turns it into a local
                    // object or a Proxy the service can call back through, and a null binder gives
                    // a null callback.
                    ISourceCallBackInterface callBack = ISourceCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerCallBack(callBack);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // asInterface builds a new Proxy on each call, so for a remote client the
                    // object passed here is not the same instance that was given to
                    // registerCallBack. An implementation matching stored callbacks needs to
                    // compare asBinder() results instead.
                    ISourceCallBackInterface callBack = ISourceCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallBack(callBack);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendProtocol: {
                    data.enforceInterface(DESCRIPTOR);
                    // The two bytes are read before the array, matching Proxy's write order. The
                    // names differ between the two sides (proVer1 and proVer2 here, type and
                    // subType in the interface), but only position counts.
                    byte proVer1 = data.readByte();
                    byte proVer2 = data.readByte();
                    byte[] auth = data.createByteArray();
                    this.sendProtocol(proVer1, proVer2, auth);
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION plus 12, not plus 0, and must equal the numbers
         * the remote process uses for the same methods.
         */
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_unregisterCallBack = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_sendProtocol = IBinder.FIRST_CALL_TRANSACTION + 14;

        static class Proxy implements ISourceInterface {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallBack(ISourceCallBackInterface cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the Stub side turns back
                    // into null.
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_registerCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallBack(ISourceCallBackInterface cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_unregisterCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendProtocol(byte proVer1, byte proVer2, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(proVer1);
                    _data.writeByte(proVer2);
                    _data.writeByteArray(data);
                    this.mRemote.transact(TRANSACTION_sendProtocol, _data, _reply, 0);
                    // Flags 0 waits for the remote call to finish; readException then rethrows any
                    // exception the service recorded.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        };
    }

    void registerCallBack(ISourceCallBackInterface cb) throws RemoteException;

    void unregisterCallBack(ISourceCallBackInterface cb) throws RemoteException;

    void sendProtocol(byte type, byte subType, byte[] tspMessage) throws RemoteException;
}
