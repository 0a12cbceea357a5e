package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

/**
 * Binder contract whose proxy and stub must agree on the descriptor string, each method's
 * transaction code and the order of values in each parcel. Changing one side alone breaks calls
 * between processes.
 */
public interface ProtocolAidlInterface extends IInterface {
    int submitModel(ProtocolModel paramProtocolModel)
            throws RemoteException;

    int submitText(String paramString)
            throws RemoteException;

    void registerCallback(String paramString, ProtocolCallBackInterface paramProtocolCallBackInterface)
            throws RemoteException;

    void registerGetter(ProtocolAutoGetterInterface paramProtocolAutoGetterInterface)
            throws RemoteException;

    ProtocolModel queryModel(ProtocolModel paramProtocolModel)
            throws RemoteException;

    void unregisterCallback(String paramString, ProtocolCallBackInterface paramProtocolCallBackInterface)
            throws RemoteException;

    boolean isSupported(String paramString)
            throws RemoteException;

    /**
     * Server side. Subclass it and implement the methods; onTransact unpacks each incoming call
     * and dispatches it to them.
     */
    public abstract static class Stub extends Binder
            implements ProtocolAidlInterface {

        /**
         * Client side, used when the binder lives in another process. Codes sent are submitModel
         * 1, submitText 2, queryModel 3, registerGetter 4, unregisterCallback 5, registerCallback
         * 6 and isSupported 7, matching the cases in onTransact.
         */
        static class Proxy implements ProtocolAidlInterface {
            private IBinder remote;

            Proxy(IBinder paramIBinder) {
                this.remote = paramIBinder;
            }

            @Override
            public int submitModel(ProtocolModel paramProtocolModel)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The stub's enforceInterface rejects any call whose token differs from this
                    // descriptor.
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    // An int 1 or 0 comes before the model so the receiver knows whether to read
                    // one. A null model sends only the 0.
                    if (paramProtocolModel != null) {
                        _data.writeInt(1);
                        paramProtocolModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception raised on the server side, so it must come before the
                    // result is read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    // Both parcels return to the pool in finally, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int submitText(String paramString)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    _data.writeString(paramString);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(String paramString, ProtocolCallBackInterface paramProtocolCallBackInterface)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    _data.writeString(paramString);
                    // A null callback is sent as a null binder, and asInterface on the other side
                    // turns that back into null.
                    IBinder localIBinder = null;
                    if (paramProtocolCallBackInterface != null) {
                        localIBinder = paramProtocolCallBackInterface.asBinder();
                    }
                    _data.writeStrongBinder(localIBinder);
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerGetter(ProtocolAutoGetterInterface paramProtocolAutoGetterInterface)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    IBinder localIBinder = null;
                    if (paramProtocolAutoGetterInterface != null) {
                        localIBinder = paramProtocolAutoGetterInterface.asBinder();
                    }
                    _data.writeStrongBinder(localIBinder);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public ProtocolModel queryModel(ProtocolModel paramProtocolModel)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ProtocolModel local_reply = null;
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    if (paramProtocolModel != null) {
                        _data.writeInt(1);
                        paramProtocolModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Zero means the server had no model, so the caller gets null.
                    if (_reply.readInt() != 0) {
                        local_reply = (ProtocolModel) ProtocolModel.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return local_reply;
            }

            @Override
            public void unregisterCallback(String paramString, ProtocolCallBackInterface paramProtocolCallBackInterface)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    _data.writeString(paramString);
                    IBinder localIBinder = null;
                    if (paramProtocolCallBackInterface != null) {
                        localIBinder = paramProtocolCallBackInterface.asBinder();
                    }
                    _data.writeStrongBinder(localIBinder);
                    this.remote.transact(5, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupported(String paramString)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bool = false;
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    _data.writeString(paramString);
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    int i = _reply.readInt();
                    // Any non-zero int reads as true; the stub only sends 1 or 0.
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
            // Registers this object under the descriptor so that queryLocalInterface finds it
            // within the same process.
            attachInterface(this, "com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
        }

        /**
         * Returns null for a null binder, the object itself when it is local, and a Proxy when
         * the binder is remote.
         */
        public static ProtocolAidlInterface asInterface(IBinder paramIBinder) {
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder.queryLocalInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
            // The instanceof check stops a local object of another type, registered under the same
            // descriptor, from being cast.
            if ((localIInterface != null) && ((localIInterface instanceof ProtocolAidlInterface))) {
                return (ProtocolAidlInterface) localIInterface;
            }
            return new Proxy(paramIBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
                throws RemoteException {
            // Stays 0 on the queryModel path, which the writeInt after the switch relies on.
            int i = 0;
            switch (paramInt1) {
                case 1:
                    // Throws SecurityException when the caller's token is not this descriptor.
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    ProtocolModel _arg0 = null;
                    if (paramParcel1.readInt() != 0) {
                        _arg0 = (ProtocolModel) ProtocolModel.CREATOR.createFromParcel(paramParcel1);
                    }
                    i = submitModel(_arg0);
                    // The status is written before the result, matching the proxy's readException
                    // followed by readInt.
                    paramParcel2.writeNoException();
                    paramParcel2.writeInt(i);
                    return true;
                case 2:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    String _arg0S = paramParcel1.readString();

                    i = submitText(_arg0S);
                    paramParcel2.writeNoException();
                    paramParcel2.writeInt(i);
                    return true;
                case 3:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    if (paramParcel1.readInt() != 0) {
                        _arg0 = (ProtocolModel) ProtocolModel.CREATOR.createFromParcel(paramParcel1);
                    } else {
                        _arg0 = null;
                    }
                    ProtocolModel _result = queryModel(_arg0);
                    paramParcel2.writeNoException();
                    //判空
                    if (_result != null) {
                        paramParcel2.writeInt(1);
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the model as a return
                        // value.
                        _result.writeToParcel(paramParcel2, 1);
                        return true;
                    }
                    else{
                        // Leaves the switch without returning, so the code after it writes the 0.
                        break;
                    }
                case 4:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    ProtocolAutoGetterInterface _arg0A = ProtocolAutoGetterInterface.Stub.asInterface(paramParcel1.readStrongBinder());
                    registerGetter(_arg0A);
                    paramParcel2.writeNoException();
                    return true;
                case 5:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    String _arg0S2 = paramParcel1.readString();
                    ProtocolCallBackInterface _arg1 = ProtocolCallBackInterface.Stub.asInterface(paramParcel1.readStrongBinder());
                    unregisterCallback(_arg0S2, _arg1);
                    paramParcel2.writeNoException();
                    return true;
                case 6:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    String _arg0S3 = paramParcel1.readString();
                    ProtocolCallBackInterface _arg2 = ProtocolCallBackInterface.Stub.asInterface(paramParcel1.readStrongBinder());
                    registerCallback(_arg0S3, _arg2);
                    paramParcel2.writeNoException();
                    return true;
                case 7:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    String _arg0S4 = paramParcel1.readString();
                    boolean _result2 = isSupported(_arg0S4);
                    paramParcel2.writeNoException();
                    if (_result2) {
                        i = 1;
                    }
                    paramParcel2.writeInt(i);
                    return true;
                // Answers the descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    paramParcel2.writeString("com.autonavi.amapauto.protocol.connector.IProtocolAidlInterface");
                    return true;
                default:
                    // Codes not handled here get Binder's default handling.
                    return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
            }

            // queryModel returned null: write the "no model" marker
            paramParcel2.writeInt(i);
            return true;
        }
    }
}
