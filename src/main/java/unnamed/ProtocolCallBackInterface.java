/*
 * Defines the Binder contract that delivers results, errors, text, updates and notifications back
 * to a registered listener across processes. A listener extends Stub and is passed as a binder to
 * ProtocolAidlInterface.registerCallback. The receiving process wraps it with Stub.asInterface and
 * calls its methods. Proxy turns these calls into transactions with codes 1 to 5, which onTransact
 * decodes and dispatches. Models and error models use a 1 or 0 prefix to mark presence, while
 * strings are written directly. Each call waits for the listener's reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public interface ProtocolCallBackInterface extends IInterface {

    void onResult(ProtocolModel model)
            throws RemoteException;

    /**
     * Carries a ProtocolErrorModel rather than a ProtocolModel, so its case in onTransact uses the
     * error model's CREATOR.
     */
    void onError(ProtocolErrorModel errorModel)
            throws RemoteException;

    void onText(String text)
            throws RemoteException;

    /**
     * onUpdate uses code 3 and onText uses code 4, so the codes do not follow the declaration
     * order of the methods.
     */
    void onUpdate(ProtocolModel model)
            throws RemoteException;

    void onNotify(String result)
            throws RemoteException;

    public abstract static class Stub extends Binder
            implements ProtocolCallBackInterface {
        public Stub() {
            // Binds this object to the descriptor so asInterface returns it directly within the
            // same process.
            attachInterface(this, "com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
        }

        /**
         * Returns null for null, the local object within the same process, or a Proxy for a
         * remote binder.
         */
        public static ProtocolCallBackInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
            if ((localInterface != null) && ((localInterface instanceof ProtocolCallBackInterface))) {
                return (ProtocolCallBackInterface) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token and reads the arguments in the order Proxy wrote them. It
         * then calls the listener method and writes only the no-exception header, since no method
         * returns a value.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // There are two holders because error and result models are different types. Both stay
            // null when the incoming flag is 0.
            ProtocolErrorModel _errorArg = null;
            ProtocolModel _arg0 = null;
            switch (code) {
                case 1:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    if (data.readInt() != 0) {
                        _arg0 = ProtocolModel.CREATOR.createFromParcel(data);
                    }
                    onResult(_arg0);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    if (data.readInt() != 0) {
                        // Uses ProtocolErrorModel.CREATOR to match the errorModel written by
                        // Proxy.onError.
                        _errorArg = ProtocolErrorModel.CREATOR.createFromParcel(data);
                    }
                    onError(_errorArg);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    if (data.readInt() != 0) {
                        _arg0 = ProtocolModel.CREATOR.createFromParcel(data);

                    }
                    onUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    // readString returns null when the sender wrote null, so onText may receive
                    // null.
                    String _arg0S = data.readString();
                    onText(_arg0S);
                    reply.writeNoException();
                    return true;

                case 5:
                    data.enforceInterface("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    String _arg0S2 = data.readString();
                    onNotify(_arg0S2);
                    reply.writeNoException();
                    return true;

                // Answers the framework's descriptor query with the same string used as the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    return true;
            }

            // Codes other than 1 to 5 and the descriptor query fall through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used when the listener lives in another process. Each method sends one transaction and
         * returns once the listener replies, or rethrows the exception it reported.
         */
        static class Proxy implements ProtocolCallBackInterface {

            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public void onResult(ProtocolModel model) throws RemoteException {
                // Parcels come from a pool and are returned in finally on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    // Writes 1 then the model, or 0 for null, matching case 1 of onTransact.
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 1 selects onResult, and onTransact must use the same number.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(ProtocolErrorModel errorModel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    // The same 1 or 0 presence flag is used for the error model, read back in case
                    // 2.
                    if (errorModel != null) {
                        _data.writeInt(1);
                        errorModel.writeToParcel(_data, 0);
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
            public void onText(String text) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    _data.writeString(text);
                    // onText uses code 4 although it is declared before onUpdate, which uses code
                    // 3. Changing either number on one side alone breaks dispatch.
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, so passing this Proxy to registerCallback or
                // unregisterCallback sends the listener's own binder rather than a new one.
                return remote;
            }

            @Override
            public void onUpdate(ProtocolModel model) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 3 selects the onUpdate case, which reads the same 1 or 0 flag before
                    // the model.
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNotify(String result) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface");
                    _data.writeString(result);
                    // Code 5 selects onNotify. As with onText, the string has no presence flag
                    // because writeString handles null itself.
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
