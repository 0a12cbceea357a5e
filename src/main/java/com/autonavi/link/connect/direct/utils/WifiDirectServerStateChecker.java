/*
 * Probes once whether the phone can run a Wi-Fi Direct group, saves a result code (listed in the
 * class Javadoc) and a server type in shared preferences, and reports both to registered
 * observers. startWifiDirectStateCheck either re-sends the cached result or registers a Wi-Fi
 * state receiver. A Wi-Fi enabled broadcast then starts a one-second WifiDirectTimer tick. On each
 * tick, onCountDown moves checkState through these steps: wait for P2P to be enabled, rename the
 * device, discover peers, create a group. P2P callbacks routed through WifiDirectConnectUtils set
 * flags that the next tick reads. A probe ends through stopCheckOperateWithResult, which saves and
 * reports a code, or through interruptCheckOperate, which only undoes the P2P changes.
 */
package com.autonavi.link.connect.direct.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.text.TextUtils;

import com.autonavi.link.connect.direct.receiver.DirectActionListener;
import com.autonavi.link.utils.Logger;
import com.autonavi.link.utils.WifiConnectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:检测手机的wifi direct能力，检测结果保存到sp中
 * <p>
 * key="WIFI_DIRECT_FEATURE_STATE"
 * value
 * 1 开启检测
 * 2 手机系统不支持wifi direct特性，或wifi direct未能开启
 * 3 改名异常
 * 4 发现peers失败
 * 5 扫描不到热点
 * 6 建立group结束
 * 7 wifi未打开(只回调，不保存)
 * <p>
 * key="WIFI_DIRECT_SERVER_TYPE"----服务类型
 */

