/*
 * Process-wide singleton that binds the service registered as car_navi_service. It forwards simple
 * getters to the service with fixed fallback values and fans service events out to two listener
 * lists. The service calls a MainThreadCallback stub, which posts each event to the main looper.
 * There the notify methods walk the lists under the manager's lock. The stub is registered when a
 * listener is added, or after a bind while listeners exist, and unregistered once both lists are
 * empty.
 */
package unnamed;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.car.rpc.VehiclePowerStatus;

import java.util.ArrayList;
import java.util.List;

public class NaviCanManager extends CanServiceClient<NaviInterface> {

    private static volatile NaviCanManager instance;

    /**
     * Guarded by the manager's lock, and addCallback keeps duplicates out. It is still null while
     * the super constructor runs tryBind.
     */
    private List<CanCallbacks.CanListener> callbacks = new ArrayList<>();

    private List<CanCallbacks.SpeedListener> speedListeners = new ArrayList<>();

    /**
     * Created once and then reused, so register and unregister both pass the same binder to the
     * service.
     */
    private MainThreadCallback callbackStub;

    private NaviCanManager() {
        super("car_navi_service");
    }

    private void notifyPowerStatus(byte powerStatus) {
        synchronized (this) {
            Log.i("NaviCanManager", "notifyPowerStatusChanged vehivlePowerStatus = " + powerStatus);
            // Listeners run on the main thread with the lock held. Adding or removing a listener
            // from inside a callback changes this ArrayList mid-iteration and throws
            // ConcurrentModificationException.
            for (CanCallbacks.CanListener listener : callbacks) {
                listener.callBackPowerStatus(powerStatus);
            }
        }
    }

    private void notifySpeed(float speed) {
        synchronized (this) {
            Log.i("NaviCanManager", "notifySpeedChanged speed = " + speed);
            for (CanCallbacks.SpeedListener listener : speedListeners) {
                listener.onSpeedChanged(speed);
            }
        }
    }

    private void notifyFuelLow(int fuelLow) {
        synchronized (this) {
            Log.i("NaviCanManager",
                  "notifyFuelLowChanged fuelLow = " + fuelLow);
            for (CanCallbacks.CanListener listener : callbacks) {
                listener.callBackFuelLow(fuelLow);
            }
        }
    }

    private void notifyEcoInfo(byte[] ecoInfo) {
        synchronized (this) {
            Log.i("NaviCanManager", "notifyEcoInfoChanged");
            for (CanCallbacks.CanListener listener : callbacks) {
                // Every listener receives the same array instance.
                listener.callBackECO(ecoInfo);
            }
        }
    }

    private void notifyFuelLevel(int fuelLevel) {
        synchronized (this) {
            Log.i("NaviCanManager",
                  "notifyFuelLevelChanged fuelLevel = " + fuelLevel);
            for (CanCallbacks.CanListener listener : callbacks) {
                listener.callBackFuelLevel(fuelLevel);
            }
        }
    }

    /**
     * Double-checked locking, where the volatile field makes the fully constructed instance
     * visible to threads that skip the lock. The first call also binds, because the constructor
     * runs tryBind.
     */
    public static NaviCanManager getInstance() {
        if (instance == null) {
            synchronized (NaviCanManager.class) {
                if (instance == null) {
                    instance = new NaviCanManager();
                }
            }
        }
        return instance;
    }

