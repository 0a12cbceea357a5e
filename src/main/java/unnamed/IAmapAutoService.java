/*
 * Declares a Binder interface for exchanging a setter object, a getter object and a state integer,
 * and provides the service-side Stub that unpacks incoming transactions. onTransact maps codes 1
 * to 5 onto the five methods. It reads a binder or an int from the request parcel and writes the
 * no-exception header, plus any returned binder, to the reply. A concrete subclass supplies the
 * method bodies.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAmapAutoService extends IInterface {
    Setter getAdapterService() throws RemoteException;

    IGetter getGetter() throws RemoteException;

    void setAdapterService(Setter setter) throws RemoteException;

    void setGetter(unnamed.IGetter iGetter) throws RemoteException;

    void setState(int i) throws RemoteException;

    /**
     * Registers itself under the interface descriptor in its constructor, so a caller in the same
     * process that queries that descriptor gets this object directly.
     */
    abstract class Stub extends Binder implements IAmapAutoService {

        public Stub() {
            attachInterface(this, "com.autonavi.amapauto.adapter.IAmapAutoService");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder iBinder = null;
            switch (code) {
                case 1:
                    // Each case first checks the caller's interface token, which throws
                    // SecurityException if it differs from this descriptor.
                    data.enforceInterface("com.autonavi.amapauto.adapter.IAmapAutoService");
                    setGetter(IGetter.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.autonavi.amapauto.adapter.IAmapAutoService");
                    setAdapterService(Setter.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.autonavi.amapauto.adapter.IAmapAutoService");
                    Setter adapterService = getAdapterService();
                    reply.writeNoException();
                    // A null return is sent as a null binder, which the caller reads back as null.
                    if (adapterService != null) {
                        iBinder = adapterService.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case 4:
                    data.enforceInterface("com.autonavi.amapauto.adapter.IAmapAutoService");
                    IGetter getter = getGetter();
                    reply.writeNoException();
                    if (getter != null) {
                        iBinder = getter.asBinder();
                    }
                    reply.writeStrongBinder(iBinder);
                    return true;
                case 5:
                    data.enforceInterface("com.autonavi.amapauto.adapter.IAmapAutoService");
                    setState(data.readInt());
                    reply.writeNoException();
                    return true;
                // This code equals IBinder.INTERFACE_TRANSACTION; the reply carries only the
                // descriptor string, with no exception header.
                case 1598968902:
                    reply.writeString("com.autonavi.amapauto.adapter.IAmapAutoService");
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

}
