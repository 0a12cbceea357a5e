/*
 * Runs the client side of a Wi-Fi Direct link as a lazily created singleton. Once a state checker
 * reports the ready state, it loads a persisted feature code and peer lists, renames the local P2P
 * device and starts a countdown timer that alternates peer discovery with pauses. Each peer list
 * from the framework is filtered against black lists and ranked against the stored connection
 * history. The result is an automatic connection, an invitation, a "my device" prompt or a list
 * for the user to choose from. A link is made over Wi-Fi Direct (device type 1) or by joining an
 * SSID (type 2), and a heartbeat thread started on link-up drives the states reported to the
 * observer. All fields are shared between framework callbacks, timer ticks and public calls, so
 * init must come before anything else, and unInit undoes every registration made in initInternal.
 */
package com.autonavi.link.connect.direct.client;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.heartbeat.HeartBeatControlInterface;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.connect.direct.receiver.DirectActionListener;
import com.autonavi.link.connect.direct.utils.NetworkStateChecker;
import com.autonavi.link.connect.direct.utils.TrafficCountUtils;
import com.autonavi.link.connect.direct.utils.WifiDirectClientStateChecker;
import com.autonavi.link.connect.direct.utils.WifiDirectConnectUtils;
import com.autonavi.link.connect.direct.utils.WifiDirectTimer;
import com.autonavi.link.connect.direct.utils.WifiDirectUtils;
import com.autonavi.link.utils.Logger;
import com.autonavi.link.utils.WifiConnectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself with the state checker, the P2P action receiver, the timer, the Wi-Fi state
 * listener and the heartbeat thread, so every change of state arrives through one of these
 * callbacks.
 */
