/*
 * Carries air-conditioning requests from app code out to the car, and carries car-side events back
 * to local listeners. Requests take one of two paths. Most turn the setting into an enum name and
 * pass it to CanManager.setAirConditionInfoOption. The rest forward to the bound
 * IAirConditionInterface and do nothing while no service is bound. Events arrive on the
 * AirConditionCallback stub, which tryBind and onServiceReconnected register with the service;
 * each event is posted to a private handler thread, where every registered listener is called in
 * turn. The listener list is static, guarded by its own monitor, and shared through the single
 * instance that getInstance creates.
 */
package com.beltenor.proxy.ac;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.can.AirConditionInfo;
import com.beltenor.proxy.can.AirConditionInfo.AirConditionSettingOption;
import com.beltenor.proxy.can.AirConditionInfo.AutoMode;
import com.beltenor.proxy.can.AirConditionInfo.CircleStatus;
import com.beltenor.proxy.can.AirConditionInfo.Defrost;
import com.beltenor.proxy.can.AirConditionInfo.SeatLevel;
import com.beltenor.proxy.can.AirConditionInfo.Switch;
import com.beltenor.proxy.can.AirConditionInfo.WindMode;
import com.beltenor.proxy.can.AirConditionInfo.WindowLevel;
import com.beltenor.proxy.can.CanManager;
import com.beltenor.proxy.can.CanManager.AirType;
import com.beltenor.proxy.can.CanManager.OfLineOption;
import com.beltenor.proxy.setting.SettingManager;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.CanServiceClient;
import unnamed.ExceptionReporter;

/**
 * One connection to the service named by SERVICE_NAME_AC. The type parameter fixes the type of the
 * inherited service field, which tryBind sets on success and clears on failure.
 */
public class AirConditionManager extends CanServiceClient<IAirConditionInterface> {
    /**
     * Values repeat across these groups (TYPE_FRONT_RIGHT and TYPE_MORNING are both 1, TYPE_NIGHT
     * and TYPE_OUTSIDE both 3), so a constant means something only within the group of values a
     * caller passes it with.
     */
    public static final int TYPE_FRONT_LEFT = 0;
    public static final int TYPE_FRONT_RIGHT = 1;
    public static final int TYPE_INSIDE = 4;
    public static final int TYPE_MORNING = 1;
    public static final int TYPE_NIGHT = 3;
    public static final int TYPE_OUTSIDE = 3;
    public static final int TYPE_REAR = 2;
    public static final int TYPE_AFTERNOON = 2;
    /**
     * Passed to the superclass constructor as the name of the remote service to connect to.
     */
    public static final String SERVICE_NAME_AC = "coagent.ac";
    private static final String TAG = "AirConditionManager";
    /**
     * Assigned only by getInstance, under the class lock, the first time it finds the field null.
     */
    private static AirConditionManager mInstance;
    /**
     * Written by requestACFanLevel. Absolute levels 0 to 8, and any negative level, overwrite it;
     * step requests 9 and 10 add or subtract one. Nothing bounds it, so repeated steps can carry
     * it past 0..8.
     */
    private static int currentLevel = 0;
    /**
     * Static, so every caller sees one list through addListener and removeListener. Those methods
     * and every dispatch runnable lock on this list. It holds each listener at most once, compared
     * by equals.
     */
    private static ArrayList<IAirConditionListener> mListeners = new ArrayList();
    /**
     * One of the two fixed tables that getACConfigs chooses between. Callers receive this array
     * itself, not a copy, so writing into the result changes what later calls return.
     */
    private byte[] DEFAULT_ACCONFIG = {1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 1, 0, 1, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1};
    /**
     * Returned by getACConfigs in place of DEFAULT_ACCONFIG when byte 27 of the offline
     * configuration reads 6 or 7.
     */
    private byte[] LEV4_ACCONFIG = {1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 1, 0, 1, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1};
    /**
     * Created lazily by getCallback. Once set, it is the same object handed to the service on
     * every later registration.
     */
    private IAirConditionCallback mCallback;
    /**
     * Bound to the ac_thread looper made in the constructor. Every callback method posts its
     * delivery here, so listeners run one event at a time, in arrival order, and never on the
     * binder thread.
     */
    private Handler mHandler;

