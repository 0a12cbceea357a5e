/*
 * Keeps a single client for the remote car control service and passes vehicle events and commands
 * in both directions. Events come from two sources, the service's callback stub and a McuManager
 * data listener, and both fan out to one static, synchronized list of ICarControlListener objects.
 * Commands go one of three ways: through the bound service, as named options to CanManager, or to
 * McuManager. getInstance builds the object once; the constructor starts the handler thread and
 * MCU listener; tryBind and onServiceReconnected then register the callback stub whenever a binder
 * is available. Each service call first checks that service is non-null.
 */
package com.beltenor.proxy.carcontrol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.chinatsp.mcumanager.Config;
import com.chinatsp.mcumanager.McuDataChangedListener;
import com.chinatsp.mcumanager.McuManager;
import com.beltenor.proxy.can.AirConditionInfo;
import com.beltenor.proxy.can.CanManager;
import com.beltenor.proxy.can.DVRInfo;

import java.util.ArrayList;

import unnamed.CanServiceClient;
import unnamed.ExceptionReporter;

public class CarControlManager extends CanServiceClient<ICarControlInterface> {

    private static final String TAG = "CarControlManager";
    /**
     * Controls the per-listener notification logs. The Bluetooth user id and music-light callbacks
     * log nothing whatever its value.
     */
    private static boolean DEBUG = true;
    /**
     * Created lazily inside getInstance under the class lock, so at most one instance exists.
     */
    private static CarControlManager mInstance;
    public static final String SERVICE_NAME= "coagent.carcontrol";
    /**
     * Bound to the dedicated car_control_thread. Only window and light callbacks are posted here;
     * every other event runs on the thread that delivered it.
     */
    private Handler mHandler;
    /**
     * Created once and then reused, so each registration passes the same stub object to the
     * service.
     */
    private ICarControlCallBack mCarControlCallBack;
    /**
     * Static and shared by all event paths. Every read and write is made while holding this list's
     * monitor. The contains check in addCarControlListener keeps each listener in the list at most
     * once.
     */
    private static ArrayList<ICarControlListener> mListeners = new ArrayList<>();
    /**
     * Assigned once in the constructor. getGear checks it for null; getFuelState does not.
     */
    private McuManager mMcuManager;

    /**
     * Returns the same stub on every call after the first, so repeated registrations never create
     * new binder objects.
     */
    private ICarControlCallBack getCarControlCallback() {
        if (mCarControlCallBack == null) {
            mCarControlCallBack = new CarControlCallBack();
        }
        return mCarControlCallBack;
    }

    /**
     * The HandlerThread must be started before getLooper is called, or the Handler would have no
     * looper. The MCU listener is registered here, so gear and fuel events can reach listeners
     * before the service is ever bound.
     */
    private CarControlManager() {
        super(SERVICE_NAME);
        HandlerThread thread = new HandlerThread("car_control_thread");
        thread.start();
        mHandler = new Handler(thread.getLooper());

        mMcuManager = McuManager.getInstance();
        McuDataListener listener = new CarControlManager.McuDataListener();
        mMcuManager.addMcuDataChangedCallback(listener);
    }

    /**
     * Locking on the class makes the null check and the construction one atomic step, so
     * concurrent first calls still produce one instance.
     */
    public static CarControlManager getInstance() {
        synchronized (CarControlManager.class) {
            if (mInstance == null) {
                mInstance = new CarControlManager();
            }
            return mInstance;
        }
    }

    /**
     * Converts the binder from connectService into the service proxy and registers the callback
     * stub, then returns true. If no binder is available, it clears service, which makes every
     * command method below a silent no-op, and returns false.
     */
    @Override
    protected boolean tryBind() {
        IBinder iBinder = connectService();
        if (iBinder != null) {
            service = ICarControlInterface.Stub.asInterface(iBinder);
            // The stub is registered as soon as the proxy exists, so events are requested on the
            // same bind that makes commands possible.
            registerCarControlCallback();
            return true;
        }
        service = null;
        return false;
    }

    /**
     * Hands the same cached stub to the service again after a reconnection.
     */
    @Override
    protected void onServiceReconnected() {
        registerCarControlCallback();
    }