public class WifiDirectClientHelper implements
        WifiDirectClientManager.WifiDirectClientCheckObserver,
        DirectHandshakeObserver,
        DirectActionListener,
        WifiDirectTimer.IOnTimerListener,
        WifiConnectUtils.WifiDirectCompatibleStateListener{

    private static final String TAG = "WifiDirectClientHelper";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile WifiDirectClientHelper mInstance;

    private Context mContext;

    private WifiDirectClientManager.WifiDirectClientObserver mObserver;

    private HeartBeatControlInterface mHeartBeatControlInterface;

    /**
     * Identifies this client to hosts; it is read from the config file or generated once and
     * saved, so it stays the same across runs.
     */
    private String mFeatureCode;

    private String mDisplayName;

    /**
     * Name written into the P2P device name, in the form "A:<display name>:<feature code>".
     */
    private String mPeerName;

    /**
     * Set only after the P2P device name was changed or already matched; discovery waits for it.
     */
    private boolean mChangeNameSuccess;

    /**
     * Feature codes of hosts connected before, newest first (index 0); the order decides which
     * scanned host is chosen for an automatic connection.
     */
    private List<String> mConnectedFeatureCodes;

    private List<String> mMyAmapPeers;

    /**
     * Host devices kept from the last peer scan; connectToDevice only accepts devices found here.
     */
    private List<WifiDirectDevice> mSearchP2pDevices;

    /**
     * Display name of the host unbound last; a host with that name is not offered as an invitation
     * again until the next discovery stop clears it.
     */
    private String mLastUnbindDisplayName;

    private boolean mNeedChooseDevice;

    private boolean mBeingChooseDeviceConnect;

    /**
     * Last state reported by the checker, with 5 mapped to 6; getWifiDirectState reads it.
     */
    private int mDirectState = 1;

    /**
     * Starts at 3 so that a first notification of state 3 is dropped by the change check in
     * notifyConnectState.
     */
    private int mConnectState = 3;

    /**
     * This phone's own P2P device as last reported by the framework; its status gates discovery.
     */
    private WifiP2pDevice mDevice;

    private boolean mHasEnterLinkPage;

    private boolean hasInited = false;

    /**
     * Set when the checker reports state 5; together with mHasEnterLinkPage it turns on gap
     * scanning.
     */
    private boolean mScanErrorDevice = false;

    /**
     * Pending invitation, pending connection attempt and live link; most callbacks check all three
     * to decide whether the client is idle.
     */
    private WifiDirectDevice mInviteDevice;

    private WifiDirectDevice mConnectDevice;

    private WifiDirectDevice mCurrentConnectedDevice;

    /**
     * Device names excluded from every scan until updateBlackListWithConnectDevice or
     * clearBlackList removes them.
     */
    private Set<String> mBlackDevices;

    /**
     * Per-name failure counts that promote a device to mBlackDevices after repeated declines.
     */
    private Map<String,Integer> mTempBlackDevices;

    /**
     * Tick counter for the discovery cycle handled in onCountDown.
     */
    private int mDiscoveryTimeCountDown;

    /**
     * Connection and disconnection timeouts in timer ticks; -1 means no timeout is armed.
     */
    private int mConnectTimeOut;

    private int mDisconnectTimeOut;

    private WifiDirectClientHelper() {
        mNeedChooseDevice = false;
        mHasEnterLinkPage = false;
        mFeatureCode = "";
        mDisplayName = "";
        mPeerName = "";
        mLastUnbindDisplayName = "";
        mInviteDevice = null;
        mConnectDevice = null;
        mCurrentConnectedDevice = null;
        mBeingChooseDeviceConnect = false;
        mDiscoveryTimeCountDown = 9;
        mConnectTimeOut = -1;
        mDisconnectTimeOut = -1;
        mChangeNameSuccess = false;
        mConnectedFeatureCodes = new ArrayList<>();
        mMyAmapPeers = new ArrayList<>();
        mBlackDevices = new HashSet<>();
        mTempBlackDevices = new HashMap<>();
        mSearchP2pDevices = new ArrayList<>();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static WifiDirectClientHelper getInstance() {
        if (mInstance == null) {
            synchronized (WifiDirectClientHelper.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectClientHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads the saved feature code; if none is stored, or no observer gives a config path, a
     * random code is generated and saved when possible.
     */
    private void getClientCode() {
        if (this.mObserver != null) {
            this.mFeatureCode = WifiDirectUtils.getFeatureCodeFromFile(mObserver.getConfigFilePath());
        }
        if (TextUtils.isEmpty(this.mFeatureCode)) {
            this.mFeatureCode = WifiDirectUtils.getRandomClientCode();
            if (this.mObserver != null) {
                WifiDirectUtils.saveFeatureCodeToFile(this.mFeatureCode, mObserver.getConfigFilePath());
            }
        }
    }

    /**
     * Picks the display name from the user nick, then the observer's device model, then
     * Build.MODEL, shortened by getCutDeviceName. It needs mFeatureCode to be set already, because
     * the peer name embeds it.
     */
    private void initPeerName() {
        String deviceName;
        if (mObserver != null) {
            String nickName = mObserver.getLoginUserNick();
            if (!TextUtils.isEmpty(nickName)) {
                deviceName = WifiDirectUtils.getCutDeviceName(nickName);
            } else {
                String deviceModel = mObserver.getDeviceModel();
                if (!TextUtils.isEmpty(deviceModel)) {
                    deviceName = WifiDirectUtils.getCutDeviceName(deviceModel);
                } else {
                    deviceName = WifiDirectUtils.getCutDeviceName(Build.MODEL);
                }
            }
        } else {
            deviceName = WifiDirectUtils.getCutDeviceName(Build.MODEL);
        }
        mDisplayName = deviceName;
        mPeerName = "A" + ":" + mDisplayName + ":" + mFeatureCode;
    }

    /**
     * Loads the history list (file slot 0) and removes our own code, so a device showing that code
     * is never auto-connected through the history.
     */
    private void initConnectedCompatibleHosts() {
        if (mObserver != null) {
            WifiDirectUtils.getConnectHostFeatureCodeFromFile(mConnectedFeatureCodes,
                    mObserver.getConfigFilePath(),
                    0);
            if (mConnectedFeatureCodes != null) {
                mConnectedFeatureCodes.remove(mFeatureCode);
            }
        }
    }

    /**
     * Loads the "my device" feature codes from file slot 1 into mMyAmapPeers.
     */
    private void initMyAmapHosts() {
        if (mObserver != null) {
            WifiDirectUtils.getConnectHostFeatureCodeFromFile(mMyAmapPeers,
                    mObserver.getConfigFilePath(),
                    1);
        }
    }

    private void initWifiDirectUtils() {
        WifiDirectConnectUtils.getInstance().registerDirectActionListener(this);
        WifiDirectConnectUtils.getInstance().init(mContext);
    }

    /**
     * Stops discovery before unregistering, so no peer callbacks arrive once this object has let
     * go.
     */
    private void unInitWifiDirectUtils() {
        WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);
        WifiDirectConnectUtils.getInstance().unRegisterDirectActionListener(this);
        WifiDirectConnectUtils.getInstance().unInit();
    }

    /**
     * Called each time the checker reports the ready state. It resets the per-session fields, then
     * loads identity and lists in order: the feature code first, then the peer name that embeds
     * it, then the history that excludes it. After that it registers for P2P and Wi-Fi events and
     * starts the timer.
     */
    private void initInternal() {
        this.mConnectState = 3;
        this.mBeingChooseDeviceConnect = false;
        this.mNeedChooseDevice = true;
        this.mHasEnterLinkPage = false;
        this.mCurrentConnectedDevice = null;
        this.mInviteDevice = null;
        this.mConnectDevice = null;
        this.mLastUnbindDisplayName = "";
        this.mChangeNameSuccess = false;
        this.mDiscoveryTimeCountDown = 9;
        this.mDisconnectTimeOut = -1;
        getClientCode();
        initPeerName();
        initConnectedCompatibleHosts();
        initMyAmapHosts();
        initWifiDirectUtils();
        WifiConnectUtils.addWifiDirectStateListener(this);
        WifiConnectUtils.registerReceiver(this.mContext);
        WifiDirectTimer.getInstance().addListener(this);
        WifiDirectTimer.getInstance().startTimer();
    }

    /**
     * needRequest true asks the peer through the heartbeat to unbind and arms a 5-tick timeout
     * after which onCountDown disconnects anyway. false comes from a peer's own unbind request and
     * disconnects at once. Both only act on the live link and need a heartbeat to exist. The
     * feature code always leaves the saved history.
     */
    private void unbindDevice(WifiDirectDevice device,boolean needRequest) {
        Logger.d(TAG, "unbindDevice device = {?},fromUser = {?}", device,needRequest);
        if (device == null) {
            return;
        }
        if (TextUtils.isEmpty(device.featureCode)) {
            return;
        }

        mLastUnbindDisplayName = device.displayName;
        // mObserver is dereferenced here, so this path assumes init has been called.
        if (mConnectedFeatureCodes.contains(device.featureCode)) {
            mConnectedFeatureCodes.remove(device.featureCode);
            WifiDirectUtils.saveConnectHostToFile(mConnectedFeatureCodes,
                    mObserver.getConfigFilePath(),
                    0);
        }
        if (mCurrentConnectedDevice != null
                && device.featureCode.equals(mCurrentConnectedDevice.featureCode)) {
            if (mHeartBeatControlInterface != null) {
                if (needRequest) {
                    mCurrentConnectedDevice.doUnbind = true;
                    mHeartBeatControlInterface.unbindRequest();
                    mDisconnectTimeOut = 5;
                } else {
                    disconnectDevice(device);
                }
            }
        }
    }

    /**
     * Any running heartbeat is stopped first, so at most one heartbeat thread exists. The local
     * identity comes from mDevice or, failing that, from a device built from our own fields.
     */
    private void startHandShake() {
        Logger.d(TAG, "startHandShake with mCurrentConnectedDevice = {?}",
                mCurrentConnectedDevice);

        stopHandShake();
        if (mCurrentConnectedDevice == null) {
            return;
        }
        WifiDirectDevice device = WifiDirectUtils.getClientDeviceFromP2pDevice(mDevice);
        if (device == null) {
            device = new WifiDirectDevice();
            device.featureCode = mFeatureCode;
            device.displayName = mDisplayName;
            device.deviceName = mPeerName;
        }
        // A type 2 (SSID) link always runs the heartbeat as non-owner. A type 1 link asks for
        // group info asynchronously and passes whether we ended up group owner; if the group is
        // null no heartbeat is started.
        if (mCurrentConnectedDevice.deviceType == 2) {
            mHeartBeatControlInterface =
                    WifiDirectUtils.startHeartbeatThread(this,device,false);
        } else if (mCurrentConnectedDevice.deviceType == 1) {
            final WifiDirectDevice cliendDevice = device;
            WifiDirectConnectUtils.getInstance().requestGroupInfo(new WifiP2pManager.GroupInfoListener() {

                @Override
                public void onGroupInfoAvailable(WifiP2pGroup group) {
                    if (group != null) {
                        mHeartBeatControlInterface =
                                WifiDirectUtils.startHeartbeatThread(WifiDirectClientHelper.this,
                                        cliendDevice,
                                        group.isGroupOwner());
                    }
                }
            });
        }
    }

    private void stopHandShake() {
        Logger.d(TAG, "stopHandShake with mHeartBeatControlInterface = {?}",
                mHeartBeatControlInterface);

        if (mHeartBeatControlInterface != null) {
            mHeartBeatControlInterface.stopRunning();
            mHeartBeatControlInterface = null;
        }
    }

    /**
     * Clears both black lists and the traffic count, so hosts refused before are scanned again.
     */
    public void resetOnBoot(Context context) {
        NetworkStateChecker.getInstance().resetNetDevice(context);
        clearBlackList();
        TrafficCountUtils.getInstance().resetCountTraffic();
    }

    private void clearBlackList() {
        if (mBlackDevices != null) {
            mBlackDevices.clear();
        }
        if (mTempBlackDevices != null) {
            mTempBlackDevices.clear();
        }
    }

    public boolean isLinkNetDevice(Context context) {
        return NetworkStateChecker.getInstance().isNetDevice(context);
    }

    /**
     * Moves the live host's code to the front of the history and saves it. For history [B, C] and
     * host C, the list becomes [C, B]. Empty codes and our own code are not stored.
     */
    private void saveConnectFeatureCode() {
        Logger.d(TAG, "saveConnectFeatureCode device = {?}", mCurrentConnectedDevice);
        if (mCurrentConnectedDevice == null) {
            return;
        }
        if (TextUtils.isEmpty(mCurrentConnectedDevice.featureCode)) {
            return;
        }

        if (mCurrentConnectedDevice.featureCode.equals(mFeatureCode)) {
            return;
        }
        if (mConnectedFeatureCodes.contains(mCurrentConnectedDevice.featureCode)) {
            mConnectedFeatureCodes.remove(mCurrentConnectedDevice.featureCode);
        }
        this.mConnectedFeatureCodes.add(0, mCurrentConnectedDevice.featureCode);
        WifiDirectUtils.saveConnectHostToFile(mConnectedFeatureCodes,
                mObserver.getConfigFilePath(),
                0);
    }

    /**
     * Counts declines per device name. The first decline stores 1 and the second 2. On the third
     * the count is already 2, so the name goes into mBlackDevices and the count stays at 2.
     */
    private void addTempBlackList(String deviceName) {
        Integer count = this.mTempBlackDevices.get(deviceName);
        if (count == null) {
            this.mTempBlackDevices.put(deviceName,Integer.valueOf(1));
            return;
        }
        if (count.intValue() == 2) {
            this.mBlackDevices.add(deviceName);
            return;
        }
        ++count;
        this.mTempBlackDevices.put(deviceName,Integer.valueOf(count));
    }

    /**
     * After a successful connection, forgives the host by removing black-list entries that contain
     * its display name or whose text after the last ':' contains its feature code. For example,
     * the entry "X:Car:AB12" with feature code AB12 leaves the set.
     */
    private void updateBlackListWithConnectDevice() {
        Logger.d(TAG, "updateBlackListWithConnectDevice device = {?}",mCurrentConnectedDevice);
        if (mCurrentConnectedDevice != null) {
            if (TextUtils.isEmpty(mCurrentConnectedDevice.featureCode)) {
                return;
            }
            String featureCode = mCurrentConnectedDevice.featureCode;
            String displayName = mCurrentConnectedDevice.displayName;
            Logger.d(TAG, "updateBlackListWithConnectDevice start mBlackDevices = {?}",mBlackDevices);
            if (mBlackDevices != null && !mBlackDevices.isEmpty()) {
                // The iterator's remove is used so entries can be dropped while walking the set.
                Iterator<String> it = mBlackDevices.iterator();
                String black = null;
                while(it.hasNext()) {
                    black = it.next();
                    if (black.contains(displayName)) {
                        it.remove();
                        continue;
                    }
                    // With no ':' in the entry, lastIndexOf gives -1 and the whole entry is
                    // tested.
                    int index = black.lastIndexOf(":");
                    String tmp = black.substring(index + 1);
                    if (tmp.contains(featureCode)) {
                        it.remove();
                        continue;
                    }
                }
            }
            Logger.d(TAG, "updateBlackListWithConnectDevice end mBlackDevices = {?}",mBlackDevices);
        }
    }

    /**
     * Reports with errorCode -1, meaning no specific error.
     */
    private void notifyConnectState(int newState, WifiDirectDevice device) {
        notifyConnectState(newState,device,-1);
    }

    /**
     * Acts and notifies only when the state really changes. Entering 2 saves the history and
     * forgives the host; entering 3 stops the heartbeat and disarms the disconnect timeout. The
     * observer gets a copy made by getInstanceFromDevice.
     */
    private void notifyConnectState(int newState, WifiDirectDevice device, int errorCode) {
        Logger.d(TAG, "notifyConnectState oldState = {?},newState = {?},device = {?}",
                mConnectState, newState,device);

        if (newState != mConnectState) {
            if (newState == 2) {
                saveConnectFeatureCode();
                updateBlackListWithConnectDevice();
            } else if (newState == 3) {
                stopHandShake();
                mDisconnectTimeOut = -1;
            }

            WifiDirectDevice client = null;
            client = WifiDirectDevice.getInstanceFromDevice(device);
            // Wi-Fi devices: drop the first 10 characters of long display names
            if (client != null && client.deviceType == 2) {
                if (!TextUtils.isEmpty(client.displayName) && client.displayName.length() > 10) {
                    client.displayName = client.displayName.substring(10);
                }
            }

            // on disconnect the error code and the failure reason are passed in these fields
            if (newState == 3) {
                client.lastConnectTimestamp = errorCode;
                client.featureCode = client.deviceType == 2 ?
                        WifiConnectUtils.getConnectTimeOutReason() : WifiDirectUtils.getP2pErrorInfo();
            }

            // The state is recorded only after the observer returns, so the observer still sees
            // the old mConnectState if it reads it.
            mObserver.onConnectStateChanged(newState,client);
            this.mConnectState = newState;
        }
    }

    /**
     * Discovery is started only once the device name carries mPeerName, because hosts identify
     * this client by that name. If renaming fails, nothing starts until the next call.
     */
    private void startDiscoveryPeers() {
        Logger.d(TAG, "start startDiscoveryPeers mChangeNameSuccess = {?}",
                mChangeNameSuccess);

        if (mChangeNameSuccess) {
            WifiDirectConnectUtils.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {
                @Override
                public void onFailure(int reason) {
                    Logger.d(TAG, "discoverPeers failure");
                }

                @Override
                public void onSuccess() {
                    Logger.d(TAG, "discoverPeers success");
                }
            });
        } else {
            changeDeviceName(new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {

                    WifiDirectConnectUtils.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {
                        @Override
                        public void onFailure(int reason) {
                            Logger.d(TAG, "discoverPeers failure");
                        }

                        @Override
                        public void onSuccess() {
                            Logger.d(TAG, "discoverPeers success");
                        }
                    });
                }

                @Override
                public void onFailure(int reason) {
                }
            });
        }
    }

    /**
     * Skips the rename when the device's current name, passed through matchSamsungDeviceName,
     * already equals mPeerName. Either outcome sets mChangeNameSuccess before the caller's
     * listener runs.
     */
    private void changeDeviceName(WifiP2pDevice device,
                                  final WifiP2pManager.ActionListener listener) {
        Logger.d(TAG, "start changeDeviceName");

        String newDeviceName = this.mPeerName;
        Logger.d(TAG, "newDeviceName = {?}", newDeviceName);
        if (device != null) {
            Logger.d(TAG, "oldDeviceName = {?}", device.deviceName);
            String tmp = WifiDirectUtils.matchSamsungDeviceName(device.deviceName);
            if (!TextUtils.isEmpty(tmp) && tmp.equals(newDeviceName)) {
                mChangeNameSuccess = true;
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            }
        }
        WifiDirectConnectUtils.getInstance().changeDeviceName(newDeviceName, new WifiP2pManager.ActionListener() {
            @Override
            public void onFailure(int reason) {
                Logger.d(TAG, "changeDeviceName onFailure reason = {?}", reason);
                mChangeNameSuccess = false;
                if (listener != null) {
                    listener.onFailure(reason);
                }
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "changeDeviceName onSuccess");
                mChangeNameSuccess = true;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Uses the last device reported by onThisDeviceChangedAction, which may be null; then the
     * rename is always requested.
     */
    private void changeDeviceName(final WifiP2pManager.ActionListener listener) {
        changeDeviceName(mDevice,listener);
    }

    /**
     * Requires mConnectDevice to be set. Observers first see state 0, then one of two paths. A
     * type 1 host gets a P2P connect with a 60-tick timeout, and a failure notifies 3 and clears
     * the attempt. A type 2 host, when getNetWorkType gives 3, has discovery stopped and its SSID
     * joined with the stored password; a rejected join drops the attempt without a notification.
     * For any other network type, a type 2 host is retried as type 1, and that second call takes
     * the P2P path, so the call nests only once.
     */
    private void connectToServerDevice(boolean connectByUser) {
        Logger.d(TAG, "connectToServerDevice device = {?},isInvited = {?}",
                mConnectDevice,connectByUser);

        notifyConnectState(0,mConnectDevice);
        if (mConnectDevice.deviceType == 1) {

            mConnectTimeOut = 60;
            WifiDirectConnectUtils.getInstance().connect(mConnectDevice.deviceAddress,
                    0,
                    new WifiP2pManager.ActionListener(){

                        @Override
                        public void onSuccess() {
                            Logger.d(TAG, "normal connect device success");
                        }

                        @Override
                        public void onFailure(int reason) {
                            Logger.d(TAG, "normal connect device failure reason = {?}", reason);
                            notifyConnectState(3,mConnectDevice);
                            mConnectDevice = null;
                        }
                    });
        } else if (mConnectDevice.deviceType == 2) {
            int type = WifiConnectUtils.getNetWorkType(mContext);
            if (type == 3) {
                WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);
                mConnectTimeOut = 60;
                if (!WifiConnectUtils.connectWifiWithSSID(mContext,
                        mConnectDevice.displayName,
                        mConnectDevice.password)) {
                    mConnectTimeOut = -1;
                    mConnectDevice = null;
                }
            } else {
                mConnectDevice.deviceType = 1;
                connectToServerDevice(connectByUser);
            }
        }
    }

    /**
     * Gap scanning applies only while the user is outside the link page and the checker reported
     * state 5.
     */
    private boolean needGapScan() {
        return !mHasEnterLinkPage && mScanErrorDevice;
    }

    /**
     * Acts on the stored invitation rather than the argument. Accepting connects to it. Declining
     * with reason 0 counts toward the black list, while other reasons just drop the invitation.
     */
    public void connectInvitationConfirm(WifiDirectDevice device,boolean connectByUser,int reason) {
        if (mInviteDevice == null) {
            return;
        }
        if (connectByUser) {
            mConnectDevice = mInviteDevice;
            mInviteDevice = null;
            connectToDevice(mConnectDevice);
        } else {
            if (reason == 0) {
                addTempBlackList(mInviteDevice.deviceName);
            }
            mInviteDevice = null;
        }
    }

    /**
     * Adds a valid, new feature code to the "my device" list and saves it to file slot 1;
     * duplicates and invalid codes are ignored.
     */
    public void addMyAmapDevice(WifiDirectDevice device) {

        if (!hasInited) {
            return;
        }
        Logger.d(TAG, "addMyAmapDevice device = {?}",device);

        if (device == null) {
            return;
        }
        if (TextUtils.isEmpty(device.featureCode)) {
            return;
        }
        if (!WifiDirectUtils.validFeatureCode(device.featureCode)) {
            return;
        }
        if (mMyAmapPeers == null) {
            return;
        }
        if (mMyAmapPeers.contains(device.featureCode)) {
            return;
        }
        mMyAmapPeers.add(device.featureCode);
        if (mObserver != null) {
            WifiDirectUtils.saveConnectHostToFile(mMyAmapPeers,
                    mObserver.getConfigFilePath(),
                    1);
        }
    }

    /**
     * Tears down the live link by its type: type 2 leaves the Wi-Fi network and type 1 removes the
     * P2P group. The resulting framework callbacks then report the disconnect.
     */
    public void disconnectDevice(WifiDirectDevice device) {
        Logger.d(TAG, "disConnect: mCurrentConnectedDevice = {?}",mCurrentConnectedDevice);
        if (!hasInited) {
            return;
        }
        if (mCurrentConnectedDevice != null) {
            if (mCurrentConnectedDevice.deviceType == 2) {
                WifiConnectUtils.disConnectWifiWithSSID(mContext);
            } else if (mCurrentConnectedDevice.deviceType == 1) {
                WifiDirectConnectUtils.getInstance().removeGroup(null);
            }
        }
    }

    /**
     * The flag is always stored. Discovery starts only when this device is AVAILABLE, nothing is
     * linked, pending or invited, and gap scanning is off.
     */
    public void enterLinkPage(boolean hasEnterLinkPage) {
        this.mHasEnterLinkPage = hasEnterLinkPage;
        if (mDevice == null) {
            return;
        }
        if (mDevice.status != WifiP2pDevice.AVAILABLE) {
            return;
        }
        if (mCurrentConnectedDevice != null) {
            return;
        }
        if (mConnectDevice != null) {
            return;
        }
        if (mInviteDevice != null) {
            return;
        }
        if (needGapScan()) {
            return;
        }
        startDiscoveryPeers();
    }

    /**
     * Only stores the context and observer and starts the state check; lists, identity and
     * listeners are set up later, in initInternal, when the checker reports the ready state. A
     * second call without unInit returns false.
     */
    public boolean init(Context context, WifiDirectClientManager.WifiDirectClientObserver observer) {
        Logger.d(TAG, "init with hasInited = {?}",hasInited);

        if (hasInited) {
            return false;
        }
        hasInited = true;
        this.mContext = context;
        this.mObserver = observer;
        WifiDirectClientStateChecker.getInstance(this).checkWifiDirectState(context);
        return true;
    }

    /**
     * The timer is stopped first so no tick acts on state that is being torn down. Then the link
     * is dropped, every registration is undone and the session fields are cleared. Returns false
     * if not initialised.
     */
    public boolean unInit() {

        Logger.d(TAG, "unInit with hasInited = {?}",hasInited);

        if (!hasInited) {
            return false;
        }
        WifiDirectTimer.getInstance().removeListener(this);
        WifiDirectTimer.getInstance().stopTimer();
        if (mCurrentConnectedDevice != null) {
            if (mCurrentConnectedDevice.deviceType == 2) {
                WifiConnectUtils.disConnectWifiWithSSID(mContext);
            } else if (mCurrentConnectedDevice.deviceType == 1) {
                WifiDirectConnectUtils.getInstance().removeGroup(null);
            }
        }
        WifiDirectClientStateChecker.getInstance(null).stopCheckWithFinish();
        unInitWifiDirectUtils();
        WifiConnectUtils.removeWifiDirectStateListener(this);
        WifiConnectUtils.unRegisterReceiver(this.mContext);
        this.mContext = null;
        this.mBeingChooseDeviceConnect = false;
        this.mNeedChooseDevice = false;
        this.mConnectDevice = null;
        this.mInviteDevice = null;
        this.mCurrentConnectedDevice = null;
        this.mFeatureCode = "";
        this.mObserver = null;
        mConnectedFeatureCodes.clear();
        mBlackDevices.clear();
        mTempBlackDevices.clear();
        mSearchP2pDevices.clear();
        stopHandShake();
        hasInited = false;
        return true;
    }

    public void unbindDevice(WifiDirectDevice device) {
        unbindDevice(device,true);
    }

    /**
     * While the state is 6 but the rename has not succeeded, each call retries the rename and
     * reports 1, so callers see readiness only after the name carries mPeerName.
     */
    public int getWifiDirectState() {
        if (!mChangeNameSuccess
                && mDirectState == 6) {
            changeDeviceName(null);
            return 1;
        }
        return mDirectState;
    }

    /**
     * Called on each timer tick. First the connect timeout is handled: 60 counts down to 0, and
     * the next tick cancels an attempt that never became a link. Then the 5-tick unbind timeout
     * forces a disconnect if still in state 2. Then the discovery cycle runs.
     */
    @Override
    public void onCountDown() {
        Logger.d(TAG, "onCountDown mDiscoveryTimeCountDown = {?}",
                mDiscoveryTimeCountDown);

        if (mConnectTimeOut > 0) {
            mConnectTimeOut --;
        } else if (mConnectTimeOut == 0) {
            if (mCurrentConnectedDevice == null && mConnectDevice != null) {
                stopConnectToDevice();
            }
            mConnectTimeOut = -1;
        }

        if (mDisconnectTimeOut > 0) {
            mDisconnectTimeOut --;
        } else if (mDisconnectTimeOut == 0) {
            if (mConnectState == 2) {
                disconnectDevice(mCurrentConnectedDevice);
            }
            mDisconnectTimeOut = -1;
        }

        // Any pending or live device holds the cycle at 9, so discovery restarts only after the
        // client has been idle for the full countdown.
        if (mConnectDevice != null || mInviteDevice != null || mCurrentConnectedDevice != null) {
            mDiscoveryTimeCountDown = 9;
        } else {
            // discovery runs while the counter is positive; in gap-scan mode the pause
            // lasts until -20 and Wi-Fi is reconnected at -3 and -11
            if (mDiscoveryTimeCountDown <= 0) {
                if (mDiscoveryTimeCountDown == 0) {
                    WifiDirectConnectUtils.getInstance().stopPeerDiscovery(new WifiP2pManager.ActionListener() {

                        @Override
                        public void onSuccess() {
                            Logger.d(TAG, "mDiscoveryTimeCountDown = 0,stop discovery success");
                        }

                        @Override
                        public void onFailure(int reason) {
                            Logger.d(TAG, "mDiscoveryTimeCountDown = 0,stop discovery onFailure reason = {?}", reason);
                        }
                    });
                    mLastUnbindDisplayName = "";
                }
                if (!needGapScan()) {
                    mDiscoveryTimeCountDown = 10;
                } else {
                    if ((mDiscoveryTimeCountDown + 20) == 0) {
                        mDiscoveryTimeCountDown = 10;
                    } else {
                        if (mDiscoveryTimeCountDown == -3 ||
                                (mDiscoveryTimeCountDown + 10 + 1) == 0) {
                            WifiConnectUtils.reconnectWifi(mContext);
                        }
                        mDiscoveryTimeCountDown --;
                    }
                }
            } else if (mDiscoveryTimeCountDown == 10) {
                startDiscoveryPeers();
                mDiscoveryTimeCountDown --;
            } else {
                mDiscoveryTimeCountDown --;
            }
        }
    }

    /**
     * Only while an attempt is pending and no link exists. It cancels the P2P connect or leaves
     * the joined SSID, reports state 3, and clears the timeout, the attempt and any invitation.
     */
    public void stopConnectToDevice() {
        Logger.d(TAG, "stopConnectToDevice");
        if (!hasInited) {
            return;
        }
        if (mCurrentConnectedDevice != null) {
            return;
        }
        if (mConnectDevice != null) {
            if (mConnectDevice.deviceType == 1) {
                WifiDirectConnectUtils.getInstance().cancelConnect(null);
            } else {
                WifiConnectUtils.disConnectWifiWithSSID(mContext,mConnectDevice.displayName);
            }
            notifyConnectState(3,
                    mConnectDevice);
            mConnectTimeOut = -1;
            mConnectDevice = null;
            mInviteDevice = null;
        }
    }

    public void sendOneKeyNaviMessage(int naviType) {

        if (!hasInited) {
            return;
        }
        if (mHeartBeatControlInterface == null) {
            return;
        }
        mHeartBeatControlInterface.sendOneKeyNaviMessageRequest(naviType);
    }

    /**
     * Builds the local device from mDevice and overwrites its feature code with ours; returns null
     * before init or before the framework has reported this device.
     */
    public WifiDirectDevice getLocalDevice() {
        Logger.d(TAG, "getLocalDevice");
        if (!hasInited) {
            return null;
        }
        if (mDevice == null) {
            return null;
        }
        WifiDirectDevice device = WifiDirectUtils.getClientDeviceFromP2pDevice(mDevice);
        if (device != null) {
            device.featureCode = mFeatureCode;
        }
        return device;
    }

    /**
     * Only devices seen in the last scan can be connected, matched by feature code. The scanned
     * instance is used because it carries the address and password. If there is no match, or the
     * scan list is empty, the caller gets state 3.
     */
    public void connectToDevice(WifiDirectDevice device) {
        if (device == null) {
            return;
        }
        if (!WifiDirectUtils.validFeatureCode(device.featureCode)) {
            return;
        }

        if (mSearchP2pDevices == null || mSearchP2pDevices.isEmpty()) {
            notifyConnectState(3, device);
            return;
        }
        for (WifiDirectDevice scanDevice : mSearchP2pDevices) {
            if (device.featureCode.equals(scanDevice.featureCode)) {
                mConnectDevice = scanDevice;
                connectToServerDevice(true);
                return;
            }
        }
        notifyConnectState(3, device);
    }


    public WifiDirectDevice getCurrentConnectDevice() {
        if (!hasInited) {
            return null;
        }
        return mCurrentConnectedDevice;
    }

    /**
     * The observer receives the raw status before 5 is mapped to 6. Each time 6 arrives,
     * initInternal runs again.
     */
    @Override
    public void onWifiDirectClientCheckStateChanged(int satus) {
        Logger.d(TAG, "onWifiDirectClientCheckStateChanged state = {?}", satus);

        if (mObserver != null) {
            mObserver.onDirectStateChanged(satus);
        }
        if (satus == 5){
            mScanErrorDevice =  true;
            Logger.d(TAG, "change state = {?},mScanErrorDevice = {?}",
                    6,mScanErrorDevice);
            satus = 6;
        }
        mDirectState = satus;
        if (satus == 6) {
            initInternal();
        }
    }

    /**
     * On connect with no live link, a pending type 2 attempt becomes the link, or a placeholder
     * named after the SSID is made, and the heartbeat starts. On disconnect of a type 2 link, an
     * unbound network is also removed by SSID, state 3 is reported, and discovery restarts unless
     * gap scanning is on.
     */
    @Override
    public void onWifiDirectConnectChanged(boolean isConnected, String ssid) {
        Logger.d(TAG, "onWifiDirectConnectChanged isConnected = {?},ssid = {?}，mConnectDevice = {?},mCurrentConnectedDevice = {?}",
                isConnected,ssid, mConnectDevice,mCurrentConnectedDevice);

        if (isConnected) {
            if (mCurrentConnectedDevice == null) {
                if (mConnectDevice != null && mConnectDevice.deviceType == 2) {
                    mCurrentConnectedDevice = mConnectDevice;
                    mConnectDevice = null;
                }
                if (mCurrentConnectedDevice == null) {
                    mCurrentConnectedDevice = new WifiDirectDevice();
                    mCurrentConnectedDevice.deviceType = 2;
                    mCurrentConnectedDevice.displayName = ssid;
                    mConnectDevice = null;
                }
                startHandShake();
            }
        } else {
            if (mCurrentConnectedDevice != null
                    && mCurrentConnectedDevice.deviceType == 2) {
                if (mCurrentConnectedDevice.doUnbind
                        && !TextUtils.isEmpty(mCurrentConnectedDevice.displayName)) {
                    WifiConnectUtils.disConnectWifiWithSSID(mContext,
                            mCurrentConnectedDevice.displayName);
                }
                mConnectDevice = null;
                notifyConnectState(3,
                        mCurrentConnectedDevice);
                mCurrentConnectedDevice = null;
                if (!needGapScan()) {
                    startDiscoveryPeers();
                }
            }
        }
    }

    /**
     * Any P2P state other than enabled ends a type 1 link and reports state 3.
     */
    @Override
    public void onP2pStateChangedAction(int p2state) {
        Logger.d(TAG, "onP2pStateChangedAction {?}", p2state);

        if (p2state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
            return;
        }
        if (mCurrentConnectedDevice != null
                && mCurrentConnectedDevice.deviceType == 1) {
            notifyConnectState(3,
                    mCurrentConnectedDevice);
            mCurrentConnectedDevice = null;
        }
    }

    /**
     * Restarts discovery whenever the framework stops it while the client is idle, using the same
     * guards as enterLinkPage.
     */
    @Override
    public void onP2pDiscoveryChangedAction(int state) {
        Logger.d(TAG, "onP2pDiscoveryChangedAction {?}", state);

        if (state == WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED) {
            if (mDevice == null) {
                return;
            }
            if (mDevice.status != WifiP2pDevice.AVAILABLE) {
                return;
            }
            if (mCurrentConnectedDevice != null) {
                return;
            }
            if (mConnectDevice != null) {
                return;
            }
            if (mInviteDevice != null) {
                return;
            }
            if (needGapScan()) {
                return;
            }
            startDiscoveryPeers();
        }
    }

    /**
     * The device name can change, so each report re-applies mPeerName; the null listener means
     * discovery is not started from here.
     */
    @Override
    public void onThisDeviceChangedAction(WifiP2pDevice device) {
        Logger.d(TAG, "onThisDeviceChangedAction {?}", device);
        this.mDevice = device;
        changeDeviceName(null);
    }


    @Override
    public void onNetStateRequest() {

    }

    @Override
    public void onNetStateResponse(boolean isNeedResponse) {
    }

    @Override
    public void onConnectRequest(WifiDirectDevice device) {

    }

    /**
     * 0 means the host accepted, which reports state 2. Code 3 removes the host from the saved
     * history. Code 2 puts the host's device name on the permanent black list. Both report state 3
     * with the code and then drop the link; any other code is ignored.
     */
    @Override
    public void onConnectResponse(int errorCode) {
        if (errorCode == 0) {
            notifyConnectState(2,
                    mCurrentConnectedDevice);
        } else {
            if (errorCode == 3) {
                if (mCurrentConnectedDevice == null
                        || TextUtils.isEmpty(mCurrentConnectedDevice.featureCode)) {
                    return;
                }
                if (mConnectedFeatureCodes.contains(mCurrentConnectedDevice.featureCode)) {
                    mConnectedFeatureCodes.remove(mCurrentConnectedDevice.featureCode);
                    WifiDirectUtils.saveConnectHostToFile(mConnectedFeatureCodes,
                            mObserver.getConfigFilePath(),
                            0);
                }
                notifyConnectState(3,
                        mCurrentConnectedDevice,errorCode);

                disconnectDevice(mCurrentConnectedDevice);
            } else if(errorCode == 2) {
                if (mCurrentConnectedDevice == null
                        || TextUtils.isEmpty(mCurrentConnectedDevice.deviceName)) {
                    return;
                }
                mBlackDevices.add(mCurrentConnectedDevice.deviceName);
                notifyConnectState(3,
                        mCurrentConnectedDevice,errorCode);

                disconnectDevice(mCurrentConnectedDevice);
            }
        }
    }

    /**
     * Fills the placeholder link with the identity the host sent, so history and black-list
     * updates see the real feature code. It then reports state 0 and asks the host to connect
     * through the heartbeat.
     */
    @Override
    public void onConnectStart(String ipAddress,WifiDirectDevice deviceInfo) {

        if (mCurrentConnectedDevice != null) {
            mCurrentConnectedDevice.displayName = deviceInfo.displayName;
            mCurrentConnectedDevice.featureCode = deviceInfo.featureCode;
            mCurrentConnectedDevice.deviceAddress = ipAddress;
            mCurrentConnectedDevice.model = deviceInfo.model;
            mCurrentConnectedDevice.version = deviceInfo.version;
            Logger.d(TAG, "onConnectStart receive real featureCode = {?},version = {?}",
                    deviceInfo.featureCode,deviceInfo.version);
        }

        notifyConnectState(0, mCurrentConnectedDevice);
        if (mHeartBeatControlInterface != null) {
            mHeartBeatControlInterface.connectRequest();
        }
    }

    @Override
    public void onUnbindResponse(boolean connectSuccess) {

    }

    /**
     * An unbind from the peer disconnects at once, without sending a request back.
     */
    @Override
    public void onUnbindRequest(WifiDirectDevice device) {
        unbindDevice(device,false);
    }

    @Override
    public void onSendOneKeyNaviMessageResponse() {
    }

    @Override
    public void onSendOneKeyNaviMessageRequest(int naviType) {
    }

    /**
     * Ignores scans while a device is invited, pending or linked, or while this device is not
     * AVAILABLE. Each scan rebuilds mSearchP2pDevices and the two slots from scratch.
     */
    @Override
    public void onPeersChangedAction(WifiP2pDeviceList wifiP2pDeviceList) {
        Logger.d(TAG, "onPeersChangedAction peers = {?}", wifiP2pDeviceList);

        if (mInviteDevice != null || mConnectDevice != null) {
            return;
        }
        if (mCurrentConnectedDevice != null) {
            return;
        }
        if (mDevice != null && mDevice.status != WifiP2pDevice.AVAILABLE) {
            return;
        }

        List<WifiP2pDevice> p2pDeviceList = new ArrayList<>();
        if (wifiP2pDeviceList != null) {
            p2pDeviceList.addAll(wifiP2pDeviceList.getDeviceList());
        }

        final int BLACK_SCORE = -1;
        int selectedScore = BLACK_SCORE;
        WifiDirectDevice myAmapPeerDevice = null;
        Logger.d(TAG, "start check p2plist and mLastUnbindDisplayName = {?}",
                mLastUnbindDisplayName);

        mConnectDevice = null;
        mInviteDevice = null;
        mSearchP2pDevices.clear();
        for (WifiP2pDevice device : p2pDeviceList) {
            // Entries that do not parse as host devices, or whose type is neither 1 nor 2, are
            // skipped.
            WifiDirectDevice wifiDirectDevice = WifiDirectUtils.getServerDeviceFromP2pDevice(device);
            Logger.d(TAG, "start check p2plist device = {?},wifiDirectDevice = {?}",
                    device, wifiDirectDevice);

            if (wifiDirectDevice == null) {
                continue;
            }
            int deviceType = wifiDirectDevice.deviceType;
            if (deviceType != 1
                    && deviceType != 2) {
                continue;
            }
            // Type 1 hosts must be AVAILABLE. Type 2 hosts are judged by the last character of
            // their device name, through isFresh.
            if (deviceType == 1) {
                if (device.status != WifiP2pDevice.AVAILABLE) {
                    continue;
                }
            } else {
                char c = wifiDirectDevice.deviceName.charAt(wifiDirectDevice.deviceName.length() - 1);
                if (!WifiDirectUtils.isFresh(c)) {
                    continue;
                }
            }
            Logger.d(TAG,"on peers change wifiDirectDevice = {?}",wifiDirectDevice);
            Logger.d(TAG,"on peers change mBlackDevices = {?}",mBlackDevices);

            if (this.mBlackDevices.contains(wifiDirectDevice.deviceName)) {
                continue;
            }

            // prefer the device whose feature code ranks highest in the connected list
            int index = this.mConnectedFeatureCodes.indexOf(wifiDirectDevice.featureCode);
            // Codes are stored newest first, so with [C, B] saved and both in range, C (index 0)
            // is kept over B (index 1) and is chosen. A code not in the list gives -1 and is
            // skipped, so only known hosts are auto-connected.
            if (index != -1 && (selectedScore == BLACK_SCORE || index < selectedScore)) {
                selectedScore = index;
                mConnectDevice = wifiDirectDevice;
            }
            // A host advertising our own feature code becomes an invitation, unless it has the
            // display name of the host unbound last.
            if (wifiDirectDevice.featureCode.equals(mFeatureCode)) {
                if (!mLastUnbindDisplayName.equals(wifiDirectDevice.displayName)) {
                    Logger.d(TAG, "new inviteDevice = {?}", wifiDirectDevice);
                    mInviteDevice = wifiDirectDevice;
                }
            }
            mSearchP2pDevices.add(wifiDirectDevice);
            // Only the first scanned "my device" host is kept.
            if (mMyAmapPeers.indexOf(wifiDirectDevice.featureCode) != -1
                    && myAmapPeerDevice == null) {
                myAmapPeerDevice = wifiDirectDevice;
            }
        }

        // Priority: a host from the history connects automatically, then an invitation, then a "my
        // device" prompt, then the full list for the user when choosing is enabled. For example,
        // with one history host and one inviting host in the same scan, the history host is
        // connected and the invitation is dropped.
        if (mConnectDevice != null) {
            mInviteDevice = null;
            connectToServerDevice(false);
        } else if (mInviteDevice != null) {
            Logger.d(TAG,"on peers change mInviteDevice = {?}",mInviteDevice);

            if (mObserver != null) {
                mObserver.onInvitedWithDevice(mInviteDevice);
            }
        } else if (myAmapPeerDevice != null) {
            Logger.d(TAG,"on peers change myAmapPeerDevice = {?}",myAmapPeerDevice);
            mInviteDevice = myAmapPeerDevice;
            if (mObserver != null) {
                mObserver.onFoundMyAmapDevice(mInviteDevice);
            }
        } else if (mNeedChooseDevice) {
            if (mObserver != null) {
                mBeingChooseDeviceConnect = true;
                mObserver.onFoundAvailableDevice(mSearchP2pDevices);
            }
        }
    }

    /**
     * The P2P counterpart of onWifiDirectConnectChanged. On connect it adopts the pending type 1
     * attempt or a placeholder and starts the heartbeat; an existing link only clears the pending
     * attempt. On disconnect it ends a type 1 link, or cancels a pending attempt.
     */
    @Override
    public void onConnectionInfoChangedAction(NetworkInfo networkInfo) {
        Logger.d(TAG, "onConnectionInfoChangedAction = {?}", networkInfo);
        if (networkInfo.isConnected()) {
            if (mCurrentConnectedDevice != null) {
                mConnectDevice = null;
                return;
            }
            if (mConnectDevice != null
                    && mConnectDevice.deviceType == 1) {
                mCurrentConnectedDevice = mConnectDevice;
                mConnectDevice = null;
            } else {
                mCurrentConnectedDevice = new WifiDirectDevice();
                mCurrentConnectedDevice.deviceType = 1;
            }
            startHandShake();
        } else {
            if (mCurrentConnectedDevice != null
                    && mCurrentConnectedDevice.deviceType == 1) {
                mConnectDevice = null;
                notifyConnectState(3,
                        mCurrentConnectedDevice);
                mCurrentConnectedDevice = null;
            } else {
                if (mConnectDevice != null) {
                    stopConnectToDevice();
                }
            }
        }
        // Once idle, discovery restarts, or in gap mode Wi-Fi is reconnected instead.
        if (mInviteDevice == null && mConnectDevice == null && mCurrentConnectedDevice == null) {
            if (!needGapScan()) {
                startDiscoveryPeers();
            } else {
                WifiConnectUtils.reconnectWifi(this.mContext);
            }
        }
    }

    /**
     * A lost heartbeat puts the host's device name on the black list and reports state 3 with code
     * 4. An empty device stands in when there is no link, because notifyConnectState writes into
     * the copy it reports for state 3.
     */
    @Override
    public void onDisconnect() {
        Logger.d(TAG, "onDisconnect add BlackDevices with {?}", mCurrentConnectedDevice);
        if (mCurrentConnectedDevice != null
                && !TextUtils.isEmpty(mCurrentConnectedDevice.deviceName)) {
            Logger.d(TAG, "onDisconnect add BlackDevices with {?}",
                    mCurrentConnectedDevice.deviceName);
            mBlackDevices.add(mCurrentConnectedDevice.deviceName);
        }
        notifyConnectState(3,
                mCurrentConnectedDevice != null ? mCurrentConnectedDevice : new WifiDirectDevice(),
                4);
        disconnectDevice(mCurrentConnectedDevice);
    }

}