    /**
     * Contract for receivers of air-conditioning events. AirConditionCallback calls these methods
     * only on the manager's handler thread and passes isFromCar through exactly as the service
     * sent it.
     */
    public interface IAirConditionListener {
        public void onACStateChanged(boolean newState, boolean isFromCar);

        public void onACMaxStateChanged(boolean newState, boolean isFromCar);

        public void onACDUALStateChanged(boolean newState, boolean isFromCar);

        public void onACSYNCStateChanged(boolean newState, boolean isFromCar);

        public void onACAQSStateChanged(boolean newState, boolean isFromCar);

        public void onACWindModeChanged(boolean isFront, int newMode, boolean isFromCar);

        public void onACWindLevelChanged(boolean isFront, int newLevel, boolean isFromCar);

        public void onACTempChanged(int type, float newTemp, boolean isFromCar);

        public void onACCircleModeChanged(int newMode, boolean isFromCar);

        public void onACAUTOModeChanged(boolean isFront, boolean newMode, boolean isFromCar);

        public void onAirCleanStateChanged(int windState, int airCleanState, boolean isFromCar);

        public void onACPlasmaStateChanged(int newState, boolean isFromCar);

        public void onACIonizerStateChanged(boolean newState, boolean isFromCar);

        public void onPowerStateChanged(boolean isFront, boolean newState, boolean isFromCar);

        public void onACFrontStateChanged(int newState, boolean isFromCar);

        public void onACRearPanelStateChanged(boolean newState, boolean isFromCar);

        public void onFreshAirSystemChanged(boolean newState, boolean isFromCar);

        public void onElectricACTempChanged(boolean isFront, int newLevel, boolean isFromCar);

        public void onElectricACTempChanged(int newType, int newLevel, boolean isFromCar);

        public void onAcPm25inCar(int pm25Value, boolean isFromCar);

        public void onAcPm25OutCarChanged(int pm25outValue, boolean isFromCar);

        public void onACDEFStateChanged(boolean frontNewState, boolean rearNewState, boolean isFromCar);

        public void onACSeatHeatChanged(boolean isDriver, int newLevel, boolean isFromCar);

        public void onACSeatVentilateChanged(boolean isDriver, int newLevel, boolean isFromCar);

        public void onACFloatWindowChanged(boolean display);
    }

    /**
     * Gives every listener method an empty body, so a subclass overrides only the events it cares
     * about before passing itself to addListener.
     */
    public static class SimpleAirConditionListener implements IAirConditionListener {
        public void onACAQSStateChanged(boolean newState, boolean isFromCar) {
        }

        public void onACAUTOModeChanged(boolean isFront, boolean newMode, boolean isFromCar) {
        }

        public void onACCircleModeChanged(int newMode, boolean isFromCar) {
        }

        public void onAirCleanStateChanged(int windState, int airCleanState, boolean isFromCar) {
        }

        public void onACDUALStateChanged(boolean newState, boolean isFromCar) {
        }

        public void onACIonizerStateChanged(boolean newState, boolean isFromCar) {
        }

        public void onACMaxStateChanged(boolean newState, boolean isFromCar) {
        }

        public void onACPlasmaStateChanged(int newState, boolean isFromCar) {
        }

        /**
         * The first argument holds the value the interface calls newState; AirConditionCallback
         * fills it from its own isLocked argument.
         */
        public void onACRearPanelStateChanged(boolean isLocked, boolean isFromCar) {
        }

        public void onACStateChanged(boolean newState, boolean isFromCar) {
        }

        public void onACSYNCStateChanged(boolean newState, boolean isFromCar) {
        }

        public void onACTempChanged(int type, float newTemp, boolean isFromCar) {
        }

        public void onACWindLevelChanged(boolean isFront, int newLevel, boolean isFromCar) {
        }

        public void onACWindModeChanged(boolean isFront, int newMode, boolean isFromCar) {
        }

        public void onFreshAirSystemChanged(boolean newState, boolean isFromCar) {
        }

        public void onPowerStateChanged(boolean isFront, boolean newState, boolean isFromCar) {
        }

        public void onACFrontStateChanged(int newState, boolean isFromCar) {
        }

