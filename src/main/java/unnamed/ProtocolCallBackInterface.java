package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

/**
 * Callback contract invoked from the other side. The codes are onResult 1, onError 2, onUpdate 3,
 * onText 4 and onNotify 5, which is not the order the methods are declared in, so proxy and
 * onTransact must change together.
 */
public interface ProtocolCallBackInterface extends IInterface {

    void onResult(ProtocolModel paramProtocolModel)
            throws RemoteException;

    void onError(ProtocolErrorModel paramProtocolErrorModel)
            throws RemoteException;

    void onText(String paramString)
            throws RemoteException;

    void onUpdate(ProtocolModel paramProtocolModel)
            throws RemoteException;

    void onNotify(String paramString)
            throws RemoteException;

    /**
     * Subclass this in the receiving process; its asBinder is what registerCallback sends.
     */
    public abstract static class Stub extends Binder
            implements ProtocolCallBackInterface {
        public Stub() {
            attachInterface(this, "com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
        }

        /**
         * Returns null for null, the local object within the same process, or a Proxy for a
         * remote binder.
         */
        public static ProtocolCallBackInterface asInterface(IBinder paramIBinder) {
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder.queryLocalInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
            if ((localIInterface != null) && ((localIInterface instanceof ProtocolCallBackInterface))) {
                return (ProtocolCallBackInterface) localIInterface;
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
            // Kept separate because onError carries a ProtocolErrorModel rather than a
            // ProtocolModel.
            ProtocolErrorModel _errorArg = null;
            ProtocolModel _arg0 = null;
            switch (paramInt1) {
                case 1:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    // A 0 marker leaves the argument null, so implementations can receive null.
                    if (paramParcel1.readInt() != 0) {
                        _arg0 = (ProtocolModel) ProtocolModel.CREATOR.createFromParcel(paramParcel1);
                    }
                    onResult(_arg0);
                    // No result follows; the reply holds only the status that the proxy reads with
                    // readException.
                    paramParcel2.writeNoException();
                    return true;
                case 2:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    if (paramParcel1.readInt() != 0) {
                        _errorArg = (ProtocolErrorModel) ProtocolErrorModel.CREATOR.createFromParcel(paramParcel1);
                    }
                    onError(_errorArg);
                    paramParcel2.writeNoException();
                    return true;
                case 3:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    if (paramParcel1.readInt() != 0) {
                        _arg0 = (ProtocolModel) ProtocolModel.CREATOR.createFromParcel(paramParcel1);

                    }
                    onUpdate(_arg0);
                    paramParcel2.writeNoException();
                    return true;
                case 4:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    String _arg0S = paramParcel1.readString();
                    onText(_arg0S);
                    paramParcel2.writeNoException();
                    return true;

                case 5:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    String _arg0S2 = paramParcel1.readString();
                    onNotify(_arg0S2);
                    paramParcel2.writeNoException();
                    return true;

                // Replies to the descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    paramParcel2.writeString("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    return true;
            }

            return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        }

        /**
         * Sends callbacks to a binder in another process. Each call waits for the reply, so a slow
         * receiver holds up the caller.
         */
        static class Proxy implements ProtocolCallBackInterface {

            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public void onResult(ProtocolModel paramProtocolModel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    if (paramProtocolModel != null) {
                        _data.writeInt(1);
                        paramProtocolModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(ProtocolErrorModel paramProtocolErrorModel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    // Uses the same 1/0 presence marker as the models; the receiving onTransact
                    // reads it before the error model.
                    if (paramProtocolErrorModel != null) {
                        _data.writeInt(1);
                        paramProtocolErrorModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onText(String paramString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    _data.writeString(paramString);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onUpdate(ProtocolModel paramProtocolModel) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    if (paramProtocolModel != null) {
                        _data.writeInt(1);
                        paramProtocolModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNotify(String paramString) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    _data.writeString(paramString);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
