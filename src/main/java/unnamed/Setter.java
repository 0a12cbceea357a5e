/*
 * Declares a Binder interface that sets typed values and queries an enabled flag, each keyed by an
 * int id, along with the Stub and Proxy that carry it across processes. A caller gets a Setter
 * from asInterface, which returns the local object when the binder lives in this process and
 * otherwise wraps it in Proxy. Proxy writes the interface token, the id and the value into a
 * Parcel and transacts with a fixed code. Stub.onTransact checks the token, reads the same fields
 * in the same order and calls the matching method on the concrete subclass. Codes 1 to 7 map to
 * setInt, setFloat, setBoolean, setString, setIntArray, setFloatArray and isEnabled, and both
 * sides must agree on them.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Setter extends IInterface {
    void setFloat(int id, float value) throws RemoteException;
    void setInt(int id, int value) throws RemoteException;
    void setString(int id, String value) throws RemoteException;
    void setBoolean(int id, boolean value) throws RemoteException;
    void setFloatArray(int id, float[] values) throws RemoteException;
    void setIntArray(int id, int[] values) throws RemoteException;
    boolean isEnabled(int id) throws RemoteException;

    /**
     * Server side: a subclass supplies the seven methods, and the constructor registers this
     * object under the descriptor so queryLocalInterface can find it in the same process.
     */
    abstract class Stub extends Binder implements Setter {
        public Stub() {
            attachInterface(this, "com.autonavi.amapauto.adapter.ISetter");
        }

        /**
         * A null binder gives null. A local object that is not a Setter also gets a Proxy, so its
         * calls go through transact.
         */
        public static Setter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.autonavi.amapauto.adapter.ISetter");
            if (localInterface == null || !(localInterface instanceof Setter)) {
                return new Proxy(binder);
            }
            return (Setter) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case must read arguments in the order Proxy wrote them, because a different order
         * reads wrong values without any error; enforceInterface throws if the caller's token does
         * not match.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Declared per call, so each transaction starts with 0 and false.
            int enabledFlag = 0;
            boolean value = false;
            switch (code) {
                case 1:
                    data.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setInt(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setFloat(data.readInt(), data.readFloat());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    int id = data.readInt();
                    // Booleans travel as ints: any nonzero value reads as true, and
                    // Proxy.setBoolean writes 1 or 0.
                    if (data.readInt() != 0) {
                        value = true;
                    }
                    setBoolean(id, value);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setString(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setIntArray(data.readInt(), data.createIntArray());
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setFloatArray(data.readInt(), data.createFloatArray());
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    boolean isEnabled = isEnabled(data.readInt());
                    reply.writeNoException();
                    // The reply is laid out as the exception header followed by 1 or 0.
                    // Proxy.isEnabled reads it in the same order.
                    if (isEnabled) {
                        enabledFlag = 1;
                    }
                    reply.writeInt(enabledFlag);
                    return true;
                // Answers the standard descriptor query with the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.autonavi.amapauto.adapter.ISetter");
                    return true;
                // Codes this class does not know go to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: each method fills a request Parcel, transacts synchronously with flags 0,
         * then calls readException so a failure the Stub writes into the reply is rethrown here.
         */
        static class Proxy implements Setter {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void setFloat(int id, float value) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(id);
                    data.writeFloat(value);
                    // Code 2 must match the Stub's setFloat case, and the id-then-float order must
                    // match its reads.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setInt(int id, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(id);
                    data.writeInt(value);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setString(int id, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(id);
                    data.writeString(value);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBoolean(int id, boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(id);
                    // Written as 1 or 0; the Stub treats any nonzero value as true.
                    data.writeInt(value ? 1 : 0);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFloatArray(int id, float[] values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(id);
                    // writeFloatArray writes the length and then the elements, with -1 for null;
                    // createFloatArray on the Stub side reads this back and gives null for -1.
                    data.writeFloatArray(values);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setIntArray(int id, int[] values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(id);
                    // Same length-prefixed layout as the float array, read back by createIntArray.
                    data.writeIntArray(values);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isEnabled(int id) throws RemoteException {
                boolean enabled = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    data.writeInt(id);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    // Any nonzero flag becomes true.
                    int enabledFlag = reply.readInt();
                    if (enabledFlag != 0) {
                        enabled = true;
                    }
                    return enabled;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this proxy.
                return this.remote;
            }
        }
    }
}
