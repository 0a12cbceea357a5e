package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The car's settings as the start and the system settings read them: values come from the car
 * maker's channel through ChannelManager; listeners hear when the car is connected.
 */
public class DrSettings {
    private static final DrSettings INSTANCE = new DrSettings();
    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private boolean carConnected;

    public static DrSettings getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public void addListener(ConfigListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts the car maker's channel; listeners hear whether it came up. */
    public void connectCar(Context context) {
        if (this.context == null) {
            init(context);
        }
        carConnected = ChannelManager.getInstance().startup();
        for (ConfigListener listener : listeners) {
            listener.onCarConnected(carConnected);
        }
    }

    public boolean getBooleanValue(int key) {
        return ChannelManager.getInstance().getBooleanValue(key);
    }

    public int getIntValue(int key) {
        return ChannelManager.getInstance().getIntValue(key);
    }
}
