/*
 * Defines a two-call Binder contract for fetching and pushing ProtocolModel objects across
 * processes. A Proxy writes each call into Parcels, and a Stub whose onTransact reads them back
 * calls the implementation. ProtocolAidlInterface.registerGetter sends such an object as a binder.
 * The receiver wraps it with Stub.asInterface and can then call fetchModel, which uses code 1, or
 * pushModel, which uses code 2. Every model travels either as a 1 marker followed by its fields,
 * or as a single 0 for null.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

public interface ProtocolAutoGetterInterface extends IInterface {

    /**
     * May return null; the reply then carries only a 0 marker and Proxy.fetchModel yields null.
     */
    ProtocolModel fetchModel(ProtocolModel model)
            throws RemoteException;

    void pushModel(ProtocolModel model)
            throws RemoteException;

    public abstract static class Stub extends Binder
            implements ProtocolAutoGetterInterface {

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
            public ProtocolModel fetchModel(ProtocolModel model)
                    throws RemoteException {

                // Parcels come from a pool and are recycled in finally, even if transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ProtocolModel _result = null;
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    // The 1 or 0 flag lets case 1 of onTransact tell a null model from a present
                    // one.
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // The result is built from the reply before finally recycles it. A 0 marker
                    // leaves it null.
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
            public void pushModel(ProtocolModel model)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 2 matches the pushModel case. No result follows, so only a possible
                    // exception is read back.
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Binds this object to the descriptor so asInterface returns it directly within the
            // same process.
            attachInterface(this, "com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
        }

        /**
         * A null binder gives null, a local object is returned as is, and any other binder is
         * wrapped in a Proxy.
         */
        public static ProtocolAutoGetterInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
            if ((localInterface != null) && ((localInterface instanceof ProtocolAutoGetterInterface))) {
                return (ProtocolAutoGetterInterface) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Starts null and is set only when the incoming flag is non-zero, so a null model sent
            // by Proxy arrives as null.
            ProtocolModel _arg0 = null;
            switch (code) {
                case 1:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    if (data.readInt() != 0) {
                        _arg0 = ProtocolModel.CREATOR.createFromParcel(data);
                    }

                    ProtocolModel _result = fetchModel(_arg0);
                    reply.writeNoException();
                    // Writes 1 and the model, or a lone 0, in the layout Proxy.fetchModel expects
                    // to read.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;

                case 2:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    if (data.readInt() != 0) {
                        _arg0 = ProtocolModel.CREATOR.createFromParcel(data);
                    }
                    pushModel(_arg0);
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query with the same string used as the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface");
                    return true;
            }

            // Codes other than 1, 2 and the descriptor query fall through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
