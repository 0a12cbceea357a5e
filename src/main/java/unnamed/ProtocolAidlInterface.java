/*
 * Defines a Binder IPC contract with seven calls, plus its two sides. Proxy packs the arguments
 * into a Parcel and sends them to a remote binder. Stub unpacks them in onTransact and calls the
 * concrete implementation. A caller gets a ProtocolAidlInterface from Stub.asInterface and passes
 * models, JSON text and package names. It also hands over callback and getter objects as binders,
 * so the other side can call back. Each call is tagged with a fixed transaction code from 1 to 7.
 * Both sides must write and read the same fields in the same order, starting with the interface
 * descriptor token.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

/**
 * Proxy calls pass flag 0 rather than one-way, so each method waits for the remote reply and
 * throws RemoteException when the binder call fails.
 */
public interface ProtocolAidlInterface extends IInterface {
    int submitModel(ProtocolModel model)
            throws RemoteException;

    int submitText(String jsonString)
            throws RemoteException;

    void registerCallback(String packageName, ProtocolCallBackInterface callback)
            throws RemoteException;

    void registerGetter(ProtocolAutoGetterInterface getter)
            throws RemoteException;

    ProtocolModel queryModel(ProtocolModel model)
            throws RemoteException;

    void unregisterCallback(String packageName, ProtocolCallBackInterface callback)
            throws RemoteException;

    boolean isSupported(String packageName)
            throws RemoteException;

    /**
     * Subclasses implement the seven methods. Stub supplies the binder plumbing and routes
     * incoming transactions to them.
     */
    public abstract static class Stub extends Binder
            implements ProtocolAidlInterface {

        /**
         * Client-side wrapper used when the implementation lives in another process. Every method
         * follows the same steps: obtain parcels, write the token, write the arguments, transact,
         * call readException, read any result, then recycle.
         */
        static class Proxy implements ProtocolAidlInterface {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public int submitModel(ProtocolModel model)
                    throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must equal the string that onTransact passes to enforceInterface,
                    // otherwise the receiving side throws and the call is rejected.
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    // A leading 1 or 0 flags whether a model follows. onTransact reads this int
                    // first and builds a ProtocolModel only when it is non-zero, so a null
                    // argument arrives as null.
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 1 selects the submitModel case in onTransact. Changing the number on
                    // one side alone would route the call to a different method.
                    remote.transact(1, _data, _reply, 0);
                    // readException rethrows any exception the remote side reported before the int
                    // result is read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int submitText(String jsonString)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    // writeString carries null as well, so the Stub side receives null for a null
                    // jsonString without needing a presence flag.
                    _data.writeString(jsonString);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(String packageName, ProtocolCallBackInterface callback)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    _data.writeString(packageName);
                    // A null callback is sent as a null binder, which Stub.asInterface on the
                    // receiving side turns back into null.
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    // Registration uses code 6 and unregistration uses code 5, so the codes do not
                    // follow the declaration order of the interface methods.
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerGetter(ProtocolAutoGetterInterface getter)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    IBinder binder = null;
                    if (getter != null) {
                        binder = getter.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this, so passing the Proxy on to
                // another call sends the original binder.
                return this.remote;
            }

            @Override
            public ProtocolModel queryModel(ProtocolModel model)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Stays null unless the reply carries the 1 marker. The model is read before the
                // parcels are recycled in finally.
                ProtocolModel _result = null;
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Matches case 3 of onTransact, which writes either 1 followed by the model,
                    // or a single 0 when queryModel returned null.
                    if (_reply.readInt() != 0) {
                        _result = ProtocolModel.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unregisterCallback(String packageName, ProtocolCallBackInterface callback)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    _data.writeString(packageName);
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    this.remote.transact(5, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupported(String packageName)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Any non-zero reply int means true, mirroring case 7, which writes 1 for true and
                // 0 for false.
                boolean bool = false;
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    _data.writeString(packageName);
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    int i = _reply.readInt();
                    if (i != 0) {
                        bool = true;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bool;
            }
        }

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on the same
            // binder finds it and asInterface can skip the Proxy within one process.
            attachInterface(this, "com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
        }

        /**
         * Returns null for a null binder, the object itself when it is local, and a Proxy when
         * the binder is remote.
         */
        public static ProtocolAidlInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
            // The instanceof check means a local object registered under this descriptor but of
            // another type is wrapped in a Proxy instead of cast.
            if ((localInterface != null) && ((localInterface instanceof ProtocolAidlInterface))) {
                return (ProtocolAidlInterface) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token and reads arguments in the exact order Proxy wrote them. It
         * then calls the subclass method and writes the no-exception header before any result.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // i doubles as the int result for codes 1, 2 and 7. It is also the 0 marker written
            // after the switch when queryModel returns null, since case 3 never changes it.
            int i = 0;
            switch (code) {
                case 1:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    ProtocolModel _arg0 = null;
                    // Only a non-zero flag means a model follows; otherwise submitModel receives
                    // null.
                    if (data.readInt() != 0) {
                        _arg0 = ProtocolModel.CREATOR.createFromParcel(data);
                    }
                    i = submitModel(_arg0);
                    reply.writeNoException();
                    reply.writeInt(i);
                    return true;
                case 2:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    String _arg0S = data.readString();

                    i = submitText(_arg0S);
                    reply.writeNoException();
                    reply.writeInt(i);
                    return true;
                case 3:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    if (data.readInt() != 0) {
                        // _arg0 is declared in case 1 but shares the switch scope. A jump straight
                        // to case 3 skips that initialisation, so both branches here must assign
                        // it.
                        _arg0 = ProtocolModel.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ProtocolModel _result = queryModel(_arg0);
                    reply.writeNoException();
                    //判空
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the model it is being written as a
                        // method result.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }
                    else{
                        // Leaves the switch instead of returning, so the code after it writes the
                        // 0 that Proxy.queryModel reads as no result.
                        break;
                    }
                case 4:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    // asInterface turns the received binder into a local object or a Proxy, giving
                    // registerGetter an object it can call through. A null binder becomes null.
                    ProtocolAutoGetterInterface _arg0A = ProtocolAutoGetterInterface.Stub.asInterface(data.readStrongBinder());
                    registerGetter(_arg0A);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    String _arg0S2 = data.readString();
                    ProtocolCallBackInterface _arg1 = ProtocolCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    unregisterCallback(_arg0S2, _arg1);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    String _arg0S3 = data.readString();
                    ProtocolCallBackInterface _arg2 = ProtocolCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    registerCallback(_arg0S3, _arg2);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    String _arg0S4 = data.readString();
                    boolean _result2 = isSupported(_arg0S4);
                    reply.writeNoException();
                    // Encodes the boolean as 1 or 0 for Proxy.isSupported, which treats any
                    // non-zero value as true.
                    if (_result2) {
                        i = 1;
                    }
                    reply.writeInt(i);
                    return true;
                // Answers the framework's descriptor query with the same string used as the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which also covers its other
                    // built-in transactions.
                    return super.onTransact(code, data, reply, flags);
            }

            // queryModel returned null: write the "no model" marker
            reply.writeInt(i);
            return true;
        }
    }
}
