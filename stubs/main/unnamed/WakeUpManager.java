// Stand-in for: the voice vendor's wake-up engine. Records whether it is initialized;
// initialization finishes at once (onFinish).
package unnamed;

import android.content.Context;

import com.autonavi.service.api.adapter.iflytek.IInitFinishCallback;

import java.util.List;

public class WakeUpManager {
    private static final WakeUpManager INSTANCE = new WakeUpManager();

    private volatile boolean initialized;

    public static WakeUpManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IInitFinishCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void startWakeUp(List<String> words) {
    }

    public void stopWakeUp() {
    }

    public void release() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
