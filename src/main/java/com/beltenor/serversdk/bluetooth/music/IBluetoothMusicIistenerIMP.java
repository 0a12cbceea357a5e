/*
 * Wraps a caller's IBluetoothMusicListener in a Binder stub that the service can call across
 * processes. Each of the seven incoming callbacks is passed straight to the wrapped listener with
 * the same arguments, on whichever thread delivers the binder call. The Looper parameter is
 * accepted but never stored or used.
 */
package com.beltenor.serversdk.bluetooth.music;

import android.os.Looper;
import android.os.RemoteException;

class IBluetoothMusicIistenerIMP extends IBluetoothMusicListener.Stub {

    /**
     * Set once in the constructor. Anything it throws propagates out through the Stub's onTransact
     * to the calling side.
     */
    private IBluetoothMusicListener mIBluetoothMusicListener;

    IBluetoothMusicIistenerIMP(IBluetoothMusicListener listener, Looper looper) {
        mIBluetoothMusicListener = listener;
    }

    @Override
    public void onBluetoothAvrcpPositionChanged(long position) throws RemoteException {
        mIBluetoothMusicListener.onBluetoothAvrcpPositionChanged(position);
    }

    @Override
    public void onBluetoothMusicStop() throws RemoteException {
        mIBluetoothMusicListener.onBluetoothMusicStop();
    }

    @Override
    public void onBluetoothMediaInfoChanged(String title, String artist, String album, long trackDuration) throws RemoteException {
        mIBluetoothMusicListener.onBluetoothMediaInfoChanged(title,artist,album,trackDuration);
    }

    @Override
    public void onBluetoothMusicStart() throws RemoteException {
        mIBluetoothMusicListener.onBluetoothMusicStart();
    }

    @Override
    public void onBluetoothA2DPConnectStatusChanged(int playstate) throws RemoteException {
        mIBluetoothMusicListener.onBluetoothA2DPConnectStatusChanged(playstate);
    }

    @Override
    public void onBluetoothA2dpStateChanage(int playstate, int repeatstate) throws RemoteException {
        mIBluetoothMusicListener.onBluetoothA2dpStateChanage(playstate,repeatstate);
    }

    @Override
    public void onBluetoothAvrcpStateChanage(int playstate, int repeatstate) throws RemoteException {
        mIBluetoothMusicListener.onBluetoothAvrcpStateChanage(playstate,repeatstate);
    }
}
