/*
 * Keeps one process-wide wrapper around the platform Wi-Fi P2P manager: init fetches the manager,
 * opens a channel on the given looper and registers a DirectBroadcastReceiver that reports P2P
 * broadcasts back into this object. Those broadcast callbacks are then fanned out to every
 * DirectActionListener registered here. Most operations first call checkWifiState and return false
 * without touching the framework until init has succeeded. Several operations reach non-public
 * WifiP2pManager methods by reflection. Callers must call init before any operation and unInit to
 * drop the receiver and channel.
 */
package com.autonavi.link.connect.direct.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.autonavi.link.connect.direct.receiver.DirectActionListener;
import com.autonavi.link.connect.direct.receiver.DirectBroadcastReceiver;
import com.autonavi.link.utils.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves as its own channel listener, so a lost channel is reopened in place, and as the
 * receiver's listener, so broadcasts pass through here before reaching registered listeners.
 */
public class WifiDirectConnectUtils
        implements WifiP2pManager.ChannelListener, DirectActionListener {
    private static final String TAG = "WifiDirectConnectUtils";

    /**
     * Bounds of the group owner intent value that callers pass to connect; connect passes the
     * value through without clamping it to these.
     */
    public static final int MIN_GROUP_OWNER_INTENT = 0;
    public static final int MAX_GROUP_OWNER_INTENT = 15;

    // 2.4G 低频段
    private static final int MIN_DISALLOW_FREQ = 1;
    // 2.4G 高频段
    private static final int MAX_DISALLOW_FREQ = 13;

    /**
     * Operating channel used by the no-argument channel setter; RESET_DISALLOW_FREQ (0) is what
     * resetWifiP2pChannels passes instead.
     */
    private static final int DISALLOW_FREQ = MIN_DISALLOW_FREQ;
    private static final int RESET_DISALLOW_FREQ = 0;

    // 监听频率
    private static final int LISTEN_CHANNEL = 0;


    /**
     * volatile makes the double-checked locking in getInstance safe, so a thread that skips the
     * lock never sees a half-built instance.
     */
    private volatile static WifiDirectConnectUtils mInstance;

    private Context mContext;
    private Looper mLooper;
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;
    private List<DirectActionListener> mActionListeners;
    private DirectBroadcastReceiver mDirectBroadcastReceiver;

    /**
     * Set only after a channel was opened and the receiver registered; checkWifiState requires it,
     * so a failed init leaves every gated operation returning false.
     */
    private boolean mHasInited = false;


    private WifiDirectConnectUtils() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing threads
     * from each building one.
     */
    public static WifiDirectConnectUtils getInstance() {
        if (mInstance == null) {
            synchronized (WifiDirectConnectUtils.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectConnectUtils();
                } // double check
            }
        }
        return mInstance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化
    ///////////////////////////////////////////////////////////////////////////

    public void init(Context context, Looper looper) {
        synchronized (this) {
            Logger.d(TAG, "init mHasInited = {?}", mHasInited);
            // Repeat calls are ignored until unInit; if channel creation failed the flag stays
            // false, so the next init call tries again with its own context and looper.
            if (!mHasInited) {
                mContext = context;
                mLooper = looper;

                // The manager must be set before initChannel, which calls initialize on it.
                mWifiP2pManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
                boolean isInitChannel = initChannel();
                if (isInitChannel) {
                    // The receiver is given this object as its listener and is registered only
                    // after the channel exists, so broadcasts never arrive for an object that
                    // cannot issue requests.
                    mDirectBroadcastReceiver = new DirectBroadcastReceiver(this);
                    mContext.registerReceiver(mDirectBroadcastReceiver, mDirectBroadcastReceiver.getIntentFilter());
                    mHasInited = true;
                }
            }
        }
    }

    public void init(Context context) {
        synchronized (this) {
            // The lock on this is reentrant, so the nested synchronized init call does not block.
            init(context, context.getMainLooper());
        }
    }

    public void unInit() {
        synchronized (this) {
            Logger.d(TAG, "unInit with mHasInited = {?}", mHasInited);
            if (mHasInited) {
                // Clearing the flag first makes checkWifiState fail at once for any later call.
                mHasInited = false;
                if (null != mDirectBroadcastReceiver && null != mContext) {
                    mContext.unregisterReceiver(mDirectBroadcastReceiver);
                }
                mContext = null;
                // With the manager null, onChannelDisconnected no longer reopens a channel after
                // unInit.
                mWifiP2pManager = null;
                mChannel = null;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // P2P 基础
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 发起搜索
     */
    public boolean discoverPeers(WifiP2pManager.ActionListener listener) {
        Logger.d(TAG, "discoverPeers");
        // A true result only means the request was handed to the framework; whether discovery
        // started is reported through the listener.
        boolean result = checkWifiState();
        if (result) {
            mWifiP2pManager.discoverPeers(mChannel, listener);
        }
        return result;
    }

    /**
     * 取消正在连接
     */
    public boolean cancelConnect(WifiP2pManager.ActionListener listener) {
        Logger.d(TAG, "cancelConnect");
        if (checkWifiState()) {
            mWifiP2pManager.cancelConnect(mChannel, listener);
            return true;
        }
        return false;
    }

    /**
     * 连接一个点
     */
    public boolean connect(
            String deviceAddress, int intent, WifiP2pManager.ActionListener listener) {
        Logger.d(TAG, "connect deviceAddress {?}", deviceAddress);
        if (checkWifiState()) {
            // An empty address fails through the listener with ERROR and the method returns false,
            // the same value as when the state check fails.
            if (!TextUtils.isEmpty(deviceAddress)) {
                WifiP2pConfig config = new WifiP2pConfig();
                config.deviceAddress = deviceAddress;
                // Push-button WPS setup, so no PIN is involved in the connection.
                config.wps.setup = WpsInfo.PBC;

                config.groupOwnerIntent = intent;

                mWifiP2pManager.connect(mChannel, config, listener);
                return true;
            } else {
                listener.onFailure(WifiP2pManager.ERROR);
            }
        }
        return false;
    }

    /**
     * 创建一个群组
     */
    public boolean createGroup(WifiP2pManager.ActionListener listener) {
        Logger.d(TAG, "createGroup");
        boolean result = checkWifiState();
        if (result) {
            // Both branches make the same createGroup call; the Q path sits in its own
            // TargetApi-marked method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createGroupInternalForQ(listener);
            } else {
                createGroupInternal(listener);
            }
        }
        return result;
    }

    private void createGroupInternal(WifiP2pManager.ActionListener listener) {
        mWifiP2pManager.createGroup(mChannel, listener);
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private void createGroupInternalForQ(WifiP2pManager.ActionListener listener) {
        mWifiP2pManager.createGroup(mChannel, listener);
    }

    /**
     * 删除某个持久组
     */
    public boolean deletePersistentGroup(int netId, WifiP2pManager.ActionListener listener) {
        Logger.d(TAG, "deletePersistentGroup with netId = {?}", netId);
        boolean result;
        if (checkWifiState()) {
            try {
                // getMethod only finds public methods; any lookup or invoke exception is turned
                // into an ERROR failure on the listener and a false result.
                Method method = mWifiP2pManager.getClass().getMethod("deletePersistentGroup",
                        WifiP2pManager.Channel.class, int.class, WifiP2pManager.ActionListener.class);
                method.setAccessible(true);
                method.invoke(mWifiP2pManager, mChannel, netId, listener);
                result = true;
            } catch (Exception e) {
                Logger.d(TAG, "invoke deletePersistentGroup onFailure error = {?}", e);
                result = false;
                listener.onFailure(WifiP2pManager.ERROR);
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 离开一个群组
     */
    public boolean removeGroup(WifiP2pManager.ActionListener listener) {
        Logger.d(TAG, "removeGroup");
        boolean result = checkWifiState();
        if (result) {
            mWifiP2pManager.removeGroup(mChannel, listener);
        }
        return result;
    }

    /**
     * 通知停止搜索
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean stopPeerDiscovery(WifiP2pManager.ActionListener listener) {
        Logger.d(TAG, "stopPeerDiscovery");
        boolean result = checkWifiState();
        if (result) {
            // Below Jelly Bean there is no stopPeerDiscovery call, so the listener is told success
            // at once without any framework request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mWifiP2pManager.stopPeerDiscovery(mChannel, listener);
            } else if (listener != null) {
                listener.onSuccess();
            }
        }
        return result;
    }

    ///////////////////////////////////////////////////////////////////////////
    // P2P 查询
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 请求连接信息
     */
    public boolean requestConnectionInfo(WifiP2pManager.ConnectionInfoListener listener) {
        Logger.d(TAG, "requestConnectionInfo ");
        boolean result = checkWifiState();
        if (result) {
            mWifiP2pManager.requestConnectionInfo(mChannel, listener);
        }
        return result;
    }

    public boolean requestGroupInfo(WifiP2pManager.GroupInfoListener listener) {
        Logger.d(TAG, "requestGroupInfo ");

        boolean result = checkWifiState();
        if (result) {
            mWifiP2pManager.requestGroupInfo(mChannel, listener);
        }
        return result;
    }

    /**
     * 获取邻近可连接设备列表
     */
    public boolean requestPeers(WifiP2pManager.PeerListListener listener) {
        Logger.d(TAG, "requestPeers ");

        boolean result = checkWifiState();
        if (result) {
            mWifiP2pManager.requestPeers(mChannel, listener);
        }
        return result;
    }



    ///////////////////////////////////////////////////////////////////////////
    // P2P Channel
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onChannelDisconnected() {
        // Runs when the framework drops the channel.
        Logger.d(TAG, "onChannelDisconnected and retry init channel");
        // A null channel makes checkWifiState fail until initChannel succeeds again.
        mChannel = null;
        if (mWifiP2pManager != null) {
            initChannel();
        }

    }

    // 初始化 channel
    private boolean initChannel() {
        try {
            // Passing this as the channel listener routes later disconnects back to
            // onChannelDisconnected; a failure leaves mChannel as it was and returns false.
            mChannel = mWifiP2pManager.initialize(mContext, mLooper, this);
            return true;
        } catch (Exception e) {
            Logger.d(TAG, "initChannel error with msg = {?}", e.getMessage());
            return false;
        }
    }

    /**
     * 持久化信息处理Handler
     */
    static class PersistentGroupInfoHandler implements InvocationHandler {

        /**
         * Target of the dynamic proxy that stands in for the framework's persistent group
         * listener; only the success path gives a net id.
         */
        private WifiDirectConnectUtils.RequestPersistentNetIdListener mActionListener;
        private String mDeviceAddress;

        PersistentGroupInfoHandler(
                WifiDirectConnectUtils.RequestPersistentNetIdListener listener, String deviceAddress) {
            mActionListener = listener;
            mDeviceAddress = deviceAddress;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {

            // Calls on every other interface method, including Object methods, do nothing and
            // return null.
            if ("onPersistentGroupInfoAvailable".equals(method.getName())) {
                try {
                    Logger.d(TAG, "onPersistentGroupInfoAvailable groupinfo is", args[0]);
                    // With an empty address, as in requestAllPersistentGroup, the group list is
                    // only logged and no listener callback is made.
                    if (!TextUtils.isEmpty(mDeviceAddress)) {
                        // Looks up the group list's getNetworkId(String) and asks it for the id of
                        // the given address, e.g. an id of 3 reaches onSuccess(3).
                        Method method1 = args[0].getClass().getDeclaredMethod("getNetworkId",
                                String.class);
                        method1.setAccessible(true);
                        int netId = (int) method1.invoke(args[0], mDeviceAddress);
                        if (mActionListener != null) {
                            mActionListener.onSuccess(netId);
                        }
                    }
                } catch (Exception e) {
                    Logger.d(TAG, "PersistentGroupInfoHandler error = {?}", e);
                    if (mActionListener != null) {
                        mActionListener.onFailure();
                    }
                }
            }
            return null;
        }
    }

    public interface RequestPersistentNetIdListener {
        void onSuccess(int netId);

        void onFailure();
    }

    /**
     * 获取持久化Group的NetWorkId
     */
    public boolean requestPersistentNetId(
            String deviceAddress,
            RequestPersistentNetIdListener listener
    ) {
        Logger.d(TAG, "requestPersistentNetId with deviceAddress = {?}", deviceAddress);

        boolean result;
        if (checkWifiState()) {
            try {
                // The listener interface is loaded by name and implemented through a Proxy backed
                // by PersistentGroupInfoHandler.
                Class<?> NetworkListener = Class.forName(
                        "android.net.wifi.p2p.WifiP2pManager$PersistentGroupInfoListener");
                Method requestPersistentGroupMethodPrivate =
                        mWifiP2pManager.getClass().getMethod("requestPersistentGroupInfo",
                                WifiP2pManager.Channel.class, NetworkListener);
                requestPersistentGroupMethodPrivate.setAccessible(true);
                ClassLoader loader = NetworkListener.getClassLoader();
                PersistentGroupInfoHandler handler =
                        new PersistentGroupInfoHandler(listener, deviceAddress);
                Object networkListener = Proxy.newProxyInstance(
                        loader, new Class[]{NetworkListener}, handler);
                requestPersistentGroupMethodPrivate.invoke(
                        mWifiP2pManager, mChannel, networkListener);

                // True only means the request was sent; the net id arrives later through the
                // handler on the channel's looper.
                result = true;
            } catch (Exception e) {
                Logger.d(TAG, "invoke deletePersistentGroup onFailure with error :{?}", e);
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }


    /**
     * 删除所有的持久化Group
     */
    public void removePersistentGroups() {
        // Not gated by checkWifiState.
        try {
            // Use a workaround (reflection) to forget persistent groups
            Method getNetworkId = WifiP2pManager.class
                    .getDeclaredMethod("deletePersistentGroup",
                            WifiP2pManager.Channel.class, int.class,
                            WifiP2pManager.ActionListener.class);

            // Deletes ids 0 through 31 one by one with a null listener, so no per-id result is
            // reported and the first exception ends the loop.
            for (int networkId = 0; networkId < 32; networkId++) {
                getNetworkId.invoke(mWifiP2pManager, mChannel, networkId, null);
            }
            Logger.d(TAG, "Persistent groups removed");
        } catch (Exception e) {
            Logger.d(TAG, "Failure removing persistent groups error = {?} ", e);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // P2P Channel
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 设置仅2.4G工作
     */
    public boolean setWifiP2pChannels(WifiP2pManager.ActionListener listener) {
        // Sends listen channel LISTEN_CHANNEL and operating channel DISALLOW_FREQ to the
        // four-argument overload.
        return setWifiP2pChannels(LISTEN_CHANNEL, DISALLOW_FREQ, listener);
    }

    /**
     * 恢复默认工作
     */
    public boolean resetWifiP2pChannels(WifiP2pManager.ActionListener listener) {
        // Same call as above with operating channel RESET_DISALLOW_FREQ.
        return setWifiP2pChannels(LISTEN_CHANNEL, RESET_DISALLOW_FREQ, listener);
    }

    /**
     * 设置工作频段
     */
    public boolean setWifiP2pChannels(int freq, WifiP2pManager.ActionListener listener) {
        // Bounds are exclusive: freq 6 gives setWifiP2pChannels(LISTEN_CHANNEL, 6, listener),
        // while 1, 13 or 20 fall back to the DISALLOW_FREQ setting.
        return (MIN_DISALLOW_FREQ < freq && MAX_DISALLOW_FREQ > freq)
                ? setWifiP2pChannels(LISTEN_CHANNEL, freq, listener)
                : setWifiP2pChannels(listener);
    }

    /**
     * 设置监听频段&工作频段
     */
    public boolean setWifiP2pChannels(int listenChannel, int operatingChannel,
                                      WifiP2pManager.ActionListener listener) {
        // Not gated by checkWifiState.
        Logger.d(TAG, "setWifiP2pChannels");
        boolean result = false;
        try {
            // The lookup uses mChannel's runtime class; a null channel or missing method throws,
            // which is caught and yields false.
            Method setWifiP2pChannels = mWifiP2pManager.getClass()
                    .getDeclaredMethod("setWifiP2pChannels",
                            mChannel.getClass(),
                            int.class, int.class,
                            WifiP2pManager.ActionListener.class);
            setWifiP2pChannels.setAccessible(true);
            setWifiP2pChannels.invoke(mWifiP2pManager,
                    mChannel, listenChannel, operatingChannel, listener);
            result = true;
        } catch (Exception e) {
            Logger.d(TAG, "setWifiP2pChannels error = {?}", e);
        }
        return result;
    }

    /**
     * Sends the same persistent group request as requestPersistentNetId but with a null listener
     * and address, so the response is only logged.
     */
    public boolean requestAllPersistentGroup() {
        Logger.d(TAG, "requestAllPersistentGroup");

        boolean result;

        if (checkWifiState()) {
            try {
                Class<?> NetworkListener = Class.forName(
                        "android.net.wifi.p2p.WifiP2pManager$PersistentGroupInfoListener");
                Method requestPersistentGroupMethodPrivate =
                        mWifiP2pManager.getClass().getMethod("requestPersistentGroupInfo",
                                WifiP2pManager.Channel.class, NetworkListener);
                requestPersistentGroupMethodPrivate.setAccessible(true);
                ClassLoader loader = NetworkListener.getClassLoader();
                PersistentGroupInfoHandler handler =
                        new PersistentGroupInfoHandler(null, null);
                Object networkListener = Proxy.newProxyInstance(
                        loader, new Class[]{NetworkListener}, handler);
                requestPersistentGroupMethodPrivate.invoke(
                        mWifiP2pManager, mChannel, networkListener);

                result = true;
            } catch (Exception e) {
                Logger.d(TAG, "invoke deletePersistentGroup onFailure error = {?}", e);
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 更改设备昵称
     */
    public void changeDeviceName(String name, WifiP2pManager.ActionListener listener) {
        // Not gated by checkWifiState; an empty name fails at once with P2P_UNSUPPORTED, and a
        // reflection error with ERROR, each only when a listener is given.
        if (!TextUtils.isEmpty(name)) {
            try {
                Method setDeviceName = mWifiP2pManager.getClass().getMethod("setDeviceName",
                        WifiP2pManager.Channel.class, String.class, WifiP2pManager.ActionListener.class);
                setDeviceName.setAccessible(true);
                setDeviceName.invoke(mWifiP2pManager, mChannel, name, listener);
            } catch (Exception e) {
                Logger.d(TAG, "invoke setDeviceName onFailure");
                if (listener != null) {
                    listener.onFailure(WifiP2pManager.ERROR);
                }
            }
        } else {
            if (listener != null) {
                listener.onFailure(WifiP2pManager.P2P_UNSUPPORTED);
            }
        }
    }

    /**
     * 检查WIFI状态
     */
    public boolean checkWifiState() {
        // All three must hold: the init flag, a manager, and a live channel, which
        // onChannelDisconnected may have cleared.
        boolean result = mHasInited && mWifiP2pManager != null && mChannel != null;
        Logger.d(TAG, "checkWifiState result = {?}", result);

        return result;
    }

    /**
     * The list is created on first registration; a copy-on-write list lets the dispatch loops
     * iterate while listeners are added or removed. A listener already present is not added twice.
     */
    public void registerDirectActionListener(DirectActionListener l) {
        if (mActionListeners == null) {
            mActionListeners = new CopyOnWriteArrayList<>();
        }
        if (!mActionListeners.contains(l)) {
            mActionListeners.add(l);
        }
    }

    /**
     * Does nothing when no listener was ever registered or the given one is absent.
     */
    public void unRegisterDirectActionListener(DirectActionListener l) {
        if (mActionListeners == null) {
            return;
        }
        if (mActionListeners.contains(l)) {
            mActionListeners.remove(l);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // P2P 监听
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onConnectionInfoChangedAction(NetworkInfo networkInfo) {
        // Each broadcast callback below forwards its value unchanged to every registered listener
        // in registration order.
        if (mActionListeners != null) {
            for (DirectActionListener l : mActionListeners) {
                l.onConnectionInfoChangedAction(networkInfo);
            }
        }
    }

    @Override
    public void onP2pDiscoveryChangedAction(int discoveryState) {
        if (mActionListeners != null) {
            for (DirectActionListener l : mActionListeners) {
                l.onP2pDiscoveryChangedAction(discoveryState);
            }
        }
    }

    @Override
    public void onP2pStateChangedAction(int state) {
        if (mActionListeners != null) {
            for (DirectActionListener l : mActionListeners) {
                l.onP2pStateChangedAction(state);
            }
        }
    }

    @Override
    public void onThisDeviceChangedAction(WifiP2pDevice device) {
        if (mActionListeners != null) {
            for (DirectActionListener l : mActionListeners) {
                l.onThisDeviceChangedAction(device);
            }
        }
    }

    @Override
    public void onPeersChangedAction(WifiP2pDeviceList peers) {
        // When the broadcast carried no peer list, the list is fetched with requestPeers and
        // dispatched from its callback; if checkWifiState fails, nothing is dispatched.
        if (peers != null) {
            onRealPeersChangedAction(peers);
        } else {
            requestPeers(new WifiP2pManager.PeerListListener() {
                @Override
                public void onPeersAvailable(WifiP2pDeviceList peers) {
                    onRealPeersChangedAction(peers);
                }
            });

        }
    }

    /**
     * Shared dispatch path for both the direct and the fetched peer list.
     */
    private void onRealPeersChangedAction(WifiP2pDeviceList peers) {
        if (mActionListeners != null) {
            for (DirectActionListener l : mActionListeners) {
                l.onPeersChangedAction(peers);
            }
        }
    }
}
