/*
 * Defines the music event callback contract and the binder code that carries it between processes.
 * Stub is the receiving side: it attaches itself under DESCRIPTOR, and onTransact turns each
 * numbered transaction back into a call on the implementing object. Proxy is the sending side:
 * each method writes the interface token and arguments into a Parcel, makes a blocking transact
 * with the matching code, and rethrows any exception reported in the reply. The two sides agree
 * only through the shared codes and the order in which arguments are written and read. Adding or
 * reordering a method therefore means changing its constant, its Proxy method and its onTransact
 * case together.
 */
package com.beltenor.serversdk.bluetooth.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a Proxy implementation performs a binder
 * transaction for each call.
 */
public interface IBluetoothMusicListener extends IInterface {

    /**
     * 蓝牙音乐开始播放
     */
    public void onBluetoothMusicStart() throws RemoteException;

    /**
     * 播放位置发生变化
     */
    public void onBluetoothAvrcpPositionChanged(long milliseconds) throws RemoteException;

    /**
     *蓝牙音乐播放结束
     */
    public void onBluetoothMusicStop() throws RemoteException;

    /**
     * 音乐信息发生变化
     * @param title  歌曲名字
     * @param artist 歌手姓名
     * @param album  album信息
     * @param trackDuration  track的信息
     */
    public void onBluetoothMediaInfoChanged(String title, String artist, String album, long trackDuration) throws RemoteException;

    /**
     * A2DP连接状态发生改变
     */
    public void onBluetoothA2DPConnectStatusChanged(int playstate) throws RemoteException;

    /**
     * 蓝牙连接音乐播放状态发生改变
     */
    public void onBluetoothA2dpStateChanage(int playstate,int repeatstate) throws RemoteException;

    /**
     * avrcp的状态发生改变
     */
    public void onBluetoothAvrcpStateChanage(int playstate,int repeatState) throws RemoteException;

    public static abstract class Stub extends Binder implements IBluetoothMusicListener {

