/*
 * Defines the Binder interface for pushing media updates (source details, play time, album image
 * path) to the implementing side. Callers obtain an instance from Stub.asInterface, which returns
 * the local Stub in the same process or wraps the IBinder in a Proxy. Proxy methods write the
 * interface token and then the arguments, make a blocking transact and rethrow any remote
 * exception. onTransact on the receiving side checks the token, reads the arguments back in the
 * same order and calls the implementation. Each Parcelable argument is preceded by a 1/0 flag so
 * that null can cross the call.
 */
package com.beltenor.serversdk.interactive.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDouMediaManager extends IInterface {

    void sendMediaSource(CaMediaSource caMediaSource) throws RemoteException;
    void sendMediaPlayTime(CaMediaTime caMediaTime) throws RemoteException;
    void sendMediaAlbumPath(int id, String songName, String imgPath) throws RemoteException;

    abstract class Stub extends Binder implements IDouMediaManager {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.interactive.media.IDouMediaManager";

        /**
         * The three codes select the method in onTransact, and the Proxy and the Stub must agree
         * on each value.
         */
        static final int TRANSACTION_sendMediaSource = 1;

        static final int TRANSACTION_sendMediaPlayTime = 2;

        static final int TRANSACTION_sendMediaAlbumPath = 3;

        static class Proxy implements IDouMediaManager {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void sendMediaSource(CaMediaSource caMediaSource) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the object's fields, or only 0 for null; onTransact
                    // reads this flag first to decide whether to rebuild an object.
                    if (null != caMediaSource) {
                        _data.writeInt(1);
                        caMediaSource.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call: the caller blocks until the implementation
                    // returns and the reply can be read.
                    mRemote.transact(TRANSACTION_sendMediaSource, _data, _reply, 0);
                    // Rethrows an exception written by the receiving side; if that side called
                    // writeNoException, this returns normally.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void sendMediaPlayTime(CaMediaTime caMediaTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != caMediaTime) {
                        _data.writeInt(1);
                        caMediaTime.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_sendMediaPlayTime, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void sendMediaAlbumPath(int id, String songName, String imgPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeString(songName);
                    _data.writeString(imgPath);
                    mRemote.transact(TRANSACTION_sendMediaAlbumPath, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process binder whose local interface matches DESCRIPTOR
         * is returned as is and is called directly without parceling. Any other binder is wrapped
         * in a new Proxy.
         */
        public static IDouMediaManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IDouMediaManager) {
                return (IDouMediaManager) iface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendMediaSource:
                    // enforceInterface throws SecurityException if the sender's token doesn't
                    // match DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // For example, a Proxy call with null writes only 0, so this reads 0 and
                    // passes null; with an object it reads 1 and then rebuilds the CaMediaSource
                    // fields through CREATOR.
                    this.sendMediaSource(0 != data.readInt() ? CaMediaSource.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendMediaPlayTime:
                    data.enforceInterface(DESCRIPTOR);
                    this.sendMediaPlayTime(0 != data.readInt() ? CaMediaTime.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendMediaAlbumPath:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read left to right, in the same int, String, String order the
                    // Proxy wrote them.
                    this.sendMediaAlbumPath(
                            data.readInt(),
                            data.readString(),
                            data.readString()
                    );
                    reply.writeNoException();
                    return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