public class WifiDirectServerStateChecker implements DirectActionListener
        , WifiDirectTimer.IOnTimerListener {

    /**
     * Context from the first getInstance call. It is kept for the life of the singleton and used
     * for preferences, the receiver and WifiDirectConnectUtils.init.
     */
    private Context context;
    private WifiStateReceiver mReceiver;

    /**
     * In-memory copy of WIFI_DIRECT_FEATURE_STATE. A value of 1 means no finished result yet, and
     * startWifiDirectStateCheck only runs the probe while it is 1.
     */
    private int mWifiDirectState;
    /**
     * In-memory copy of WIFI_DIRECT_SERVER_TYPE. The constructor overwrites this initializer with
     * the stored value, which defaults to 0.
     */
    private int mServerType = 1;

    private static String TAG = "WifiDirectServerStateChecker";
    /**
     * Set once persistent groups have been removed after a changed SSID or passphrase.
     * startWifiDirectCheck does not reset it, so on a later probe a second mismatch goes straight
     * to result (6, 2).
     */
    private boolean hasRemovePersistGroup = false;
    /**
     * True once a result has been reported in this session; while it is set,
     * startWifiDirectStateCheck only re-sends the cached values. stopCheckWithFinish clears it.
     */
    private boolean hasInit = false;
    /** 联网状态检测标志位，检测过程中touch标志位为true,检测完成将标志位置为false */
    private boolean beingChecking = false;

    /**
     * Latest P2P state from onP2pStateChangedAction. State 0 of onCountDown waits until this is
     * anything other than disabled.
     */
    private int mWifiDirectEnableState = WifiP2pManager.WIFI_P2P_STATE_DISABLED;
    // 完成改名标志位
    private boolean mChangeNameSuccess = false;
    // 发现设备标志位
    private boolean mDiscoveryDeviceSuccess = false;
    // 查询热点标志位
    private boolean mHasScanResult = false;
    // 是不是需要重新创建热点标志位
    private boolean mNeedCreateGroupAgain = false;
    /** 是否需要删除当前连接标志位 */
    private boolean mNeedRemoveGroup = false;
    // 当前设备
    private WifiP2pDevice mWifiP2pDevice = null;
    /** 连接创建组的ssid值 */
    private String mSSID = "";
    /** 连接创建组的passwd值 */
    private String mPassword = "";

    private final static boolean NEED_CHECK_SCAN = false;

    /**
     * Name written by changeDeviceName. State 1 of onCountDown treats the rename as applied when
     * the reported device name contains it.
     */
    private final static String TEST_PEER_NAME = "SDNFINSIsdnfi:sdfssnis:sd22s";

    /** 观察者 */
    private static List<WifiDirectServerStateCheckerObserver> observers
            = new ArrayList<WifiDirectServerStateCheckerObserver>();
    /**
     * Guards the static observers list. notifyState holds it while calling observers, so an
     * observer that blocks also holds up addObserver and removeObserver.
     */
    private static Object mLock = new Object();

    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile WifiDirectServerStateChecker mInstance;

    /*倒计时时间间隔，1Sec*/
    /** WifiStateChanged 广播超时时间 */
    private int enable_period = 10;
    /** change name 广播超时时间 */
    private int change_name_time_period = 5;
    /** discovery peers 广播超时时间 */
    private int discovery_time_period = 10;
    /** peers members 广播超时时间 */
    private int wifi_result_time_period = 20;
    /** scan result 广播超时时间*/
    private int wifi_scan_result_time_period = 20;
    /** create group 广播超时时间 */
    private int createGroup_time_period = 30;
    /** check flow 的状态标记位 */
    private int checkState = 0;

    /**
     * Later calls ignore their context argument; the instance keeps the first one.
     */
    public static WifiDirectServerStateChecker getInstance(Context context) {
        if (mInstance == null) {
            synchronized (WifiDirectServerStateChecker.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectServerStateChecker(context);
                }
            }

        }
        return mInstance;

    }

    /**
     * Aborts a running probe without saving anything and drops the receiver. Clearing hasInit
     * makes the next startWifiDirectStateCheck read the stored state again; if no result was saved
     * it is still 1, so the probe runs again.
     */
    public void stopCheckWithFinish() {
        interruptCheckOperate();
        unRegisterReceiver(context);
        hasInit = false;
    }

    private WifiDirectServerStateChecker(Context context) {
        super();
        this.context = context;
        // The default of 1 means a fresh install starts with an unfinished check.
        mWifiDirectState = WifiDirectServerSharePreference.getIntFormSP(context, "WIFI_DIRECT_FEATURE_STATE", 1);
        mServerType = WifiDirectServerSharePreference.getIntFormSP(context, "WIFI_DIRECT_SERVER_TYPE", 0);
    }

    /**
     * Runs on each Wi-Fi enabled broadcast, and the beingChecking guard keeps a repeated broadcast
     * from restarting a probe in progress. Flags, recorded credentials, retry budgets and
     * checkState are all reset before the timer starts, because its first tick is sent without
     * delay and reads them.
     */
    private void startWifiDirectCheck() {
        Logger.d(TAG, "startWifiDirectCheck beingChecking = {?}", beingChecking);
        // 已在检查中则直接返回
        if (beingChecking) {
            return;
        }
        // 检查进行标志位
        beingChecking = true;
        // 检查参数重置
        mChangeNameSuccess = false;
        mDiscoveryDeviceSuccess = false;
        mHasScanResult = false;
        mNeedCreateGroupAgain = false;
        mNeedRemoveGroup = false;
        mSSID = "";
        mPassword = "";
        enable_period = 10;
        change_name_time_period = 5;
        discovery_time_period = 10;
        wifi_result_time_period = 20;
        wifi_scan_result_time_period = 20;
        // State 5 gets a budget of 10 here, not the field's initial 30. Because onCountDown checks
        // before it decrements, that allows 11 decrements, and result (6, 2) arrives on the 12th
        // tick in state 5.
        createGroup_time_period = 10;
        checkState = 0;
        // 参数以及状态控制
        WifiDirectConnectUtils.getInstance().registerDirectActionListener(this);
        WifiDirectConnectUtils.getInstance().init(context);
        WifiDirectTimer.getInstance().addListener(this);
        WifiDirectTimer.getInstance().startTimer();
    }

    /**
     * Has no effect unless a probe is running, so a second call does nothing. It stops ticks and
     * P2P callbacks first, then stops discovery, removes the group, restores the original name and
     * uninitialises WifiDirectConnectUtils.
     */
    private void interruptCheckOperate() {
        Logger.d(TAG, "interruptCheckOperate");
        // 当前在检查状态
        if (beingChecking) {
            // 重置check参数
            beingChecking = false;
            // 停止定时器以及remove定时器
            WifiDirectTimer.getInstance().removeListener(this);
            WifiDirectTimer.getInstance().stopTimer();
            // 取消wifiDirect广播监听
            WifiDirectConnectUtils.getInstance().unRegisterDirectActionListener(this);
            // 停止wifiDirect搜索
            WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);
            // 取消当前连接
            WifiDirectConnectUtils.getInstance().removeGroup(null);
            // 还原名称
            if (!TextUtils.isEmpty(mOriName)) {
                WifiDirectConnectUtils.getInstance().changeDeviceName(mOriName, null);
            }
            // 反初始化
            WifiDirectConnectUtils.getInstance().unInit();
        }

    }


    /**
     * The saved state is written before observers are notified, so an observer that calls
     * getWifiDirectCheckState sees the new code. hasInit is set last, so later starts only re-send
     * this result.
     */
    private void stopCheckOperateWithResult(int directState, int serverType) {
        Logger.d(TAG, "stopCheckOperateWithResult directState = {?},serverType = {?}", directState, serverType);
        // 中断自动检测流程
        interruptCheckOperate();
        // 注销registerReceiver()中注册的广播
        unRegisterReceiver(context);
        // 修改状态位并存储，再回调通知观察者
        saveState(directState, serverType);
        notifyState(directState, serverType);
        hasInit = true;
    }

    /**
     * 注册Custom广播
     */
    private void registerReceiver(Context context) {
        // The null check keeps a repeated start from registering a second receiver; the existing
        // one stays active.
        if (mReceiver == null) {
            mReceiver = new WifiStateReceiver();
            context.registerReceiver(mReceiver, mReceiver.getIntentFilter());
        }
    }


    /**
     * 取消注册广播
     */
    private void unRegisterReceiver(Context context) {
        // The reference is cleared even when unregistering throws, so a later registerReceiver
        // builds and registers a fresh receiver.
        if (mReceiver != null) {
            try {
                context.unregisterReceiver(mReceiver);
            } catch (Exception e) {
                // 防止没注册惨败，暂时用Exception
            }
            mReceiver = null;
        }

    }

    /**
     * Only success is recorded. On failure the flag stays false, and state 3 of onCountDown calls
     * this again on the next tick until its budget runs out.
     */
    private void startDiscoveryPeers() {
        WifiP2pManager.ActionListener listener = new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                mDiscoveryDeviceSuccess = true;
            }

            @Override
            public void onFailure(final int reason) {

            }
        };

        WifiDirectConnectUtils.getInstance().discoverPeers(listener);

    }

    private void stopDiscoveryPeers() {
        WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);

    }


    /**
     * The flag is cleared before the request and set again only by onFailure. State 5 of
     * onCountDown therefore retries the removal once per tick until one succeeds.
     */
    private void removeGroup() {
        mNeedRemoveGroup = false;

        WifiP2pManager.ActionListener listener = new WifiP2pManager.ActionListener() {

            @Override
            public void onFailure(int reason) {
                Logger.d(TAG, "removeGroup onFailure {?}", reason);
                mNeedRemoveGroup = true;
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "removeGroup onSuccess");
                mNeedRemoveGroup = false;
            }
        };

        WifiDirectConnectUtils.getInstance().removeGroup(listener);

    }

    /**
     * Only a BUSY failure sets the retry flag: the existing group is removed first, and whether or
     * not that removal succeeds, the next state-5 tick creates the group again. Other failures
     * leave the flag false. A new attempt then comes only from a disconnect reported to
     * onConnectionInfoChangedAction, or the state-5 budget ends the probe.
     */
    private void createGroup() {
        mNeedCreateGroupAgain = false;
        WifiDirectConnectUtils.getInstance().createGroup(new WifiP2pManager.ActionListener() {
            @Override
            public void onFailure(final int reason) {
                Logger.d(TAG, "onFailure reason = {?}", reason);
                if (reason == WifiP2pManager.BUSY) {
                    WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            mNeedCreateGroupAgain = true;
                        }

                        @Override
                        public void onFailure(int reason) {
                            mNeedCreateGroupAgain = true;
                        }

                    });
                }
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "createGroup onSuccess");
                mNeedCreateGroupAgain = false;
            }
        });

    }

    /**
     * Called in state 5 when the P2P network reports connected. It compares the group's SSID and
     * passphrase with those of the previous group. The first group is only recorded and removed,
     * and the disconnect caused by that removal makes onConnectionInfoChangedAction create a new
     * group.
     */
    private void requestConnectionInfo() {
        Logger.d(TAG, "requestConnectionInfo ");

        WifiDirectConnectUtils.getInstance().requestConnectionInfo(new WifiP2pManager.ConnectionInfoListener() {
            @Override
            public void onConnectionInfoAvailable(final WifiP2pInfo wifiP2pInfo) {
                Logger.d(TAG, "onConnectionInfoAvailable = {?} ", wifiP2pInfo);
                // A connection without a formed group gives nothing to compare, so the method
                // waits for the next connection change.
                if (!wifiP2pInfo.groupFormed) {
                    return;
                }
                WifiDirectConnectUtils.getInstance().requestGroupInfo(new WifiP2pManager.GroupInfoListener() {
                    @Override
                    public void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
                        Logger.d(TAG, "onGroupInfoAvailable WifiP2pGroup {?}", wifiP2pGroup);
                        // 异常情况保护
                        if (wifiP2pGroup == null) {
                            Logger.d(TAG, "onGroupInfoAvailable create Group error ");
                            return;
                        }
                        Logger.d(TAG, "onGroupInfoAvailable ssid = {?},pwd = {?}", wifiP2pGroup.getNetworkName(), wifiP2pGroup.getPassphrase());
                        Logger.d(TAG, "onGroupInfoAvailable last ssid = {?},pwd = {?}", mSSID, mPassword);

                        // The same SSID and passphrase after a remove-and-recreate cycle gives
                        // result 6 with server type 3.
                        if (mSSID.equals(wifiP2pGroup.getNetworkName()) && mPassword.equals(wifiP2pGroup.getPassphrase())) {
                            stopCheckOperateWithResult(6, 3);
                            return;

                        } else {
                            // On the first mismatch after a recorded group, persistent groups are
                            // removed once and recording starts over with empty credentials. A
                            // further mismatch, or any mismatch once hasRemovePersistGroup is set,
                            // ends with result 6 and server type 2.
                            if (TextUtils.isEmpty(mSSID)) {
                                // 首次记录组的ssid和密码
                                mSSID = wifiP2pGroup.getNetworkName();
                                mPassword = wifiP2pGroup.getPassphrase();
                            } else {
                                if (!hasRemovePersistGroup) {
                                    WifiDirectConnectUtils.getInstance().removePersistentGroups();
                                    mSSID = "";
                                    mPassword = "";
                                    hasRemovePersistGroup = true;
                                } else {
                                    stopCheckOperateWithResult(6, 2);
                                }


                            }
                            // Removing the group causes the disconnect that leads to the next
                            // createGroup, so the comparison repeats with a fresh group.
                            removeGroup();
                        }
                    }
                });

            }
        });


    }

    /**
     * Device name from the first non-empty onThisDeviceChangedAction report; interruptCheckOperate
     * restores it.
     */
    private String mOriName = "";

    /**
     * Failure is only logged. State 1 of onCountDown calls this again on every tick where the
     * rename has not yet shown up.
     */
    private void changeDeviceName() {
        String name = TEST_PEER_NAME;
        WifiP2pManager.ActionListener listener = new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger.d(TAG, "changeDeviceName onSuccess");
                mChangeNameSuccess = true;
            }

            @Override
            public void onFailure(int reason) {
                Logger.d(TAG, "changeDeviceName onFailure reason = {?}", reason);

            }
        };

        WifiDirectConnectUtils.getInstance().changeDeviceName(name, listener);
    }

    //该函数中不应有对静态状态成员赋值的语句
    private void notifyState(int state) {
        notifyState(state, 1);
    }

    //该函数中不应有对静态状态成员赋值的语句
    private void notifyState(int state, int serverType) {
        // Observers are copied to an array under mLock and called while the lock is still held.
        synchronized (mLock) {
            if (!observers.isEmpty()) {
                WifiDirectServerStateCheckerObserver[] observerArray =
                        new WifiDirectServerStateCheckerObserver[observers.size()];
                WifiDirectServerStateCheckerObserver[] observerCopy = observers.toArray(observerArray);
                for (WifiDirectServerStateCheckerObserver observer : observerCopy) {
                    if (observer != null) {
                        Logger.d(TAG, "notifyListener with listener");
                        observer.onWifiDirectStateNotify(state, serverType);
                    }

                }
            } else {
                Logger.d(TAG, "notifyState with empty");
            }

        }
    }

    private void saveState(int state) {
        saveState(state, 1);
    }

    /**
     * Updates memory and both preference keys together, so the getters match what a new instance
     * would load.
     */
    private void saveState(int state, int serverType) {
        mServerType = serverType;
        mWifiDirectState = state;
        WifiDirectServerSharePreference.setIntToSP(context, "WIFI_DIRECT_FEATURE_STATE", state);
        WifiDirectServerSharePreference.setIntToSP(context, "WIFI_DIRECT_SERVER_TYPE", serverType);
    }

    /**
     * Public entry point. With no stored result (state 1), a missing Wi-Fi Direct feature saves
     * and reports 2 with server type 1. If Wi-Fi is off, 7 is reported without saving or setting
     * hasInit, so a later call tries again. Otherwise only the receiver is registered, and the
     * probe starts on a Wi-Fi enabled broadcast. Any other stored state is reported as it is.
     */
    public void startWifiDirectStateCheck() {
        if (!hasInit) {
            if (mWifiDirectState == 1) {
                if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
                    // 前置项:判断wifiDirect是否可用。
                    // 调用PackageManager的hasSystemFeature方法。查看是否返回true。
                    // 如果返回的是false，那么直接判定不支持。
                    mWifiDirectState = 2;
                    mServerType = 1;
                    saveState(mWifiDirectState, mServerType);
                    notifyState(mWifiDirectState, mServerType);
                    hasInit = true;
                    return;
                } else if (!WifiConnectUtils.isWifiEnable(context)) {
                    notifyState(7, mServerType);
                    return;
                }
                // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the
                // current Wi-Fi state right away, and an already enabled radio starts the probe at
                // once.
                registerReceiver(context);
            } else {
                notifyState(mWifiDirectState, mServerType);
                hasInit = true;
            }
        } else {
            notifyState(mWifiDirectState, mServerType);
        }
    }

    @Override
    public void onPeersChangedAction(final WifiP2pDeviceList wifiP2pDeviceList) {

    }

    /**
     * Only state 5 reacts. A connected P2P network means a group may exist, so its details are
     * fetched; a disconnect, including the one removeGroup causes, creates a group again.
     */
    @Override
    public void onConnectionInfoChangedAction(NetworkInfo networkInfo) {
        Logger.d(TAG, "onConnectionInfoChangedAction networkInfo = {?}", networkInfo);
        switch (checkState) {
            case 5:
                if (networkInfo.isConnected()) {
                    requestConnectionInfo();
                } else {
                    createGroup();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onThisDeviceChangedAction(final WifiP2pDevice wifiP2pDevice) {
        Logger.d(TAG, "onThisDeviceChangedAction {?}", wifiP2pDevice);
        // Each device report replaces the cached device that state 1 of onCountDown inspects; only
        // the first non-empty name is kept for restoring.
        mWifiP2pDevice = wifiP2pDevice;
        if (TextUtils.isEmpty(mOriName)) {
            mOriName = mWifiP2pDevice.deviceName;
        }

    }

    @Override
    public void onP2pStateChangedAction(int p2pstate) {
        mWifiDirectEnableState = p2pstate;
    }

    @Override
    public void onP2pDiscoveryChangedAction(int discover) {

    }

    /**
     * 加入监听器
     */
    public void addObserver(WifiDirectServerStateCheckerObserver observer) {
        // Null and duplicate observers are ignored. Both the list and its lock are static.
        synchronized (mLock) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * 删除监听器
     */
    public void removeObserver(WifiDirectServerStateCheckerObserver observer) {
        synchronized (mLock) {
            observers.remove(observer);
        }
    }

    /**
     * 获取服务类型
     */
    public int getWifiDirectCheckServerType() {
        // Cached value, changed only by saveState and the unsupported-feature path, so it does not
        // reflect a probe in progress.
        return mServerType;
    }

    /**
     * 获取Wifi Direct checker的状态
     */
    public int getWifiDirectCheckState() {
        return mWifiDirectState;
    }

    /**
     * 状态回调
     */
    public interface WifiDirectServerStateCheckerObserver {
        void onWifiDirectStateNotify(int state, int serverType);
    }

    /**
     * 时间进行变化回调
     */
    @Override
    public void onCountDown() {
        // Runs on the main looper once per second while the timer runs. Each retry budget is
        // checked before it is decremented, so a budget of n allows n + 1 retries and the (n +
        // 2)th failing tick ends the probe. For example, enable_period 10 waits through 11
        // disabled ticks and stops with (2, 1) on the 12th.
        Logger.d(TAG, "onCountDown checkState = {?}", checkState);
        switch (checkState) {
            case 0:/*等待wifi direct开启*/
                // Any P2P state other than disabled counts as enabled and starts the rename.
                if (mWifiDirectEnableState == WifiP2pManager.WIFI_P2P_STATE_DISABLED) {
                    if (enable_period < 0) {
                        stopCheckOperateWithResult(2, 1);
                        return;
                    }
                    enable_period--;
                } else {
                    checkState = 1;
                    changeDeviceName();
                }
                break;
            case 1:/*CHECK changeName*/
                boolean changeNameOkTemp = false;
                // The rename counts as applied only after changeDeviceName has succeeded and a
                // device report exists. A device whose status is not AVAILABLE is accepted without
                // a name check; an AVAILABLE one must show the test name.
                if (mWifiP2pDevice != null && mChangeNameSuccess) {
                    if (mWifiP2pDevice.status != WifiP2pDevice.AVAILABLE) {
                        changeNameOkTemp = true;
                    } else {
                        if (!TextUtils.isEmpty(mWifiP2pDevice.deviceName)) {
                            changeNameOkTemp = mWifiP2pDevice.deviceName.contains(TEST_PEER_NAME);
                        } else {
                            changeNameOkTemp = false;
                        }
                    }

                }
                if (!changeNameOkTemp) {
                    // 改不了名？
                    if (change_name_time_period < 0) {
                        stopCheckOperateWithResult(3, 1);
                        return;
                    }
                    change_name_time_period--;
                    // The rename is requested again on every failing tick, not only once.
                    changeDeviceName();
                } else {
                    checkState = 3;
                    startDiscoveryPeers();
                }
                break;
            case 2:/*等待扫描结果*/
                // mHasScanResult is set by WifiStateReceiver only while checkState is 2 or 4.
                // Unlike the other states, running out of budget here interrupts the probe without
                // saving a result.
                if (!mHasScanResult) {
                    // 拿不到wifi_scan_result,此时讲搜索的定时器拿出来
                    if (wifi_scan_result_time_period < 0) {
                        interruptCheckOperate();
                        return;
                    }
                    wifi_scan_result_time_period--;
                } else {
                    checkState = 3;
                    startDiscoveryPeers();
                }
                break;
            case 3: /*CHECK peer discover*/
                // mDiscoveryDeviceSuccess is set by the discoverPeers onSuccess callback, and
                // discovery is requested again on every failing tick.
                if (!mDiscoveryDeviceSuccess) {
                    if (discovery_time_period < 0) {
                        stopCheckOperateWithResult(4, 1);
                        return;
                    }
                    discovery_time_period--;
                    startDiscoveryPeers();
                } else {
                    checkState = 5;
                    createGroup();
                }
                break;
            case 4:/*等待peers发现后的扫描结果*/
                if (!mHasScanResult) {
                    // On timeout, peer discovery is stopped before the probe is torn down and
                    // result 5 is saved.
                    if (wifi_result_time_period < 0) {
                        // 搜索结果拿不到,停止搜索
                        stopDiscoveryPeers();
                        stopCheckOperateWithResult(5, 1);
                        return;
                    }
                    wifi_result_time_period--;

                } else {
                    checkState = 5;
                    createGroup();
                }
                break;
            case 5:/*create group*/
                // 创建热点重试操作
                if (createGroup_time_period < 0) {
                    stopCheckOperateWithResult(6, 2);
                    return;
                } else {
                    createGroup_time_period--;
                }
                // 重新创建Group
                if (mNeedCreateGroupAgain) {
                    createGroup();
                    // remove当前Group
                } else if (mNeedRemoveGroup) {
                    removeGroup();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 接收到Intent返回的广播
     */
    class WifiStateReceiver extends BroadcastReceiver {

        /**
         * Wi-Fi on/off starts or aborts the probe, and scan-result broadcasts feed mHasScanResult.
         */
        public IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            return filter;
        }

        @Override
        public void onReceive(Context context,
                              Intent intent) {
            if (intent != null) {
                Logger.d(TAG, "onReceive {?}", intent);
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // A missing extra is read as disabled, which interrupts a running probe.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_DISABLED);
                    // Intermediate states such as enabling or disabling are ignored.
                    switch (wifiState) {
                        case WifiManager.WIFI_STATE_DISABLED:
                            // Only the probe is interrupted. The receiver stays registered, so
                            // turning Wi-Fi back on starts a fresh probe.
                            interruptCheckOperate();
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            startWifiDirectCheck();
                            break;
                    }
                } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    // Scan results are read at most once per probe and only while one is running.
                    // A null or empty list leaves the flag false, so a later broadcast can still
                    // set it.
                    if (!beingChecking || mHasScanResult) {
                        return;
                    }
                    if (checkState == 2
                            || checkState == 4) {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        Logger.d(TAG, "scanResults = {?}", scanResults);
                        if (scanResults != null && !scanResults.isEmpty()) {
                            mHasScanResult = true;
                        }
                    }
                }

            }
        }
    }
}
