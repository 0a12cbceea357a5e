/*
 * Queries vehicle readings (speed, fuel level, power status, distance-to-empty and battery SOC)
 * from a binder service and pushes changes to registered listeners. Each query takes the shared
 * lock, sends a request frame through sendProtocol, parks the calling thread for up to 300 ms on
 * its own monitor, and returns the cached field. The service's onProtocolNotify callback passes
 * each incoming frame to a single-thread executor, which decodes it by GID and SID, updates the
 * cache, fires listeners and notifies the parked thread. A background thread waits while the
 * service is alive and reconnects after the binder dies.
 */
package com.beltenor.vehicleinfo;

import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.ca.rpc.VehicleCallBack;
import com.beltenor.ca.utils.DebugLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ExceptionReporter;

public class VehicleManager {

    protected final static String TAG = "incall";
    /**
     * Receives only speed values, from receiveMcuSpeed, and is set through setECOCallBack.
     */
    private VehicleCallBack.RPCCallBack mRPCCallBack;
    /**
     * Receives fuel level, the low-fuel flag, power status, SOC and distance-to-empty updates, all
     * called on the mPool worker thread.
     */
    private VehicleCallBack.IoListener mFuelcallback;

    /**
     * Serializes every send-and-wait request, so at most one caller is parked at a time; each
     * waiter field below can hold only one thread.
     */
    private static final ReentrantLock mLock = new ReentrantLock();

    /**
     * Null until the binder is found and null again after it dies. While it is null, every send
     * method does nothing, so a query still waits 300 ms and then returns the cached value.
     */
    private ISourceInterface mSourceService;
    /**
     * Waiter fields: each holds the thread parked for one kind of reply, and the matching receive
     * method notifies it and clears it. mCallThread serves distance-to-empty requests.
     */
    private Thread mCallSpeedThread;
    private Thread mCallFuellevelThread;
    private Thread mCallSOCUnderThread;
    private Thread mCallThread;
    private Thread mCallPowerThread;
    /**
     * Cached readings returned by the getters; -1 means no reply has been decoded yet.
     */
    private float vehicleSpeed = -1;
    private int vehicleFuellevel = -1;
    private int vehicleSOCUnder = -1;
    private int vehicleDte = 0;//max 16777215
    /**
     * 0x0F lies outside the 0..3 range that a power frame can produce, so the first decoded power
     * frame always differs from it and reaches the listener.
     */
    private byte vehiclePower = 0x0F;
    private int warningFuellow = -1;
    /**
     * Set once init() has run the startup queries; binderDied clears it so a reconnect queries
     * again.
     */
    private boolean isInit;
    private static VehicleManager mVehicleManager;
    /**
     * Request payloads passed to sendProtocol, one per reading; they are shared by all calls and
     * are not modified here.
     */
    private static byte[] mFuelParam = {(byte) 0xE0, (byte) 0x01};

    private static byte[] mSpeedParam = {(byte) 0xE2, (byte) 0x01};
    private static byte[] mPowerStatusParam = {(byte) 0xE1, (byte) 0x01};
    private static byte[] mDteParam = {(byte) 0xE3, (byte) 0x01};
    /**
     * Unlike the other payloads, this one goes out with the GID_APU_TX_PRJ_SPJ/SID_APU_TX_PRJ_SPJ
     * pair in sendSOCUnderCtrl.
     */
    private static byte[] mSOCUnderParam = {0x15, 0x3A};
    /**
     * One worker decodes frames in arrival order and off the binder thread, so the receive methods
     * never run at the same time as each other.
     */
    private ExecutorService mPool = Executors.newSingleThreadExecutor();



