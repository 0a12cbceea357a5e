/*
 * A Binder stub for IBluetoothDeviceFindListener that keeps the listener passed to its constructor
 * in a private field.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;

/**
 * 包装回调，转发给传入的监听器
 */
class IBluetoothDeviceFindListenerIMP extends IBluetoothDeviceFindListener.Stub {

	private IBluetoothDeviceFindListener mIBluetoothDeviceFindListener;

	IBluetoothDeviceFindListenerIMP(IBluetoothDeviceFindListener l, Looper looper) {
		mIBluetoothDeviceFindListener = l;
	}
}
