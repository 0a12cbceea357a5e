package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for pushing typed values keyed by an int id and for querying an enabled flag by
 * id. Every call is synchronous, so the caller blocks until the other side replies.
 */
public interface Setter extends IInterface {
    void setFloat(int i, float f) throws RemoteException;
    void setInt(int i, int i2) throws RemoteException;
    void setString(int i, String str) throws RemoteException;
    void setBoolean(int i, boolean z) throws RemoteException;
    void setFloatArray(int i, float[] fArr) throws RemoteException;
    void setIntArray(int i, int[] iArr) throws RemoteException;
    boolean isEnabled(int i) throws RemoteException;

    /**
     * Server-side base class. Subclasses implement the setters, and onTransact unpacks each
     * incoming call and invokes them.
     */
    abstract class Stub extends Binder implements Setter {
        public Stub() {
            // Registers this object under the interface descriptor, so queryLocalInterface in the
            // same process returns it directly.
            attachInterface(this, "com.autonavi.amapauto.adapter.ISetter");
        }

        /**
         * A null binder gives null. A binder from this process that already implements Setter is
         * returned as is, so calls skip parceling. Anything else is wrapped in a proxy.
         */
        public static Setter asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.autonavi.amapauto.adapter.ISetter");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof Setter)) {
                return new Proxy2(iBinder);
            }
            return (Setter) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            int i3 = 0;
            boolean z = false;
            switch (i) {
                case 1:
                    // A parcel whose token is not this descriptor throws SecurityException before
                    // any argument is read.
                    parcel.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setInt(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setFloat(parcel.readInt(), parcel.readFloat());
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    int readInt = parcel.readInt();
                    // Booleans travel as ints, and any nonzero value reads as true.
                    if (parcel.readInt() != 0) {
                        z = true;
                    }
                    setBoolean(readInt, z);
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setString(parcel.readInt(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 5:
                    parcel.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    // A null array or string written by the sender arrives as null, so
                    // implementations must accept null values.
                    setIntArray(parcel.readInt(), parcel.createIntArray());
                    parcel2.writeNoException();
                    return true;
                case 6:
                    parcel.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    setFloatArray(parcel.readInt(), parcel.createFloatArray());
                    parcel2.writeNoException();
                    return true;
                case 7:
                    parcel.enforceInterface("com.autonavi.amapauto.adapter.ISetter");
                    boolean isEnabled = isEnabled(parcel.readInt());
                    parcel2.writeNoException();
                    // The reply is laid out as the exception header followed by 1 or 0.
                    // Proxy2.isEnabled reads it in the same order.
                    if (isEnabled) {
                        i3 = 1;
                    }
                    parcel2.writeInt(i3);
                    return true;
                // This code equals IBinder.INTERFACE_TRANSACTION. It answers descriptor queries
                // without checking a token.
                case 1598968902:
                    parcel2.writeString("com.autonavi.amapauto.adapter.ISetter");
                    return true;
                default:
                    // Unknown codes fall through to Binder, which returns false for them.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * Client side. Each method writes the token, then the id, then the value, in the exact
         * order onTransact reads them.
         */
        static class Proxy2 implements Setter {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void setFloat(int i, float f) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    obtain.writeInt(i);
                    obtain.writeFloat(f);
                    this.remote.transact(2, obtain, obtain2, 0);
                    // Rethrows an exception reported by the remote implementation. A dead binder
                    // surfaces from transact as RemoteException.
                    obtain2.readException();
                } finally {
                    // Both parcels come from a pool and are returned in finally, even when
                    // transact throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setInt(int i, int i2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setString(int i, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setBoolean(int i, boolean z) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    obtain.writeInt(i);
                    // Encodes true as 1 and false as 0.
                    obtain.writeInt(z ? 1 : 0);
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setFloatArray(int i, float[] fArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    obtain.writeInt(i);
                    obtain.writeFloatArray(fArr);
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setIntArray(int i, int[] iArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    obtain.writeInt(i);
                    obtain.writeIntArray(iArr);
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isEnabled(int i) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.autonavi.amapauto.adapter.ISetter");
                    obtain.writeInt(i);
                    this.remote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    if (readInt != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
