/*
 * A Binder stub for IPairingRequestListener that keeps the listener given to its constructor.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;

/**
 * 包装回调，转发给传入的监听器
 */
class IPairingRequestListenerIMP extends IPairingRequestListener.Stub {

	private IPairingRequestListener mIPairingRequestListener;

	IPairingRequestListenerIMP(IPairingRequestListener l, Looper looper) {
		mIPairingRequestListener = l;
	}
}
