/*
 * Decides how far Wi-Fi Direct works on this device, stores the resulting code in shared
 * preferences under WIFI_DIRECT_FEATURE_STATE, and reports it to one observer.
 * checkWifiDirectState reports a saved code, stores 2 when the platform lacks the Wi-Fi Direct
 * feature, or registers WifiStateReceiver; that receiver starts a run when Wi-Fi is enabled or a
 * non-empty scan arrives. A run registers for P2P events and starts WifiDirectTimer, and
 * onCountDown then walks stages 0 to 4, one per tick, reading flags set by the P2P callback, the
 * rename and discovery listeners and the receiver. stopCheckOperateWithResult tears down, saves
 * and notifies the final code; Wi-Fi turning off or stopCheckWithFinish only tears down.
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
import android.net.wifi.p2p.WifiP2pManager;

import com.autonavi.link.connect.direct.client.WifiDirectClientManager;
import com.autonavi.link.connect.direct.receiver.DirectActionListener;
import com.autonavi.link.utils.Logger;

import java.util.List;

public class WifiDirectClientStateChecker implements DirectActionListener, WifiDirectTimer.IOnTimerListener{
    private static String TAG = WifiDirectClientStateChecker.class.getSimpleName();

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads.
     */
    private static volatile WifiDirectClientStateChecker mInstance;
    /**
     * Code sent by checkWifiDirectState; 1 is also the preference default that means no result has
     * been stored yet.
     */
    private int mWifiDirectState = 1;

    private Context context;
    /**
     * When true, checkWifiDirectState only re-sends mWifiDirectState instead of reading
     * preferences or registering the receiver.
     */
    private boolean hasInit = false;
    /**
     * True between startWifiDirectCheck and interruptCheckOperate; guards against starting twice
     * and against tearing down twice.
     */
    private boolean beingChecking = false;
    /**
     * Last P2P state from onP2pStateChangedAction; startWifiDirectCheck does not reset it, so a
     * new run starts from the last reported value.
     */
    private int mWifiDirectEnableState = WifiP2pManager.WIFI_P2P_STATE_DISABLED;

    /**
     * Current stage of onCountDown, 0 to 4.
     */
    private int checkState ;
    private boolean mChangeNameSuccess = false;
    private boolean mDiscoveryDeviceSuccess = false;
    private boolean mHasScanResult = false;

    /**
     * Each of these budgets counts timer ticks, is decremented once per waiting tick and is
     * restored by startWifiDirectCheck.
     */
    private int enable_period = 10;

    private int change_name_time_period = 5;

    private int discovery_time_period = 10;

    private int wifi_result_time_period = 20;

    private int wifi_scan_result_time_period = 20;

    private WifiStateReceiver mReceiver;

    private WifiDirectClientManager.WifiDirectClientCheckObserver wifiDirectClientCheckObserver;

    /**
     * Name requested in stage 1; only whether the request succeeds is checked.
     */
    private final String TEST_PEER_NAME = "c:sdfssnsdfis:sd22";
    /**
     * Because this is true, stage 2 always returns while no scan result has arrived, so it never
     * falls through into stage 3.
     */
    private static final boolean NEED_CHECK_SCAN = true;

    private WifiDirectClientStateChecker() {
        checkState = 0;
    }

    private void changeDeviceName() {
        Logger.d(TAG,"changeDeviceName");
        // Success only sets a flag; stage 1 reads it on a later tick, and a failure just leaves it
        // false so the tick retries.
        WifiDirectConnectUtils.getInstance().changeDeviceName(
                TEST_PEER_NAME,
                new WifiP2pManager.ActionListener() {

                    @Override
                    public void onSuccess() {
                        Logger.d(TAG,"changeDeviceName success");
                        mChangeNameSuccess = true;
                    }

                    @Override
                    public void onFailure(int reason) {
                        Logger.d(TAG,"changeDeviceName onFailure reason = {?}",reason);
                    }
                });
    }

    /**
     * Each call replaces the observer, so only the most recent caller receives state
     * notifications.
     */
    public static WifiDirectClientStateChecker getInstance(WifiDirectClientManager.WifiDirectClientCheckObserver wifiDirectClientCheckObserver) {
        if (mInstance == null) {
            synchronized (WifiDirectClientStateChecker.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectClientStateChecker();
                }
            }
        }
        mInstance.setObserver(wifiDirectClientCheckObserver);
        return mInstance;
    }

    private void interruptCheckOperate(Context context) {
        Logger.d(TAG,"interruptCheckOperate");
        // Because of the guard, a second call, for example from stopCheckOperateWithResult after
        // Wi-Fi was turned off, does nothing.
        if(beingChecking) {
        beingChecking = false;
        WifiDirectTimer.getInstance().removeListener(this);
        WifiDirectTimer.getInstance().stopTimer();
        WifiDirectConnectUtils.getInstance().unRegisterDirectActionListener(this);
        WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);
        WifiDirectConnectUtils.getInstance().unInit();
        }
    }

    private void notifyState(int s) {
        Logger.d(TAG,"notifyState directState = {?}",s);
        if (wifiDirectClientCheckObserver != null) {
            wifiDirectClientCheckObserver.onWifiDirectClientCheckStateChanged(s);
        }
    }

    private void registerReceiver(Context context) {
        // Only one receiver is registered at a time; repeat calls keep the first receiver and
        // context.
        if (mReceiver == null) {
            this.context = context;
            mReceiver = new WifiStateReceiver();
            context.registerReceiver(mReceiver, mReceiver.getIntentFilter());
        }
    }

    private void saveState(int s) {
        WifiDirectClientSharePreference.setIntToSP(context, "WIFI_DIRECT_FEATURE_STATE", s);
    }


    private void startDiscoveryPeers() {
        // As with renaming, success only sets mDiscoveryDeviceSuccess for stage 3 to read on a
        // later tick.
        WifiDirectConnectUtils.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {

            @Override
            public void onSuccess() {
                mDiscoveryDeviceSuccess = true;
            }

            @Override
            public void onFailure(int reason) {
            }
        });
    }

    private void startWifiDirectCheck(Context context) {
        // A second Wi-Fi-enabled or scan broadcast during a run must not reset counters mid-run.
        if(beingChecking) {
            return;
        }
        this.context = context;
        mChangeNameSuccess = false;
        mDiscoveryDeviceSuccess = false;
        mHasScanResult = false;
        // These values match the field initialisers, so every run gets the same budgets.
        enable_period = 10;
        change_name_time_period = 5;
        discovery_time_period = 10;
        wifi_result_time_period = 20;
        wifi_scan_result_time_period = 20;
        checkState = 0;
        beingChecking = true;
        WifiDirectConnectUtils.getInstance().registerDirectActionListener(this);
        WifiDirectConnectUtils.getInstance().init(context);
        WifiDirectTimer.getInstance().addListener(this);
        // The timer starts last, so its first tick sees the reset flags, counters and stage 0.
        WifiDirectTimer.getInstance().startTimer();
    }

    private void stopCheckOperateWithResult(int result) {
        // Teardown comes first so no further tick can run the switch; hasInit is set last so the
        // next checkWifiDirectState reports instead of rechecking.
        interruptCheckOperate(context);
        unRegisterReceiver(context);
        saveState(result);
        notifyState(result);
        hasInit = true;
    }

    private void stopDiscoveryPeers() {
        WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);
    }

    private void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            // Exceptions are caught and ignored, and mReceiver is cleared either way, so a later
            // registerReceiver can register again.
            try{
                context.unregisterReceiver(mReceiver);
            }catch(Exception e) {

            }
            mReceiver = null;
        }
    }

    public void checkWifiDirectState(Context context) {
        if (!hasInit) {
            // Any stored code other than 1 is a finished result and is reported without checking
            // again.
            int state = WifiDirectClientSharePreference.getIntFormSP(context, "WIFI_DIRECT_FEATURE_STATE", 1);
            if (state == 1) {
                PackageManager pm = context.getPackageManager();

                if (pm.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
                    registerReceiver(context);

                } else {
                    this.context = context;
                    mWifiDirectState = 2;
                    saveState(mWifiDirectState);
                    notifyState(mWifiDirectState);
                    hasInit = true;
                }
            } else {
                mWifiDirectState = state;
                notifyState(mWifiDirectState);
                hasInit = true;
            }
        } else {
            // stopCheckOperateWithResult saves and notifies its code but does not assign
            // mWifiDirectState.
            notifyState(mWifiDirectState);
        }
    }

    @Override
    public void onConnectionInfoChangedAction(NetworkInfo networkInfo) {
    }

    @Override
    public void onCountDown() {
        Logger.d(TAG,"onCountDown checkState = {?}",checkState);
        // Runs once per timer tick and advances at most one stage: 0 waits for P2P to leave the
        // disabled state, 1 renames the device, 2 waits for a Wi-Fi scan, 3 discovers peers, 4
        // waits for a second scan. Depending on where it ends it stores 2, 3, 4, 5 or 6.
        switch(checkState){
            case 0:
                if(mWifiDirectEnableState == WifiP2pManager.WIFI_P2P_STATE_DISABLED){
                    // With a budget of 10, the stage waits through 11 disabled ticks and stores 2
                    // on the 12th.
                    if(enable_period < 0){
                        stopCheckOperateWithResult(2);
                    }else{
                        --enable_period;
                    }
                }else{
                    // Any P2P state other than disabled counts as ready.
                    checkState = 1;
                    changeDeviceName();
                }
                break;
            case 1:
                if(!mChangeNameSuccess){
                    // Once the retries are used up, the check ends and stores 3.
                    if(change_name_time_period < 0){
                        stopCheckOperateWithResult(3);
                        return;
                    }else{
                        // Starting at 5 this retries six times, so with the request made on
                        // entering the stage up to seven renames are sent before 3 is stored.
                        --change_name_time_period;
                        changeDeviceName();
                        return;
                    }
                }
                // mHasScanResult is cleared before startScan so only results recorded in stage 2
                // count; the return value of startScan is ignored and a missing broadcast ends in
                // the timeout.
                checkState = 2;
                mHasScanResult = false;
                ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).startScan();
                break;
            case 2:
                if(!mHasScanResult){
                    // wait for scan results until the period runs out, then give up
                    if(NEED_CHECK_SCAN){
                        if(wifi_scan_result_time_period >= 0){
                            --wifi_scan_result_time_period;
                        }else{
                            // After 22 ticks without results this stops the timer and listeners
                            // but saves nothing and keeps the receiver registered, so a later
                            // enabled or non-empty scan broadcast can start a fresh run.
                            interruptCheckOperate(context);
                        }
                        return;
                    }
                }else{
                    checkState = 3;
                    startDiscoveryPeers();
                    break;
                }
            case 3:
                if(!mDiscoveryDeviceSuccess){
                    // With a budget of 10, discovery is retried 11 times after the first request,
                    // and 4 is stored on the 12th failing tick.
                    if(discovery_time_period < 0){
                        stopCheckOperateWithResult(4);
                    }else{
                        --discovery_time_period;
                        startDiscoveryPeers();
                    }
                    return;
                }else{
                    // After discovery succeeds a second scan is requested, and stage 4 waits for
                    // its results the same way stage 2 does.
                    checkState = 4;
                    mHasScanResult = false;
                    ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).startScan();
                    break;
                }
            case 4:
                if(!mHasScanResult){
                    // Starting at 20, 21 ticks are waited through, and 5 is stored on the 22nd
                    // without results.
                    if(wifi_result_time_period>= 0){
                        --wifi_result_time_period;
                        return;
                    }else{
                        stopCheckOperateWithResult(5);
                    }
                }else{
                    // Results after peer discovery store the highest code, 6.
                    stopCheckOperateWithResult(6);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onP2pDiscoveryChangedAction(int discoveryState) {
    }

    @Override
    public void onP2pStateChangedAction(int state) {
        Logger.d(TAG,"onP2pStateChangedAction state = {?}",state);
        // Stage 0 reads this on its next tick.
        mWifiDirectEnableState = state;
    }

    @Override
    public void onPeersChangedAction(WifiP2pDeviceList wifiP2pDeviceList) {
    }

    @Override
    public void onThisDeviceChangedAction(WifiP2pDevice wifiP2pInfo) {
    }

    public void setObserver(WifiDirectClientManager.WifiDirectClientCheckObserver wifiDirectClientCheckObserver) {
        this.wifiDirectClientCheckObserver = wifiDirectClientCheckObserver;
    }

    public void stopCheckWithFinish(){
        // hasInit is cleared so the next checkWifiDirectState reads preferences again; a stored
        // code other than 1 is still reported without a new check.
        interruptCheckOperate(context);
        unRegisterReceiver(context);
        hasInit = false;
    }

    class WifiStateReceiver extends BroadcastReceiver {
        public IntentFilter getIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            return intentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra is read as disabled; enabling, disabling and unknown states fall
                // through with no effect.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    startWifiDirectCheck(context);
                } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    interruptCheckOperate(context);
                    return;
                }
            }else {
                if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    return;
                }
                // Stages 1 and 3 clear the flag before scanning, so this only skips broadcasts
                // after a stage has already seen results.
                if(mHasScanResult){
                    return;
                }
                if(!beingChecking ){
                    List<ScanResult> scanResults = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getScanResults();
                    if(scanResults != null && !scanResults.isEmpty()){
                        // scan results are available, so start the check
                        startWifiDirectCheck(context);
                        return;
                    }
                }

                // Outside stages 2 and 4 a scan broadcast during a run is ignored; inside them an
                // empty list leaves the stage waiting.
                if (checkState == 2 || checkState == 4) {
                    List<ScanResult> scanResults = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getScanResults();
                    Logger.d(TAG,"scanResults.size = {?},mHasScanResult = {?}",scanResults == null ? 0 : scanResults.size(),mHasScanResult);
                    if (scanResults == null || scanResults.isEmpty()) {
                        mHasScanResult = false;
                    } else {
                        mHasScanResult = true;
                    }
                }
            }
        }
    }

}
