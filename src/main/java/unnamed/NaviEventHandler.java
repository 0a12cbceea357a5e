/*
 * Runs on the NaviProxyManager background looper and turns change codes into listener callbacks.
 * For each code it reads fresh values from the proxy service and posts one task per registered
 * callback that delivers those values.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Map;

/**
 * The owner field gives access to the callback map and the handler that tasks are posted to.
 */
class NaviEventHandler extends Handler {
    final NaviProxyManager owner;

    NaviEventHandler(NaviProxyManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // The observers created by NaviProxyManager.initObservers carry codes 103, 104 and 106.
        // Code 107 is handled the same way, and any other code is ignored.
        switch (message.what) {
            case 103:
                // Values are read once, before the loop, so every callback gets the same snapshot
                // even if the service value changes meanwhile.
                final int fuelLevel = NaviProxyManager.getInstance().getFuelLevel();
                final int vehicleFuelLow = NaviProxyManager.getInstance().getVehicleFuelLow();
                Log.e("NaviProxyManager", "MSG_NAVI_FUELLEVEL_CHANGE >> fuellevel = " + fuelLevel + "--" + "vehicleFuellow=" + vehicleFuelLow);
                
                for (final Map.Entry<String, NaviCallbacks.Callback> entry : owner.callbacks.entrySet()) {
                    // owner.handler is this same handler, so each callback runs as a later task on
                    // the same looper thread, after this message finishes. The entry is captured
                    // when the task is posted, so a listener replaced in the meantime still gets
                    // this update.
                    owner.handler.post(new Runnable() {
                        public void run() {
                            entry.getValue().callBackFuelLevel(fuelLevel);
                            entry.getValue().callBackFuelLow(vehicleFuelLow);
                        }
                    });
                }

                break;
            case 104:
                final float powerStatus = NaviProxyManager.getInstance().getPowerStatus();
                Log.e("NaviProxyManager", "MSG_NAVI_FUELLEVEL_CHANGE >> powerStatus = " + powerStatus);

                for (final Map.Entry<String, NaviCallbacks.Callback> entry : owner.callbacks.entrySet()) {
                    owner.handler.post(new Runnable() {
                        public void run() {
                            // getPowerStatus returns an int that is held as a float here and
                            // narrowed to a byte, keeping the low 8 bits. For example, 300 becomes
                            // 44, and -1 stays -1.
                            entry.getValue().callBackPowerStatus((byte)powerStatus);
                        }
                    });
                }

                break;
            case 106:
                final float eco = NaviProxyManager.getInstance().getEcoValue();
                Log.e("NaviProxyManager", "MSG_NAVI_FUELLEVEL_CHANGE >> eco = " + eco);

                for (final Map.Entry<String, NaviCallbacks.Callback> entry : owner.callbacks.entrySet()) {
                    owner.handler.post(new Runnable() {
                        public void run() {
                            // The cast truncates toward zero, so an eco value of 12.7 reaches
                            // callbacks as 12.
                            entry.getValue().callBackECO((int)eco);
                        }
                    });
                }

                break;
            case 107:
                final float socUnder = NaviProxyManager.getInstance().getSocUnder();

                for (final Map.Entry<String, NaviCallbacks.Callback> entry : owner.callbacks.entrySet()) {
                    owner.handler.post(new Runnable() {
                        public void run() {
                            // socUnder is an int widened to a float, so the cast back returns the
                            // same value.
                            entry.getValue().callBackSOCUnder((int) socUnder);
                        }
                    });
                }

                break;
        }
    }
}
