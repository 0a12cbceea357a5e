/*
 * Acts as a singleton front for the remote-control link. It forwards server, link and traffic
 * calls to RemoteControlLinkManager and turns system Bluetooth and connectivity broadcasts into
 * integer codes for AndroidRemoteControl. To turn Bluetooth on, openBluetooth starts
 * EnableBluetoothTask on a new thread and queues a delayed message 1002 on a main-looper handler.
 * BluetoothReceiver removes that message when adapter state 12 arrives; otherwise the handler
 * reports state 10 when it fires. When ChannelManager flag 10023 is true, the enabled state and
 * the enable result come from ChannelManager values 10024 and 10025 instead of the adapter.
 * destroy clears the singleton, so the next getInstance builds a new one.
 */
package com.autonavi.amapauto.remotecontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.link.LinkSDK;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Set;

import unnamed.ChannelManager;
import unnamed.AppContextHolder;
import unnamed.RemoteControlLinkManager;

public class RemoteControlManager {

    /**
     * Created lazily under the class lock in getInstance and set back to null by destroy.
     */
    private static RemoteControlManager instance;
    /**
     * Stays null until registerBluetoothReceiver runs, and unRegisterBluetoothReceiver does
     * nothing while it is null.
     */
    private BluetoothReceiver bluetoothReceiver = null;
    /**
     * Bound to the main looper, so messages queued from any thread, including the openBluetooth
     * timeout, are handled on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            Logger.d("RemoteControlManager", "[RemoteControlManager][mHandler]enter handleMessage");
            super.handleMessage(message);
            Logger.d("RemoteControlManager", "[RemoteControlManager] handleMessage what:{?}", Integer.valueOf(message.what));
            // Both 1000 (no adapter found) and 1002 (open timeout) report 10, the value of
            // BluetoothAdapter.STATE_OFF; any other what value is ignored.
            switch (message.what) {
                case 1000:
                case 1002:
                    AndroidRemoteControl.notifySystemBluetoothChange(10);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Reports 1 on every connectivity change, whether a network came up or went away, so the
     * native side has to query the real state itself; initWifiChangeReceive registers it.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            Logger.d("RemoteControlManager", "[RemoteControlManager] myNetReceiver action == {?}", action);
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                AndroidRemoteControl.notifySystemWifiChange(1);
            }
        }
    };

    /**
     * Non-static inner class, so it can reach the outer handler and remove a pending 1002 timeout
     * when the adapter reports it is on.
     */
    public class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.d("RemoteControlManager", "[RemoteControlManager] BluetoothReceiver intent=null");
                return;
            }
            // Read before the action checks because the adapter-state branch needs the extras,
            // while the ACL branches only use the device extra.
            Bundle extras = intent.getExtras();
            String action = intent.getAction();
            Logger.d("RemoteControlManager", "[RemoteControlManager] BluetoothReceiver intent={?}, action={?}",
                    intent.toString(), action);
            // State passed on to the native side: 2 connected, 0 disconnected, adapter state otherwise, -1 unknown
            int state;
            if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // Stays empty when the intent carries no device; a null name from getName is
                // appended by StringBuilder as the text "null".
                String name = "";
                if (device != null) {
                    name = device.getName();
                }
                StringBuilder builder = new StringBuilder();
                builder.append("[RemoteControlManager] BluetoothReceiver");
                builder.append(name);
                builder.append(" ACTION_ACL_CONNECTED");
                Logger.d("RemoteControlManager", builder.toString());
                state = 2;
            } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                String name = "";
                if (device != null) {
                    name = device.getName();
                }
                StringBuilder builder = new StringBuilder();
                builder.append("[RemoteControlManager] BluetoothReceiver");
                builder.append(name);
                builder.append(" ACTION_ACL_DISCONNECTED");
                Logger.d("RemoteControlManager", builder.toString());
                state = 0;
            } else if (extras != null) {
                state = extras.getInt("android.bluetooth.adapter.extra.STATE");
                // Adapter turned on: cancel the pending open timeout
                if (handler != null && handler.hasMessages(1002) && state == 12) {
                    handler.removeMessages(1002);
                    Logger.d("RemoteControlManager",
                            "[RemoteControlManager] BluetoothReceiver removeMessages WHAT_BT_CHECK_TIMEOUT");
                }
            } else {
                // Only reached when no action matched and the intent has no extras.
                state = -1;
            }
            Logger.d("RemoteControlManager", "[RemoteControlManager] BluetoothReceiver onReceive:{?}",
                    Integer.valueOf(state));
            // Every path after the null-intent check ends here, so each non-null broadcast
            // produces exactly one notification.
            AndroidRemoteControl.notifySystemBluetoothChange(state);
        }
    }

    /**
     * Runs off the main thread and holds the adapter only weakly; if the adapter has been
     * collected by the time run starts, nothing is enabled and nothing is reported.
     */
    static class EnableBluetoothTask implements Runnable {
    WeakReference<BluetoothAdapter> adapterRef;

    public EnableBluetoothTask(BluetoothAdapter bluetoothAdapter) {
            this.adapterRef = new WeakReference<>(bluetoothAdapter);
    }

    @Override
    public void run() {
            BluetoothAdapter bluetoothAdapter = this.adapterRef.get();
        if (bluetoothAdapter != null) {
            boolean enabled = false;
            try {
                // With flag 10023 set, the adapter is never touched and the value of 10025 is
                // taken as the enable result.
                if (ChannelManager.getInstance().getBooleanValue(10023)) {
                    enabled = ChannelManager.getInstance().getBooleanValue(10025);
                } else {
                    enabled = bluetoothAdapter.enable();
                }
            } catch (Exception e) {
                Logger.E("Exception", e);
            }
            Logger.d("RemoteControlManager", "[RemoteControlMainFragment] openBluetooth mAdapter.enable():{?}", Boolean.valueOf(enabled));
            // Reports 10 at once; openBluetooth's pending 1002 message can report 10 a second time
            // about 5 seconds later.
            if (!enabled) {
                Logger.d("RemoteControlManager", "[RemoteControlMainFragment] openBluetooth mAdapter enabled false");
                AndroidRemoteControl.notifySystemBluetoothChange(10);
            }
        }
    }
    }

    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private RemoteControlManager() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] RemoteControlManager");
    }

    /**
     * Static pass-through; the meaning of type is defined by
     * RemoteControlLinkManager.getTrafficCount.
     */
    public static long getTrafficCount(int type) {
        Logger.d("RemoteControlManager", "[getTrafficCount] type = {?}", Integer.valueOf(type));
        return RemoteControlLinkManager.getInstance().getTrafficCount(type);
    }

    public static RemoteControlManager getInstance() {
        RemoteControlManager remoteControlManager;
        // Holding the class lock means concurrent first callers share one instance instead of each
        // creating their own.
        synchronized (RemoteControlManager.class) {
            if (instance == null) {
                instance = new RemoteControlManager();
            }
            remoteControlManager = instance;
        }
        return remoteControlManager;
    }

    public static void setNetProxyState(int state) {
        Logger.d("RemoteControlManager", "[netProxyState] state = {?}", Integer.valueOf(state));
        RemoteControlLinkManager.getInstance().onNetProxyStateChanged(state);
    }

    public static boolean isLinkNetDevice() {
        Logger.d("RemoteControlManager", "[isLinkNetDevice]");
        return RemoteControlLinkManager.getInstance().isNetDeviceLinked();
    }

    public static int getWifiDirectState() {
        Logger.d("RemoteControlManager", "[getWifiDirectState]");
        return RemoteControlLinkManager.getInstance().getWifiDirectState();
    }

    /**
     * Forwards the Wi-Fi Direct confirmation unchanged; the arguments are only logged here.
     */
    public void operate(int operate, String arg1, String arg2, boolean arg3) {
        Logger.d("RemoteControlManager", "operate = {?},arg1 = {?},arg2 = {?},arg3 = {?}", Integer.valueOf(operate), arg1, arg2, Boolean.valueOf(arg3));
        RemoteControlLinkManager.getInstance().wifiDirectConnectConfirm(operate, arg1, arg2, arg3);
    }

    /**
     * Uses case-sensitive exact string matching, so the address must be formatted the same way
     * BluetoothDevice.getAddress formats it. Returns false when there is no adapter or no bonded
     * set, and for a null argument.
     */
    public boolean isContainedInPairedBluetooth(String deviceAddress) {
        Logger.d("RemoteControlManager", "[RemoteControlManager] isContainedInBTParied");
        String[] pairedDeviceAddresses = getPairedDeviceAddresses();
        if (pairedDeviceAddresses != null) {
            for (String address : pairedDeviceAddresses) {
                if (address.equals(deviceAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void logInit() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] RemoteControlManager init:{?}", this);
    }

    public void activeConnectBluetooth(String address) {
        Logger.d("RemoteControlManager", "[RemoteControlManager] activeConnectBluetooth");
        RemoteControlLinkManager.getInstance().connectBtClient(address);
    }

    /**
     * Releases the link manager before destroying its instance. Receivers registered through this
     * object are left as they are.
     */
    public void destroy() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] destroy");
        RemoteControlLinkManager.getInstance().release();
        RemoteControlLinkManager.destroyInstance();
        if (instance != null) {
            instance = null;
        }
    }

    public void initHttpServer(int port) {
        Logger.d("RemoteControlManager", "[RemoteControlManager] initHttpServer");
        RemoteControlLinkManager.getInstance().startHttpServer(port);
    }

    /**
     * Returns null when there is no adapter or the bonded set is null, and an empty array when
     * nothing is paired.
     */
    public String[] getPairedDeviceAddresses() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] getPairedDeviceAddress");
        BluetoothAdapter bluetoothAdapter = RemoteControlLinkManager.getInstance().getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            return null;
        }
        Set bondedDevices = bluetoothAdapter.getBondedDevices();
        if (bondedDevices == null) {
            Logger.d("RemoteControlManager", "[RemoteControlManager] getPairedDeviceAddress devices == null");
            return null;
        }
        // The array is sized from the set and filled in iteration order; for example, 3 bonded
        // devices give indexes 0 to 2 with nothing left over.
        String[] addresses = new String[bondedDevices.size()];
        int i = 0;
        Iterator it = bondedDevices.iterator();
        while (it.hasNext()) {
            addresses[i] = ((BluetoothDevice) it.next()).getAddress();
            i++;
        }
        return addresses;
    }

    public void initBluetoothServer() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] initBluetoothServer");
        RemoteControlLinkManager.getInstance().startBluetoothServer();
    }

    public void stopBluetoothLink() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] stopBluetoothLink");
        RemoteControlLinkManager.getInstance().stopBluetoothOnAnyThread();
    }

    public void initWifiServer() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] initWifiServer");
        RemoteControlLinkManager.getInstance().startWifiServer();
    }

    public void stopWifiLink() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] stopWifiLink");
        RemoteControlLinkManager.getInstance().stopWifiBroadcast();
    }

    /**
     * Returns false without an adapter, even when flag 10023 would supply a value. With the flag
     * set, ChannelManager value 10024 is returned instead of the adapter's own state.
     */
    public boolean isBluetoothAdapterEnabled() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] isBluetoothAdapterEnabled");
        BluetoothAdapter bluetoothAdapter = RemoteControlLinkManager.getInstance().getBluetoothAdapter();
        boolean enabled = false;
        if (bluetoothAdapter != null) {
            if (ChannelManager.getInstance().getBooleanValue(10023)) {
                enabled = ChannelManager.getInstance().getBooleanValue(10024);
                Logger.d("RemoteControlManager", "[isBluetoothAdapterEnabled]adapter bluetooth isEnabled:{?}", Boolean.valueOf(enabled));
            } else {
                enabled = bluetoothAdapter.isEnabled();
                Logger.d("RemoteControlManager", "[isBluetoothAdapterEnabled]isEnabled:{?}", Boolean.valueOf(enabled));
            }
        }
        return enabled;
    }

    /**
     * Registers on the application context held by AppContextHolder; any failure is logged and not
     * rethrown.
     */
    public void initWifiChangeReceive() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] initWifiChangeReceive");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            AppContextHolder.getInstance().getContext().registerReceiver(this.wifiReceiver, intentFilter);
        } catch (Exception e) {
            Logger.e("RemoteControlManager", "[initWifiChangeReceive]Exception", e);
        }
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that was never
     * registered; the catch logs it.
     */
    public void uninitWifiChangeReceive() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] uninitWifiChangeReceive");
        try {
            if (this.wifiReceiver != null) {
                AppContextHolder.getInstance().getContext().unregisterReceiver(this.wifiReceiver);
            }
        } catch (Exception e) {
            Logger.e("RemoteControlManager", "[uninitWifiChangeReceive]unregisterReceiver", e);
        }
    }

    /**
     * Delegates to the link manager's own listener, which is separate from the BluetoothReceiver
     * broadcast registration.
     */
    public void addBluetoothConnectChangeListener() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] addBluetoothConnectChangeListener");
        RemoteControlLinkManager.getInstance().registerBtStateListener();
    }

    public void removeBluetoothConnectChangeListener() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] removeBluetoothConnectChangeListener");
        RemoteControlLinkManager.getInstance().unregisterBtStateListener();
    }

    /**
     * Wi-Fi connection changes are followed through the link manager's UDP listener, not through
     * wifiReceiver.
     */
    public void addWifiConnectChangeListener() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] addWifiConnectChangeListener");
        RemoteControlLinkManager.getInstance().initUdpListener();
    }

    public void removeWifiConnectChangeListener() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] removeWifiConnectChangeListener");
        RemoteControlLinkManager.getInstance().clearUdpListener();
    }

    public void openBluetooth() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] openBluetooth");
        BluetoothAdapter bluetoothAdapter = RemoteControlLinkManager.getInstance().getBluetoothAdapter();
        if (bluetoothAdapter != null) {
            Logger.d("RemoteControlManager", "[RemoteControlManager][openBluetooth]had BluetoothAdapter");
            // enable() runs on its own thread, and unless the adapter is already on, the 5 second
            // timeout below is queued regardless of what enable() returns. If enable() returns
            // false, state 10 is reported by the task and again at the timeout unless state 12
            // arrives first.
            boolean alreadyEnabled = isBluetoothAdapterEnabled();
            new Thread(new EnableBluetoothTask(bluetoothAdapter)).start();
            // Report failure if the adapter has not turned on within 5 seconds
            if (!alreadyEnabled) {
                this.handler.sendEmptyMessageDelayed(1002, 5000);
            }
            return;
        }
        // With no adapter, message 1000 reports state 10 on the main thread after this method
        // returns, not inside it.
        Logger.d("RemoteControlManager", "[RemoteControlManager][openBluetooth]don't had BluetoothAdapter");
        this.handler.sendEmptyMessage(1000);
    }

    /**
     * Despite the method name, this returns the link manager's local device name.
     */
    public String getLinkInfo() {
        return RemoteControlLinkManager.getInstance().getLocalDeviceName();
    }

    /**
     * Despite the method name, this returns the link manager's local feature code.
     */
    public String getLinkStatus() {
        return RemoteControlLinkManager.getInstance().getLocalFeatureCode();
    }

    /**
     * Every call builds a new receiver and overwrites the field; the filter covers adapter state
     * changes plus ACL connect and disconnect.
     */
    public void registerBluetoothReceiver() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] registerBluetoothReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        this.bluetoothReceiver = new BluetoothReceiver();
        try {
            AppContextHolder.getInstance().getContext().registerReceiver(this.bluetoothReceiver, intentFilter);
        } catch (Exception e) {
            Logger.e("RemoteControlManager", "[registerBluetoothReceiver]Exception", e);
        }
    }

    public void unRegisterBluetoothReceiver() {
        Logger.d("RemoteControlManager", "[RemoteControlManager] unRegisterBluetoothReceiver");
        try {
            if (this.bluetoothReceiver != null) {
                AppContextHolder.getInstance().getContext().unregisterReceiver(this.bluetoothReceiver);
            }
        } catch (Exception e) {
            Logger.e("RemoteControlManager", "[unRegisterBluetoothReceiver]unregisterReceiver", e);
        }
    }

    /**
     * Tries each source in turn and stops at the first non-empty address: ChannelManager value
     * 40001, then (API 23 and up) the secure setting, then the adapter's mService, then the
     * LinkSDK adapter. The result can still be null or empty.
     */
    public String getBluetoothAdapterAddress() {
        Logger.d("RemoteControlManager", "[RemoteControlManager]getBluetoothAdapterAddress");
        String address = ChannelManager.getInstance().getStringValue(40001);
        if (!TextUtils.isEmpty(address)) {
            Logger.d("RemoteControlManager", "[RemoteControlManager]getBluetoothAdapterAddress GET_BLUETOOTH_ADDRESS address={?}", address);
            return address;
        }
        // Below API 23 the settings and reflection sources are skipped, and the LinkSDK adapter is
        // the only fallback.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                address = Settings.Secure.getString(AppContextHolder.getInstance().getContext().getContentResolver(),
                        "bluetooth_address");
                Logger.d("RemoteControlManager",
                        "[RemoteControlManager]getBluetoothAdapterAddress from setting. address={?} ", address);
                if (TextUtils.isEmpty(address)) {
                    // Read the address through the hidden mService of the default adapter
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    // A missing field throws NoSuchFieldException, and a null default adapter
                    // throws NullPointerException, which the generic catch handles.
                    Field serviceField = defaultAdapter.getClass().getDeclaredField("mService");
                    serviceField.setAccessible(true);
                    Object service = serviceField.get(defaultAdapter);
                    if (service != null) {
                        // Runs only when mService holds an object; the reflected getAddress result
                        // is cast straight to String.
                        address = (String) service.getClass().getMethod("getAddress").invoke(service);
                        Logger.d("RemoteControlManager",
                                "[RemoteControlManager]getBluetoothAdapterAddress from BluetoothManagerService. address={?} ",
                                address);
                    }
                }
            } catch (NoSuchFieldException e) {
                Logger.e("RemoteControlManager",
                        "[RemoteControlManager]getBluetoothAdapterAddress Unable to get Bluetooth address, NoSuchFieldException occurs.",
                        e);
            } catch (NoSuchMethodException e) {
                Logger.e("RemoteControlManager",
                        "[RemoteControlManager]getBluetoothAdapterAddress Unable to get Bluetooth address, NoSuchMethodException occurs.",
                        e);
            } catch (IllegalAccessException e) {
                Logger.e("RemoteControlManager",
                        "[RemoteControlManager]getBluetoothAdapterAddress Unable to get Bluetooth address, IllegalAccessException occurs.",
                        e);
            } catch (InvocationTargetException e) {
                Logger.e("RemoteControlManager",
                        "[RemoteControlManager]getBluetoothAdapterAddress Unable to get Bluetooth address, InvocationTargetException occurs.",
                        e);
            } catch (Exception e) {
                Logger.e("RemoteControlManager",
                        "[RemoteControlManager]getBluetoothAdapterAddress Unable to get Bluetooth address, error occurs.",
                        e);
            }
        }
        // Also reached below API 23 when 40001 was empty, since address is still empty at this
        // point.
        if (TextUtils.isEmpty(address)) {
            BluetoothAdapter linkAdapter = LinkSDK.getInstance().getBtInstance().getBluetoothAdapter();
            if (linkAdapter != null) {
                address = linkAdapter.getAddress();
                Logger.d("RemoteControlManager",
                        "[RemoteControlManager]getBluetoothAdapterAddress from LinkSDK adapter.getAddress()={?}",
                        address);
            }
        }
        Logger.d("RemoteControlManager", "[RemoteControlManager]getBluetoothAdapterAddress end address={?}", address);
        return address;
    }
}
