/*
 * A Binder stub sent to the server in place of the caller's connect-change listener; each incoming
 * callback is passed, with the same state, to the wrapped listener.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;
import android.os.RemoteException;

/**
 * 包装回调，转发给传入的监听器
 * */
class IBluetoothConnectChangedListenerIMP extends IBluetoothConnectChangedListener.Stub{
	
	private IBluetoothConnectChangedListener mIBluetoothConnectChangedListener;
	
	IBluetoothConnectChangedListenerIMP(IBluetoothConnectChangedListener l, Looper looper){
		mIBluetoothConnectChangedListener = l;
	}

	@Override
	public void onBluetoothConnectChange(int state) throws RemoteException {
		mIBluetoothConnectChangedListener.onBluetoothConnectChange(state);
	}
	
}
