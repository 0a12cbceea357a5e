/*
 * Reads a connection-state integer from a global system setting and can also bind to a dialer
 * service by package and action. Both paths use InCall.mContext, so InCall.getInstance must run
 * first; otherwise dereferencing the null context throws a NullPointerException. The class is a
 * lazily created, process-wide singleton.
 */
package com.beltenor.wt.rpc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

/**
 * 蓝牙电话数据获取
 */
public class BtPhoneManager {

    private static final String TAG = "BtPhoneManager";
    private static final String PACKAGE_BIND = "com.autopai.car.dialer";
    private static final String ACTION_BIND = "com.autopai.car.dialer.proxy.BluetoothCallServer";
    private static final String BT_CONN_STATE = "S311RBT_CONN_STATE";
    private ServiceConnection mConnection;
    private static volatile BtPhoneManager singleton;

    private BtPhoneManager(){}

    @Deprecated
    private void bindTelService(){
        // Both callbacks only log, and the binder passed to onServiceConnected is not stored
        // anywhere.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.e(TAG, "bindBluetoothService-onServiceConnected：--------------");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.e(TAG, "onServiceConnected-onServiceDisconnected-------------");
            }
        };

        Intent intent = new Intent();
        intent.setPackage(PACKAGE_BIND);
        intent.setAction(ACTION_BIND);
        InCall.mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public static BtPhoneManager getInstance (){
        if (singleton == null) {
            // Double-checked locking: because the field is volatile, the unlocked first check sees
            // a fully built instance, and the second check under the lock stops two threads that
            // both saw null from each creating one.
            synchronized (BtPhoneManager.class) {
                if (singleton == null) {
                    singleton = new BtPhoneManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取蓝牙连接状态
     * @return 蓝牙连接状态，-1-查询失败
     */
    @Deprecated
    public int getConnectStatus(){
        int state;
        try {
            // A missing key raises SettingNotFoundException, which is turned into -1 instead of
            // being thrown.
            state = Settings.Global.getInt(InCall.mContext.getContentResolver(), BT_CONN_STATE);
        } catch (Settings.SettingNotFoundException e) {
            state = -1;
            Log.e(TAG,"" + e.getLocalizedMessage());
        }
        return state;
    }

}
