/*
 * A Binder stub for IPowerChangedListener that keeps the listener given to its constructor.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;

/**
 * 包装回调，转发给传入的监听器
 */
class IPowerChangedListenerIMP extends IPowerChangedListener.Stub {

	private IPowerChangedListener mIPowerChangedListener;

	IPowerChangedListenerIMP(IPowerChangedListener l, Looper looper) {
		mIPowerChangedListener = l;
	}
}