    /**
     * Returns quietly when unbound. Any exception, not only RemoteException, is reported rather
     * than thrown, so tryBind still returns true after a failed registration.
     */
    private void registerCarControlCallback() {
        try {
            if (null == service) return;
            Log.d("zcs","registerCallback mCarControlCallback="+getCarControlCallback());
            service.registerCallBack(getCarControlCallback());
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Binder stub that receives service events and forwards each one to every registered listener
     * in list order.
     */
    class CarControlCallBack extends ICarControlCallBack.Stub {
        CarControlCallBack() {
        }

        @Override
        public void onGearListener(int status) {
            // The lock is held for the whole loop, so an add or remove from another thread waits
            // until every listener has run. A listener that changes the list from inside this loop
            // on the same thread would alter the ArrayList mid-iteration and raise
            // ConcurrentModificationException.
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onGearListener:" + listener);
                    listener.onGearListener(status);
                }
            }
        }

        @Override
        public void onCarWindowChangeCallback(CarWindowInfo carWindowInfo) {
            // Posting returns control to the caller immediately. Listeners then get window updates
            // on car_control_thread, in the order the updates were posted.
            mHandler.post(new Runnable() {
                // Holds the same object reference for the Runnable; the CarWindowInfo itself is
                // not copied.
                final CarWindowInfo carWindowInfoCopy = carWindowInfo;
                @Override
                public void run() {
                    synchronized (mListeners) {
                        for (ICarControlListener listener : mListeners) {
                            if (DEBUG) Log.d("CarControlProxy", "notify onCarWindowChangeCallback:" + listener);
                            listener.onCarWindowChangeCallback(carWindowInfoCopy);
                        }
                    }
                }
            });
        }

        @Override
        public void onCarLightChangeCallback(CarLightInfo carLightInfo) {
            // Uses the same hand-off as window changes, so light and window updates share one
            // queue and keep their relative order.
            mHandler.post(new Runnable() {
                final CarLightInfo carLightInfoCopy = carLightInfo;
                @Override
                public void run() {
                    synchronized (mListeners) {
                        for (ICarControlListener listener : mListeners) {
                            if (DEBUG) Log.d("CarControlProxy", "notify onCarLightChangeCallback:" + listener);
                            listener.onCarLightChangeCallback(carLightInfoCopy);
                        }
                    }
                }
            });
        }

        /**
         * The first argument reaches listeners as their position parameter.
         */
        @Override
        public void onSafetyBeltListener(int p,int status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onSafetyBeltListener:" + listener);
                    listener.onSafetyBeltListener(p,status);
                }
            }
        }

        @Override
        public void onBrakeListener(int status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onBrakeListener:" + listener);
                    listener.onBrakeListener(status);
                }
            }
        }

        @Override
        public void onHandBrakeListener(int status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onHandBrakeListener:" + listener);
                    listener.onHandBrakeListener(status);
                }
            }
        }

        @Override
        public void onKeyPositionListener(int status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onKeyPositionListener:" + listener);
                    listener.onKeyPositionListener(status);
                }
            }
        }

        @Override
        public void onFuelListener(int status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onFuelListener:" + listener);
                    listener.onFuelListener(status);
                }
            }
        }

        /**
         * The byte array is passed unchanged to every listener, so a change made by one listener
         * is seen by the next.
         */
        @Override
        public void onBluetoothUserIdListener(byte[] id) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    listener.onBluetoothUserIdListener(id);
                }
            }
        }

        @Override
        public void onMusicLightModeChangeCallback(int mode) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    listener.onMusicLightModeChangeCallback(mode);
                }
            }
        }

        @Override
        public void onMusicLightRequestCallback(int request) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    listener.onMusicLightRequestCallback(request);
                }
            }
        }

        @Override
        public void onMusicLightPlayCallback(int play) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    listener.onMusicLightPlayCallback( play);
                }
            }
        }

        /**
         * Both arrays are passed as received. Each door number pairs with the status at the same
         * index.
         */
        @Override
        public void onCarLampFailureListener(int[] doorNum, int[] status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onCarLampFailureListener:" + listener);
                    listener.onCarLampFailureListener(doorNum, status);
                }
            }
        }

        @Override
        public void onDoorAlarmCallBack(int[] status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onDoorAlarmCallBack:" + listener);
                    listener.onDoorAlarmCallBack(status);
                }
            }
        }

        /**
         * Forwards code and sensor_pos unchanged to each listener.
         */
        @Override
        public void automaticParkingCallBack(int code,int sensor_pos) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onCarLampFailureListener:" + listener);
                    listener.automaticParkingCallBack(code, sensor_pos);
                }
            }
        }

        @Override
        public void cruiseControlCallBack(int code,String data) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onCarLampFailureListener:" + listener);
                    listener.cruiseControlCallBack(code, data);
                }
            }
        }

        /**
         * Scene mode events are only logged. ICarControlListener has no method for them, so no
         * listener is notified.
         */
        @Override
        public void onSceneModeChangeListener(int mode, int status) {
            Log.d("CarControlProxy", "onSceneModeChangeListener, mode is "+mode+" status is "+status);

        }
    }

    /**
     * Second source of gear and fuel events, fed by McuManager. Listeners receive these through
     * the same methods as service events and cannot tell the two sources apart.
     */
    class McuDataListener extends McuDataChangedListener {
        private McuDataListener() {
        }

        public void onGearListener(int status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onGearListener:" + listener);
                    listener.onGearListener(status);
                }
            }
        }

        /**
         * MCU fuel table reports reach listeners as onFuelListener, the same method used by the
         * service's fuel event.
         */
        @Override
        public void reportFuelTableInfo(int status) {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) Log.d("CarControlProxy", "notify onFuelListener:" + listener);
                    listener.onFuelListener(status);
                }
            }
        }
    }

    /**
     * Adding a listener that is already present does nothing. Presence is judged by equals through
     * contains.
     */
    public void addCarControlListener(ICarControlListener listener) {
        if (DEBUG) Log.d("CarControlProxy", "addListener:" + listener);
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that is not present leaves the list unchanged.
     */
    public void removeCarControlListener(ICarControlListener listener) {
        if (DEBUG) Log.d("CarControlProxy", "removeListener:" + listener);
        synchronized (mListeners) {
            if (mListeners.contains(listener)) {
                mListeners.remove(listener);
            }
        }
    }

    /**
     * Returns null when the service is unbound or the remote call fails, so callers must handle
     * null.
     */
    public CarLightInfo getCarLightInfo() {
        if (null != service) {
            try {
                return service.getCarLightInfo();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return null;
    }

    /**
     * Only device 1, the dome light, is acted on. Switching on maps to index 2 and off to index 1,
     * and the matching DomeLightState constant is sent by name. For example, switchON true gives
     * value 2, so the name of DomeLightState.getByIndex(2) becomes the option value. Any other
     * device number is only logged.
     */
    public void setCarLightSwitch(int deviceNum, boolean switchON) {
        Log.i(TAG, "setCarLightSwitch: device:" + deviceNum + ",switchON:" + switchON);
        switch (deviceNum) {
            // dome light
            case 1:
                int value = switchON ? 2 : 1;
                CanManager.getInstance().setCarSettingOption(CanManager.CarSettingOption.Option_DomeLightState,
                        CanManager.DomeLightState.getByIndex((short) value).name());
                break;
        }
    }

    /**
     * Every path returns -1. Device 0 also calls McuManager's getAVMStatus.
     */
    public int getDeviceSwitch(int deviceNum) {
        Log.i(TAG, "getDeviceSwitch: param:" + deviceNum);
        switch (deviceNum) {
            // AVM
            case 0:
                McuManager.getInstance().getAVMStatus();
                break;
            default:
                return -1;
        }
        return -1;
    }

    /**
     * Param 0 forwards isopen to the AVM control. Param 6 always sets air circulation to AUTOOUT,
     * whatever isopen is, and the result is only logged. Params 1 to 5 and any other value do
     * nothing.
     */
    public void setDeviceSwitchControl(int param, boolean isopen) {
        Log.i(TAG, "setDeviceSwitchControl: parma:" + param + ",isOpen:" + isopen);
        switch (param) {
            // AVM
            case 0:
                McuManager.getInstance().setAVMControl(isopen);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            // air conditioning circulation
            case 6:
                Log.i(TAG, "setDeviceSwitchControl: Option_CircleStatus:CircleStatus.AUTOOUT ");
                int result = CanManager.getInstance().setAirConditionInfoOption(AirConditionInfo.AirConditionSettingOption.Option_CircleStatus,
                        AirConditionInfo.CircleStatus.AUTOOUT.name());
                Log.i(TAG, "setDeviceSwitchControl: result:" + result);
                break;
            default:
                break;
        }
    }

    /**
     * Only device 5, the sunroof, sends anything. Control 0 turns the sunroof switch OFF and 100
     * turns it ON. Control 101 goes to SkylightControl, while 102 and 202 go to AbatVent. Any
     * other control value, such as 50, sends nothing.
     */
    public void setCarWindowControl(int deviceNum, int control) {
        Log.i(TAG, "setCarWindowControl: device:" + deviceNum + ",degree:" + control);
        switch (deviceNum) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            // sunroof
            case 5:
                switch (control) {
                    case 0:
                        CanManager.getInstance().setCarSettingOption(CanManager.CarSettingOption.Option_sunroofSwitch,
                                CanManager.SunroofSwitch.OFF.name());
                        break;
                    case 100:
                        CanManager.getInstance().setCarSettingOption(CanManager.CarSettingOption.Option_sunroofSwitch,
                                CanManager.SunroofSwitch.ON.name());
                        break;
                    case 101:
                        CanManager.getInstance().setCarSettingOption(CanManager.CarSettingOption.Option_SkylightControl,
                                CanManager.SkylightControl.control_101.name());
                        break;
                    case 102:
                        CanManager.getInstance().setCarSettingOption(CanManager.CarSettingOption.Option_AbatVent,
                                CanManager.AbatVent.control_102.name());
                        break;
                    case 202:
                        CanManager.getInstance().setCarSettingOption(CanManager.CarSettingOption.Option_AbatVent,
                                CanManager.AbatVent.control_202.name());
                        break;
                }
                break;
        }
    }

    /**
     * Action 1 requests a photo, 3 and 4 enable and disable recording, and 5 selects real-time
     * mode, each sent as a string option value. Action 2 and unlisted actions send nothing.
     */
    public void setDVRControl(int action) {
        Log.i(TAG, "setDVRControl: flag:" + action);
        switch (action) {
            case 1:
                CanManager.getInstance().setDVROption(DVRInfo.DVRSettingOption.Option_PhotoRequest,
                        "ShootReq");
                break;
            case 2:
                break;
            case 3:
                CanManager.getInstance().setDVROption(DVRInfo.DVRSettingOption.Option_EnabledSet,
                        "ON");
                break;
            case 4:
                CanManager.getInstance().setDVROption(DVRInfo.DVRSettingOption.Option_EnabledSet,
                        "OFF");
                break;
            case 5:
                CanManager.getInstance().setDVROption(DVRInfo.DVRSettingOption.Option_ModeRequest,
                        "RealTimeMode");
                break;
        }
    }

    /**
     * This method and the setters that follow share one pattern: forward only while bound and
     * report any RemoteException instead of throwing it. Because they return nothing, the caller
     * cannot tell whether the command reached the service.
     */
    public void setCruiseControl(int switchValue, float speed) {
        if (null != service) try {
            service.setCruiseControl(switchValue, speed);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setAutomaticParkSwitch(boolean enable) {
        if (null != service) try {
            service.setAutomaticParkSwitch(enable);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setAtmosphereSwitch(boolean enable) {
        if(null != service) try {
            service.setAtmosphereSwitch(enable);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setAtmosphereMode(byte mode) {
        if(null != service) try {
            service.setAtmosphereMode(mode);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setAtmosphereDecompression(byte[] parameter) {
        if(null != service) try {
            service.setAtmosphereDecompression(parameter);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setAtmosphereRefreshing(byte mode) {
        if(null != service) try {
            service.setAtmosphereRefreshing(mode);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setHeadLightSwitch(final byte func) {
        if(null != service) try {
            service.setHeadLightSwitch(func);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Public name and service method differ: music light mode is sent as setRhythmMode.
     */
    public void setMusicLightMode(byte mode) {
        if(null != service) try {
            service.setRhythmMode(mode);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Sent to the service as setRhythmEnterSwitch with the byte unchanged.
     */
    public void requestMusicLight(byte value) {
        if(null != service) try {
            service.setRhythmEnterSwitch(value);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Sent to the service as setRhythmPlaySwitch.
     */
    public void requestMusicLightPlay(byte value) {
        if(null != service) try {
            service.setRhythmPlaySwitch(value);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * The uuid array is passed to the service unchanged, together with userId.
     */
    public void bindingBtUser(byte userId, byte[] uuid) {
        if(null != service) try {
            service.bindingBtUser(userId, uuid);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Forwards to the service's bindingKey with userId first and keyId second.
     */
    public void bindingKeyAndUser(byte userId, byte keyId) {
        if(null != service) try {
            service.bindingKey(userId, keyId);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setCarBackDoorControl(boolean enable) {
        if(null != service) try {
            service.setCarBackDoorControl(enable);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setDeviceControl(byte key, byte value) {
        if(null != service) try {
            service.setDeviceControl(key, value);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    public void setSceneMode(int mode, boolean enable) {
        if(null != service) try {
            service.setSceneMode(mode, enable);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * These get*State methods return nothing, so they give the caller no state directly. They only
     * issue the remote call while bound.
     */
    public void getGearState() {
        if(null != service) {
            try {
                service.getGearState();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Reads gear from McuManager rather than the service and returns the GearStatus ordinal. For
     * example, the third declared constant yields 2. The result is -1 when the manager is null or
     * reports no status.
     */
    public int getGear() {
        int status = -1;
        if (mMcuManager != null) {
            Config.GearStatus mGear = mMcuManager.getGearStatus();
            if(mGear!=null) {
                status = mGear.ordinal();
                Log.i(TAG, "getGear status = " + status);
            }
        }
        return status;
    }

    public void getHandBrakeState() {
        if(null != service) {
            try {
                service.getHandBrakeState();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public void getBrakeState() {
        if(null != service) {
            try {
                service.getBrakeState();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public void getKeyPosition() {
        if(null != service) {
            try {
                service.getKeyPosition();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public void getSafetyBeltState() {
        if(null != service) {
            try {
                service.getSafetyBeltState();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public void getCarLampFailureStste() {
        if(null != service) {
            try {
                service.getCarLampFailureStste();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Routed to McuManager, not the service, so it works even while the service is unbound.
     */
    public void getFuelState() {
        mMcuManager.getFuelState();
    }

    /**
     * Returns null when the service is unbound or the remote call fails.
     */
    public CarWindowInfo getCarWindowInfo() {
        if (null != service) {
            try {
                return service.getCarWindowInfo();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return null;
    }

    public void setBluetoothKey(byte keyID) {
        if (null != service) {
            try {
                service.setBluetoothKey(keyID);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Callers implement every method. Calls arrive on the thread that delivered the event, except
     * window and light changes, which arrive on car_control_thread. Each call is made while the
     * shared listener lock is held.
     */
    public interface ICarControlListener {
        void onGearListener(int status);
        void onCarWindowChangeCallback(CarWindowInfo carWindowInfo);
        void onCarLightChangeCallback(CarLightInfo carLightInfo);
        void onSafetyBeltListener(int position,int status);
        void onBrakeListener(int status);
        void onFuelListener(int status);
        void onHandBrakeListener(int status);
        void onKeyPositionListener(int status);
        void onBluetoothUserIdListener(byte[] id);
        void onMusicLightModeChangeCallback(int mode);
        void onMusicLightRequestCallback(int status);
        void onMusicLightPlayCallback(int status);
        void onCarLampFailureListener(int[] doorNum, int[] status);
        void onDoorAlarmCallBack(int[] status);
        void automaticParkingCallBack(int code,int sensor_pos);
        void cruiseControlCallBack(int code,String data);
    }
}
