package com.autonavi.amapauto.widget.framework.strategy;

import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.utils.Logger;

/**
 * Drives the internal widget view: the engine draws the widget into the view's surface while the
 * process runs, and is told through the view's surface status when it starts and stops.
 */
public class WindowWidgetProcessor {
    private static final String TAG = "WindowWidgetProcessor";
    private ViewInfo viewInfo;
    private boolean running;

    public void init(ViewInfo info) {
        viewInfo = info;
    }

    public void startWidgetProcess() {
        if (viewInfo == null || running) {
            return;
        }
        running = true;
        Logger.d(TAG, "startWidgetProcess id={?}", viewInfo.id);
        MultiScreenNative.surfaceStatus(viewInfo.id, 0);
    }

    public void stopWidgetProcess() {
        if (viewInfo == null || !running) {
            return;
        }
        running = false;
        Logger.d(TAG, "stopWidgetProcess id={?}", viewInfo.id);
        MultiScreenNative.surfaceStatus(viewInfo.id, 1);
    }
}
