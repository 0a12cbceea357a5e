/*
 * Binder callback interface through which a camera service pushes frames as file descriptors with
 * width, height and a sequence number. A service passes the client's stub binder to
 * CameraLive.setCallBack. On the service side it is wrapped by CameraLiveCallBackStub.asInterface,
 * usually into a CameraLiveCallBackProxy, whose pushFrame marshals the frame. The client's stub
 * onTransact unmarshals it and calls its own pushFrame.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface CameraLiveCallBack extends IInterface  {
    void pushFrame(ParcelFileDescriptor pfd, int width, int height, int seq) throws RemoteException;
    
    
    /**
     * Client-side base class: an app extends it and implements pushFrame to receive frames.
     */
    public static abstract class CameraLiveCallBackStub extends Binder implements
            CameraLiveCallBack {
        public CameraLiveCallBackStub() {
            // attachInterface registers this object under DESCRIPTOR. That lets
            // queryLocalInterface find it, so in-process calls skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it is in the same process, and a
         * proxy otherwise.
         */
        public static CameraLiveCallBack asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof CameraLiveCallBack))) {
                return ((CameraLiveCallBack) iin);
            }
            return new CameraLiveCallBackStub.CameraLiveCallBackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_pushFrame: {
                data.enforceInterface(DESCRIPTOR);
                ParcelFileDescriptor pfd;
                // A leading 0 means the sender passed a null descriptor, and pushFrame then gets
                // null.
                if ((0 != data.readInt())) {
                    pfd = ParcelFileDescriptor.CREATOR.createFromParcel(data);
                } else {
                    pfd = null;
                }
 
                // The three ints are read left to right as width, height and seq, matching the
                // proxy's write order.
                this.pushFrame(pfd,
                        data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used by the frame sender. Each pushFrame blocks in transact until the receiver's
         * onTransact returns.
         */
        static class CameraLiveCallBackProxy implements CameraLiveCallBack {
            CameraLiveCallBackProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void pushFrame(ParcelFileDescriptor pfd, int width, int height, int seq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This writes the presence flag followed by the descriptor, which the stub
                    // reads in the same order.
                    if ((null != pfd)) {
                        _data.writeInt(1);
                        pfd.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeInt(seq);
                    mRemote.transact(TRANSACTION_pushFrame, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            private IBinder mRemote;

        }

        /**
         * Interface token checked by enforceInterface on every pushFrame call.
         */
        private static final String DESCRIPTOR = "com.rmt.camera.live.aidl.CameraLiveCallBack";

        static final int TRANSACTION_pushFrame = (IBinder.FIRST_CALL_TRANSACTION + 0);

    }
}
