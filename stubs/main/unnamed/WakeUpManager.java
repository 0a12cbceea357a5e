// Stand-in for: the voice vendor's wake-up engine. Records its state and the wake words it is
// given; initialization finishes at once (onFinish).
package unnamed;

import android.content.Context;

import com.autonavi.service.api.adapter.iflytek.IInitFinishCallback;

import java.util.ArrayList;
import java.util.List;

public class WakeUpManager {
    private static final WakeUpManager INSTANCE = new WakeUpManager();

    private volatile boolean initialized;
    private volatile boolean listening;
    private volatile List<String> wakeWords = new ArrayList<>();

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
        wakeWords = words == null ? new ArrayList<String>() : new ArrayList<>(words);
        listening = true;
    }

    public void stopWakeUp() {
        listening = false;
    }

    public void release() {
        listening = false;
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isListening() {
        return listening;
    }

    public List<String> getWakeWords() {
        return wakeWords;
    }
}
