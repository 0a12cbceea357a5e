/*
 * Keeps a binder to a named ServiceManager service and watches it with a death recipient. It
 * retries on the main looper 2000 ms after a failed lookup or a binder death. Subclasses override
 * tryBind to call connectService and wrap the binder. The base tryBind returns false, so without
 * an override a retry does nothing. A retry that binds calls onServiceReconnected.
 */
package unnamed;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.ServiceManager;
import android.util.Log;

import java.util.List;

/**
 * Client of a system service looked up through ServiceManager; reconnects after the binder dies.
 */
public class CanServiceClient<T extends IInterface> {

    protected T service;

    protected final String serviceName;

    protected boolean connected = false;

    /**
     * The overridable tryBind runs from this constructor, before a subclass's own field
     * initializers, so the subclass's fields are still null at that point.
     */
    protected CanServiceClient(String serviceName) {
        this.serviceName = serviceName;
        onInit();
        tryBind();
    }

    /**
     * Treats null and empty the same, so callers can test lists that have not been assigned yet.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    protected void onInit() {
    }

    protected void onServiceReconnected() {
    }

    protected void onConnected() {
    }

    protected void onDisconnected() {
    }

    protected boolean tryBind() {
        return false;
    }

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.i("ServiceConnection", "binder died ... " + serviceName);
            onBinderDied();
        }
    };

    /**
     * Unlinks the recipient from the dead binder before dropping the reference, then onServiceDied
     * schedules the retry.
     */
    protected final void onBinderDied() {
        Log.i("ServiceConnection", "serviceBinderDied");
        connected = false;
        if (service != null) {
            service.asBinder().unlinkToDeath(deathRecipient, 0);
            service = null;
        }
        onServiceDied();
    }

    protected final IBinder connectService() {

        IBinder service = null;
        try {
            Log.i("ServiceConnection", "connectService: " + serviceName);
            // A null result means the service is not registered yet. That path and any exception
            // both schedule a retry 2000 ms later.
            service = ServiceManager.getService(serviceName);
            if (service != null) {
                Log.i("ServiceConnection", "ServiceConnection " + serviceName + " success");
                connected = true;
                service.linkToDeath(deathRecipient, 0);
            } else {
                connected = false;
                Log.e("ServiceConnection", "ServiceConnection " + serviceName + " faild");
                scheduleReconnect();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
            service = null;
            scheduleReconnect();
        }
        // Recomputed so that a linkToDeath failure, which lands in the catch with service set to
        // null, also leaves connected false.
        connected = (service != null);

        return service;
    }

    protected void onServiceDied() {
        service = null;
        Log.i("ServiceConnection", "serviceDied will reconnect");
        scheduleReconnect();
    }

    private Handler handler;

    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            Log.i("ServiceConnection", "reconnect... " + serviceName + " tid = " + Thread.currentThread().getId());
            if (tryBind()) {
                onServiceReconnected();
            }
        }
    };

    protected void scheduleReconnect() {
        Log.i("ServiceConnection", "reconnect " + serviceName);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Removing first keeps at most one retry pending, so repeated failures or deaths do not
        // stack tasks.
        handler.removeCallbacks(reconnectTask);
        handler.postDelayed(reconnectTask, 2000);
    }

}
