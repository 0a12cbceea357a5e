/*
 * Forwards each call to a Bluetooth service through the mInterface field inherited from BaseProxy.
 * Each forwarding method first checks isAvailableUseSvr. When that is false, or when the remote
 * call throws a RemoteException (which goes to ExceptionReporter), the method logs and returns a
 * fixed fallback such as false, 0, -1, "" or null, so no RemoteException reaches callers. For six
 * listener kinds, the caller's listener is wrapped in a Binder stub, and that wrapper is sent to
 * the server and kept in a map; unregistering later sends the same wrapper back. getInstance hands
 * out one shared instance.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ExceptionReporter;

public class BluetoothProxy extends BaseProxy<IBluetoothManager>{
	/**
	 * Set lazily by getInstance under the class lock and never reset, so every getInstance caller
	 * gets this same object.
	 */
	private static BluetoothProxy BLUETOOTH_PROXY;
	private static final String TAG = "BluetoothProxy";
	/**
	 * Maps each caller listener to the Binder wrapper that was sent to the server. Unregistering
	 * must pass that wrapper, not the caller's listener, or the server has nothing to match.
	 * Collections.synchronizedMap makes each put and remove run under the map's lock, because
	 * register and unregister may come from different threads. The five maps below follow the same
	 * rule for their own listener kinds.
	 */
	private final Map<IBluetoothConnectChangedListener, IBluetoothConnectChangedListenerIMP> mConnectChangedProxies = Collections.synchronizedMap(new HashMap<IBluetoothConnectChangedListener, IBluetoothConnectChangedListenerIMP>());
	private final Map<IBluetoothDeviceFindListener, IBluetoothDeviceFindListenerIMP> mDeviceFoundProxies = Collections.synchronizedMap(new HashMap<IBluetoothDeviceFindListener, IBluetoothDeviceFindListenerIMP>());
	private final Map<IDiscovryStateListener, IDiscovryStateListenerIMP> mDiscovryStateProxies = Collections.synchronizedMap(new HashMap<IDiscovryStateListener, IDiscovryStateListenerIMP>());
	private final Map<IPairingRequestListener, IPairingRequestListenerIMP> mPairingRequestProxies = Collections.synchronizedMap(new HashMap<IPairingRequestListener, IPairingRequestListenerIMP>());
	private final Map<IPairingResultListener, IPairingResultListenerIMP> mPairingResultProxies = Collections.synchronizedMap(new HashMap<IPairingResultListener, IPairingResultListenerIMP>());
	private final Map<IPowerChangedListener, IPowerChangedListenerIMP> mPowerChangedProxies = Collections.synchronizedMap(new HashMap<IPowerChangedListener, IPowerChangedListenerIMP>());
	public static final int PRIORITY_UNDEFINED = -1;
	public static final int PRIORITY_OFF = 0;
	public static final int PRIORITY_ON = 100;
	public static final int PRIORITY_AUTO_CONNECT = 1000;
	
	public static final String LAST_MAC_ADDRESS = "LastMacAddress";
	
	public static final int DISCOVERY_STARTED = 0;//扫描开始
	public static final int DISCOVERY_FINISHED =1;//扫描结束
	
	public static final int BOND_REQUEST = 9;
	
	public BluetoothProxy(){
		super();
		Log.d(TAG, "BluetoothProxy init");
	};
	
	/**
	 * Both the null check and the creation happen inside the class lock, so two threads calling at
	 * once still get one instance; the lock is taken on every call, not only the first.
	 */
	public static BluetoothProxy getInstance(){
		synchronized (BluetoothProxy.class) {
			Log.d(TAG, "getInstance: ");
			if(null == BLUETOOTH_PROXY){
				BLUETOOTH_PROXY = new BluetoothProxy();
			}
			return BLUETOOTH_PROXY;
		}
	}
	
	public boolean bluetoothOFF(){
		Log.d(TAG, "bluetoothOFF: ");
		// When isAvailableUseSvr is false, the remote call is skipped and the method falls through
		// to return false. A RemoteException ends at the same return, so a false result cannot
		// tell a refused request from an unreachable server.
		if(isAvailableUseSvr()){
			try {
				return mInterface.bluetoothOFF();
			} catch (RemoteException e) {
				// The exception is handed to ExceptionReporter instead of being rethrown, and
				// execution continues to the fallback return below.
				ExceptionReporter.report(e);
			}
		}else {
			Log.i(TAG, "isAvailableUseSvr = false");
		}
		return false;
	};
	
	public boolean bluetoothON(){
		Log.d(TAG, "bluetoothON: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.bluetoothON();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return false;
	};
	
	public boolean cancelDiscovery(){
		Log.d(TAG, "cancelDiscovery: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.cancelDiscovery();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return false;
	};
	
	/**
	 * Void calls like this one give the caller no sign of failure: when the server is unavailable
	 * or the call throws, only a log line or a report remains.
	 */
	public void cancelPair(String address){
		Log.d(TAG, "cancelPair: address = "+address);
		if(isAvailableUseSvr()){
			try {
				mInterface.cancelPair(address);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	/**
	 * The check runs on the server, so false also comes back when the server is unavailable, not
	 * only for an address the server rejects.
	 */
	public boolean checkBluetoothAddress(String address){
		Log.d(TAG, "checkBluetoothAddress: address = "+address);
		if(isAvailableUseSvr()){
			try {
				return mInterface.checkBluetoothAddress(address);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return false;
	};
	
	/**
	 * Sends the same address as connectDevice, but returns nothing; connectDevice returns the
	 * server's boolean, or false on failure.
	 */
	public void connect(String address){
		Log.d(TAG, "connect: address = "+address);
		if(isAvailableUseSvr()){
			try {
				mInterface.connect(address);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public boolean connectDevice(String address){
		Log.d(TAG, "connectDevice: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.connectDevice(address);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return false;
	};
	
	public void disconnect(String address){
		Log.d(TAG, "disconnect: address = "+address);
		if(isAvailableUseSvr()){
			try {
				mInterface.disconnect(address);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public int getBluetoothConnectState(){
		Log.d(TAG, "getBluetoothConnectState: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getBluetoothConnectState();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		// The fallback of 0 is also a value the server itself could return, so a caller cannot
		// tell a failed call from a real state reading.
		return 0;
	};
	
	public BluetoothDeviceInfo getBluetoothDeviceInfo(){
		Log.d(TAG, "getBluetoothDeviceInfo: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getBluetoothDeviceInfo();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return null;
	};
	
	public String getBluetoothMac(){
		Log.d(TAG, "getBluetoothMac: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getBluetoothMac();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		// Failure yields an empty string here, while getBluetoothName yields null, so callers need
		// a different check for each getter.
		return "";
	};
	
	public String getBluetoothName(){
		Log.d(TAG, "getBluetoothName: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getBluetoothName();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		// Unlike the MAC and version getters, failure returns null, so check for null before using
		// the name.
		return null;
	};
	
	public String getBluetoothSoftVersion(){
		Log.d(TAG, "getBluetoothSoftVersion: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getBluetoothSoftVersion();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return "";
	};
	
	public List<BluetoothDeviceInfo> getBondDevices(){
		Log.d(TAG, "getBondDevices: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getBondedDevices();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		// On failure this returns null rather than an empty list, so callers must null-check
		// before iterating.
		return null;
	};
	
	public int getBtPowerStatus(){
		Log.d(TAG, "getBtPowerStatus: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getBtPowerStatus();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		// Failure gives -1 here and in getScanMode, unlike the 0 that getBluetoothConnectState
		// returns on failure.
		return -1;
	};
	
	public BluetoothDeviceInfo getConnectingBluetoothDeviceInfo(){
		Log.d(TAG, "getConnectingBluetoothDeviceInfo: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getConnectingBluetoothDeviceInfo();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return null;
	};
	
	public String getLastTimeConnectMac(){
		Log.d(TAG, "getLastTimeConnectMac: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getLastTimeConnectMac();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return "";
	};
	
	public int getScanMode(){
		Log.d(TAG, "getScanMode: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.getScanMode();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return -1;
	};
	
	/**
	 * Supplies BaseProxy with a fixed server name; it never touches mInterface, so it works even
	 * when isAvailableUseSvr is false.
	 */
	@Override
	public String getServerName(){
		return "com.beltenor.bluetooth.server";
	};
	
	public boolean isDiscoverable(){
		Log.d(TAG, "isDiscoverable: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.isDiscoverable();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return false;
	};
	
	public boolean isDiscovering(){
		Log.d(TAG, "isDiscovering: ");
		if(isAvailableUseSvr()){
			try {
				return mInterface.isDiscovering();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return false;
	};
	
	public void refusePair(String address){
		Log.d(TAG, "refusePair: address = "+address);
		if(isAvailableUseSvr()){
			try {
				mInterface.refusePair(address);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void registerBluetoothConnectChangedListener(IBluetoothConnectChangedListener listener){
		Log.d(TAG, "registerBluetoothConnectChangedListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				// A new wrapper is built on each call; the server receives this Binder object, and
				// its callbacks are passed on to listener.
				IBluetoothConnectChangedListenerIMP clProxy = new IBluetoothConnectChangedListenerIMP(listener, null);
				mInterface.registerBluetoothConnectChangedListener(clProxy);
				// The entry is stored only after the server call returns without throwing, so a
				// failed registration leaves no map entry and a later unregister sends nothing.
				// Registering the same listener twice replaces the stored wrapper with the newer
				// one, and only that newer one can then be unregistered through this map.
				mConnectChangedProxies.put(listener, clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void registerBluetoothNameChanagerListener(IBluetoothNameChanagerListener listener){
		Log.d(TAG, "registerBluetoothNameChanagerListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				// The caller's listener goes to the server as is, with no wrapper and no map
				// entry, so the unregister call must be given the very same object.
				mInterface.registerBluetoothNameChanagerListener(listener);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void registerDeviceFoundListener(IBluetoothDeviceFindListener listener){
		Log.d(TAG, "registerDeviceFoundListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IBluetoothDeviceFindListenerIMP clProxy = new IBluetoothDeviceFindListenerIMP(listener, null);
				mInterface.registerDeviceFoundListener(clProxy);
				// Same put-after-success order as the connect-change registration: the map holds
				// an entry only if the server accepted the wrapper.
				mDeviceFoundProxies.put(listener, clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.i(TAG, "isAvailableUseSvr = false");
		}
	};
	
	public void registerDiscovryStateListener(IDiscovryStateListener listener){
		Log.d(TAG, "registerDiscovryStateListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IDiscovryStateListenerIMP clProxy = new IDiscovryStateListenerIMP(listener, null);
				mInterface.registerDiscovryStateListener(clProxy);
				mDiscovryStateProxies.put(listener, clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void registerPairingRequestListener(IPairingRequestListener listener){
		Log.d(TAG, "registerPairingRequestListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IPairingRequestListenerIMP clProxy = new IPairingRequestListenerIMP(listener, null);
				mInterface.registerPairingRequestListener(clProxy);
				mPairingRequestProxies.put(listener, clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void registerPairingResultListener(IPairingResultListener listener){
		Log.d(TAG, "registerPairingResultListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IPairingResultListenerIMP clProxy = new IPairingResultListenerIMP(listener, null);
				mInterface.registerPairingResultListener(clProxy);
				mPairingResultProxies.put(listener, clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void registerPowerChangedListener(IPowerChangedListener listener){
		Log.d(TAG, "registerPowerChangedListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IPowerChangedListenerIMP clProxy = new IPowerChangedListenerIMP(listener, null);
				mInterface.registerPowerChangedListener(clProxy);
				mPowerChangedProxies.put(listener, clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void removePairDevice(String address){
		Log.d(TAG, "removePairDevice: address = "+address);
		if(isAvailableUseSvr()){
			try {
				mInterface.removePairDevice(address);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public boolean setBluetoothName(String name){
		Log.d(TAG, "setBluetoothName: name = "+name);
		if(isAvailableUseSvr()){
			try {
				return mInterface.setBluetoothName(name);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
		return false;
	};
	
	/**
	 * No timeout value is passed from here; whatever value applies is decided on the server side.
	 */
	public void setDiscoverableTimeout(){
		Log.d(TAG, "setDiscoverableTimeout: ");
		if(isAvailableUseSvr()){
			try {
				mInterface.setDiscoverableTimeout();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void setScanMode(int mode){
		Log.d(TAG, "setScanMode: mode = "+mode);
		if(isAvailableUseSvr()){
			try {
				mInterface.setScanMode(mode);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void startDiscovry(){
		Log.d(TAG, "startDiscovry: ");
		if(isAvailableUseSvr()){
			try {
				mInterface.startDiscovry();
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	/**
	 * Looks up the wrapper the register method built for this listener and passes it to the
	 * server.
	 */
	public void unregisterBluetoothConnectChangedListener(IBluetoothConnectChangedListener listener){
		Log.d(TAG, "unregisterBluetoothConnectChangedListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				// The entry is removed before the server call, so if that call throws a
				// RemoteException the mapping is already gone and a retry finds nothing to send.
				IBluetoothConnectChangedListenerIMP clProxy = mConnectChangedProxies.remove(listener);
				// A listener that was never registered, or whose registration failed, yields null
				// here, and nothing is sent to the server.
				if (clProxy != null) mInterface.unregisterBluetoothConnectChangedListener(clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			// On this path the map entry is left in place, so a later unregister, made once the
			// server is available, can still find the wrapper.
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void unregisterBluetoothNameChanagerListener(IBluetoothNameChanagerListener listener){
		Log.d(TAG, "unregisterBluetoothNameChanagerListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				// Passes the caller's object unchanged, matching the registration, which also sent
				// it unwrapped.
				mInterface.unregisterBluetoothNameChanagerListener(listener);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void unregisterDeviceFoundListener(IBluetoothDeviceFindListener listener){
		Log.d(TAG, "unregisterDeviceFoundListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IBluetoothDeviceFindListenerIMP clProxy = mDeviceFoundProxies.remove(listener);
				// Same remove-then-unregister order as the connect-change case; a listener the map
				// does not hold is a silent no-op.
				if (clProxy != null) mInterface.unregisterDeviceFoundListener(clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void unregisterDiscovryStateListener(IDiscovryStateListener listener){
		Log.d(TAG, "unregisterDiscovryStateListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IDiscovryStateListenerIMP clProxy = mDiscovryStateProxies.remove(listener);
				if (clProxy != null) mInterface.unregisterDiscovryStateListener(clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void unregisterPairingRequestListener(IPairingRequestListener listener){
		Log.d(TAG, "unregisterPairingRequestListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IPairingRequestListenerIMP clProxy = mPairingRequestProxies.remove(listener);
				if (clProxy != null) mInterface.unregisterPairingRequestListener(clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void unregisterPairingResultListener(IPairingResultListener listener){
		Log.d(TAG, "unregisterPairingResultListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IPairingResultListenerIMP clProxy = mPairingResultProxies.remove(listener);
				if (clProxy != null) mInterface.unregisterPairingResultListener(clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
	
	public void unregisterPowerChangedListener(IPowerChangedListener listener){
		Log.d(TAG, "unregisterPowerChangedListener: listener = "+listener);
		if(isAvailableUseSvr()){
			try {
				IPowerChangedListenerIMP clProxy = mPowerChangedProxies.remove(listener);
				if (clProxy != null) mInterface.unregisterPowerChangedListener(clProxy);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}else {
			Log.e(TAG, "mInterface is Null");
		}
	};
}