        /**
         * Every Proxy call writes this token and every onTransact case checks it with
         * enforceInterface, so both processes must use the identical string. It is also the key
         * used by attachInterface and queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.music.IBluetoothMusicListener";

        /**
         * Codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1. That gives start 1, position
         * 2, stop 3, media info 4, A2DP connect 5, A2DP state 6 and AVRCP state 7, and both ends
         * must number them the same way.
         */
        static final int TRANSACTION_onBluetoothMusicStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onBluetoothAvrcpPositionChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onBluetoothMusicStop = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onBluetoothMediaInfoChanged = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onBluetoothA2DPConnectStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onBluetoothA2dpStateChanage = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onBluetoothAvrcpStateChanage = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface on its own binder
            // return it. That lets asInterface skip the Proxy when caller and implementation share
            // a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IBluetoothMusicListener interface,
         * generating a proxy if needed.
         */
        public static IBluetoothMusicListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // For an in-process binder this returns the Stub itself, so calls become plain Java
            // calls with no parceling. For a remote binder it returns null, and a new Proxy is
            // built on each call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBluetoothMusicListener))) {
                return ((IBluetoothMusicListener) iin);
            }
            return new IBluetoothMusicListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which is how a remote caller learns
                // the interface name of this binder.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onBluetoothMusicStart: {
                    // enforceInterface consumes the token first, so the argument reads that follow
                    // start right after it. A token that does not match DESCRIPTOR makes the call
                    // fail here with an exception.
                    data.enforceInterface(DESCRIPTOR);
                    this.onBluetoothMusicStart();
                    // Marks the reply as successful so the Proxy's readException returns normally.
                    // This line is reached only if the implementation returned without throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBluetoothAvrcpPositionChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    _arg0 = data.readLong();
                    this.onBluetoothAvrcpPositionChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBluetoothMusicStop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onBluetoothMusicStop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBluetoothMediaInfoChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order exactly: three strings, then the
                    // long. Swapping two reads would silently deliver, for example, the artist as
                    // the title. A null string written by the Proxy reads back as null.
                    String _title = data.readString();
                    String _artist = data.readString();
                    String _album = data.readString();
                    long _trackDuration = data.readLong();
                    onBluetoothMediaInfoChanged(_title, _artist, _album, _trackDuration);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBluetoothA2DPConnectStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _playstate = data.readInt();
                    onBluetoothA2DPConnectStatusChanged(_playstate);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBluetoothA2dpStateChanage: {
                    data.enforceInterface(DESCRIPTOR);
                    int _playstate1;
                    int  _repeatstate;
                    // First int is the play state, second the repeat state, matching the order in
                    // the Proxy's onBluetoothA2dpStateChanage.
                    _playstate1 = data.readInt();
                    _repeatstate = data.readInt();
                    this.onBluetoothA2dpStateChanage(_playstate1, _repeatstate);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBluetoothAvrcpStateChanage: {
                    data.enforceInterface(DESCRIPTOR);
                    int _playstate1;
                    int  _repeatstate;
                    // Same two-int layout as the A2DP state case, but dispatched to the AVRCP
                    // callback by its own code, 7.
                    _playstate1 = data.readInt();
                    _repeatstate = data.readInt();
                    this.onBluetoothAvrcpStateChanage(_playstate1, _repeatstate);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any code not matched above, including the framework's built-in ones, goes to
            // Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side, built by asInterface for a binder that lives in another process. It holds
         * no state beyond that remote binder.
         */
        static class Proxy implements IBluetoothMusicListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this object, so passing a Proxy across
                // binder again hands over the original remote object.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 蓝牙音乐开始播放
             */
            @Override
            public void onBluetoothMusicStart() throws RemoteException {
                // Both parcels come from the shared pool and go back in finally, even when
                // transact or readException throws. They must not be touched after this method
                // returns.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call: the caller blocks until the remote
                    // onTransact finishes and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_onBluetoothMusicStart, _data, _reply, 0);
                    // Rethrows an exception the remote side recorded in the reply. Otherwise it
                    // consumes the no-exception header written by writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 返回已经播放的时长
             */
            @Override
            public void onBluetoothAvrcpPositionChanged(long milliseconds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For example, a position of 90000 ms travels as one long right after the
                    // token and is read back by the single readLong in the matching Stub case.
                    _data.writeLong(milliseconds);
                    mRemote.transact(Stub.TRANSACTION_onBluetoothAvrcpPositionChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 蓝牙音乐播放停止
             */
            @Override
            public void onBluetoothMusicStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onBluetoothMusicStop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 蓝牙音乐信息发生变化
             */
            @Override
            public void onBluetoothMediaInfoChanged(String title, String artist, String album, long trackDuration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order is title, artist, album, then trackDuration, and the Stub case
                    // reads in exactly this sequence.
                    _data.writeString(title);
                    _data.writeString(artist);
                    _data.writeString(album);
                    _data.writeLong(trackDuration);
                    mRemote.transact(Stub.TRANSACTION_onBluetoothMediaInfoChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onBluetoothA2DPConnectStatusChanged(int playstate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A single int follows the token, and the receiving case reads exactly one
                    // int.
                    _data.writeInt(playstate);
                    mRemote.transact(Stub.TRANSACTION_onBluetoothA2DPConnectStatusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onBluetoothA2dpStateChanage(int playstate,int repeatstate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Play state first, then repeat state; the receiving case reads the two ints
                    // in this order.
                    _data.writeInt(playstate);
                    _data.writeInt(repeatstate);

                    mRemote.transact(Stub.TRANSACTION_onBluetoothA2dpStateChanage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onBluetoothAvrcpStateChanage(int playstate,int repeatstate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as the A2DP state call, so a mismatch in either the code or the
                    // order would route the values to the wrong callback or the wrong field.
                    _data.writeInt(playstate);
                    _data.writeInt(repeatstate);
                    mRemote.transact(Stub.TRANSACTION_onBluetoothAvrcpStateChanage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
