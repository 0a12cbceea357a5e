/*
 * Client-side proxy for a remote vehicle network service reached over Android binder. Each public
 * method first checks the inherited service field. If it is set, the method forwards the call and
 * wraps any caller callback in a binder stub adapter that relays results back. If it is unset or
 * the call fails, the method either notifies the caller's listener, reports through
 * ExceptionReporter, or returns a default such as NONE, false or null. tryBind fills service from
 * connectService(), and onServiceReconnected repeats that so that later calls reach the new
 * binder.
 */
package com.beltenor.vehicle.proxy;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.binder.callback.IVehicleNetworkConfirmCallbackInterface;
import com.beltenor.proxy.binder.callback.IVehicleNetworkListenerInterface;
import com.beltenor.proxy.binder.callback.IVehicleNetworkRequestCallbackInterface;
import com.beltenor.proxy.binder.service.IVehicleNetworkInterface;
import com.beltenor.proxy.can.CanManager;
import com.beltenor.vehicle.proxy.define.CommonTypeDefine;

import java.util.HashMap;
import java.util.Map;

import unnamed.CanServiceClient;
import unnamed.ExceptionReporter;

/**
 * One shared instance per process; it is obtained through getInstance, since the constructor is
 * protected.
 */
public class VehicleNetworkManager extends CanServiceClient<IVehicleNetworkInterface> {

	/**
	 * Service name passed to the CanServiceClient constructor.
	 */
	public static final String SERVICE_NAME_VEHICLE_NETWORK = "coagent.vehicle.network";
	/**
	 * Lazily created singleton; it is read and written only while holding the
	 * VehicleNetworkManager class lock in getInstance.
	 */
	private static VehicleNetworkManager mVehicleNetworkManager = null;
	private IVehicleNetworkCallback mListener;
	private VehicleNetworkListenerImp mListenerImp;
    private static final String TAG = "VehicleNetworkManager";

    /**
     * Error text handed to listeners when service is null at call time.
     */
    private static final String contentServiceNotRunning = "Vehicle network service not running.";

	/**
	 * 构造函数
	 */
	protected VehicleNetworkManager() {
		super(SERVICE_NAME_VEHICLE_NETWORK);
	}
	
	/**
	 * Locking on the class means concurrent first callers see the same instance; later calls still
	 * take the lock before returning it.
	 */
	public static VehicleNetworkManager getInstance() {
		synchronized (VehicleNetworkManager.class) {
			if (mVehicleNetworkManager == null) {
				mVehicleNetworkManager = new VehicleNetworkManager();
			}
			return mVehicleNetworkManager;
		}
	}
	
	/**
	 * 鉴权
	 *
	 * @param listener 回调监听
	 */
	public void authentication(IVehicleNetworkCallback listener) {
		// Holds a failure from the remote call so the fallback below can tell a thrown call apart
		// from a missing service.
		Exception exception = null;
		if (service != null) {
				try {
					// A fresh adapter per call so the service's onCompleted or onException reaches
					// this listener only; a null listener is accepted and its results are dropped.
					VehicleNetworkListenerImp imp = new VehicleNetworkListenerImp(listener);
					service.authentication(imp);
					return;
				} catch (Exception e) {
					exception = e;
				}
		}
		// Reached only when service is null or the remote call threw; the not-running text is sent
		// only in the first case.
		if (listener != null) {
			listener.onException(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, exception != null ? "" : contentServiceNotRunning);
		}
	}

	/**
	 * 更新ACCESSTOKEN
	 *
	 * @param listener 回调监听
	 */
	public void requestUpdateAccessToken(IVehicleNetworkCallback listener) {
		Exception exception = null;
		if (service != null) {
				try {
					VehicleNetworkListenerImp imp = new VehicleNetworkListenerImp(listener);
					service.requestUpdateAccessToken(imp);
					return;
				} catch (Exception e) {
					exception = e;
				}
		}
		if (listener != null) {
			listener.onException(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, exception != null ? "" : contentServiceNotRunning);
		}
	}

