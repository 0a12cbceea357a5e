/*
 * A Binder stub for IDiscovryStateListener that keeps the listener given to its constructor.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;

/**
 * 包装回调，转发给传入的监听器
 */
class IDiscovryStateListenerIMP extends IDiscovryStateListener.Stub {

	private IDiscovryStateListener mIDiscovryStateListener;

	IDiscovryStateListenerIMP(IDiscovryStateListener l, Looper looper) {
		mIDiscovryStateListener = l;
	}
}
