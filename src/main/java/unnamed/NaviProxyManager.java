/*
 * Single gateway to the navigation proxy service, plus fan-out of change notifications to
 * registered listeners. Getters connect lazily through ProxyManager, cache the service interface
 * and return -1 or false when it can't be reached or a call throws. A death recipient clears the
 * cached interface, so the next getter reconnects. The first listener registered starts three
 * settings observers on shared keys. The observers feed codes to the NaviEventHandler on a private
 * thread, which reads current values and calls every listener. Removing the last listener stops
 * the observers.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class NaviProxyManager {
    private static NaviProxyManager instance;
	/**
	 * A NaviEventHandler bound to the private HandlerThread. It is both the target of the
	 * observers and where listener callbacks run.
	 */
	public Handler handler;
	Context appContext;

	/**
	 * Listeners by caller-chosen key. Only one callback is kept per key.
	 */
	ConcurrentHashMap<String, NaviCallbacks.Callback> callbacks = new ConcurrentHashMap<>();

	/**
	 * Cached service interface. It is set by ensureNaviService and cleared to null when the remote
	 * binder dies.
	 */
	private NaviProxyInterface naviService = null;

	private ProxyObserver fuelLevelObserver = null;
	private ProxyObserver powerStatusObserver = null;
	private ProxyObserver ecoObserver = null;

	/**
	 * The thread is started and the handler created before initObservers, because the observers
	 * need the handler.
	 */
	private NaviProxyManager() {
		HandlerThread hd = new HandlerThread("NaviProxyManager");
		hd.start();
		this.handler = new NaviEventHandler(this, hd.getLooper());
		initObservers();
	}

	/**
	 * Only the first context supplied is kept, as its application context. Later registrations
	 * reuse it.
	 */
	private void registerSettingObserver(Context ctx, String key, ContentObserver o) {
		if (null == appContext){
			appContext = ctx.getApplicationContext();
		}

		// Passing false means only the exact setting URI fires the observer, not URIs below it.
		appContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(key), false, o);
	}

	private void unregisterSettingObserver(ContentObserver o) {
		appContext.getContentResolver().unregisterContentObserver(o);
	}

    public static NaviProxyManager getInstance() {
        synchronized(NaviProxyManager.class) {
            if (instance == null) {
                instance = new NaviProxyManager();
            }

            return instance;
        }
    }

    private void clearNaviService() {
        this.naviService = null;
    }

    /**
     * Looks up the service by name. Before wrapping the binder it links a death recipient, so a
     * later crash of the service clears the cache. Any exception is reported and yields null.
     */
    private NaviProxyInterface connectNaviService() {
        try {
            IBinder b = ProxyManager.getInstance().getService("coagent.navi.poxy");

            if (b != null) {
                b.linkToDeath(new IBinder.DeathRecipient() {
                    public void binderDied() {
                        clearNaviService();
                    }
                }, 0);
                return NaviProxyInterface.Stub.asInterface(b);
            }

        } catch (Exception e) {
		    ExceptionReporter.report(e);
        }

        return null;
    }

    // Returns true when the navi service is still unavailable.
    private boolean ensureNaviService() {
        if (this.naviService == null) {
            this.naviService = this.connectNaviService();
            if (this.naviService == null) {
                Log.e("NaviProxyManager", "assertManager >> mNaviService = null");
                return true;
            }
        }

        return false;
    }

	/**
	 * Each observer carries the message code that NaviEventHandler switches on: 103 for fuel
	 * level, 104 for power status and 106 for eco.
	 */
	protected void initObservers() {
		fuelLevelObserver = new ProxyObserver(handler, 103);
		powerStatusObserver = new ProxyObserver(handler, 104);
		ecoObserver = new ProxyObserver(handler, 106);
	}

	public synchronized void registerListener(Context ctx, String key, NaviCallbacks.Callback callback) {
        // Replacing an existing key only swaps the callback. The size doesn't change, so the
        // observers are not registered again.
        if (callbacks.containsKey(key))
        {
            callbacks.replace(key, callback);
            return;
        }

        callbacks.put(key, callback);

        // The observers are registered only on the change from zero listeners to one. Later
        // listeners share them.
        if (1 == callbacks.size()) {
			registerSettingObserver(ctx, "navi-fuellevel-change", fuelLevelObserver);
			registerSettingObserver(ctx, "navi-eco-change", ecoObserver);
			registerSettingObserver(ctx, "navi-powerstatus-change", powerStatusObserver);
        }
	
	}

	public void unregisterListener(String key) {
        if (callbacks.containsKey(key)) {
			callbacks.remove(key);
			
			// The observers are unregistered only when the last listener is gone. This needs
			// appContext to have been set by an earlier registerListener.
			if (0 == callbacks.size()) {
				unregisterSettingObserver(fuelLevelObserver);
				unregisterSettingObserver(powerStatusObserver);
				unregisterSettingObserver(ecoObserver);
			}
        }
	}

	public int getConnectStatus() {
        // -1 is returned when the service is unavailable or the remote call throws.
        int connectStatus = -1;
		NaviLog.warn("NaviProxyManager", "getConnectStatus");
        if (!ensureNaviService()) {
            try {
                // The field is copied into a local because binderDied may null it from another
                // thread between the check and the call.
                NaviProxyInterface service = this.naviService;
                if (service != null) {
                    connectStatus = service.getMode();
                }
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }

        return connectStatus;
    }

    public float getFuelQuantity() {
		// This getter returns the service's getAngle value, or -1.0 on any failure.
		float fuelQuantity = -1.0f;
        if (!ensureNaviService()) {
            try {
                NaviProxyInterface service = this.naviService;
                if (service != null) {
                    fuelQuantity = service.getAngle();
                }
            } catch (RemoteException e) {
			    ExceptionReporter.report(e);
            }
        }

        return fuelQuantity;
	}

    public int getFuelLevel() {
		// This getter returns the service's getLevel value, or -1 on any failure.
		int fuelLevel = -1;
        if (!ensureNaviService()) {
            try {
                NaviProxyInterface service = this.naviService;
                if (service != null) {
                    fuelLevel = service.getLevel();
                }
            } catch (RemoteException e) {
			    ExceptionReporter.report(e);
            }
        }

        return fuelLevel;
	}

    public int getPowerStatus() {
        // This getter returns the service's getStatus value, or -1 on any failure.
        // VehicleStatusReader and NaviEventHandler narrow it to a byte.
        int powerStatus = -1;
		NaviLog.warn("NaviProxyManager", "getPowerStatus--");
        if (!ensureNaviService()) {
            try {
                NaviProxyInterface service = this.naviService;
                if (service != null) {
                    powerStatus = service.getStatus();
                }
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }

        return powerStatus;
	}

    public float getEcoValue() {
        // This getter returns the service's getDistance value, or -1.0 on any failure.
        float ecoValue = -1.0f;
        if (!ensureNaviService()) {
            try {
                NaviProxyInterface service = this.naviService;
                if (service != null) {
                    ecoValue = service.getDistance();
                }
            } catch (RemoteException e) {
			    ExceptionReporter.report(e);
            }
        }

        return ecoValue;
	}

    public int getSocUnder() {
        // This getter returns the service's getCount value, or -1 on any failure.
        int socUnder = -1;
        if (!ensureNaviService()) {
            try {
                NaviProxyInterface service = this.naviService;
                if (service != null) {
                    socUnder = service.getCount();
                }
            } catch (RemoteException e) {
			    ExceptionReporter.report(e);
            }
        }

        return socUnder;
	}

    public int getVehicleFuelLow() {
        // This getter returns the service's getIndex value, or -1 on any failure.
        int vehicleFuelLow = -1;
        if (!ensureNaviService()) {
            try {
                NaviProxyInterface service = this.naviService;
                if (service != null) {
                    vehicleFuelLow = service.getIndex();
                }
            } catch (RemoteException e) {
			    ExceptionReporter.report(e);
            }
        }

        return vehicleFuelLow;
	}

    public boolean getMobileNetworkSwitch() {
        // This defaults to false, so an unreachable service reads the same as an inactive one.
        boolean isActive = false;
		NaviLog.warn("NaviProxyManager", "getMobileNetworkSwitch--");
        if (!ensureNaviService()) {
            try {
                NaviProxyInterface service = this.naviService;
                if (service != null) {
                    isActive = service.isActive();
                }
            } catch (RemoteException e) {
			    ExceptionReporter.report(e);
            }
        }

        return isActive;
	}
}
