/*
 * Gives app code one shared front end to a Bluetooth music service, reached through the inherited
 * mInterface. It covers A2DP and AVRCP state queries, playback commands, a mute switch and
 * listener registration. Each call first checks isAvailableUseSvr(). If that check fails, or the
 * remote call throws RemoteException, queries fall back to false or -1 and commands do nothing
 * beyond logging. Register and unregister share mListenerMap, which pairs each caller listener
 * with the binder wrapper the service actually receives, so unregister can pass back that same
 * wrapper object.
 */
package com.beltenor.serversdk.bluetooth.music;

import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.beltenor.serversdk.base.BaseProxy;

import unnamed.ExceptionLogger;

public class BluetoothMusicProxy extends BaseProxy<IBluetoothMusicManager> {

    /**
     * Lazily created single instance. It is read and written only inside the class-level lock in
     * getInstnce.
     */
    private static BluetoothMusicProxy BLUETOOTH_MUSIC_PROXY;

    private static final String TAG = "BluetoothMusicProxy";

    /**
     * Maps each caller listener to its binder wrapper, and every access sits inside synchronized
     * (mListenerMap). Lookups use the listener's equals and hashCode; the Stub and Proxy classes
     * shown do not override them, so only the very same object finds its entry.
     */
    private final Map<IBluetoothMusicListener, IBluetoothMusicIistenerIMP> mListenerMap = new HashMap<>();

    /**
     * The check and the creation both run under the class lock, so two first callers cannot each
     * build an instance.
     */
    public static BluetoothMusicProxy getInstnce() {
        synchronized (BluetoothMusicProxy.class) {
            if (BLUETOOTH_MUSIC_PROXY == null)
                BLUETOOTH_MUSIC_PROXY = new BluetoothMusicProxy();
            return BLUETOOTH_MUSIC_PROXY;
        }
    }

    /**
     * 同步获取是否正在播放
     */
    public boolean isA2dpPlaying(){
        Log.i(TAG, "isA2dpPlaying: ");
        // A false result covers three cases: not playing, service unavailable, and a failed call.
        // The return value alone cannot tell them apart.
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isA2dpPlaying();
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        }else {
            Log.e(TAG,"mInterface is Null");
        }
        return false;
    }

    /**
     * 同步获取是否已连接
     */
    public boolean isA2dpConnected(){
        Log.i(TAG, "isA2dpConnected: ");
        // Same fallback as isA2dpPlaying: false also stands for an unreachable service or a failed
        // call.
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isA2dpConnected();
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        }else {
            Log.e(TAG,"mInterface is Null");
        }
        return false;
    }

    /**
     * 返回当前的A2DP的连接状态
     * @return 服务不可用或调用失败时返回-1
     */
    public int getA2dpConnectState(){
        Log.i(TAG, "getA2dpConnectState: ");
        if (isAvailableUseSvr()){
            try {
                // The remote value is passed through unchanged, and this class gives no meaning to
                // any value other than its own -1 fallback.
                return mInterface.getA2dpConnectState();
            } catch (RemoteException e){
                ExceptionLogger.log(e);
            }
        }else {
            Log.e(TAG,"mInterface is Null");
        }
        return -1;
    }

    /**
     * 检查AVRCP服务的连接状态
     */
    public boolean isAvrcpConnected(){
        Log.i(TAG, "isAvrcpConnected: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isAvrcpConnected();
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        }else {
            Log.e(TAG,"mInterface is Null");
        }
        return false;
    }

    /**
     * 获取当前的AVRCP连接状态
     * @return 服务不可用或调用失败时返回-1
     */
    public int getAvrcpConnectState(){
        Log.i(TAG, "getAvrcpConnectState: ");
        if (isAvailableUseSvr()){
            try {
                return mInterface.getAvrcpConnectState();
            } catch (RemoteException e){
                ExceptionLogger.log(e);
            }
        }else {
            Log.e(TAG,"mInterface is Null");
        }
        return -1;
    }

    /**
     * 注册一个监听事件
     * @param listener 回调由服务端经包装对象透传到此监听
     */
    public void registerMusicListener(IBluetoothMusicListener listener) {
        Log.i(TAG, "registerMusicListener: listener = " + listener);
        if (isAvailableUseSvr()){
            try {
                // Each listener is wrapped once in a binder object kept for unregistering; the service
                // receives that wrapper, never the listener itself. The looper argument is null and the
                // wrapper does not use it.
                IBluetoothMusicIistenerIMP musicIistenerIMP;
                // Lookup and insert happen in one synchronized block, so registering the same
                // listener twice reuses its first wrapper instead of adding a second entry. The
                // remote call below runs outside the lock.
                synchronized (mListenerMap) {
                    musicIistenerIMP = mListenerMap.get(listener);
                    if (musicIistenerIMP == null) {
                        musicIistenerIMP = new IBluetoothMusicIistenerIMP(listener, null);
                        mListenerMap.put(listener, musicIistenerIMP);
                    }
                }
                // The wrapper is sent on every call, repeat registrations included, and this class
                // does not track what the service already holds.
                mInterface.registerMusicListener(musicIistenerIMP);
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        }else {
            Log.e(TAG,"mInterface is Null");
        }
    }

    /**
     * 注销一个监听事件
     * @param listener 要注销的监听，以注册时的包装对象传给服务端
     */
    public void unregisterMusicListener(IBluetoothMusicListener listener) {
        Log.i(TAG, "unregisterMusicListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                IBluetoothMusicIistenerIMP musicIistenerIMP;
                synchronized (mListenerMap) {
                    // The entry is removed before the remote call, so it is gone from the map even
                    // if unregistering then throws RemoteException.
                    musicIistenerIMP = mListenerMap.remove(listener);
                }
                // A listener with no entry, either never registered here or already removed, gets
                // a newly built wrapper. That wrapper is a different binder object from any the
                // service may hold.
                if (musicIistenerIMP == null) {
                    musicIistenerIMP = new IBluetoothMusicIistenerIMP(listener, null);
                }
                mInterface.unregisterMusicListener(musicIistenerIMP);
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 开始播放音乐
     */
    public void play() {
        Log.i(TAG, "play: ");
        // Commands return nothing, so a failure is visible only in the log; the RemoteException is
        // handed to ExceptionLogger and not rethrown.
        if (isAvailableUseSvr()) {
            try {
                mInterface.play();
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 停止播放音乐
     */
    public void stop() {
        Log.i(TAG, "stop: ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.stop();
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        Log.i(TAG, "pause: ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.pause();
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 上一首
     */
    public void prev() {
        Log.i(TAG, "prev: ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.prev();
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 下一首
     */
    public void next() {
        Log.d(TAG, "next: ");
        // Unlike the other commands, both paths here log at debug level, including when the
        // service is unavailable.
        if (isAvailableUseSvr()) {
            try {
                Log.d(TAG, " mInterface.next(): ");
                mInterface.next();
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        } else {
            Log.d(TAG, "next: service is not bind");
        }
    }

    /**
     * 设置蓝牙音乐静音
     * @param flag 静音状态，交由服务端处理
     */
    public void setBtMusicMute(boolean flag){
        Log.i(TAG, "setBtMusicMute: ");
        if (isAvailableUseSvr()) {
            try {
                // The flag is forwarded as is, and no mute state is kept locally, so this proxy
                // cannot report the current mute setting.
                mInterface.setBtMusicMute(flag);
            } catch (RemoteException e) {
                ExceptionLogger.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Override of the base class hook, returning a fixed service name literal.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.bluetooth.music";
    }
}