	/**
	 * 获取当前网络状态
	 *
	 * @return 当前网络状态, 服务不可用时为 NONE
	 */
	public CommonTypeDefine.NetWorkState getNetWorkState() {
		Log.i(TAG, "getNetWorkState");
		if (service != null) {
			try {
				// valueOf throws IllegalArgumentException when the returned name matches no
				// constant, or NullPointerException when it is null; both are caught below, so the
				// method falls back to NONE.
				return CommonTypeDefine.NetWorkState.valueOf(service.getNetWorkState());
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		}
		return CommonTypeDefine.NetWorkState.NONE;
	}

	/**
	 * 获取当前TOKEN
	 *
	 * @param listener 回调监听
	 */
	public void getToken(IVehicleNetworkCallback listener) {
		Exception exception = null;
		if (service != null) {
				try {
					VehicleNetworkListenerImp imp = new VehicleNetworkListenerImp(listener);
					service.getToken(imp);
					return;
				} catch (Exception e) {
					exception = e;
				}
		}
		if (listener != null) {
			listener.onException(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, exception != null ? "" : contentServiceNotRunning);
		}
	}

	/**
	 * 获取UCS服务地址
	 *
	 * @param listener 回调监听
	 */
	public void getUCSHost(IVehicleNetworkCallback listener) {
		Exception exception = null;
		if (service != null) {
				try {
					VehicleNetworkListenerImp imp = new VehicleNetworkListenerImp(listener);
					service.getUCSHost(imp);
					return;
				} catch (Exception e) {
					exception = e;
				}
		}
		if (listener != null) {
			listener.onException(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, exception != null ? "" : contentServiceNotRunning);
		}
	}


	/**
	 * 获取故障库
	 *
	 * @param listener 回调监听
	 */
	public void getFaultList(IVehicleNetworkCallback listener) {
		// Unlike authentication, failures here go only to ExceptionReporter; the listener is not
		// told when service is null or the call throws.
		if (service != null) {
			try {
				VehicleNetworkListenerImp imp = new VehicleNetworkListenerImp(listener);
				service.getFaultList(imp);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}
	}

	/**
	 * 蓝牙呼叫
	 *
	 * @param action   呼叫动作
	 * @param listener 回调监听
	 */
	public void btCall(String action, IVehicleNetworkCallback listener) {
		// Same shape as getFaultList: the action string is passed through unchecked and failures
		// are only reported.
		if (service != null) {
			try {
				VehicleNetworkListenerImp imp = new VehicleNetworkListenerImp(listener);
				service.btCall(action, imp);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}
	}

	/**
	 * 请求带header信息的去请求资源
	 *
	 * @param path             请求的地址
	 * @param updateFileDir    下载文件的本地路径
	 * @param params           参数
	 * @param listeningAdapter 监听结构对象,监听结果
	 */
	public void requestResourceAndHeaderInfo(String path, String updateFileDir, Map<String, String> params, IVehicleNetworkRequestCallback listeningAdapter) {
		Log.i(TAG, "requestResourceAndHeaderInfo, mService = " + service);
		// Problems are concatenated into one message; for example, a null path and null params
		// give "URL null pointer.,params null pointer.", while only a null updateFileDir gives
		// ",updateFileDir null pointer.".
		String errorMsg = "";
		if (path == null) {
			errorMsg += "URL null pointer.";
		}
		if (updateFileDir == null) {
			errorMsg += ",updateFileDir null pointer.";
		}
		if (params == null) {
			errorMsg += ",params null pointer.";
		}
		// Parameter errors are checked before service, so bad arguments produce the params-invalid
		// code even when the service is down.
		if (errorMsg.length() > 0) {
			if (listeningAdapter != null) {
				listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_PARAMS_INVALID, errorMsg);
			}
			return;
		}

		if (this.service == null) {
			if (listeningAdapter != null) {
				listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, contentServiceNotRunning);
			}
			return;
		}
		try {
			// The HTTP method is fixed here rather than taken from the caller, and it is sent
			// together with updateFileDir.
			String method = "POST";
			VehicleNetworkRequestCallbackImp imp = new VehicleNetworkRequestCallbackImp(listeningAdapter);
			this.service.requestResourceAndHeaderInfo(path, method, updateFileDir, params, imp);
		} catch (RemoteException e) {
			// A RemoteException is both reported and passed to the caller as the remote-exception
			// code with its localized message; other exceptions are not caught here.
			ExceptionReporter.report(e);
			if (listeningAdapter != null) {
				listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, e.getLocalizedMessage());
			}
		}
	}

