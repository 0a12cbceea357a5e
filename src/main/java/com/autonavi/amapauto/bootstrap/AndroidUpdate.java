package com.autonavi.amapauto.bootstrap;

/**
 * Java side of the engine's update manager (libUpdateMng): Exec() checks the update tree under the
 * paths set by SetPath and leaves its answer in RltInfo.
 */
public class AndroidUpdate {

    /** What the last Exec() found; written by the native side. */
    public static RltInfo RltInfo;

    public static class RltInfo {
        public boolean bRlt;
        public String strConfPath;
        public String strLibPath;
        public String strGFramePath;
    }

    public static native void Init(String updatePath);

    public static native void SetVerCode(String verCode);

    public static native void SetProcRole();

    public static native void EnableUpdateProc();

    public static native void SetPath(String dataPath, String storagePath, String usbPath, String systemLibPath);

    public static native void Exec();

    public static native String GetVerInfo(String verSoPath);

    public static native void NotifyServiceFail();

    public static native void NotifyCrash();
}
