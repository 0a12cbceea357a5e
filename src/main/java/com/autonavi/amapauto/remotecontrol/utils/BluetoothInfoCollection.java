/*
 * Gathers a one-time Bluetooth snapshot and hands it to LogSpy.collectDataEx as a bracketed
 * string. The snapshot records whether a usable adapter is on, how many devices are bonded,
 * whether BLE is supported and whether a valid adapter address was read. startCollectionInfo
 * reports all zeros when the Bluetooth feature or the adapter is missing. When the adapter exists
 * but is off, it reports nothing and registers bluetoothStateReceiver instead. That receiver waits
 * for STATE_ON, removes itself and runs startCollectionInfo again with the broadcast's context, so
 * the snapshot is taken once Bluetooth comes on.
 */
package com.autonavi.amapauto.remotecontrol.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.remotecontrol.RemoteControlManager;
import com.autonavi.amapauto.utils.Logger;

import java.util.Locale;
import java.util.Set;

import unnamed.LogSpy;

public class BluetoothInfoCollection {

    private static final int MODULE_ID = 100000001;   //模块ID

    private static final String MODULE_NAME = "AUTO_CONNECT"; // 模块名
    /**
     * 无效的蓝牙地址, 获取到该值视为未获取到蓝牙地址.
     */
    private static final String INVALID_ADDRESS = "02:00:00:00:00:00";

    /**
     * 数据格式如下 [ModuleID][4][蓝牙是否可用][已配对蓝牙设备数量][是否支持BLE][是否获取到蓝牙地址]
     *
     * @param boundCount 蓝牙是否可用
     * @param bondName   已配对蓝牙设备数量
     * @param BLEOpened  是否支持BLE
     * @param addrState  是否获取到蓝牙地址
     */
    private void collectionInfo(int boundCount, int bondName, int BLEOpened, int addrState) {
        // Example: collectionInfo(1, 3, 1, 0) gives "[100000001][4][1][3][1][0]". The fixed [4]
        // comes before the four values, and MODULE_ID goes through %s, which prints its decimal
        // digits.
        String data = String.format(Locale.US, "[%s][4][%d][%d][%d][%d]",
                MODULE_ID, boundCount, bondName, BLEOpened, addrState);
        Logger.d("BluetoothInfoCollection", "collectionInfo = {?}", data);
        // The same string is logged first and then passed to LogSpy under MODULE_NAME and
        // MODULE_ID.
        LogSpy.collectDataEx(MODULE_NAME, MODULE_ID, data, 1);
    }

    /**
     * 采集蓝牙信息, 蓝牙未开启时注册广播, 待蓝牙开启后再采集.
     *
     * @param context
     */
    public void startCollectionInfo(Context context) {
        if (context == null) {
            return;
        }
        // Any exception thrown by the platform calls below is caught and ignored, so that run
        // sends no report.
        try {
            int bondedDeviceCount = 0;
            int addrState = 0;

            // Without the Bluetooth system feature the adapter is never looked up, and every field
            // is reported as 0.
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                collectionInfo(0, 0, 0, 0);
                return;
            }

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                // BluetoothManager only exists from API 18, so below that level a missing default
                // adapter ends with an all-zero report.
                if (Build.VERSION.SDK_INT >= 18) {
                    BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
                    bluetoothAdapter = bluetoothManager.getAdapter();
                } else { // 版本不支持
                    collectionInfo(0, 0, 0, 0);
                    return;
                }
                if (bluetoothAdapter == null) {
                    collectionInfo(0, 0, 0, 0);
                    return;
                }
            }
            // Only this branch reports, so the first field is 1 whenever bonded count, BLE and
            // address are actually read.
            if (bluetoothAdapter.isEnabled()) {
                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                if (devices != null) {
                    // A null bonded set leaves the count at 0.
                    bondedDeviceCount = devices.size();
                }

                String address = RemoteControlManager.getInstance().getBluetoothAdapterAddress();

                // addrState becomes 1 only for a non-empty address that differs from
                // INVALID_ADDRESS. The comparison ignores case, so a lowercase form of the
                // placeholder is also rejected.
                if (!TextUtils.isEmpty(address) && !INVALID_ADDRESS.equalsIgnoreCase(address)) {
                    addrState = 1;
                }
                int BLEOpened = 0;
                // The BLE flag needs both API 18 or higher and the LE system feature.
                if (Build.VERSION.SDK_INT >= 18 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    BLEOpened = 1;
                }
                collectionInfo(1, bondedDeviceCount, BLEOpened, addrState);
            } else {
                // With the adapter off, collection is deferred until the receiver sees STATE_ON.
                registerBroadcastReceiver(context);
            }
        } catch (Exception e) {
        }
    }


    private void registerBroadcastReceiver(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            // This literal equals BluetoothAdapter.ACTION_STATE_CHANGED, the action onReceive
            // checks for.
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            context.registerReceiver(bluetoothStateReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    private void unRegisterBroadcastReceiver(Context context) {
        try {
            // unregisterReceiver throws if the receiver is not registered; that exception is
            // ignored here.
            context.unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Held per instance, so onReceive unregisters the same object that registerBroadcastReceiver
     * registered.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action) && BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // A missing extra defaults to 0, which is not STATE_ON, so such broadcasts and
                    // intermediate states such as turning on are ignored.
                    int state = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE, 0);
                    if (state == BluetoothAdapter.STATE_ON) {
                        // Unregistering first stops further state broadcasts from re-running
                        // collection. If the adapter is found off again, startCollectionInfo
                        // registers the receiver anew.
                        unRegisterBroadcastReceiver(context);
                        startCollectionInfo(context);
                    }
                }
            }
        }
    };
}
