package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

/**
 * Binder contract with two calls under its own descriptor: fetchModel is code 1 and pushModel is
 * code 2. The proxy and onTransact below must keep these in step.
 */
public interface ProtocolAutoGetterInterface extends IInterface {

    ProtocolModel fetchModel(ProtocolModel paramProtocolModel)
            throws RemoteException;

    void pushModel(ProtocolModel paramProtocolModel)
            throws RemoteException;

    public abstract static class Stub extends Binder
            implements ProtocolAutoGetterInterface {

        /**
         * Client side, used when the binder is in another process.
         */
        static class Proxy implements ProtocolAutoGetterInterface {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public ProtocolModel fetchModel(ProtocolModel paramProtocolModel)
                    throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Stays null when the reply carries the 0 marker.
                ProtocolModel _reply2 = null;
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    if (paramProtocolModel != null) {
                        _data.writeInt(1);
                        paramProtocolModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _reply2 = (ProtocolModel) ProtocolModel.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _reply2;
            }

            @Override
            public void pushModel(ProtocolModel paramProtocolModel)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    if (paramProtocolModel != null) {
                        _data.writeInt(1);
                        paramProtocolModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 waits for the reply even though nothing is returned, so a server-side
                    // exception still reaches the caller through readException.
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
        }

        /**
         * A null binder gives null, a local object is returned as is, and any other binder is
         * wrapped in a Proxy.
         */
        public static ProtocolAutoGetterInterface asInterface(IBinder paramIBinder) {
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder.queryLocalInterface("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
            if ((localIInterface != null) && ((localIInterface instanceof ProtocolAutoGetterInterface))) {
                return (ProtocolAutoGetterInterface) localIInterface;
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
            // Shared by both cases. Each call runs one case only, so a value never carries over
            // between calls.
            ProtocolModel _arg0 = null;
            switch (paramInt1) {
                case 1:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    if (paramParcel1.readInt() != 0) {
                        _arg0 = (ProtocolModel) ProtocolModel.CREATOR.createFromParcel(paramParcel1);
                    }

                    ProtocolModel _result = fetchModel(_arg0);
                    paramParcel2.writeNoException();
                    if (_result != null) {
                        paramParcel2.writeInt(1);
                        // Flag 1 marks the model as a return value.
                        _result.writeToParcel(paramParcel2, 1);
                        return true;
                    }
                    // Zero tells the proxy there is no model to read.
                    paramParcel2.writeInt(0);
                    return true;

                case 2:
                    paramParcel1.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    if (paramParcel1.readInt() != 0) {
                        _arg0 = (ProtocolModel) ProtocolModel.CREATOR.createFromParcel(paramParcel1);
                    }
                    pushModel(_arg0);
                    paramParcel2.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    paramParcel2.writeString("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    return true;
            }

            // Codes other than 1, 2 and the descriptor query get Binder's default handling.
            return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        }
    }
}