        /**
         * The int and boolean overloads are separate methods and must be overridden separately.
         * This one receives events from onElectricACTempChanged2, and the boolean one from
         * onElectricACTempChanged.
         */
        public void onElectricACTempChanged(int type, int newLevel, boolean isFromCar) {
        }

        public void onElectricACTempChanged(boolean isFront, int newLevel, boolean isFromCar) {
        }

        public void onAcPm25inCar(int pm25Value, boolean isFromCar) {
        }

        public void onAcPm25OutCarChanged(int pm25outValue, boolean isFromCar) {
        }

        public void onACDEFStateChanged(boolean frontNewState, boolean rearNewState, boolean isFromCar) {
        }

        public void onACSeatHeatChanged(boolean isDriver, int newLevel, boolean isFromCar) {
        }

        public void onACSeatVentilateChanged(boolean isDriver, int newLevel, boolean isFromCar) {
        }

        public void onACFloatWindowChanged(boolean display) {
        }
    }

    /**
     * Receives events from the remote service on binder threads. Each method captures its
     * arguments as finals, posts a runnable to mHandler and returns at once, so the service call
     * finishes before any listener runs. Each runnable then calls the matching listener method on
     * every registered entry, in the order they were added.
     */
    class AirConditionCallback extends IAirConditionCallback.Stub {
        AirConditionCallback() {
        }

