/*
 * Defines a callback interface for music events (server connection, song tag info, play state,
 * scan state, highlighted item and progress), together with the hand-written Binder plumbing that
 * carries those calls between processes. The sending side wraps a remote IBinder in Proxy, which
 * writes the interface token and arguments into a Parcel and issues a one-way transact with a
 * numeric code. The receiving side extends Stub, whose onTransact checks the token, reads the
 * arguments in the same order and calls the matching method. Both sides must agree on the codes,
 * the descriptor and the argument order of each call.
 */
package com.beltenor.serversdk.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy sends each of these methods as a one-way call, so the methods return nothing and the
 * sender does not wait for the receiver to run them.
 */
public interface IMusicListener extends IInterface {
    void onServerConnChange(boolean connected, String uid) throws RemoteException;
    void notifyID3InfoChange(SongInfo info) throws RemoteException;
    void notifyPlayStateChange(int mode) throws RemoteException;
    void notifyScanStateChanged(int flag) throws RemoteException;
    void notifyHighLightItem(int item) throws RemoteException;
    void notifyPlayProgress(long duration) throws RemoteException;

    /**
     * The receiving side subclasses this and implements the six methods, and the constructor
     * registers the object under DESCRIPTOR so that asInterface in the same process gets it back
     * directly.
     */
    public static abstract class Stub extends Binder implements IMusicListener {
        /**
         * Codes must be identical in Stub and Proxy and distinct from each other.
         * onServerConnChange uses 6 although it is declared first, so dispatch follows these
         * constants and not declaration order.
         */
        static final int TRANSACTION_notifyID3InfoChange = 1;
        static final int TRANSACTION_notifyPlayStateChange = 2;
        static final int TRANSACTION_notifyScanStateChanged = 3;
        static final int TRANSACTION_notifyHighLightItem = 4;
        static final int TRANSACTION_notifyPlayProgress = 5;
        static final int TRANSACTION_onServerConnChange = 6;

        /**
         * Every Proxy call writes this as its interface token, and enforceInterface on the
         * receiver rejects a Parcel whose token does not match.
         */
        private static final String DESCRIPTOR = "com.beltenor.serversdk.music.IMusicListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This is the framework's descriptor query and the only case that writes to reply,
                // because every other code arrives one-way without a reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifyID3InfoChange: {
                    data.enforceInterface(DESCRIPTOR);
                    SongInfo _song;
                    // Nullable-object convention: a leading int of 0 means null and any other
                    // value means SongInfo fields follow, mirroring the 1 or 0 flag written by
                    // Proxy.notifyID3InfoChange.
                    if (0 != data.readInt()) {
                        _song = SongInfo.CREATOR.createFromParcel(data);
                    } else {
                        _song = null;
                    }
                    notifyID3InfoChange(_song);
                    return true;
                }
                case TRANSACTION_notifyPlayStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    int state = data.readInt();
                    notifyPlayStateChange(state);
                    return true;
                }
                case TRANSACTION_notifyScanStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int flag = data.readInt();
                    notifyScanStateChanged(flag);
                    return true;
                }

                case TRANSACTION_notifyHighLightItem: {
                    data.enforceInterface(DESCRIPTOR);
                    int position = data.readInt();
                    notifyHighLightItem(position);
                    return true;
                }

                case TRANSACTION_notifyPlayProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    long duration = data.readLong();
                    notifyPlayProgress(duration);
                    return true;
                }
                case TRANSACTION_onServerConnChange:{
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int (1 true, 0 false) and is read before the
                    // string because Proxy writes them in that order, and swapping the order on
                    // either side would misread the Parcel.
                    boolean connected = 0 != data.readInt();
                    String uid = data.readString();
                    onServerConnChange(connected,uid);
                    return  true;
                }
            }
            // Codes not handled above fall through to Binder's default handling, which returns
            // false for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }
        @Override
        public IBinder asBinder(){
            return this;
        }

        /**
         * Returns null for a null binder, and the local object when the binder lives in this
         * process and implements this interface. Otherwise it returns a Proxy that forwards each
         * call across processes.
         */
        public static IMusicListener asInterface(IBinder binder) {
            if (null == binder) {
                return null;
            }

            IInterface inf = binder.queryLocalInterface(DESCRIPTOR);
            if (null == inf || !(inf instanceof IMusicListener)) {
                return new Proxy(binder);
            }

            return (IMusicListener) inf;

        }

        /**
         * Each call obtains a fresh Parcel and recycles it in finally, so the Parcel is released
         * even when transact throws.
         */
        static class Proxy implements IMusicListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }


            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onServerConnChange(boolean connected, String uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(connected ? 1 : 0);
                    data.writeString(uid);
                    // FLAG_ONEWAY with a null reply makes transact return without waiting, and no
                    // result or receiver-side exception comes back, though a RemoteException can
                    // still arise if the remote binder has died.
                    mRemote.transact(TRANSACTION_onServerConnChange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void notifyID3InfoChange(SongInfo song) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the song fields, or 0 alone for null, matching the flag
                    // check in onTransact.
                    if (null != song) {
                        data.writeInt(1);
                        // Flags of 0 ask for a plain write, which is right because nothing is sent
                        // back to the caller.
                        song.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    mRemote.transact(TRANSACTION_notifyID3InfoChange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void notifyPlayStateChange(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    mRemote.transact(TRANSACTION_notifyPlayStateChange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void notifyScanStateChanged(int flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(flag);
                    mRemote.transact(TRANSACTION_notifyScanStateChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void notifyHighLightItem(int item) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(item);
                    mRemote.transact(TRANSACTION_notifyHighLightItem, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void notifyPlayProgress(long duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a long to match readLong on the receiving side, since writing an
                    // int would leave the receiver reading past the data.
                    data.writeLong(duration);
                    mRemote.transact(TRANSACTION_notifyPlayProgress, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }


    }
}
