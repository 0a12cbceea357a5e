/*
 * Owns the single process-wide Car connection and hands its service managers to the Vehicle
 * classes. mIsReady changes only in the service connection callbacks (2 on connect, 0 on
 * disconnect), and every query checks it before touching mCar. Registered listeners hear of each
 * connect and disconnect, so a class such as VehiclePowerStatus can put off its setup until the
 * car service is up.
 */
package com.beltenor.wt.rpc;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.wt.car.Car;
import android.wt.car.CarNotConnectedException;

import java.util.LinkedHashSet;

/**
 * 车机连接接口封装类
 */
public class NativeCar {

    private static final String TAG = "NativeCar";
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static Car mCar;
    @SuppressLint("StaticFieldLeak")
    private static volatile NativeCar sCar;

    /** 车机状态：0-未连接 2-已连接 */
    private static volatile int mIsReady = 0;

    /**
     * 初始化方法
     */
    public static boolean initInstance(Context context) {
        // Returns true only if the connected callback has already run, either before this call or
        // by the time connect() returns; otherwise the caller learns of the connection later
        // through a registered listener.
        if (mIsReady == 2) {
            return true;
        }
        // Every call made while the state is still 0 disconnects any previous Car and creates and
        // connects a new one, because the state only changes when the callback arrives.
        if (mIsReady == 0) {
            if (mCar != null) {
                mCar.disconnect();
            }
            mContext = context.getApplicationContext();
            mCar = Car.createCar(mContext, mServiceConnection);
            mCar.connect();
        }
        if (mIsReady == 2) {
            return true;
        }
        return false;
    }

    /**
     * 获取对应的服务模块接口
     * @param serviceName 服务名称
     * @return 指定服务接口对象
     */
    public static Object getCarManager(String serviceName) {
        Log.d(TAG,"getCarManager " + serviceName);
        Object object = null;
        // Returns null when not connected or when the lookup throws CarNotConnectedException; the
        // Vehicle classes handle this by catching the NullPointerException that comes from using
        // the result.
        if (mIsReady == 2) {
            try {
                object = mCar.getCarManager(serviceName);
            } catch (CarNotConnectedException e) {
                Log.w(TAG, "Get Service " + serviceName + " Fail, CarService Exception ");
            }
        }
        return object;
    }

    /**
     * 判断是否已连接车机
     * @return true 已连接 false 未连接
     */
    public static boolean isConnected(){
        return mIsReady == 2;
    }

    /**
     * 断开车机连接
     */
    public static void disConnectCar() {
        // This only calls disconnect; mIsReady stays as it is and drops to 0 only when
        // onServiceDisconnected runs.
        if (mIsReady == 0) {
            return;
        }
        if (mCar != null) {
            mCar.disconnect();
        }
    }

    //  注册车机监听器 当重新接入车机时回调 @see #ServiceConnection
    private static LinkedHashSet<CarServiceConnectListener> carServiceConnectListeners = new LinkedHashSet<>();

    /** 注册车机监听拦截器
     * @param carServiceConnectListener 所要注册的车机监听器
     */
    public static void registerCallback(CarServiceConnectListener carServiceConnectListener){
        carServiceConnectListeners.add(carServiceConnectListener);
    }

    /** 注销车机监听拦截器
     * @param carServiceConnectListener 所要注销的车机监听器
     */
    public static void unregisterCallback(CarServiceConnectListener carServiceConnectListener){
        carServiceConnectListeners.remove(carServiceConnectListener);
    }

    /** 清除监听器 */
    public static void release(){
        // Only the listeners are cleared; the Car connection is left as it is.
        carServiceConnectListeners.clear();
    }

    //服务监听器
    private static ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIsReady = 2;
            //服务连接，执行全部注册的回调方法
            for (CarServiceConnectListener carServiceConnectListener: new LinkedHashSet<>(carServiceConnectListeners)){
                carServiceConnectListener.connectStatusChanged(1);
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIsReady = 0;
            //服务断开，执行全部注册的回调方法
            for (CarServiceConnectListener carServiceConnectListener: new LinkedHashSet<>(carServiceConnectListeners)){
                carServiceConnectListener.connectStatusChanged(0);
            }
        }
    };

}
