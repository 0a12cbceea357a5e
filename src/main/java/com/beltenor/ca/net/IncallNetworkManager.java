/*
 * Lazily created singleton client for the "coagent.tbox" service. tryBind() turns the host binder
 * from connectService() into the host interface, then asks the host for a client binder, which all
 * queries and callback registrations use. Each of three static listener lists is served by one
 * binder stub held in an instance field. The check methods create and register that stub when its
 * list gains an entry and unregister it when the list empties, and onServiceReconnected()
 * registers the stubs again with a new client. Each stub posts incoming events to the main thread
 * and walks its list under the list's lock, while the query methods report results or failures to
 * the caller's INetworkCallBack.
 */
package com.beltenor.ca.net;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.vehicleinfo.VehicleConst;

import java.util.ArrayList;

import unnamed.CanServiceClient;
import unnamed.ExceptionReporter;

public class IncallNetworkManager extends CanServiceClient<ITboxHostInterface> {
	/**
	 * Passed to the superclass as the service name and also used as the log tag in
	 * getTboxConnectState().
	 */
	public static final String SERVICE_NAME_TBOX = "coagent.tbox";
	/**
	 * Static and shared by all calls; null whenever no client binder is connected. Methods read it
	 * once into a local so the null check and the remote call use the same reference even if
	 * onServiceDied() clears the field in between.
	 */
	private static ITboxInterface mClientInterface = null;
	/**
	 * Each stub field below is null until its list gains a listener, and is set back to null when
	 * that list empties.
	 */
	private TboxCallBackBinder mTboxCallBackBinder;
	private TboxConnectChangeCallBack mTboxConnectChangeCallBack;
	/**
	 * Set once by getInstance() and never replaced.
	 */
	private static IncallNetworkManager mTboxManager;
	/**
	 * Created once and reused, because unlinkToDeath in onServiceDied() must receive the same
	 * recipient object that tryBind() linked.
	 */
	private IBinder.DeathRecipient mDeathRecipient;
	private CallBack mCallBack;
	/**
	 * Guarded by synchronizing on the list itself, both when adding and when dispatching events.
	 */
	static ArrayList<TboxConnectChangedListener> TBOXCONNECTCHANGEDLISTENER_LIST = new ArrayList<TboxConnectChangedListener>();
	private static final String TAG = "IncallNetworkManager";
	private IncallNetworkManager() {
		super(SERVICE_NAME_TBOX);
	}
	/**
	 * Holding the class lock prevents two threads from each seeing null and building two
	 * instances.
	 */
	public static IncallNetworkManager getInstance() {
		synchronized(IncallNetworkManager.class) {
			if(mTboxManager == null) {
				mTboxManager = new IncallNetworkManager();
			}
			return mTboxManager;
		}
	}
	/**
	 * Binder stub for the four TboxChangedListener events. Binder calls arrive on binder threads,
	 * so each event is posted to the main looper, and the loop holds the list lock so an add or
	 * remove from another thread cannot change the list mid-iteration.
	 */
	static final class CallBack extends ITboxCallBackInterface.Stub {
		private Handler handler = new Handler(Looper.getMainLooper());
		public CallBack() {
		}
		@Override
		public void onCallNotify(final int status, final int callType) throws RemoteException {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					synchronized(CHANGEDLISTENER_LIST) {
						for(TboxChangedListener tcl : CHANGEDLISTENER_LIST) {
							tcl.onCallStatusChanged(status,callType);
						}			
					}
				}
			});
		}
		/**
		 * Accepted but not forwarded to any listener.
		 */
		@Override
		public void onTboxCallStateReport(int state, String number) {
		}
		@Override
		public void onTboxWifiStationConnectStatusChanged(final int status, final String ssid) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized(CHANGEDLISTENER_LIST) {
						for(TboxChangedListener tcl : CHANGEDLISTENER_LIST) {
							tcl.onTboxWifiStationConnectStatusChanged(status,ssid);
						}			
					}
				}
			});
		}
		/**
		 * Also accepted but not forwarded.
		 */
		@Override
		public void onWifiStateChanged(String ssid, int stationstatus,
				String states) throws RemoteException {
		}
		@Override
		public void onTboxMobileSignalChanged(final int type, final int level,final  int value)
				throws RemoteException {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					synchronized(CHANGEDLISTENER_LIST) {
						for(TboxChangedListener tcl : CHANGEDLISTENER_LIST) {
							tcl.onTboxMobileSignalChanged( type ,level,  value);
						}			
					}
				}
			});
			
		}
		@Override
		public void onTboxMobileSwitchStateChanged(final int states) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					synchronized(CHANGEDLISTENER_LIST) {
						for(TboxChangedListener tcl : CHANGEDLISTENER_LIST) {
							tcl.onTboxMobileSwitchStateChanged(states);
						}			
					}
				}
			});
		}
	}
	/**
	 * Lists every event that a TboxCallBack can receive; TboxCallBackBinder forwards each of them.
	 */
	interface TboxCallBackInterface{
		void onCallStatusChanged(int status,int callType);
		void onTboxMobileNetworkStateChanged(int value);
		void onTboxMobileSignalChanged( int type,  int level,  int value);
		void onTboxMobileSwitchStateChanged(int value);
		void onTboxConnectChanged(int value);
		void onTboxWifiStationConnectStatusChanged(int value, String addr);
		void onTBoxBookingChrgChanged(int type, String startTime, String stopTime,
                int tBoxBookingChrgSts, int tBoxBookingChrgMode, int isFail, int failResult);
	} 
	/**
	 * Returns 0 when no client is connected or when the remote call throws. For example, with a
	 * null client the call is skipped, and the log shows "getTboxConnectState...0".
	 */
	public int getTboxConnectState() {
		int state = 0;
		try {
			ITboxInterface client = mClientInterface;
			if(client != null)
			state = client.getTboxConnectState(); 
		} catch (RemoteException e) {
			ExceptionReporter.report(e);
		}
		Log.d(SERVICE_NAME_TBOX, "getTboxConnectState..."+state);
		return state;
	}
	/**
	 * No-op implementation of every event, so callers override only the ones they need before
	 * passing it to addTBoxCallBack().
	 */
	public static class TboxCallBack implements  TboxCallBackInterface{
		@Override
		public void onCallStatusChanged(int status,int callType) {			
		}
		@Override
		public void onTboxMobileNetworkStateChanged(int value) {
			
		}
		@Override
		public void onTboxMobileSignalChanged( int type,  int level,  int value) {
			
		}
		@Override
		public void onTboxMobileSwitchStateChanged(int value) {
			
		}
		@Override
		public void onTboxConnectChanged(int value) {
			
		}
		@Override
		public void onTboxWifiStationConnectStatusChanged(int value, String addr) {
		}
		@Override
		public void onTBoxBookingChrgChanged(int type, String startTime, String stopTime,
				int tBoxBookingChrgSts, int tBoxBookingChrgMode, int isFail, int failResult) {
		}
	}
	/**
	 * Receives the four events that the CallBack stub forwards.
	 */
	public static interface TboxChangedListener {
		void onCallStatusChanged(int status, int callType);
		void onTboxWifiStationConnectStatusChanged(int value,String addrs);
		void onTboxMobileSignalChanged(int type, int level, int value);
		void onTboxMobileSwitchStateChanged(int value);
	}
	public static interface TboxConnectChangedListener {
		void onTboxConnectChanged(int value);
	}
	/**
	 * Stub for connection-change events; it posts each one to the main looper and passes it to
	 * every TboxConnectChangedListener.
	 */
	static final class TboxConnectChangeCallBack extends ITboxConnectChangeCallBackInterface.Stub {
		private Handler handler = new Handler(Looper.getMainLooper());
		public TboxConnectChangeCallBack() {
		}
		@Override
		public void onTboxConnectChanged(final int status) throws RemoteException {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					synchronized(TBOXCONNECTCHANGEDLISTENER_LIST) {
						for(TboxConnectChangedListener tcl : TBOXCONNECTCHANGEDLISTENER_LIST) {
							tcl.onTboxConnectChanged(status);
						}			
					}
					
				}
			});
			
		}
		
	
	}
	static ArrayList<TboxChangedListener> CHANGEDLISTENER_LIST = new ArrayList<TboxChangedListener>();
	static ArrayList<TboxCallBack> TBOXCALLBACKLIST = new ArrayList<TboxCallBack>();
	/**
	 * Null and already-added listeners are ignored. The first add creates and registers mCallBack,
	 * and a second add finds mCallBack set and registers nothing more.
	 */
	public void addTBoxChangedListener(TboxChangedListener tcl) {
		if(tcl == null || CHANGEDLISTENER_LIST.contains(tcl))return;
		synchronized(CHANGEDLISTENER_LIST) {
			CHANGEDLISTENER_LIST.add(tcl);
			checkCallBack();
		}
	}
	/**
	 * Removing the last listener makes checkCallBack() unregister the stub and clear mCallBack.
	 */
	public void removeTBoxChangedListener(TboxChangedListener tcl) {
		if(tcl == null)return;
		synchronized(CHANGEDLISTENER_LIST) {
			CHANGEDLISTENER_LIST.remove(tcl);
			checkCallBack();
		}
	}
	/**
	 * Same pattern as addTBoxChangedListener(), but it drives the connect-change stub.
	 */
	public void addTBoxConnectChangedListener(TboxConnectChangedListener tcl) {
		if(tcl == null || TBOXCONNECTCHANGEDLISTENER_LIST.contains(tcl))return;
		synchronized(TBOXCONNECTCHANGEDLISTENER_LIST) {
			TBOXCONNECTCHANGEDLISTENER_LIST.add(tcl);
			checkTBoxConnectChangedCallBack();
		}
	}
	/**
	 * Same pattern, driving the TboxCallBackBinder stub that serves TboxCallBack objects.
	 */
	public void addTBoxCallBack(TboxCallBack tcl) {
		if(tcl == null || TBOXCALLBACKLIST.contains(tcl))return;
		synchronized(TBOXCALLBACKLIST) {
			TBOXCALLBACKLIST.add(tcl);
			checkTboxCallBack();
		}
	}
	
	/**
	 * Callers hold the TBOXCALLBACKLIST lock. An empty list unregisters and drops the stub, and a
	 * non-empty list ensures a stub exists.
	 */
	private void checkTboxCallBack() {
		if(TBOXCALLBACKLIST.isEmpty()) {
			try {
				if(mClientInterface != null && mTboxCallBackBinder != null)
					mClientInterface.unregisterTboxCallBack(mTboxCallBackBinder); 
				// Not reached if unregister throws, so the old stub stays in the field in that
				// case.
				mTboxCallBackBinder = null;
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		} else {
			// Only a null field leads to a new stub, so repeated adds never register a second stub
			// with the same client.
			if(mTboxCallBackBinder == null) {
				mTboxCallBackBinder = new TboxCallBackBinder();
				try {
					// With no client the stub is only created, and onServiceReconnected()
					// registers it later.
					if(mClientInterface != null)
					mClientInterface.registerTboxCallBack(mTboxCallBackBinder);
				} catch (RemoteException e) {
					ExceptionReporter.report(e);
				} 
			}
		}
	}
	
	
	
	/**
	 * Same logic as checkTboxCallBack(), applied to the connect-change list and its stub; callers
	 * hold that list's lock.
	 */
	private void checkTBoxConnectChangedCallBack() {
		if(TBOXCONNECTCHANGEDLISTENER_LIST.isEmpty()) {
			try {
				if(mClientInterface != null && mTboxConnectChangeCallBack != null)
					mClientInterface.unregisterTBoxConnectChangeCallBack(mTboxConnectChangeCallBack); 
				mTboxConnectChangeCallBack = null;
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		} else {
			if(mTboxConnectChangeCallBack == null) {
				mTboxConnectChangeCallBack = new TboxConnectChangeCallBack();
				try {
					if(mClientInterface != null)
					mClientInterface.registerTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
				} catch (RemoteException e) {
					ExceptionReporter.report(e);
				} 
			}
		}
	}

	/**
	 * Keeps a single CallBack stub for all listeners. It is registered when the first listener
	 * arrives and unregistered and dropped when the list becomes empty. If no client is connected
	 * yet, the stub is only created; onServiceReconnected() registers it later.
	 */
	private void checkCallBack() {
		if(CHANGEDLISTENER_LIST.isEmpty()) {
			try {
				if(mClientInterface != null && mCallBack != null)
					mClientInterface.unregisterCallBack(mCallBack);
				mCallBack = null;
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		} else {
			if(mCallBack == null) {
				mCallBack = new CallBack();
				try {
					if(mClientInterface != null)
					mClientInterface.registerCallBack(mCallBack);
				} catch (RemoteException e) {
					ExceptionReporter.report(e);
				} 
			}
		}
	}
	
	
	/**
	 * Stub that forwards all seven TboxCallBackInterface events to every TboxCallBack. Like the
	 * other stubs, it posts to the main looper and iterates under the list lock.
	 */
	static final class TboxCallBackBinder extends TboxCallBackBinderInterface.Stub {
		private Handler handler = new Handler(Looper.getMainLooper());

		public TboxCallBackBinder() {
		}

		@Override
		public void onCallStatusChanged(final int status,final int callType){
			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized(TBOXCALLBACKLIST) {
						for(TboxCallBack tcl : TBOXCALLBACKLIST) {
							tcl.onCallStatusChanged(status,callType);
						}			
					}
				}
			});
		}
		@Override
		public void onTboxWifiStationConnectStatusChanged(final int status, final String ssid) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized(TBOXCALLBACKLIST) {
						for(TboxCallBack tcl : TBOXCALLBACKLIST) {
							tcl.onTboxWifiStationConnectStatusChanged(status,ssid);
						}			
					}
				}
			});
		}
		
		@Override
		public void onTboxMobileSignalChanged(final int type, final int level,final  int value){
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					synchronized(TBOXCALLBACKLIST) {
						for(TboxCallBack tcl : TBOXCALLBACKLIST) {
							tcl.onTboxMobileSignalChanged( type ,level,  value);
						}			
					}
				}
			});
			
		}
		@Override
		public void onTboxMobileSwitchStateChanged(final int states){
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					synchronized(TBOXCALLBACKLIST) {
						for(TboxCallBack tcl : TBOXCALLBACKLIST) {
							tcl.onTboxMobileSwitchStateChanged(states);
						}			
					}
				}
			});
		}
		@Override
		public void onTboxConnectChanged(final int state) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized(TBOXCALLBACKLIST) {
						for(TboxCallBack tcl : TBOXCALLBACKLIST) {
							tcl.onTboxConnectChanged(state);
						}
					}
				}
			});
		}
		@Override
		public void onTboxMobileNetworkStateChanged(final int states){
			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized(TBOXCALLBACKLIST) {
						for(TboxCallBack tcl : TBOXCALLBACKLIST) {
							tcl.onTboxMobileNetworkStateChanged(states);
						}
					}
				}
			});
		}
		
	
		@Override
		public void onTBoxBookingChrgChanged(final int type, final String startTime,
				final String stopTime, final int tBoxBookingChrgSts, final int tBoxBookingChrgMode,  
				final int isFail, final int failResult) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized(TBOXCALLBACKLIST) {
						for(TboxCallBack tcl : TBOXCALLBACKLIST) {
							tcl.onTBoxBookingChrgChanged(type, startTime, stopTime, tBoxBookingChrgSts, 
									tBoxBookingChrgMode,isFail,failResult);
						}		
					}
				}
			});
		}
	}
	/**
	 * Adapts the remote result callback to the caller's listener: onFail becomes onException and
	 * onFinsh becomes onCompleted, with the wait time and message passed unchanged.
	 */
	static final class INetworkSettingImp extends INetworkSettingCallBackInterface.Stub{
		INetworkSettingCallBack mListener;
		public INetworkSettingImp(INetworkSettingCallBack listener) {
			mListener = listener;
		}
		@Override
		public void onFail(int waitTime, String messgae) throws RemoteException {
			mListener.onException(waitTime, messgae);
		}
		@Override
		public void onFinsh(int waitTime, String messgae) throws RemoteException {
			mListener.onCompleted(waitTime, messgae);
		}
	}
	
	/**
	 * Lazily builds one recipient that routes binder death to onBinderDied().
	 */
	protected IBinder.DeathRecipient getDeathRecipient() {
		if(mDeathRecipient == null)
			mDeathRecipient = new IBinder.DeathRecipient() {
			@Override
			public void binderDied() {
				onBinderDied();
			}
		};
		return mDeathRecipient;
	}
	
	
	@Override
	protected boolean tryBind() {
		// The host binder comes from the superclass; a null result means the host service is not
		// reachable.
		IBinder binder = connectService();
		if(binder != null) {
			service = ITboxHostInterface.Stub.asInterface(binder);
			try {
				// The client binder is obtained from the host, and every other call in this class
				// goes through the client.
				IBinder clientBinder = service.getTboxServiceClient();
				if(clientBinder != null&&clientBinder.isBinderAlive()) {
					mClientInterface = ITboxInterface.Stub.asInterface(clientBinder);
					if(mClientInterface != null) {
						// Links the client binder to getDeathRecipient(); like the host's recipient it
						// calls onBinderDied(), so the death of either process ends there.
						mClientInterface.asBinder().linkToDeath(getDeathRecipient(), 0);
						Log.d(TAG, "TboxServiceHost&TboxServiceClient connected!");
						return true;
					}
					return true;
				} else {
					// The host is alive but its client is not. Connection state is cleared and
					// onBinderDied() is called so that a new connection attempt follows.
					Log.d(TAG, "TboxServiceHost connected, but TboxServiceClient not connect, so reconnect!");
					// onBinderDied() clears service and connected and unlinks the host binder from the
					// recipient connectService() linked it with.
					onBinderDied();
				}
			} catch (RemoteException e) {
				// On a remote failure the client is cleared and the death handling runs, and the
				// method then returns false.
				ExceptionReporter.report(e);
				mClientInterface = null;
				onBinderDied();
			}
		} else {
			// With no host binder, both interfaces are cleared so callers see a disconnected
			// state.
			service = null;
			mClientInterface = null;
		}
		return false;
	}
	/**
	 * Runs under this instance's lock. The superclass handling runs first, then the client binder
	 * is unlinked with the same recipient and the client is cleared, so later queries report the
	 * "mClientInterface is null" error.
	 */
	@Override
	protected void onServiceDied() {
		synchronized(this) {
			super.onServiceDied();
			if (mClientInterface != null) {
				mClientInterface.asBinder().unlinkToDeath(getDeathRecipient(), 0);
				mClientInterface = null;
			}
			Log.w(TAG, "TboxServiceClient or TboxServiceHost is died by serviceDied!!");
		}
	}
	
	/**
	 * A new client does not know the earlier registrations, so each stub whose list is non-empty
	 * is registered again. The first two lists also unregister and drop their stub when empty,
	 * while the connect-change list is only handled when non-empty.
	 */
	@Override
	protected void onServiceReconnected() {
		// Nothing can be registered until tryBind() has set the client interface.
		if(mClientInterface == null)return;
		synchronized(CHANGEDLISTENER_LIST) {
			if(CHANGEDLISTENER_LIST.isEmpty()) {
				try {
					if(mClientInterface != null && mCallBack != null)
						mClientInterface.unregisterCallBack(mCallBack);
					mCallBack = null;
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
			} else {
				// Unlike checkCallBack(), this registers even when the stub already exists,
				// because that stub was registered with the earlier client.
				if(mCallBack == null) mCallBack = new CallBack();
				try {
					if(mClientInterface != null)
					mClientInterface.registerCallBack(mCallBack);
				} catch (RemoteException e) {
					ExceptionReporter.report(e);
				}
			}
		}
		//TboxCallBack
		synchronized(TBOXCALLBACKLIST) {
			if(TBOXCALLBACKLIST.isEmpty()) {
				try {
					if(mClientInterface != null && mTboxCallBackBinder != null)
						mClientInterface.unregisterTboxCallBack(mTboxCallBackBinder); 
					mTboxCallBackBinder = null;
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
			} else {
				if(mTboxCallBackBinder == null) mTboxCallBackBinder = new TboxCallBackBinder();
				try {
					if(mClientInterface != null)
					mClientInterface.registerTboxCallBack(mTboxCallBackBinder);
				} catch (RemoteException e) {
					ExceptionReporter.report(e);
				}
			}
		}
		//TboxConnectChangeCallBack
		synchronized(TBOXCONNECTCHANGEDLISTENER_LIST) {
			if(!TBOXCONNECTCHANGEDLISTENER_LIST.isEmpty()) {
				if(mTboxConnectChangeCallBack == null) mTboxConnectChangeCallBack = new TboxConnectChangeCallBack();
				try {
					if(mClientInterface != null)
					mClientInterface.registerTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
				} catch (RemoteException e) {
					ExceptionReporter.report(e);
				}
			}
		}
	}
	/**
	 * The result arrives asynchronously through INetworkSettingImp. When no client is connected or
	 * the call throws, inwcb.onException is called at once with
	 * VehicleConst.INETWORK_EXCEPTION_DEFAULTA, so inwcb must not be null.
	 */
	public void getMobileNetworkState(final INetworkCallBack inwcb) {
		try {
			ITboxInterface client = mClientInterface;
			if (client != null) {
				// The inner listener only relays to inwcb. It stays a local object wrapped by
				// INetworkSettingImp, and its asBinder() result is not used by this class.
				client.getMobileNetworkState(new INetworkSettingImp(new INetworkSettingCallBack() {

					@Override
					public void onException(int unsupportedOparationException, String message)
							{
						inwcb.onException(unsupportedOparationException, message);
					}

					@Override
					public void onCompleted(int stats, String mes)
							{
						inwcb.onCompleted(stats, mes);
					}

					@Override
					public IBinder asBinder() {
						return null;
					}
				}));
			} else {
				inwcb.onException(VehicleConst.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
			}
		} catch (RemoteException e) {
			ExceptionReporter.report(e);
			inwcb.onException(VehicleConst.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
		}
		
	}
	/**
	 * Same flow as getMobileNetworkState(), using the client's getMobileState call.
	 */
	public void getMobileState(final INetworkCallBack inwcb) {
		try {
			ITboxInterface client = mClientInterface;
			if (client != null) {
				client.getMobileState(new INetworkSettingImp(new INetworkSettingCallBack() {
					@Override
					public void onException(int unsupportedOparationException, String message)
							{
						inwcb.onException(unsupportedOparationException, message);
					}

					@Override
					public void onCompleted(int stats, String mes)
							{
						inwcb.onCompleted(stats, mes);
					}
					@Override
					public IBinder asBinder() {
						return null;
					}
				}));
			} else {
				inwcb.onException(VehicleConst.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
			}
		} catch (RemoteException e) {
			ExceptionReporter.report(e);
			inwcb.onException(VehicleConst.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
		}
	}
	/**
	 * Same outcomes as the two methods above: an async result, or onException with the default
	 * code when there is no client or the remote call fails.
	 */
	public void getWanInfo(final INetworkCallBack inwcb) {
		ITboxInterface client = mClientInterface;
		if (client != null) {
			try {
				client.getWanInfo(new INetworkSettingImp(new INetworkSettingCallBack() {

					@Override
					public void onException(int unsupportedOparationException, String message)
							{
						inwcb.onException(unsupportedOparationException, message);
					}

					@Override
					public void onCompleted(int stats, String mes)
							{
						inwcb.onCompleted(stats, mes);
					}

					@Override
					public IBinder asBinder() {
						return null;
					}
				}));
			} catch (RemoteException e) {
				ExceptionReporter.report(e);
				inwcb.onException(VehicleConst.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
			}
		} else {
			inwcb.onException(VehicleConst.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
		}
	}
	
}
