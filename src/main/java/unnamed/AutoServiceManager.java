/*
 * Starts the app's background service by explicit class name and passes service lifecycle events
 * on to registered ServiceStateListener objects. A static flag stops repeated start requests.
 * startAutoBackgroundService sets it, and dispatchServiceDestroyed or dispatchServiceLoadFinish
 * clear it, but only when serviceType is 1. Each dispatch method walks the listener list in
 * registration order and skips null entries. The single instance lives in a nested holder class,
 * so it is built the first time getInstance is called.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * APP后台服务管理类
 */
public class AutoServiceManager {

    /**
     * Logger Tag
     */
    private static String logTag = "AutoServiceManager";

    /**
     * 事件监听器列表
     */
    private List<ServiceStateListener> listeners = new ArrayList<>();

    /**
     * 获取单例
     * 
     * @return AutoServiceManager
     */
    public static AutoServiceManager getInstance() {
        // The JVM initialises InstanceHolder on first access, so the instance is created once
        // without explicit locking.
        return InstanceHolder.instance;
    }

    /**
     * 后台service是否正在启动
     */
    private static boolean backgroundServiceStarting = false;

    /**
     * 启动service
     *
     * @param context 上下文
     */
    public static void startAutoBackgroundService(Context context) {

        // The flag stays true until a load-finish or destroyed event with serviceType 1 arrives;
        // until then every further call only logs and returns.
        if (!backgroundServiceStarting) {
            backgroundServiceStarting = true;
            Intent intent = new Intent();
            // The explicit component in the caller's own package makes the intent resolve to that
            // one service class.
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.autonavi.amapauto.background.AutoBackgroundService");
            intent.setComponent(componentName);
            boolean isNeedForegroundNotification = FuncConfig.getInstance().getBooleanConfig("isNeedForegroundNotification", true);
            // startForegroundService exists only from API 26 (O). On older devices, or when the
            // config returns false (true is passed as its default), a plain startService is used.
            if (isNeedForegroundNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Logger.d(logTag, "startAutoBackgroundService startForegroundService");
                context.startForegroundService(intent);
            } else {
                Logger.d(logTag, "startAutoBackgroundService startService");
                context.startService(intent);
            }
        } else {
            Logger.d(logTag, "startAutoBackgroundService, mBackgroundServiceIsStarting");
        }
    }

    /**
     * 分发服务启动事件
     */
    public void dispatchServiceStart(int serviceType) {
        for (ServiceStateListener serviceStateListener : listeners) {
            if (serviceStateListener != null) {
                serviceStateListener.onServiceStart(serviceType);
            }
        }
    }

    /**
     * 添加监听
     * 
     * @param serviceStateListener 监听器
     */
    public void addListener(ServiceStateListener serviceStateListener) {
        // contains compares with equals, so registering the same listener twice keeps a single
        // entry.
        if (!listeners.contains(serviceStateListener)) {
            listeners.add(serviceStateListener);
        }
    }

    /**
     * 分发服务销毁事件
     */
    public void dispatchServiceDestroyed(int serviceType) {
        // Only type 1 resets the start guard; other types go to the listeners without touching it.
        if (serviceType == 1) {
            backgroundServiceStarting = false;
            Logger.d(logTag, "onServiceDestory, serviceType == {?}", serviceType);
        }
        for (ServiceStateListener serviceStateListener : listeners) {
            if (serviceStateListener != null) {
                serviceStateListener.onServiceDestroyed(serviceType);
            }
        }
    }

    /**
     * 移除监听
     * 
     * @param serviceStateListener 监听器
     */
    public void removeListener(ServiceStateListener serviceStateListener) {
        if (listeners.contains(serviceStateListener)) {
            listeners.remove(serviceStateListener);
        }
    }

    /**
     * 分发服务加载完成事件
     */
    public void dispatchServiceLoadFinish(int serviceType) {
        // As in dispatchServiceDestroyed, a load finish of type 1 lets startAutoBackgroundService
        // start the service again.
        if (serviceType == 1) {
            backgroundServiceStarting = false;
            Logger.d(logTag, "onServiceLoadFinish, serviceType == {?}", serviceType);
        }
        for (ServiceStateListener serviceStateListener : listeners) {
            if (serviceStateListener != null) {
                serviceStateListener.onServiceLoadFinish(serviceType);
            }
        }
    }

    /**
     * 单例持有者内部类
     */
    static class InstanceHolder {
        /**
         * {@link AutoServiceManager} 实例
         */
        private static AutoServiceManager instance = new AutoServiceManager();
    }
}
