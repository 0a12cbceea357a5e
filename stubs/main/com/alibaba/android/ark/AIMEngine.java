// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: the process-wide engine: checks its settings on
// start and creates one manager per user and device, all talking to the in-memory AIMLocalServer.
package com.alibaba.android.ark;

import java.util.HashMap;
import java.util.Map;

public final class AIMEngine {
    private static AIMEngine sEngine;
    private static AIMLogHandler sLogHandler;
    private static int sLogLevel;

    final AIMSettingService settings = new AIMSettingService();
    private final Map<String, AIMManager> managers = new HashMap<>();
    private AIMEngineListener listener;
    private boolean started;

    private AIMEngine() {
    }

    public static synchronized void CreateAIMEngine() {
        if (sEngine == null) {
            sEngine = new AIMEngine();
        }
    }

    public static synchronized AIMEngine GetAIMEngine() {
        return sEngine;
    }

    /** Takes every manager of the engine off line. */
    public static synchronized void ReleaseAIMEngine() {
        if (sEngine != null) {
            for (AIMManager manager : sEngine.managers.values()) {
                manager.authService.goOffline();
            }
            sEngine.managers.clear();
            sEngine = null;
        }
    }

    public static void SetLogHandler(int level, AIMLogHandler handler) {
        sLogLevel = level;
        sLogHandler = handler;
    }

    static void log(int level, String text) {
        AIMLogHandler handler = sLogHandler;
        if (handler != null && level >= sLogLevel) {
            handler.OnLog(level, text);
        }
    }

    public AIMSettingService GetSettingService() {
        return settings;
    }

    public void SetListener(AIMEngineListener listener) {
        this.listener = listener;
    }

    /** Fails while the data path or the token callback is missing. */
    public void Start(AIMEngineStartListener startListener) {
        if (settings.dataPath == null || settings.dataPath.isEmpty() || settings.authTokenCallback == null) {
            startListener.onFailure(AIMLocalServer.clientError(AIMErrClientCode.ARK_SETTING_NOT_READY,
                    "data path or auth token callback not set"));
            return;
        }
        started = true;
        log(1, "engine started, data path " + settings.dataPath);
        startListener.onSuccess();
    }

    public void CreateIMManager(AIMUserId uid, HashMap<String, String> extInfo, AIMManagerCreateListener createListener) {
        if (!started) {
            createListener.onFailure(AIMLocalServer.clientError(AIMErrClientCode.ARK_ENGINE_NOT_START, "engine not started"));
            return;
        }
        if (uid == null || uid.uid == null || uid.uid.isEmpty()) {
            createListener.onFailure(AIMLocalServer.clientError(AIMErrClientCode.AIM_ERR_INVALIDARG, "empty uid"));
            return;
        }
        AIMManager manager;
        synchronized (this) {
            manager = managers.get(AIMLocalServer.key(uid) + "#" + settings.deviceId);
            if (manager == null) {
                manager = new AIMManager(this, new AIMUserId(uid.uid, uid.domain));
                managers.put(AIMLocalServer.key(uid) + "#" + settings.deviceId, manager);
            }
        }
        createListener.onSuccess(manager);
    }

    public void ReleaseIMManager(AIMUserId uid, AIMReleaseManagerListener releaseListener) {
        AIMManager manager;
        synchronized (this) {
            manager = uid == null ? null : managers.remove(AIMLocalServer.key(uid) + "#" + settings.deviceId);
        }
        if (manager == null) {
            releaseListener.onFailure(AIMLocalServer.clientError(AIMErrClientCode.ARK_MANAGER_NOT_EXIST, "no manager for " + uid));
            return;
        }
        manager.authService.goOffline();
        releaseListener.onSuccess();
    }
}
