/*
 * Binder contract for reading vehicle state and registering a NaviCallback for change events.
 * Stub.asInterface turns an IBinder into a NaviInterface. A Proxy marshals each call into a Parcel
 * tagged with the descriptor and sends it with a transaction code. The service's Stub.onTransact
 * checks the tag, calls the real method and writes the reply. Both processes must share the
 * descriptor, the codes and the per-method order of Parcel reads and writes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for the vehicle-info service. Each call is synchronous. On the service side the
 * Stub methods run on a binder thread, and on the client side Proxy blocks the caller until the
 * reply arrives.
 */
public interface NaviInterface extends IInterface {

    /**
     * The callback's binder is sent so the service can call it back later. A null callback is sent
     * as a null binder.
     */
    void registerCallback(NaviCallback cb) throws RemoteException;

    void unregisterCallback(NaviCallback usecb) throws RemoteException;

    boolean isPowerOn() throws RemoteException;

    float getSpeed() throws RemoteException;

    int getFuelLevel() throws RemoteException;

    int getFuelLowState() throws RemoteException;

    int getEcoValue() throws RemoteException;

    /**
     * Raw status code, which NaviCanManager maps: 0 to 3 become named states.
     */
    int getPowerStatus() throws RemoteException;

    String getModelName() throws RemoteException;

    String getSerialNumber() throws RemoteException;

    int getSignalStrength() throws RemoteException;

    abstract class Stub extends Binder implements NaviInterface {
        /**
         * Every Proxy call writes this string as the interface token, and the Stub checks it with
         * enforceInterface. enforceInterface throws SecurityException on a mismatch, so both
         * processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.car.vehicleinfo.INaviInterface";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, so registerCallback is
         * FIRST_CALL_TRANSACTION and getSignalStrength is FIRST_CALL_TRANSACTION + 10. Reordering
         * or inserting a method shifts the numbers, and calls then reach the wrong method on a
         * service built with the old list.
         */
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_isPowerOn = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getSpeed = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getFuelLevel = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getFuelLowState = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getEcoValue = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getPowerStatus = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getModelName = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getSerialNumber = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getSignalStrength = (IBinder.FIRST_CALL_TRANSACTION + 10);

        /**
         * Returns null for a null binder. If the binder lives in this process, queryLocalInterface
         * returns the implementing object itself and calls skip parceling. Any other binder is
         * wrapped in a Proxy.
         */
        public static NaviInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also rejects a local object registered under this descriptor
            // with another type. A null result fails it as well.
            if (iin != null && iin instanceof NaviInterface) {
                return (NaviInterface) iin;
            }
            return new Proxy(obj);
        }


        /**
         * Dispatches an incoming call by its code. Each case reads arguments and writes results in
         * exactly the order the matching Proxy method writes and reads them. writeNoException
         * always comes before the result because the proxy calls readException first.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, as used by getInterfaceDescriptor on a
                // proxy. No interface token is checked here.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_registerCallback: {
                    // Rejects a parcel whose token does not match before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    NaviCallback _arg0;
                    // readStrongBinder yields the caller's callback binder, which is wrapped so
                    // the service can invoke it across processes.
                    _arg0 = NaviCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    // Void methods still write the no-exception marker, because the Proxy calls
                    // readException before returning.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    NaviCallback _arg0;
                    _arg0 = NaviCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPowerOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isPowerOn();
                    reply.writeNoException();
                    // Booleans cross as an int: 1 for true and 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    float _result = this.getSpeed();
                    reply.writeNoException();
                    reply.writeFloat(_result);
                    return true;
                }
                case TRANSACTION_getFuelLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getFuelLevel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getFuelLowState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getFuelLowState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getEcoValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getEcoValue();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPowerStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // The implementation's int is sent as is, with no range check on either side.
                    int _result = this.getPowerStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getModelName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getModelName();
                    reply.writeNoException();
                    // A null String written here arrives as null on the Proxy side.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSerialNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getSerialNumber();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSignalStrength: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getSignalStrength();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which handles the framework's own codes and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Client half used when the binder is not a local NaviInterface. Each method obtains two
         * parcels, writes the token and its arguments, transacts, calls readException, reads the
         * result and recycles both parcels.
         */
        static class Proxy implements NaviInterface {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the wrapped remote binder, which CanServiceClient passes to linkToDeath and
             * unlinkToDeath.
             */
            public IBinder asBinder() {
                return remote;
            }

            public void registerCallback(NaviCallback cb) throws RemoteException {
                // Parcels come from a shared pool. The finally block returns both even when
                // transact or readException throws, and results are copied out before recycling.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sending a binder rather than a copy gives the service a live reference back
                    // to the callback object.
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    // Flags 0 makes a two-way call that waits for the reply. The boolean that
                    // transact returns is not checked.
                    remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    // Rethrows in this process an exception that the Stub side recorded in the
                    // reply instead of the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unregisterCallback(NaviCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as registerCallback; only the transaction code differs.
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    remote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isPowerOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isPowerOn, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true: a reply of 1 gives true and 0 gives false.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public float getSpeed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSpeed, _data, _reply, 0);
                    _reply.readException();
                    // readFloat matches the Stub's writeFloat. Reads must follow the writes in
                    // both type and order, or every later value is misread.
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int getFuelLevel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getFuelLevel, _data, _reply, 0);
                    _reply.readException();
                    // Same layout as getFuelLowState, getEcoValue, getPowerStatus and
                    // getSignalStrength: the no-exception marker, then one int.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int getFuelLowState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getFuelLowState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int getEcoValue()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getEcoValue, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int getPowerStatus()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPowerStatus, _data, _reply, 0);
                    _reply.readException();
                    // The raw code is returned unmapped, and its meaning is left to callers.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String getModelName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getModelName, _data, _reply, 0);
                    _reply.readException();
                    // Null when the service returned null. The same holds for getSerialNumber.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String getSerialNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSerialNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getSignalStrength()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the last code in the list, FIRST_CALL_TRANSACTION + 10.
                    remote.transact(TRANSACTION_getSignalStrength, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

}
