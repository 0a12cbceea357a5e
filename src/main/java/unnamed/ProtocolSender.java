/*
 * Sends protocol packets two ways. The static helpers build a JsonParam through ProtocolJsonUtils
 * and hand it to ProtocolDistributeManager. The singleton binds the app's own protocol service and
 * forwards raw JSON strings as client requests; strings sent before the binding connects are
 * queued and replayed in order once it does.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class ProtocolSender {

	/**
	 * 发送协议, 协议包类型为request.<br/>
	 * 
	 * @param protocolModel 协议model
	 * @param requestCode 序列号
	 */
	public static void sendRequest(ProtocolBaseModel protocolModel, int requestCode) {
		JsonParam jsonParam = ProtocolJsonUtils.buildParam(0, protocolModel, requestCode);
		ProtocolDistributeManager.getInstance().sendToHmi(jsonParam);
	}

	/**
	 * 发送协议, 协议包类型为response.<br/>
	 * 
	 * @param protocolModel 协议model
	 * @param requestCode 序列号
	 */
	public static void sendResponse(ProtocolBaseModel protocolModel, int requestCode) {
		JsonParam jsonParam = ProtocolJsonUtils.buildParam(1, protocolModel, requestCode);
		ProtocolDistributeManager.getInstance().sendToHmi(jsonParam);
	}


	private static final ProtocolSender INSTANCE = new ProtocolSender();
	private static final String SIMULATE_AUTHOR = "com.amapauto.autonavi.jsonsimulate.client";
	/**
	 * Guarded by this object's monitor, like service. It holds JSON sent while no service is
	 * bound, in arrival order.
	 */
	private final java.util.List<String> waiting = new java.util.ArrayList<String>();
	private IProtocolService service;
	/**
	 * Receives data pushed back by the service; it only logs, and requestSync always answers null.
	 */
	private final IProtocolCallback.Stub callback = new IProtocolCallback.Stub() {
		@Override
		public void sendData(String json) {
			com.autonavi.amapauto.utils.Logger.d("[ALSimulate] ProtocolSender", "sendData {?}", json);
		}

		@Override
		public String requestSync(String json) {
			return null;
		}
	};
	private final android.content.ServiceConnection connection = new android.content.ServiceConnection() {
		@Override
		public void onServiceConnected(android.content.ComponentName name, android.os.IBinder binder) {
			java.util.List<String> pending;
			// Setting the service and copying the queue under one lock means a concurrent send
			// either lands in the copied queue or sees the new service, so nothing is lost between
			// the two.
			synchronized (ProtocolSender.this) {
				service = IProtocolService.Stub.asInterface(binder);
				pending = new java.util.ArrayList<String>(waiting);
				waiting.clear();
			}
			try {
				service.registerReceive(SIMULATE_AUTHOR, callback);
			} catch (android.os.RemoteException e) {
				com.autonavi.amapauto.utils.Logger.e("[ALSimulate] ProtocolSender", "registerReceive", e);
			}
			// Replayed through send rather than directly, so if the service disconnects meanwhile,
			// the rest go back into waiting.
			for (String json : pending) {
				send(json);
			}
		}

		@Override
		public void onServiceDisconnected(android.content.ComponentName name) {
			synchronized (ProtocolSender.this) {
				service = null;
			}
		}
	};

	/**
	 * The loop-back JSON protocol client the AIDL JSON simulator replays through.
	 */
	public static ProtocolSender getInstance() {
		return INSTANCE;
	}

	/**
	 * Binds the app's own JSON protocol service.
	 */
	public void init(android.content.Context context) {
		android.content.Intent intent = new android.content.Intent("com.autonavi.amapauto.protocolJsonService");
		intent.setComponent(new android.content.ComponentName(context.getPackageName(), "com.autonavi.amapauto.protocol.service.ProtocolService"));
		context.bindService(intent, connection, android.content.Context.BIND_AUTO_CREATE);
	}

	/**
	 * Sends a protocol JSON as a client request, or keeps it until the service is connected.
	 */
	public void send(String json) {
		IProtocolService current;
		// The remote call is made outside the lock, so a slow binder call does not block other
		// senders or the connection callbacks. A RemoteException is logged and that JSON is
		// dropped, not queued again.
		synchronized (this) {
			current = service;
			if (current == null) {
				waiting.add(json);
				return;
			}
		}
		try {
			current.receiveClientRequest(SIMULATE_AUTHOR, json);
		} catch (android.os.RemoteException e) {
			com.autonavi.amapauto.utils.Logger.e("[ALSimulate] ProtocolSender", "send", e);
		}
	}
}
