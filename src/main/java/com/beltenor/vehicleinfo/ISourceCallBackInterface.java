/*
 * Defines a Binder IPC callback contract by hand in the usual AIDL shape, through which one
 * process notifies another of interruption, audio readiness, protocol bytes, host device state and
 * top-window changes. Stub is the receiving side: a subclass implements the five methods, and
 * onTransact unpacks each incoming Parcel and calls them. Proxy is the sending side: each method
 * writes the interface token and arguments into a Parcel, sends it through the remote IBinder and
 * waits for the reply. asInterface picks between the two, and both processes must share the
 * descriptor string, transaction codes and argument order.
 */
package com.beltenor.vehicleinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

interface ISourceCallBackInterface extends IInterface {

    public abstract class Stub extends Binder implements ISourceCallBackInterface {

        /**
         * Interface token written by every Proxy call and checked by enforceInterface; a caller
         * using a different string makes enforceInterface throw SecurityException. It is also the
         * reply to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.coagent.proxy.binder.callback.ISourceCallBackInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it, letting asInterface skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local Stub itself when the binder lives in this
         * process. Otherwise it returns a fresh Proxy wrapping the remote binder, on every call.
         */
        public static ISourceCallBackInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof ISourceCallBackInterface)
                return (ISourceCallBackInterface) localInterface;
            else
                return new ISourceCallBackInterface.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each case checks the token, reads arguments in exactly the order Proxy wrote them,
            // runs the implementation, then writes the no-exception header that Proxy's
            // readException consumes.
            switch (code) {
                case TRANSACTION_onCurrnetInterruptNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints: Proxy writes 1 or 0, and any non-zero value reads
                    // as true.
                    this.onCurrnetInterruptNotify(0 != data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAudioReadyNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onAudioReadyNotify();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProtocolNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray returns null when the sender wrote a null array, so
                    // onProtocolNotify implementations must accept null.
                    this.onProtocolNotify(data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onHostDeviceStateNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first int read is state and
                    // the second is subState, matching the write order in Proxy.
                    this.onHostDeviceStateNotify(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTopAppWindowChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onTopAppWindowChanged(0 != data.readInt());
                    reply.writeNoException();
                    return true;
                }
                // Answered without enforceInterface so a client can ask which interface this
                // binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not listed here fall to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0 to 4 and must be identical in both processes;
         * renumbering or reordering them makes calls land on the wrong method.
         */
        static final int TRANSACTION_onCurrnetInterruptNotify = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onAudioReadyNotify = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onProtocolNotify = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onHostDeviceStateNotify = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onTopAppWindowChanged = IBinder.FIRST_CALL_TRANSACTION + 4;

        static class Proxy implements ISourceCallBackInterface {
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
            public void onCurrnetInterruptNotify(boolean isTopAppHasAudioMusic) throws RemoteException {
                // Parcels come from a shared pool and are returned in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(isTopAppHasAudioMusic ? 1 : 0);
                    // Flags 0 makes this a synchronous call: the thread blocks until the remote
                    // onTransact returns.
                    this.mRemote.transact(TRANSACTION_onCurrnetInterruptNotify, _data, _reply, 0);
                    // Rethrows, in this process, an exception that the remote side recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAudioReadyNotify() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_onAudioReadyNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProtocolNotify(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    this.mRemote.transact(TRANSACTION_onProtocolNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onHostDeviceStateNotify(int state, int subState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    _data.writeInt(subState);
                    this.mRemote.transact(TRANSACTION_onHostDeviceStateNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTopAppWindowChanged(boolean isFullScreen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(isFullScreen ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_onTopAppWindowChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onCurrnetInterruptNotify(boolean isTopAppHasAudioMusic) throws RemoteException;

    void onAudioReadyNotify() throws RemoteException;

    void onProtocolNotify(byte[] data) throws RemoteException;

    void onHostDeviceStateNotify(int state, int subState) throws RemoteException;

    void onTopAppWindowChanged(boolean isFullScreen) throws RemoteException;
}