	/**
	 * 请求sdk去请求资源
	 *
	 * @param path             请求的地址
	 * @param method           请求方法
	 * @param params           参数
	 * @param listeningAdapter 监听结构对象,监听结果
	 */

	public void requestNet(String path, String method, Map<String, String> params, IVehicleNetworkRequestCallback listeningAdapter) {
		// Validates path, method and params the same way as requestResourceAndHeaderInfo, with the
		// same comma-joined messages.
		String errorMsg = "";

		if (path == null) {
			errorMsg += "URL null pointer.";
		}

		if (method == null) {
			errorMsg += ",method null pointer.";
		}
		if (params == null) {
			errorMsg += ",params null pointer.";
		}
		if (errorMsg.length() > 0) {
			if (listeningAdapter != null) {
				listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_PARAMS_INVALID, errorMsg);
			}
			return;
		}
		// The method string is passed through unchanged, so the caller chooses the HTTP verb.
		if (this.service != null) {
				try {
					VehicleNetworkRequestCallbackImp imp = new VehicleNetworkRequestCallbackImp(listeningAdapter);
					this.service.requestNet(path, method, params, imp);
					return;
				} catch (Exception e) {
				}
		} else {
			// errorMsg is known to be empty at this point, so the not-running text replaces it
			// rather than appending.
			errorMsg = contentServiceNotRunning;
		}
		if (listeningAdapter != null) {
			listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, errorMsg);
		}
	}

	/**
	 * 设置环境
	 *
	 * @param type 认证环境
	 * @return 是否切换成功
	 */
	public boolean changedEnvironment(CommonTypeDefine.CertificationEnvironment type) {
		Log.i(TAG, "changedEnvironment, mService = " + service);
		if (service != null) {
			try {
				// The enum constant's name() is what crosses the binder; a null type throws
				// NullPointerException, which this catch does not handle.
				return service.changedEnvironment(type.name());
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
				return false;
			}
		}
		return false;
	}

	/**
	 * 上传文件
	 *
	 * @param path             请求的地址
	 * @param params           参数
	 * @param listeningAdapter 监听结构对象,监听结果
	 */
	public void upLoadFile(String path, HashMap<String, Object> params, IVehicleNetworkRequestCallback listeningAdapter) {
		Log.i(TAG, "upLoadFile, mService = " + service);
		// Only path and params are checked; params is a HashMap of Object values, unlike the
		// String maps used by the other request methods.
		String errorMsg = "";
		if (path == null) {
			errorMsg += "URL null pointer.";
		}
		if (params == null) {
			errorMsg += ",params null pointer.";
		}
		if (errorMsg.length() > 0) {
			if (listeningAdapter != null) {
				listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_PARAMS_INVALID, errorMsg);
			}
			return;
		}


		if (this.service != null) {
				try {
					// The method string is fixed at "GET" for uploads.
					String method = "GET";
					VehicleNetworkRequestCallbackImp imp = new VehicleNetworkRequestCallbackImp(listeningAdapter);
					service.upLoadFile(path, method, params, imp);
					return;
				} catch (Exception e) {
					// The localized message may be null, and it then reaches onError as null.
					errorMsg = e.getLocalizedMessage();
				}
		} else {
			errorMsg = contentServiceNotRunning;
		}
		if (listeningAdapter != null) {
			listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, errorMsg);
		}
	}

	/**
	 * 下载文件
	 *
	 * @param updateUrl        请求的地址
	 * @param updateFileDir    下载文件的本地路径
	 * @param params           参数
	 * @param listeningAdapter 监听结构对象,监听结果
	 */
	public void downloadFile(String updateUrl, String updateFileDir, Map<String, String> params, IVehicleNetworkRequestCallback listeningAdapter) {
		Log.i(TAG, "downloadFile, mService = " + service);
		// The same comma-joined null checks as requestResourceAndHeaderInfo; failing them gives
		// the params-invalid code and stops before service is consulted.
		String errorMsg = "";
		if (updateUrl == null) {
			errorMsg += "URL null pointer.";
		}
		if (updateFileDir == null) {
			errorMsg += ",updateFileDir null pointer.";
		}
		if (params == null) {
			errorMsg += ",params null pointer.";
		}
		if (errorMsg.length() > 0) {
			if (listeningAdapter != null) {
				listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_PARAMS_INVALID, errorMsg);
			}
			return;
		}
		if (this.service == null) {
			errorMsg = contentServiceNotRunning;
		}
		if (listeningAdapter != null) {
			listeningAdapter.onError(CommonTypeDefine.EXCEPTION_CODE_REMOTE_EXCEPTION, errorMsg);
		}
	}

	/**
	 * 显示错误代码
	 *
	 * @param errorCode 错误代码
	 */
	public void showAutoDismissDialogWithStatus(String errorCode) {
		// A null errorCode is dropped silently rather than sent to the service.
		if (service != null && errorCode != null) {
			try {
				service.showAutoDismissDialogWithStatus(errorCode);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}
	}


	/**
	 * 显示指定样式的自动消失弹框
	 *
	 * @param dialogType 弹框样式
	 */
	public void showAutoDismissDialogWithType(CommonTypeDefine.DialogType dialogType) {
		if (service != null) {
			try {
				// dialogType must be non-null; its name() is evaluated inside the try, but only
				// RemoteException is caught.
				service.showAutoDismissDialogWithType(dialogType.name());
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}
	}

	/**
	 * 显示错误代码
	 *
	 * @param errorCode 错误代码
	 */
	public void showConfirmDialogWithStatus(String errorCode, IVehicleNetworkConfirmCallback callback) {
		Log.i(TAG, "showConfirmDialogWithStatus, mService = " + service);
		if (service != null && errorCode != null) {
			try {
				// The adapter forwards the button index from the service unchanged; a null
				// callback is allowed and the click is then ignored.
				service.showConfirmDialogWithStatus(errorCode, new VehicleNetworkConfirmCallbackImp(callback));
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}
	}


	/**
	 * 显示指定样式的确认弹框
	 *
	 * @param dialogType 弹框样式
	 */
	public void showConfirmDialogWithType(CommonTypeDefine.DialogType dialogType, IVehicleNetworkConfirmCallback callback) {
		Log.i(TAG, "showConfirmDialogWithType, mService = " + service);
		if (service != null) {
			try {
				// Same as showConfirmDialogWithStatus except that the dialog is chosen by the enum
				// name instead of a status string.
				service.showConfirmDialogWithType(dialogType.name(), new VehicleNetworkConfirmCallbackImp(callback));
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}
	}

	/**
	 * 根据类型获取ID
	 *
	 * @param type ID类型
	 * @return ID, 服务不可用时为 null
	 */
	public String getIdWithType(CommonTypeDefine.IDType type) {
		Log.i(TAG, "getIdWithType, mService = " + service);
		if (service != null) {
			try {
				// Both a down service and a RemoteException produce null, so callers cannot tell
				// them apart from the return value alone.
				return service.getIdWithType(type.name());
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
				return null;
			}
		}
		return null;
	}

	/**
	 * 根据类型获取内容
	 *
	 * @param type 内容类型
	 * @return 内容, 服务不可用时为 null
	 */
	public byte[] getContentWithType(CommonTypeDefine.ContentType type) {
		Log.i(TAG, "getContentWithType, mService = " + service);
		if (service != null) {
			try {
				// The byte array comes straight from the binder call; null means the service was
				// unavailable or the call failed.
				return service.getContentWithType(type.name());
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
				return null;
			}
		}
		return null;
	}

	/**
	 * 注册回调监听
	 *
	 * @param callback 回调监听
	 */
	public void registerCallBackListener(IVehicleNetworkListenerInterface callback) {

		Log.i(TAG, "registerCallBackListener, mService = " + service);
		if (service != null) {
			try {
				// The callback is already a binder interface, so it is passed directly without an
				// adapter.
				service.registerCallBackListener(callback);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}

		}
	}

	/**
	 * 注销回调监听
	 *
	 * @param callback 回调监听
	 */
	public void unregisterCallBackListener(IVehicleNetworkListenerInterface callback) {
		Log.i(TAG, "unregisterCallBackListener, mService = " + service);
		if (this.service != null) {
			try {
				// Passes the given object as is; when service is null, nothing is sent and nothing
				// is reported.
				this.service.unregisterCallBackListener(callback);
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
			}
		}
	}

	/**
	 * 拉取总里程
	 * @param callback 回调监听
	 */

	public void getTotalMile(IVehicleNetworkCallback callback){
		if (service != null) {
			try {
				// service only gates this call. The mileage itself comes from CanManager, and it
				// is sent as a decimal string, for example 12345 becomes "12345". A null callback
				// fails inside the try and is only reported.
				int totality = CanManager.getInstance().getMaintainInfo().getTotalityMileageInformation();
				callback.onCompleted(totality+"");
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		}
	}
	
	@Override
	protected void onServiceReconnected() {
		// Rebinding on reconnect refreshes service from a new binder lookup.
		tryBind();
	}
	
	/**
	 * 获取服务连接
	 * 
	 * @return 是否连接成功
	 */
	@Override
	protected boolean tryBind() {
		try {
			// connectService may return null when the service cannot be found; that case is
			// handled below.
			IBinder iBinder = connectService();
			Log.i(TAG, "getServiceConnection, getServiceObj:" + iBinder);
			if (iBinder != null) {
				// Every public method checks service before using it, so this assignment switches
				// them all from the not-running path to remote calls.
				service = IVehicleNetworkInterface.Stub.asInterface(iBinder);
				return true;
			} else {
				// Clearing service makes later calls report -9 or return defaults instead of
				// using a stale proxy. If connectService throws, service keeps its previous
				// value.
				service = null;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return false;
	}

	/**
	 * Binder stub given to the service for request-style calls; it relays onError, onProgress and
	 * onSuccess to the caller's callback and skips them when that callback is null.
	 */
	static final class VehicleNetworkRequestCallbackImp extends IVehicleNetworkRequestCallbackInterface.Stub {

		private IVehicleNetworkRequestCallback mCallback;

		public VehicleNetworkRequestCallbackImp(IVehicleNetworkRequestCallback callback) {
			mCallback = callback;
		}

		@Override
		public void onError(int errorCode, String errorMsg) {
			if (mCallback != null) {
				mCallback.onError(errorCode, errorMsg);
			}
		}

		public void onProgress(float progress) {
			if (mCallback != null) {
				mCallback.onProgress(progress);
			}
		}

		@Override
		public void onSuccess(String result) {
			if (mCallback != null) {
				mCallback.onSuccess(result);
			}
		}
	}

	/**
	 * Binder stub for confirm dialogs; it only relays the clicked button index.
	 */
	static final class VehicleNetworkConfirmCallbackImp extends IVehicleNetworkConfirmCallbackInterface.Stub {
		private IVehicleNetworkConfirmCallback mCallback;

		public VehicleNetworkConfirmCallbackImp(IVehicleNetworkConfirmCallback callback) {
			mCallback = callback;
		}

		@Override
		public void onClick(int whichButton) {
			if (mCallback != null) {
				mCallback.onClick(whichButton);
			}
		}
	}

	/**
	 * Binder stub used by the listener-style calls; only onException and onCompleted reach the
	 * wrapped callback, and the four update notifications have empty bodies.
	 */
	static final class VehicleNetworkListenerImp extends IVehicleNetworkListenerInterface.Stub {
		IVehicleNetworkCallback mListener;

		public VehicleNetworkListenerImp(IVehicleNetworkCallback callback) {
			mListener = callback;
		}

		@Override
		public void exception(int code) {

		}

		@Override
		public void ucsHostUpdated(String ucsHost) {

		}

		@Override
		public void serviceStatusUpdated(String status) {

		}

		@Override
		public void accessTokenUpdated(String accessToken) {

		}

		/**
		 * Null-checked because callers may pass a null listener; the code and message go through
		 * unchanged.
		 */
		@Override
		public void onException(int code, String errorMsg) {
			if (mListener != null) {
				mListener.onException(code, errorMsg);
			}
		}

		@Override
		public void onCompleted(String result) {
			if (mListener != null) {
				mListener.onCompleted(result);
			}
		}
	}
}