    /**
     * Runs from getInstance while that method holds the class lock. The callback stub, executor
     * and mMotionThread are field initializers, so they already exist when this body uses them.
     * When the service is found, init() blocks for up to four 300 ms waits. mMotionThread starts
     * in either case and keeps retrying if the binder was absent.
     */
    private VehicleManager() {
        IBinder binder = getSourceService();
        if (binder != null) {
            mSourceService = ISourceInterface.Stub.asInterface(binder);
            try {
                mSourceService.registerCallBack(mSourceCallBackInterface);
                init();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        }
        mMotionThread.start();
    }

    /**
     * The first caller pays for the constructor's connection and startup queries; later callers
     * get the same instance at once.
     */
    public static VehicleManager getInstance() {
        synchronized (VehicleManager.class) {
            if (mVehicleManager == null) {
                mVehicleManager = new VehicleManager();
                DebugLog.i(TAG, "VehicleManager----new instance");
            }
            return mVehicleManager;
        }
    }

    /**
     * Reconnect loop. While connected, it sleeps in wait() on its own monitor until binderDied
     * nulls the service and notifies. When no binder is available, it retries every 500 ms. After
     * a connect it registers the callback and re-runs init(), then waits again.
     */
    private Thread mMotionThread = new Thread() {
        public void run() {
            while (true) {
                try {
                    if (mSourceService != null) {
                        // 服务已连接时等待断开通知，被中断则重新获取服务
                        try {
                            synchronized (this) {
                                wait();
                            }
                            continue;
                        } catch (InterruptedException e) {
                            ExceptionReporter.log(e);
                        }
                    }
                    IBinder binder = getSourceService();
                    if (binder == null) {
                        sleep(500);
                        continue;
                    }
                    mSourceService = ISourceInterface.Stub.asInterface(binder);
                    try {
                        mSourceService.registerCallBack(mSourceCallBackInterface);
                        init();
                    } catch (RemoteException e) {
                        ExceptionReporter.log(e);
                    }
                    synchronized (this) {
                        // Checked under the same monitor binderDied uses, so a death that has
                        // already nulled the service is not followed by a wait that nothing would
                        // end.
                        if (mSourceService != null) {
                            wait();
                        }
                    }
                } catch (InterruptedException e) {
                    ExceptionReporter.log(e);
                }
            }
        }
    };

    /**
     * Looks up the named binder through android.os.ServiceManager by reflection and links a death
     * recipient to it. Returns null when the service is not registered or the lookup throws, and
     * logs any exception.
     */
    private IBinder getSourceService() {
        IBinder binder = null;
        try {
            Class clazz = Class.forName("android.os.ServiceManager");
            Method method = clazz.getMethod("getService", String.class);
            binder = (IBinder) method.invoke(null, "coagent.source");
            if (binder == null) {
                return binder;
            }
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    // Runs on a binder thread. Locking mMotionThread matches the monitor the
                    // reconnect loop waits on, so this notify wakes it.
                    synchronized (mMotionThread) {
                        mSourceService = null;
                        mMotionThread.notify();
                        isInit = false;
                    }
                }
            }, 0);
        } catch (Exception e) {
            ExceptionReporter.log(e);
        }
        return binder;
    }

    /**
     * Each startup query runs in turn and can wait 300 ms, so this blocks for about 1.2 s when no
     * replies come. SOC is not queried here.
     */
    private void init() {
        if (isInit) {
            return;
        }
        vehicleSpeed = getVehicleSpeedInit();
        vehicleFuellevel = getVehicleFuellevelInit();
        vehiclePower = getVehiclePowerStatusInit();
        vehicleDte = getVehicleDTEInit();
        isInit = true;
    }


    private ISourceCallBackInterface mSourceCallBackInterface = new ISourceCallBackInterface.Stub() {

        @Override
        public void onCurrnetInterruptNotify(boolean aReason) throws RemoteException {
            DebugLog.i(TAG, "onCurrnetInterruptNotify");
        }

        @Override
        public void onAudioReadyNotify() throws RemoteException {
            DebugLog.i(TAG, "onAudioReadyNotify");

        }

        @Override
        public void onTopAppWindowChanged(boolean aVisible) throws RemoteException {

        }

        @Override
        public void onHostDeviceStateNotify(int deviceType, int mode) throws RemoteException {
            DebugLog.d(TAG, "onHostDeviceStateNotify");

        }

        @Override
        public void onProtocolNotify(final byte[] aProtocol) throws RemoteException {
            // Decoding runs on mPool, so the binder call returns at once. The byte at index 3 must
            // equal GID_MCU_TX_PRJ_SPJ, and then the SID byte at index 7 picks the decoder.
            mPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (aProtocol[VehicleConst.GID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.GID_MCU_TX_PRJ_SPJ) {
                        if (aProtocol[VehicleConst.SID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.SID_OIL_MCU_TX_PRJ_SPJ) {
                            receiveMcuFuelInfo(aProtocol);
                        }

                        if (aProtocol[VehicleConst.GID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.GID_MCU_TX_PRJ_SPJ) {
                            if (aProtocol[VehicleConst.SID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.SID_POWER_MCU_TX_PRJ_SPJ) {
                                receiveMcukPowerSta(aProtocol);
                            }
                        }

                        if (aProtocol[VehicleConst.GID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.GID_MCU_TX_PRJ_SPJ) {
                            if (aProtocol[VehicleConst.SID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.SID_SPEED_MCU_TX_PRJ_SPJ) {
                                receiveMcuSpeed(aProtocol);
                            }
                        }

                        if (aProtocol[VehicleConst.GID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.GID_MCU_TX_PRJ_SPJ) {
                            if (aProtocol[VehicleConst.SID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.SID_DTE_MCU_TX_PRJ_SPJ) {
                                receiveMcuEco(aProtocol);
                            }
                        }

                        // This check sits inside the outer GID check, so SOC frames must also
                        // carry GID_MCU_TX_PRJ_SPJ at index 3.
                        if (aProtocol[VehicleConst.SID_MCU_TX_PRJ_SPJ_INDEX] == VehicleConst.SID_CAN_TX_ENERGYFLOW_FORC211EV) {
                            receiveMcuSOCUnder(aProtocol);
                        }
                    }

                }
            });
        }

        /**
         * 速度信号
         *
         * @param aProtocol
         */
        private void receiveMcuSpeed(byte[] aProtocol) {
            byte high = aProtocol[VehicleConst.SPEED_VALUE_2_MCU_TX_PRJ_SPJ_INDEX];
            byte code = (byte) ((high >> 7) & 0x01);
            // Bit 7 of byte 9 must be clear. Otherwise the frame is dropped without a cache
            // update, listener call or wakeup, so a pending speed request times out.
            if (code == 0) {
                // The speed is 13 bits: the low 5 bits of byte 9 give the high byte and byte 8
                // gives the low byte. For example, byte 9 = 0x01 and byte 8 = 0x2C give 0x012C =
                // 300.
                vehicleSpeed = (((aProtocol[VehicleConst.SPEED_VALUE_2_MCU_TX_PRJ_SPJ_INDEX] & 0xFF) & 0x1F) << 8)
                        | (aProtocol[VehicleConst.SPEED_VALUE_1_MCU_TX_PRJ_SPJ_INDEX] & 0xFF);
                DebugLog.i(TAG, " 速度  protocol  speed=   " + vehicleSpeed);
                if (mRPCCallBack != null) {
                    mRPCCallBack.callBackVehicleSpeed(vehicleSpeed);
                }
                if (mCallSpeedThread != null) {
                    DebugLog.i(TAG, "mCallThread != null");
                    // The field is cleared after notify, so a later frame that arrives with no
                    // pending request wakes nobody.
                    synchronized (mCallSpeedThread) {
                        mCallSpeedThread.notify();
                        DebugLog.i(TAG, "mCallSpeedThread.notify()");
                        mCallSpeedThread = null;
                    }
                }
            }
        }

        /**
         * 码表状态电源信号
         *
         * @param aProtocol
         */
        private void receiveMcukPowerSta(byte[] aProtocol) {
            // Only the low two bits of byte 9 count, giving 0..3. The listener fires only when the
            // value changes, but every power frame wakes a parked requester.
            byte fuelLevel = (byte) (aProtocol[VehicleConst.POWER_VALUE_MCU_TX_PRJ_SPJ_INDEX] & 0x03);
            if (vehiclePower != fuelLevel) {
                vehiclePower = fuelLevel;
                if (mFuelcallback != null) {
                    mFuelcallback.callBackPowerStatus(vehiclePower);
                }
            }
            // mCallPowerThread is used only by the power request, so only a power frame releases
            // it.
            if (mCallPowerThread != null) {
                synchronized (mCallPowerThread) {
                    mCallPowerThread.notify();
                    mCallPowerThread = null;
                }
            }
            DebugLog.e(TAG, " 电源状态  protocol  powerStatus=   " + fuelLevel);

        }

        /**
         * 油量补给信号
         *
         * @param aProtocol
         */
        private void receiveMcuFuelInfo(byte[] aProtocol) {

            //油位
            vehicleFuellevel = aProtocol[VehicleConst.OIL_VALUE_MCU_TX_PRJ_SPJ_INDEX] & 0xFF;
            DebugLog.i(TAG, " 油量等级  protocol  fuelLevel=   " + vehicleFuellevel);

            // Byte 8 is read unsigned, so it is never negative. Levels above 8 are cached but skip
            // both listener calls and leave warningFuellow unchanged. Within range, levels 0 and 1
            // set the flag to 1, and levels 2..8 set it to 0.
            if (vehicleFuellevel >= 0 && vehicleFuellevel <= 8) {
                if (mFuelcallback != null) {
                    mFuelcallback.callBackFuelLevel(vehicleFuellevel);
                    DebugLog.d(TAG, "callBackFuelLevel--vehicleFuellevel=" + vehicleFuellevel);
                }
                if (vehicleFuellevel >= 2) {
                    warningFuellow = 0;

                } else if (vehicleFuellevel < 2) {
                    warningFuellow = 1;
                }
                if (mFuelcallback != null) {
                    mFuelcallback.callBackFuelLow(warningFuellow);
                }
                DebugLog.e(TAG, "protocol#vehicleFuellevel = " + vehicleFuellevel + "   warningFuellow = " + warningFuellow);
            }

            // The waiter is woken for every fuel frame, including frames with an out-of-range
            // level.
            if (mCallFuellevelThread != null) {
                synchronized (mCallFuellevelThread) {
                    mCallFuellevelThread.notify();
                    mCallFuellevelThread = null;
                }
            }
        }

        /**
         * 电池SOC较低信号
         *
         * @param aProtocol
         */
        private void receiveMcuSOCUnder(byte[] aProtocol) {
            DebugLog.d(TAG, " 电池SOC低信号  -----  aProtocol=" + Arrays.toString(aProtocol));
            // Byte 13 is read unsigned, giving 0..255, and forwarded to the listener.
            vehicleSOCUnder = aProtocol[13] & 0xFF;
            if (-1 == vehicleSOCUnder) {
                vehicleSOCUnder = -1;
            } else {
                if (mFuelcallback != null) {
                    mFuelcallback.callBackSOCUnder(vehicleSOCUnder);
                }
            }

            if (mCallSOCUnderThread != null) {
                synchronized (mCallSOCUnderThread) {
                    mCallSOCUnderThread.notify();
                    mCallSOCUnderThread = null;
                }
            }
            DebugLog.i(TAG, " 电池SOC低信号  protocol  vehicleSOCUnder=" + vehicleSOCUnder);
        }


        /**
         * 还可以按达到多少公里
         *
         * @param aProtocol
         */
        private void receiveMcuEco(byte[] aProtocol) {
            DebugLog.d(TAG, " 续航里程信号  -----  aProtocol=" + Arrays.toString(aProtocol));
            // A 24-bit little-endian value from bytes 17, 18 and 19. For example, 0x10, 0x27, 0x00
            // gives 0x002710 = 10000.
            vehicleDte = ((aProtocol[VehicleConst.DTE_VALUE_MCU_TX_PRJ_SPJ_INDEX + 1] & 0xFF) << 16) | ((aProtocol[VehicleConst.DTE_VALUE_MCU_TX_PRJ_SPJ_INDEX] & 0xFF) << 8) | aProtocol[VehicleConst.DTE_VALUE_MCU_TX_PRJ_SPJ_INDEX - 1] & 0xFF;
            // 16777215 means all three bytes are 0xFF. It is stored as -1 and not sent to the
            // listener.
            if (16777215 == vehicleDte) {
                vehicleDte = -1;
            } else {
                if (mFuelcallback != null) {
                    mFuelcallback.callBackECO(vehicleDte);
                }
            }

            // mCallThread is the waiter that waitThread sets, and only distance-to-empty requests
            // use it.
            if (mCallThread != null) {
                synchronized (mCallThread) {
                    mCallThread.notify();
                    mCallThread = null;
                }
            }
            DebugLog.i(TAG, " 续航里程信号  protocol  vehicleDte=" + vehicleDte);

        }
    };


    /**
     * Waits on the current thread's own monitor for at most 300 ms. receiveMcuEco notifies it. A
     * reply handled before the wait begins does not wake it. On timeout
     * the caller gets whatever is cached.
     */
    private void waitThread() {
        DebugLog.i(TAG, "waitThread = 1");
        mCallThread = Thread.currentThread();

        try {
            synchronized (mCallThread) {
                DebugLog.i(TAG, "waitThread = 2");
                mCallThread.wait(300);
                DebugLog.i(TAG, "waitThread = 3");
            }
        } catch (InterruptedException e) {
            ExceptionReporter.log(e);
        }
    }

    /**
     * Sends the request before publishing the waiter, so a reply decoded in between finds no
     * waiter and the call waits the full 300 ms. It returns the cached speed whether or not a
     * reply came.
     */
    private float getVehicleSpeedInit() {
        DebugLog.i(TAG, "getVehicleSpeedInit = 1");
        mLock.lock(); // 获取锁
        sendSpeedCtrl();

        DebugLog.i(TAG, "waitThread = 1");
        mCallSpeedThread = Thread.currentThread();

        try {
            synchronized (mCallSpeedThread) {
                DebugLog.i(TAG, "waitThread = 2");
                mCallSpeedThread.wait(300);
                DebugLog.i(TAG, "waitThread = 3");
            }
        } catch (InterruptedException e) {
            ExceptionReporter.log(e);
        }
        DebugLog.i(TAG, "getVehicleSpeedInit = " + vehicleSpeed);
        // The lock is held across the wait, so other queries queue behind this one for up to 300
        // ms.
        mLock.unlock();
        DebugLog.i(TAG, "getVehicleSpeedInit = 2");
        return vehicleSpeed;
    }

    /**
     * Same send, park and return pattern as the speed query; any power frame that arrives within
     * 300 ms releases the wait.
     */
    private byte getVehiclePowerStatusInit() {
        mLock.lock(); // 获取锁
        sendPowerStatusCtrl();
        Thread current = Thread.currentThread();
        mCallPowerThread = current;
        try {
            synchronized (current) {
                current.wait(300);
            }
        } catch (InterruptedException e) {
            ExceptionReporter.log(e);
        }
        mLock.unlock(); // 释放锁
        DebugLog.e(TAG, "getVehiclePowerStatusInit = " + vehiclePower);
        return vehiclePower;
    }

    /**
     * 获取行驶里程
     *
     * @return
     */
    public int getVehicleDTE() {
        DebugLog.i(TAG, "getVehicleDTE = " + vehicleDte);
        return getVehicleDTEInit();
    }

    /**
     * Sends the request, parks through waitThread, and returns vehicleDte. That value stays
     * unchanged if no frame arrives within 300 ms, and is -1 after an all-0xFF frame.
     */
    public int getVehicleDTEInit() {
        mLock.lock();
        sendDteCtrl();
        waitThread();
        mLock.unlock(); // 释放锁
        DebugLog.i(TAG, "getVehicleDTEInit = " + vehicleDte);
        return vehicleDte;
    }

    /**
     * 电池SOC较低信号
     *
     * @return
     */
    public int getVehicleSOCUnder() {
        return getVehicleVehicleSOCUnderInit();
    }

    private int getVehicleVehicleSOCUnderInit() {
        mLock.lock();
        sendSOCUnderCtrl();
        mCallSOCUnderThread = Thread.currentThread();
        try {
            synchronized (mCallSOCUnderThread) {
                DebugLog.i(TAG, "mCallSOCUnderThread waitThread = 2");
                mCallSOCUnderThread.wait(300);
                DebugLog.i(TAG, "mCallSOCUnderThread waitThread = 3");
            }
        } catch (InterruptedException e) {
            ExceptionReporter.log(e);
        }
        mLock.unlock();
        DebugLog.e(TAG, "getVehicleVehicleSOCUnderInit vehicleSOCUnder = " + vehicleSOCUnder);
        return vehicleSOCUnder;
    }

    /**
     * Returns the cached level even when it is outside 0..8, because the decoder stores any byte
     * value before it checks the range.
     */
    private int getVehicleFuellevelInit() {
        mLock.lock(); // 获取锁
        sendFuelCtrl();
        mCallFuellevelThread = Thread.currentThread();
        try {
            synchronized (mCallFuellevelThread) {
                DebugLog.i(TAG, "mCallFuellevelThread waitThread = 2");
                mCallFuellevelThread.wait(300);
                DebugLog.i(TAG, "mCallFuellevelThread waitThread = 3");
            }
        } catch (InterruptedException e) {
            ExceptionReporter.log(e);
        }
        mLock.unlock(); // 释放锁
        DebugLog.e(TAG, "getVehicleFuellevelInit vehicleFuellevel = " + vehicleFuellevel);
        return vehicleFuellevel;
    }


    /**
     * 车辆速度信息
     *
     * @return
     */
    public float getVehicleSpeed() {
        // The logged value is the one cached before the refresh that follows.
        DebugLog.i(TAG, "getVehicleSpeed = " + vehicleSpeed);
        return getVehicleSpeedInit();
    }

    /**
     * 电源状态
     *
     * @return
     */
    public byte getVehiclePowerStatus() {
        DebugLog.i(TAG, "getVehiclePowerStatus = " + vehiclePower);
        return  getVehiclePowerStatusInit();
    }


    /**
     * 续航里程
     *
     * @param callback
     */
    public void setECOCallBack(VehicleCallBack.RPCCallBack callback) {
        // The callback set here receives speed values only; passing null stops them.
        mRPCCallBack = callback;
    }

    /**
     * 油量信号
     *
     * @param callback
     */
    public void setFuelCallBack(VehicleCallBack.IoListener callback) {
        // Passing null stops fuel, low-fuel, power, SOC and distance updates.
        mFuelcallback = callback;
    }

    /**
     * 低油位
     *
     * @return 0--正常  1--低油位
     */
    public int getVehicleFuelLow() {
        DebugLog.i(TAG, "getVehicleFuelLow = " + warningFuellow);
        // The fuel query's return value is ignored. warningFuellow is refreshed as a side effect
        // only when the reply's level is 0..8, and stays -1 until such a frame arrives.
        getVehicleFuellevelInit();
        return warningFuellow;
    }

    /**
     * 获取车辆的油量等级
     *
     * @return 返回级数
     */

    public int getVehicleFuellevel() {
        DebugLog.i(TAG, "getVehicleFuellevel = " + vehicleFuellevel);
        return getVehicleFuellevelInit();
    }


    //油量补给
    private void sendFuelCtrl() {
        DebugLog.i(TAG, "---sendFuelCtrl----");
        // Each send method does nothing while disconnected and only logs a failure, so the
        // caller's wait then times out.
        if (mSourceService == null) {
            return;
        }
        try {
            mSourceService.sendProtocol(VehicleConst.GID_APU_TX_SETTING, VehicleConst.SID_APU_TX_SET_VEHICLECONTROL, mFuelParam);
        } catch (Exception e) {
            ExceptionReporter.log(e);
        }
    }

    //电源
    private void sendPowerStatusCtrl() {
        DebugLog.i(TAG, "---sendPowerStatusCtrl----");
        if (mSourceService == null) {
            return;
        }
        try {
            mSourceService.sendProtocol(VehicleConst.GID_APU_TX_SETTING, VehicleConst.SID_APU_TX_SET_VEHICLECONTROL, mPowerStatusParam);
        } catch (Exception e) {
            ExceptionReporter.log(e);
        }
    }

    //速度
    private void sendSpeedCtrl() {
        DebugLog.i(TAG, "---sendSpeedCtrl----");
        if (mSourceService == null) {
            return;
        }
        try {
            mSourceService.sendProtocol(VehicleConst.GID_APU_TX_SETTING, VehicleConst.SID_APU_TX_SET_VEHICLECONTROL, mSpeedParam);
        } catch (Exception e) {
            ExceptionReporter.log(e);
        }
    }

    /**
     * Requests SOC with a different GID/SID pair from the other readings, though the reply is
     * still matched against GID_MCU_TX_PRJ_SPJ.
     */
    private void sendSOCUnderCtrl() {
        DebugLog.i(TAG, "---sendSOCUnderCtrl----");
        if (mSourceService == null) {
            return;
        }
        try {
            mSourceService.sendProtocol(VehicleConst.GID_APU_TX_PRJ_SPJ, VehicleConst.SID_APU_TX_PRJ_SPJ, mSOCUnderParam);
        } catch (Exception e) {
            ExceptionReporter.log(e);
        }
    }


    private void sendDteCtrl() {
        DebugLog.i(TAG, "---sendDteCtrl----");
        if (mSourceService == null) {
            return;
        }
        try {
            mSourceService.sendProtocol(VehicleConst.GID_APU_TX_SETTING, VehicleConst.SID_APU_TX_SET_VEHICLECONTROL, mDteParam);
        } catch (Exception e) {
            ExceptionReporter.log(e);
        }
    }

}
