/*
 * A Binder stub for IPairingResultListener that keeps the listener given to its constructor.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;

/**
 * 包装回调，转发给传入的监听器
 */
class IPairingResultListenerIMP extends IPairingResultListener.Stub {

	private IPairingResultListener mIPairingResultListener;

	IPairingResultListenerIMP(IPairingResultListener l, Looper looper) {
		mIPairingResultListener = l;
	}
}
