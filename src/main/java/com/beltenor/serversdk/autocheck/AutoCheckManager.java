/*
 * Singleton that holds a fixed terminal configuration string and reports that the THU check is
 * always needed.
 */
package com.beltenor.serversdk.autocheck;

/**
 *      描述： 自动检测,用于配置终端参数
 **/
public class AutoCheckManager {
    private static String TERMINAL_CONFIG = "{HU:0, THU:1, RMU:0, TBOX:0}";

    private static AutoCheckManager mAutoCheckManager;

    private AutoCheckManager() {
    }

    public static AutoCheckManager getInstance() {
        // Locking on the class object keeps two threads from creating separate instances.
        synchronized (AutoCheckManager.class) {
            if (mAutoCheckManager == null) {
                mAutoCheckManager = new AutoCheckManager();
            }
            return mAutoCheckManager;
        }
    }

    public String getTerminalConfig(){
        return TERMINAL_CONFIG;
    }

    public boolean isNeedCheckTHU() {
        return true;
    }

}
