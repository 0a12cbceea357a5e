/*
 * Defines a Binder interface for reading typed values, each keyed by one int: int, float, boolean,
 * string, int array and float array, plus a presence check. It implements both ends of the call.
 * The Stub receives transactions numbered 1 to 7 and dispatches them to the subclass's methods.
 * Proxy writes the key into a parcel, sends the matching code to the remote binder and unpacks the
 * reply. Both ends must agree on the code for each method and on the descriptor string, since a
 * mismatched token makes enforceInterface reject the call. Booleans travel as an int of 1 or 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGetter extends IInterface {
    boolean getBoolean(int i) throws RemoteException;

    float getFloat(int i) throws RemoteException;

    float[] getFloatArray(int i) throws RemoteException;

    int getInt(int i) throws RemoteException;

    int[] getIntArray(int i) throws RemoteException;

    String getString(int i) throws RemoteException;

    boolean isSet(int i) throws RemoteException;

    abstract class Stub extends Binder implements IGetter {
        public Stub() {
            attachInterface(this, "com.autonavi.amapauto.adapter.IGetter");
        }

        /**
         * Returns null for a null binder. Returns the local object itself when the binder lives in
         * this process and registered this descriptor. Otherwise returns a Proxy that marshals
         * each call across processes.
         */
        public static IGetter asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.autonavi.amapauto.adapter.IGetter");
            // instanceof already fails on null; the check also covers a local object registered
            // under this descriptor that is not an IGetter, which then gets a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IGetter)) {
                return new Proxy(iBinder);
            }
            return (IGetter) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads the key int written by the Proxy and calls the method. It then writes
         * the no-exception header before the result; the Proxy reads in that same order.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("com.autonavi.amapauto.adapter.IGetter");
                    int _result = getInt(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.autonavi.amapauto.adapter.IGetter");
                    float _result = getFloat(data.readInt());
                    reply.writeNoException();
                    reply.writeFloat(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.autonavi.amapauto.adapter.IGetter");
                    boolean _result = getBoolean(data.readInt());
                    reply.writeNoException();
                    // Boolean results are sent as 1 for true and 0 for false; the Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.autonavi.amapauto.adapter.IGetter");
                    String _result = getString(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.autonavi.amapauto.adapter.IGetter");
                    int[] _result = getIntArray(data.readInt());
                    reply.writeNoException();
                    // writeIntArray writes a length of -1 for null, so createIntArray on the Proxy
                    // side yields null again.
                    reply.writeIntArray(_result);
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.autonavi.amapauto.adapter.IGetter");
                    float[] _result = getFloatArray(data.readInt());
                    reply.writeNoException();
                    reply.writeFloatArray(_result);
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.autonavi.amapauto.adapter.IGetter");
                    boolean _result = isSet(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 1598968902:
                    reply.writeString("com.autonavi.amapauto.adapter.IGetter");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side used when the binder is in another process. It holds only the remote binder
         * and sends every call with flags 0, so each method blocks until the reply arrives.
         */
        static class Proxy implements IGetter {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public int getInt(int i) throws RemoteException {
                // Parcels come from a pool and are returned in finally, so they are recycled even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(i);
                    // Code 1 must match the getInt case in onTransact; the other proxy methods use
                    // codes 2 through 7, paired the same way as the cases there.
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the service wrote in place of the
                    // no-exception header, before the result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public float getFloat(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(i);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean getBoolean(int i) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(i);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any non-zero int means true, matching the 1 or 0 written by onTransact case
                    // 3.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getString(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(i);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    // readString yields null when the service returned null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int[] getIntArray(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(i);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.createIntArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public float[] getFloatArray(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(i);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    // As with the int array, a null array sent by the service comes back as null.
                    return reply.createFloatArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isSet(int i) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.IGetter");
                    data.writeInt(i);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    // Decoded like getBoolean, from the 1 or 0 written by onTransact case 7.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
