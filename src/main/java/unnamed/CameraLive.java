/*
 * Binder interface and marshalling code for a camera live-view service. A client turns a service
 * IBinder into a CameraLive through CameraLiveStub.asInterface, which returns a CameraLiveProxy
 * when the binder lives in another process. Each proxy method writes the interface token and its
 * arguments into a Parcel and sends them under that method's transaction code. The stub's
 * onTransact checks the token, reads the arguments in the same order, calls the implementation and
 * writes back a reply. The proxy and the stub must agree on the order of fields and on the
 * transaction codes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CameraLive extends IInterface {

    int getState(int cameraId) throws RemoteException;

    void setCallBack(int sendId, int width, int height, CameraLiveCallBack cameraCallBack) throws RemoteException;

    ParcelFileDescriptor openFrameDescriptor(int cameraId) throws RemoteException;

    int getFrameRate(int cameraId) throws RemoteException;

    int getCameraMode(int cameraId) throws RemoteException;
    
    
    /**
     * Server-side base class: a concrete service extends it, implements the five methods and
     * asBinder, and lets onTransact decode incoming calls.
     */
    public static abstract class CameraLiveStub extends Binder implements
    CameraLive {
        public CameraLiveStub() {
        }

        /**
         * A null binder yields null. A local object that already implements CameraLive is returned
         * directly, so no marshalling happens. Any other binder is wrapped in a proxy.
         */
        public static CameraLive asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof CameraLive))) {
                return ((CameraLive) iin);
            }
            return new CameraLiveStub.CameraLiveProxy(obj);
        }

        /**
         * Transaction codes not listed below fall through to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getState: {
                // enforceInterface rejects a call whose leading interface token doesn't match
                // DESCRIPTOR, so the stub can't be driven by a caller using another interface.
                data.enforceInterface(DESCRIPTOR);
                int result = getState(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_openFrameDescriptor: {
                data.enforceInterface(DESCRIPTOR);
                ParcelFileDescriptor _result = this
                        .openFrameDescriptor(data.readInt());
                reply.writeNoException();
                // The 1 or 0 written first is a presence flag. It lets the proxy tell a null
                // descriptor apart from a marshalled one.
                if ((_result != null)) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE lets the descriptor close its local copy once
                    // it has been written, because it is being returned.
                    _result.writeToParcel(reply,
                            Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_setCallBack: {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the three ints are read as id, width
                // and height, in the order the proxy wrote them. The callback binder is read after
                // them.
                this.setCallBack(data.readInt(), data.readInt(),
                        data.readInt(), CameraLiveCallBack.CameraLiveCallBackStub
                                .asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getFrameRate: {
                data.enforceInterface(DESCRIPTOR);
                int result = getFrameRate(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_getCameraMode: {
                data.enforceInterface(DESCRIPTOR);
                int result = getCameraMode(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class CameraLiveProxy implements CameraLive {
            CameraLiveProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getState(int cameraId) throws RemoteException {
                // Each call takes two Parcels from the system pool and hands them back in the
                // finally block, even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeInt(cameraId);

                    mRemote.transact(TRANSACTION_getState, _data, _reply, 0);
                    // readException rethrows an exception that the service side wrote into the
                    // reply. Only after that is the result int read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ParcelFileDescriptor openFrameDescriptor(int cameraId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ParcelFileDescriptor _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cameraId);
                    mRemote.transact(TRANSACTION_openFrameDescriptor, _data,
                            _reply, 0);
                    _reply.readException();
                    // This mirrors the stub's presence flag: 0 means the service returned no
                    // descriptor, so the method returns null.
                    if ((0 != _reply.readInt())) {
                        _result = ParcelFileDescriptor.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setCallBack(int camerId, int width, int height, CameraLiveCallBack cameraCallBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(camerId);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    // A null callback is sent as a null binder. The stub's asInterface then turns
                    // it back into a null CameraLiveCallBack.
                    _data.writeStrongBinder((null != cameraCallBack ? cameraCallBack.asBinder() : null));
                    mRemote.transact(TRANSACTION_setCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public int getFrameRate(int cameraId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeInt(cameraId);

                    mRemote.transact(TRANSACTION_getFrameRate, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCameraMode(int cameraId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeInt(cameraId);

                    mRemote.transact(TRANSACTION_getCameraMode, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The binder of the remote service. asBinder hands this back, so a proxy can be
             * re-marshalled.
             */
            private IBinder mRemote;

        }

        /**
         * Interface token written before every call and checked by enforceInterface. Both sides
         * must use the same string.
         */
        private static final String DESCRIPTOR = "com.rmt.camera.live.aidl.CameraLive";

        /**
         * The codes run from FIRST_CALL_TRANSACTION upward, one per method. Changing any offset
         * breaks compatibility with a peer built on the old numbering.
         */
        static final int TRANSACTION_getState = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_openFrameDescriptor = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_setCallBack = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_getFrameRate = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_getCameraMode = (IBinder.FIRST_CALL_TRANSACTION + 4);

    }

}