        /**
         * The captured finals fix the values for this delivery, so events queued behind it on the
         * handler thread cannot change what listeners see here.
         */
        public void onACStateChanged(final boolean newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    // The lock is held for the whole loop. A listener that calls addListener or
                    // removeListener from inside a callback reenters this same monitor on the same
                    // thread. The loop walks a copy of the list, so such a change does not
                    // disturb the iteration.
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACStateChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACMaxStateChanged(final boolean newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        // No try surrounds each listener call here, or in any dispatch except
                        // onACFloatWindowChanged. An exception from one listener leaves the loop,
                        // so listeners after it miss this event.
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACMaxStateChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACDUALStateChanged(final boolean newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACDUALStateChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACSYNCStateChanged(final boolean newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACSYNCStateChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACAQSStateChanged(final boolean newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACAQSStateChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACWindModeChanged(final boolean isFront, final int newMode, final boolean isFromCar) {
            // This line is logged on the binder thread when the event arrives, and the one inside
            // the runnable when it is delivered, so comparing the two separates arrival from
            // delivery.
            Log.d(AirConditionManager.TAG, "setting onACWindModeChanged");
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        // The list is printed inside the lock, so the output names exactly the
                        // listeners that the loop below then copies and calls.
                        Log.d(AirConditionManager.TAG, "setting onACWindModeChanged " + AirConditionManager.mListeners.toString());
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACWindModeChanged(isFront, newMode, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACWindLevelChanged(final boolean isFront, final int newLevel, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACWindLevelChanged(isFront, newLevel, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACTempChanged(final int type, final float newTemp, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACTempChanged(type, newTemp, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACCircleModeChanged(final int newMode, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACCircleModeChanged(newMode, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACAUTOModeChanged(final boolean isFront, final boolean newMode, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACAUTOModeChanged(isFront, newMode, isFromCar);
                        }
                    }
                }
            });
        }

        public void onAirCleanStateChanged(final int windState, final int airCleanState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onAirCleanStateChanged(windState, airCleanState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACPlasmaStateChanged(final int newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACPlasmaStateChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACIonizerStateChanged(final boolean newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACIonizerStateChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onPowerStateChanged(final boolean isFront, final boolean newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onPowerStateChanged(isFront, newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACFrontStateChanged(final int newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACFrontStateChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACRearPanelStateChanged(final boolean isLocked, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACRearPanelStateChanged(isLocked, isFromCar);
                        }
                    }
                }
            });
        }

        public void onFreshAirSystemChanged(final boolean newState, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onFreshAirSystemChanged(newState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onElectricACTempChanged(final boolean isFront, final int newLevel, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onElectricACTempChanged(isFront, newLevel, isFromCar);
                        }
                    }
                }
            });
        }

        /**
         * The service reports the integer-typed variant under its own name. It is delivered to the
         * int overload of onElectricACTempChanged on each listener.
         */
        public void onElectricACTempChanged2(final int newType, final int newLevel, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onElectricACTempChanged(newType, newLevel, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACDEFStateChanged(final boolean frontNewState, final boolean rearNewState, final boolean isFromCar) {
            Log.d(AirConditionManager.TAG, "setting onACDEFStateChanged");
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Log.d(AirConditionManager.TAG, "setting onACDEFStateChanged " + AirConditionManager.mListeners.toString());
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACDEFStateChanged(frontNewState, rearNewState, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACSeatHeatChanged(final boolean isDriver, final int newLevel, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACSeatHeatChanged(isDriver, newLevel, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACSeatVentilateChanged(final boolean isDriver, final int newLevel, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onACSeatVentilateChanged(isDriver, newLevel, isFromCar);
                        }
                    }
                }
            });
        }

        public void onAcPm25inCar(final int pm25Value, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onAcPm25inCar(pm25Value, isFromCar);
                        }
                    }
                }
            });
        }

        public void onACFloatWindowChanged(final boolean display) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            IAirConditionListener listener = (IAirConditionListener) it.next();
                            // Each listener call is wrapped here, so a throwing listener is
                            // reported and the loop goes on to the next one. No other event in
                            // this class is delivered this way.
                            try {
                                listener.onACFloatWindowChanged(display);
                            } catch (Exception e) {
                                ExceptionReporter.report(e);
                            }
                        }
                    }
                }
            });
        }

        public void onAcPm25OutCarChanged(final int pm25outValue, final boolean isFromCar) {
            AirConditionManager.this.mHandler.post(new Runnable() {
                public void run() {
                    synchronized (AirConditionManager.mListeners) {
                        Iterator it = new ArrayList<IAirConditionListener>(AirConditionManager.mListeners).iterator();
                        while (it.hasNext()) {
                            ((IAirConditionListener) it.next()).onAcPm25OutCarChanged(pm25outValue, isFromCar);
                        }
                    }
                }
            });
        }
    }

    /**
     * Private, so instances come only from getInstance. The thread is started before the Handler
     * is built because getLooper has a looper to return only once the thread is running. mHandler
     * must exist before any callback arrives, since every callback posts to it.
     */
    private AirConditionManager() {
        super(SERVICE_NAME_AC);
        HandlerThread ht = new HandlerThread("ac_thread");
        ht.start();
        this.mHandler = new Handler(ht.getLooper());
    }

    /**
     * Lazy singleton. Synchronizing on the class keeps two first calls from building two managers,
     * each with its own handler thread and callback stub.
     */
    public static synchronized AirConditionManager getInstance() {
        if (mInstance == null) {
            mInstance = new AirConditionManager();
        }
        return mInstance;
    }

    /**
     * Blocks the calling thread. An interruption is reported through ExceptionReporter and ends
     * the sleep early without being rethrown.
     */
    private void mSleep(long milliSecond) {
        try {
            Thread.sleep(milliSecond);
        } catch (InterruptedException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Hands the callback stub to the bound service. It does nothing when no service is bound. Any
     * failure, remote or not, is reported and swallowed, so callers cannot tell whether
     * registration took effect.
     */
    private void registerCallback() {
        try {
            if (this.service != null) {
                // getCallback is called twice in this method, but once mCallback is set both calls
                // return the same object, so the logged stub is the one registered.
                Log.d(TAG, "registerCallback mCallback=" + getCallback());
                this.service.registerCallback(getCallback());
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * An entry equal to the listener blocks a second add, so adding the same listener twice still
     * gives one call per event. A dispatch holds this lock while listeners run, so a call from
     * another thread waits until the current event has been delivered.
     */
    public void addListener(IAirConditionListener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * Chooses a config table from the stored offline configuration. A null array, or any length
     * other than 29, returns null. Otherwise byte 27 is read unsigned: the & 255 turns a stored -1
     * into 255, so no signed value can match by accident. Example: byte 27 = 7 returns
     * LEV4_ACCONFIG; byte 27 = 5 returns DEFAULT_ACCONFIG.
     */
    public byte[] getACConfigs() {
        byte[] offLineVal = SettingManager.getInstance().getOffLineFromFile();
        if (offLineVal == null || offLineVal.length != 29) {
            return null;
        }
        int value = offLineVal[27] & 255;
        if (value == 6 || value == 7) {
            return this.LEV4_ACCONFIG;
        }
        return this.DEFAULT_ACCONFIG;
    }

    /**
     * Returns -1 when CanManager yields no instance or holds no air-type option, 1 when that
     * option's string equals AirType.Auto.name(), and 0 for any other string. getInstance is
     * called again for each check, so each check reads whatever instance is returned at that
     * moment.
     */
    public int getAcType() {
        if (CanManager.getInstance() == null) {
            Log.i(TAG, "CanManager.getInstance() == null");
            return -1;
        } else if (CanManager.getInstance().getOfLineOption(OfLineOption.Option_AirType) == null) {
            Log.i(TAG, "CanManager.getInstance().getOfLineOption(CanManager.OfLineOption.Option_AirType) == null");
            return -1;
        } else {
            boolean isAuto = CanManager.getInstance().getOfLineOption(OfLineOption.Option_AirType).equals(AirType.Auto.name());
            Log.i(TAG, "getAcType: isAuto 1:" + isAuto);
            return isAuto ? 1 : 0;
        }
    }

    /**
     * Delegates straight to CanManager with no guard. If getInstance returns null, the caller gets
     * an exception rather than the -1 that getAcType would give.
     */
    public AirConditionInfo getAirConditionInfo() {
        return CanManager.getInstance().getAirConditionInfo();
    }

    /**
     * Lazy and unsynchronized. The request methods below call it and discard the result; the
     * call's only effect there is to make sure the stub exists.
     */
    public IAirConditionCallback getCallback() {
        if (this.mCallback == null) {
            this.mCallback = new AirConditionCallback();
        }
        return this.mCallback;
    }

    /**
     * Connection hook. On success it wraps the binder as the service proxy and registers the
     * callback at once, so events flow from the first successful connection; the return value
     * tells whether a binder was found.
     */
    protected boolean tryBind() {
        IBinder getServiceObj = connectService();
        Log.d(TAG, "getServiceConnection getServiceObj=" + getServiceObj);
        if (getServiceObj != null) {
            // asInterface returns a proxy when the binder is remote, or the local implementation
            // when the service lives in this process.
            this.service = IAirConditionInterface.Stub.asInterface(getServiceObj);
            registerCallback();
            return true;
        }
        // Clearing service turns every service-backed request into a silent no-op until a later
        // connection succeeds.
        this.service = null;
        return false;
    }

    /**
     * This request, like every other service-backed request below, is skipped without notice when
     * service is null. A RemoteException is reported rather than thrown, so the caller never
     * learns whether the request reached the service.
     */
    public void gotoACSetting() {
        if (this.service != null) {
            try {
                this.service.gotoACSetting();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * The contains check makes removing an absent listener a no-op; remove then drops the first
     * entry equal to it. A removal made while an event is being delivered on another thread waits
     * for the lock and takes effect from the next event.
     */
    public void removeListener(IAirConditionListener listener) {
        synchronized (mListeners) {
            if (mListeners.contains(listener)) {
                mListeners.remove(listener);
            }
        }
    }

    /**
     * isFront picks the front or back defrost option, and on picks Defrost.ON or OFF; the four
     * branches differ only in those two choices. result stays -1 if CanManager throws, and is only
     * logged either way.
     */
    public void requestACDEF(boolean isFront, boolean on) {
        Log.i(TAG, "requestACDEF: isFront:" + isFront + ",on:" + on);
        int result = -1;
        try {
            getCallback();
            if (isFront) {
                if (on) {
                    result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_FrontDefrost, Defrost.ON.name());
                } else {
                    result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_FrontDefrost, Defrost.OFF.name());
                }
            } else if (on) {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_BackDefrost, Defrost.ON.name());
            } else {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_BackDefrost, Defrost.OFF.name());
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        Log.i(TAG, "requestACDEF: result:" + result);
    }

    /**
     * Maps level to a WindowLevel name: 0 is NO_REQ, 1 to 8 are the absolute levels, 9 is UP_REQ,
     * 10 is DOWN_REQ and 15 is RESERVE. Example: level 4 stores 4 in currentLevel and sends
     * LEVEL4. Level 9 skips the store below, then adds one, so a stored 4 becomes 5 and UP_REQ is
     * sent.
     */
    public void requestACFanLevel(boolean isFront, int level) {
        Log.i(TAG, "requestACFanLevel: isFront=" + isFront + "level:" + level);
        try {
            getCallback();
            // Negative levels also pass this test and are stored, although no case below matches
            // them.
            if(level <= 8 ){
                currentLevel = level;
            }
            // Stays null for any level without a case (negatives, 11 to 14, and anything above
            // 15), and that null is what setAirConditionInfoOption receives.
            String param = null;
            switch (level){
                case 0:
                    param = WindowLevel.NO_REQ.name();
                    break;
                case 1:
                    param = WindowLevel.LEVEL1.name();
                    break;
                case 2:
                    param = WindowLevel.LEVEL2.name();
                    break;
                case 3:
                    param = WindowLevel.LEVEL3.name();
                    break;
                case 4:
                    param = WindowLevel.LEVEL4.name();
                    break;
                case 5:
                    param = WindowLevel.LEVEL5.name();
                    break;
                case 6:
                    param = WindowLevel.LEVEL6.name();
                    break;
                case 7:
                    param = WindowLevel.LEVEL7.name();
                    break;
                case 8:
                    param = WindowLevel.LEVEL8.name();
                    break;
                case 9:
                    param = WindowLevel.UP_REQ.name();
                    currentLevel++;
                    break;
                case 10:
                    param = WindowLevel.DOWN_REQ.name();
                    currentLevel--;
                    break;
                case 15:
                    param = WindowLevel.RESERVE.name();
                    break;
            }

            // The result is only logged; neither a failure code nor an exception from this call
            // reaches the caller.
            int result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_WindLevel, param);
            Log.i(TAG, "requestACFanLevel: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Writes the MAX option through CanManager, unlike the two-argument overload, which uses the
     * service. There is no try here, so an exception from CanManager reaches the caller.
     */
    public void requestACMax(boolean on) {
        Log.i(TAG, "requestACMax: on=" + on);
        if (on) {
            CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_MAXRefrigere, Switch.ON.name());
        } else {
            CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_MAXRefrigere, Switch.OFF.name());
        }
    }

    /**
     * Service-backed form of the same request; the side flag reaches the service, while the
     * one-argument form carries no side at all.
     */
    public void requestACMax(boolean isFront, boolean on) {
        if (this.service != null) {
            try {
                this.service.requestACMax(isFront, on);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * param starts as WindMode.Mode, so any mode outside 1 to 8 sends the same value as mode 8.
     * Example: mode 3 sends FEET, while mode 0 or 9 sends Mode. isFront is only logged.
     */
    public void requestACMode(boolean isFront, int mode) {
        Log.i(TAG, "requestACMode isFront:" + isFront + "mode:" + mode);
        try {
            getCallback();
            String param = WindMode.Mode.name();
            switch (mode){
                case 1:
                    param = WindMode.FACE.name();
                    break;
                case 2:
                    param = WindMode.FACE_FEET.name();
                    break;
                case 3:
                    param = WindMode.FEET.name();
                    break;
                case 4:
                    param = WindMode.FEET_DEFROSTER.name();
                    break;
                case 5:
                    param = WindMode.PressFaceArea.name();
                    break;
                case 6:
                    param = WindMode.PressFootArea.name();
                    break;
                case 7:
                    param = WindMode.PressDefArea.name();
                    break;
                case 8:
                    param = WindMode.Mode.name();
                    break;
            }

            int result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_WindMode, param);
            Log.i(TAG, "requestACMode: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * isFront is only logged; the same on/off option is written to OFF for either side, and the
     * result is discarded.
     */
    public void requestACOff(boolean isFront) {
        Log.i(TAG, "requestACOff: ifFront:" + isFront);
        try {
            getCallback();
            CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_AirConditionOnOff, Switch.OFF.name());
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Sends ON when on is true and OFF otherwise, so this method can also switch the air
     * conditioning on. isFront and isFromSpeech are only logged. No try surrounds the CanManager
     * call, so its exceptions reach the caller.
     */
    public void requestACOff(boolean isFront, boolean on, boolean isFromSpeech) {
        Log.i(TAG, "requestACOff: isFront:" + isFront + ",on:" + on + ",isFromSpeech:" + isFromSpeech);
        String param = Switch.OFF.name();
        if (on) {
            param = Switch.ON.name();
        }
        CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_AirConditionOnOff, param);
    }

    /**
     * Writes the AC_SETControl option, a different option from the on/off option that both
     * requestACOff overloads write.
     */
    public void requestACState(boolean on) {
        Log.i(TAG, "requestACState: on:" + on);
        int result;
        try {
            getCallback();
            if (on) {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_AC_SETControl, Switch.ON.name());
            } else {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_AC_SETControl, Switch.OFF.name());
            }
            Log.i(TAG, "requestACState: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Only type 0 sends anything, as the driver temperature. Type 1, and any other type, send
     * nothing and log a result of -1. The float goes to CanManager with no range check here.
     */
    public void requestACTemp(int type, float temp) {
        Log.i(TAG, "requestACTemp: type=" + type + ",temp=" + temp);
        int result = -1;
        try {
            getCallback();
            switch (type) {
                case 0:
                    result = CanManager.getInstance().setAirConditionDriverTemperature(temp);
                    break;
                case 1:
                    break;
            }
            Log.i(TAG, "requestACTemp: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Forwarded to the service as given; no CAN option is written locally for AQS.
     */
    public void requestAQS(boolean on) {
        if (this.service != null) {
            try {
                this.service.requestAQS(on);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * on sends AutoMode.SMALL and off sends AutoMode.OFF; isFront is only logged, so both sides
     * request the same option.
     */
    public void requestAutoMode(boolean isFront, boolean on) {
        Log.i(TAG, "requestAutoMode: isFront:" + isFront + ",on:" + on);
        try {
            getCallback();
            int result;
            if (on) {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_AutoMode, AutoMode.SMALL.name());
            } else {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_AutoMode, AutoMode.OFF.name());
            }
            Log.i(TAG, "requestAutoMode: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Modes 0, 1 and 3 all send AUTOOUT, and only mode 2 sends AUTOIN. Any other mode leaves param
     * null, and that null is passed to CanManager.
     */
    public void requestCircleMode(int mode) {
        Log.i(TAG, "requestCircleMode: mode:" + mode);
        String param = null;
        try {
            getCallback();
            switch (mode){
                case 0:
                    param = CircleStatus.AUTOOUT.name();
                    break;
                case 1:
                    param = CircleStatus.AUTOOUT.name();
                    break;
                case 2:
                    param = CircleStatus.AUTOIN.name();
                    break;
                case 3:
                    param = CircleStatus.AUTOOUT.name();
                    break;
            }
            int result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_CircleStatus, param);
            Log.i(TAG, "requestCircleMode: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Position and level are forwarded to the service unchanged; nothing is checked locally.
     */
    public void requestCockpitFreshAirSystem(int position, int level) {
        if (this.service != null) {
            try {
                this.service.requestCockpitFreshAirSystem(position, level);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public void requestDUALMode(boolean on) {
        if (this.service != null) {
            try {
                this.service.requestDUALMode(on);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * The side flag and level go to the service's requestElectricACTemp as given.
     */
    public void requestElectricACTemp(boolean isFront, int level) {
        if (this.service != null) {
            try {
                this.service.requestElectricACTemp(isFront, level);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Shares its name with the boolean overload but calls the service's requestElectricACTemp2,
     * passing type and level through.
     */
    public void requestElectricACTemp(int newType, int newLevel) {
        Log.i(TAG, "requestElectricACTemp type:" + newType + "level:" + newLevel);
        if (this.service != null) {
            try {
                this.service.requestElectricACTemp2(newType, newLevel);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Uses the CAN path, not the service; on and off map to Switch.ON and Switch.OFF, and the
     * result is only logged.
     */
    public void requestFreshAirSystem(boolean on) {
        Log.i(TAG, "requestFreshAirSystem: on:" + on);
        try {
            getCallback();
            int result;
            if (on) {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_FreshAirSystem, Switch.ON.name());
            } else {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_FreshAirSystem, Switch.OFF.name());
            }
            Log.i(TAG, "requestFreshAirSystem: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void requestFrontACMode(boolean on) {
        if (this.service != null) {
            try {
                this.service.requestFrontACMode(on);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * The one-argument form calls the service's requestIonizer; the two-argument form below calls
     * requestIonizerOnOff.
     */
    public void requestIonizer(boolean on) {
        if (this.service != null) {
            try {
                this.service.requestIonizer(on);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * isPlasma is passed through to the service with the on flag; no local state changes.
     */
    public void requestIonizer(boolean isPlasma, boolean on) {
        if (this.service != null) {
            try {
                this.service.requestIonizerOnOff(isPlasma, on);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Both particulate values go to the service as floats, in the order pm10 then pm25.
     */
    public void requestPm25outCar(float pm10, float pm25) {
        if (this.service != null) {
            try {
                this.service.requestAc_Pm25outCar(pm10, pm25);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public void requestRearPanelLocked(boolean on) {
        if (this.service != null) {
            try {
                this.service.requestRearPanelLocked(on);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public void requestSYNCMode(boolean on) {
        if (this.service != null) {
            try {
                this.service.requestSYNCMode(on);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Level 0 maps to OFF, levels 1 to 3 to LEV1 to LEV3, and anything else sends INVALID.
     * isDriver picks the main-seat option or the other seat option. The mapping runs outside the
     * try; only the CAN write is guarded.
     */
    public void requestSeatHeat(boolean isDriver, int level) {
        Log.i(TAG, "requestSeatHeat: isDriver:" + isDriver + ",level:" + level);
        SeatLevel seatLevel = SeatLevel.INVALID;
        switch (level){
            case 0:
                seatLevel = SeatLevel.OFF;
                break;
            case 1:
                seatLevel = SeatLevel.LEV1;
                break;
            case 2:
                seatLevel = SeatLevel.LEV2;
                break;
            case 3:
                seatLevel = SeatLevel.LEV3;
                break;
        }
        int result = -1;
        try {
            getCallback();
            if (isDriver) {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_MainSeatLevel, seatLevel.name());
            } else {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_SeatLevel, seatLevel.name());
            }
            Log.i(TAG, "requestSeatHeat: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Same level mapping as requestSeatHeat, but writes the ventilation options. Example: level 2
     * for the driver sends LEV2 to Option_MainSeatVentilate, and level 5 for either seat sends
     * INVALID.
     */
    public void requestSeatVentilate(boolean isDriver, int level) {
        Log.i(TAG, "requestSeatHeat: isDriver:" + isDriver + ",level:" + level);
        SeatLevel seatLevel = SeatLevel.INVALID;
        switch (level){
            case 0:
                seatLevel = SeatLevel.OFF;
                break;
            case 1:
                seatLevel = SeatLevel.LEV1;
                break;
            case 2:
                seatLevel = SeatLevel.LEV2;
                break;
            case 3:
                seatLevel = SeatLevel.LEV3;
                break;
        }
        int result = -1;
        try {
            getCallback();
            if (isDriver) {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_MainSeatVentilate, seatLevel.name());
            } else {
                result = CanManager.getInstance().setAirConditionInfoOption(AirConditionSettingOption.Option_SeatVentilate, seatLevel.name());
            }
            Log.i(TAG, "requestSeatHeat: result:" + result);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * The level reaches the service exactly as given.
     */
    public void requestVibrate(int vibrateLevel) {
        if (this.service != null) {
            try {
                this.service.requestVibrate(vibrateLevel);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * After a reconnection, the same callback stub is registered again so events keep arriving;
     * registerCallback does nothing if no service is bound.
     */
    protected void onServiceReconnected() {
        registerCallback();
    }

    /**
     * Forwards the flag to the service and changes no local state.
     */
    public void setAcAnimationState(boolean showDialog) {
        if (this.service != null) {
            try {
                this.service.setAcAnimationState(showDialog);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }
}
