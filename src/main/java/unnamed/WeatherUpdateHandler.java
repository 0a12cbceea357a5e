/*
 * Runs a weather polling loop on a Handler. A start call posts message 0 at once. Each handled
 * message requests weather (code 5) when the widget state allows, then reposts itself 1800000 ms,
 * that is 30 minutes, later. Unlike the fuel and parking check, this one ignores whether the
 * navigation app is in the background. An end call removes the pending message, which stops the
 * loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.adapter.AutoWidgetDataParseManager;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;

public class WeatherUpdateHandler extends Handler {
    private final String tag = "WidgetWeatherUpdateHandler";
    private WeatherBroadcaster weatherBroadcaster;

    /**
     * Both constructors call this, so the broadcaster field is set on every instance.
     */
    private void initBroadcaster() {
        weatherBroadcaster = new WeatherBroadcaster();
    }

    private boolean isNeedGetWeather() {
        boolean isWidgetAdded = WidgetLifeCycleManager.isWidgetAdded();
        boolean isCruise = AutoWidgetManager.getInstance().isCruise();
        boolean isInNavi = AutoWidgetManager.getInstance().isInNavi();
        boolean isNeedGetWeather = isWidgetAdded && !isCruise && !isInNavi;
        if (!isNeedGetWeather) {
            Logger.d(tag, "isNeedGetWeather() return false. isWidgetAdded={?}, isCruise={?}, isInNavi={?}", isWidgetAdded, isCruise, isInNavi);
        }
        return isNeedGetWeather;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                Logger.d(tag, "handleMessage MSG_UPDATE_WEATHER");
                // Returning skips the reschedule, which ends the loop until startUpdate runs
                // again.
                if (!AutoWidgetDataParseManager.hasJingmoWeather()) {
                    Logger.d(tag, "handleMessage MSG_UPDATE_WEATHER jingmoWeather not Configed");
                    return;
                }
                // A refused check skips only the request; the loop keeps its 30-minute rhythm.
                if (isNeedGetWeather()) {
                    AndroidWidgetRequest.requestWidgetInfo(5);
                }
                // Dropping pending copies first keeps only one message queued.
                removeMessages(0);
                sendEmptyMessageDelayed(0, 1800000L);
                break;
        }
    }

    public WeatherUpdateHandler(Looper looper) {
        super(looper);
        initBroadcaster();
    }

    public WeatherUpdateHandler() {
        super();
        initBroadcaster();
    }


    /**
     * Drops any waiting message and posts one for immediate handling, so the 30-minute rhythm
     * restarts from now.
     */
    public void startUpdate() {
        if (!AutoWidgetDataParseManager.hasJingmoWeather()) {
            Logger.d(tag, "startUpdateWeather(). jingmoWeather not Configed");
            return;
        }
        Logger.d(tag, "startUpdateWeather");
        removeMessages(0);
        sendEmptyMessage(0);
    }

    public void endUpdate() {
        Logger.d(tag, "endUpdateWeather");
        removeMessages(0);
    }

    public boolean hasPendingUpdate() {
        Logger.d(tag, "hasWeatherMessage");
        return hasMessages(0);
    }
}