    // true when no listener of either kind is registered
    private boolean hasListeners() {
        if (isEmpty(callbacks) && isEmpty(speedListeners)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onServiceReconnected() {
        Log.i("NaviCanManager", "serviceReConnected:");
        // Re-registration after a rebind already happened inside tryBind, so this only logs when
        // the rebind left no service.
        if (service == null) {
            Log.e("NaviCanManager", "mService == null");
            return;
        }
    }

    public void addCallback(CanCallbacks.CanListener listener) {
        synchronized (this) {
            if (!callbacks.contains(listener)) {
                callbacks.add(listener);
            }
            // Runs on every add, so the same stub is registered again even when it already is.
            onConnected();
        }
    }

    public void removeCallback(CanCallbacks.CanListener listener) {
        synchronized (this) {
            if (callbacks.contains(listener)) {
                callbacks.remove(listener);
            }
            // hasListeners is true only when both lists are empty, so unregistering happens just
            // when the last listener of either kind is removed.
            if (hasListeners()) {
                onDisconnected();
            }
        }
    }

    @Override
    protected boolean tryBind() {
        IBinder service = connectService();
        if (service != null) {
            this.service = NaviInterface.Stub.asInterface(service);
            // During construction both lists are still null, so isEmpty reports them empty and
            // registration is skipped. Later binds register the stub only when a listener exists.
            if (!hasListeners()) {
                onConnected();
            }
            return true;
        }
        // Clears any proxy from an earlier bind so the getters fall back to their defaults.
        this.service = null;
        return false;
    }

    @Override
    protected void onConnected() {
        super.onConnected();
        Log.i("NaviCanManager", "registerCallback");
        if (callbackStub == null) {
            callbackStub = new MainThreadCallback();
        }
        if (service != null) {
            try {
                service.registerCallback(callbackStub);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        if (service != null) {
            try {
                service.unregisterCallback(callbackStub);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public boolean isPowerOn() {
        if (service != null) {
            try {
                return service.isPowerOn();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        // Reports powered on when there is no service or the call throws.
        return true;
    }

    public float getSpeed() {
        if (service != null) {
            try {
                return service.getSpeed();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        // 0 is the fallback when unbound or on a failed call, the same as getFuelLevel.
        return 0;
    }

    public int getFuelLevel() {
        if (service != null) {
            try {
                return service.getFuelLevel();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return 0;
    }

    public int getFuelLowState() {
        if (service != null) {
            try {
                return service.getFuelLowState();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        // 3 is the fallback when there is no service or the call fails.
        return 3;
    }

    public int getEcoValue() {
        if (service != null) {
            try {
                return service.getEcoValue();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        // -1 is the fallback when there is no service or the call fails.
        return -1;
    }

    public VehiclePowerStatus getPowerStatus() {
        if (service != null) {
            try {
                // Maps 0 to OFF, 1 to ACC, 2 to ON and 3 to START. Any other code, say 7, breaks
                // out and ends at DATAOUT, as do no service and a failed call.
                switch (service.getPowerStatus()) {
                    case 0:
                        return VehiclePowerStatus.OFF;
                    case 1:
                        return VehiclePowerStatus.ACC;
                    case 2:
                        return VehiclePowerStatus.ON;
                    case 3:
                        return VehiclePowerStatus.START;
                    default:
                        break;
                }
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return VehiclePowerStatus.DATAOUT;
    }

    /**
     * Binder stub that the service calls on binder threads. Each method captures its argument in a
     * Runnable posted to the main looper, so listeners are always called on the main thread, in
     * the order the posts were made.
     */
    final class MainThreadCallback extends NaviCallback.Stub {

        /**
         * Explicit reference to the enclosing manager, used by the posted tasks.
         */
        final NaviCanManager owner;

        private MainThreadCallback() {
            owner = NaviCanManager.this;
        }

        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onPowerStatusChanged(final byte powerStatus) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    owner.notifyPowerStatus(powerStatus);
                }
            });
        }

        @Override
        public void onSpeedChanged(final float speed) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    owner.notifySpeed(speed);
                }
            });
        }

        @Override
        public void onFuelLowChanged(final int fuelLow) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    owner.notifyFuelLow(fuelLow);
                }
            });
        }

        @Override
        public void onEcoInfoChanged(final byte[] ecoInfo) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    owner.notifyEcoInfo(ecoInfo);
                }
            });
        }

        @Override
        public void onFuelLevelChanged(final int fuelLevel) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    owner.notifyFuelLevel(fuelLevel);
                }
            });
        }
    }

}
