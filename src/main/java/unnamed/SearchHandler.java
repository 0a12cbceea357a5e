/*
 * Runs two separate 30-second polling loops on a Handler: message 0 requests fuel data (code 4)
 * and message 1 requests parking data (code 3). A start call posts its message for immediate
 * handling. Each handled message requests data only when the widget state allows it, then reposts
 * itself 30000 ms later, so a loop runs until an end call removes its pending message. The static
 * senders record a distance in DistanceInfo and announce it to the app's own package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.adapter.AutoWidgetDataParseManager;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;

public class SearchHandler extends Handler {
    private final String tag = "SearchHandler";

    /**
     * The intent carries no extras, so receivers must read the value from DistanceInfo; the field
     * is written before sending so it is already set when the broadcast arrives.
     */
    public static void sendOilDistanceBroadcast(Context context, int oilDistance) {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_OIL_DISTANCE");
        DistanceInfo.oilDistance = oilDistance;
        intent.setPackage(AppEnvironment.getInstance().getAppPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendParkDistanceBroadcast(Context context, int parkingDistance) {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_PARK_DISTANCE");
        DistanceInfo.parkDistance = parkingDistance;
        intent.setPackage(AppEnvironment.getInstance().getAppPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Searching is wanted only when the widget is added, the app is neither cruising nor
     * navigating, and the navigation app is in the background. A failed check logs every input.
     */
    private boolean isNeedSearch() {
        boolean isWidgetAdded = WidgetLifeCycleManager.isWidgetAdded();
        boolean isCruise = AutoWidgetManager.getInstance().isCruise();
        boolean is4x3WidgetEnabled = WidgetEnabler.is4x3Enabled();
        boolean isInNavi = AutoWidgetManager.getInstance().isInNavi();
        boolean isAppInBackground = WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround();
        // is4x3WidgetEnabled is only logged, it does not take part in the decision
        boolean isNeedGetOil = isWidgetAdded && !isCruise && !isInNavi && isAppInBackground;
        if (!isNeedGetOil) {
            Logger.d(tag, "isNeedSearchOil() return false. isWidgetAdded={?}, isCruise={?}, is4x3WidgetEnabled={?}, isInNavi={?}, isAppInBackground={?}", isWidgetAdded, isCruise, is4x3WidgetEnabled, isInNavi, isAppInBackground);
        }

        return isNeedGetOil;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                Logger.d(tag, "handleMessage MSG_SEARCH_FROM_OIL");
                // Returning here skips the reschedule below, so an unconfigured source ends its
                // loop and needs another start call.
                if (!AutoWidgetDataParseManager.hasJingmoOil()) {
                    Logger.d(tag, "jingmoOil not configed");
                    return;
                }
                // A refused check only skips this request; the loop still reschedules, so polling
                // resumes by itself once the state allows it.
                if (isNeedSearch()) {
                    AndroidWidgetRequest.requestWidgetInfo(4);
                }
                // Clearing pending copies first keeps a single message queued, even if a start
                // call posted one while this one ran.
                removeMessages(0);
                sendEmptyMessageDelayed(0, 30000L);
                break;
            case 1:
                Logger.d(tag, "handleMessage MSG_SEARCH_FROM_PARK");
                if (!AutoWidgetDataParseManager.hasJingmoParking()) {
                    Logger.d(tag, "jingmoParking not configed");
                    return;
                }
                if (isNeedSearch()) {
                    AndroidWidgetRequest.requestWidgetInfo(3);
                }
                removeMessages(1);
                sendEmptyMessageDelayed(1, 30000L);
                break;
        }
    }

    public SearchHandler(Looper looper) {
        super(looper);
    }

    public SearchHandler() {
        super();
    }


    public void startAllSearch() {
        Logger.d(tag, "startSendAllMsg");
        startOilSearch();
        startParkSearch();
    }

    /**
     * Restarts the fuel loop at once: any waiting message is dropped and a fresh one is handled
     * right away, which then schedules the next 30-second round.
     */
    public void startOilSearch() {
        if (!AutoWidgetDataParseManager.hasJingmoOil()) {
            Logger.d(tag, "startSendOilMsg(). jingmoOil not configed");
            return;
        }
        Logger.d(tag, "startSendOilMsg");
        if (hasOilMessage()) {
            removeMessages(0);
        }
        sendEmptyMessage(0);
    }

    public void startParkSearch() {
        if (!AutoWidgetDataParseManager.hasJingmoParking()) {
            Logger.d(tag, "startParkMsg(). jingmoParking not configed");
            return;
        }

        Logger.d(tag, "startParkMsg");
        if (hasParkMessage()) {
            removeMessages(1);
        }
        sendEmptyMessage(1);
    }

    public void endAllSearch() {
        Logger.d(tag, "endAllMsg");
        endOilSearch();
        endParkSearch();
    }

    /**
     * Removing the pending message ends the loop, since only handleMessage posts the next one.
     */
    public void endOilSearch() {
        Logger.d(tag, "endOilMsg");
        removeMessages(0);
    }

    public void endParkSearch() {
        Logger.d(tag, "endParkMsg");
        removeMessages(1);
    }

    public boolean hasOilMessage() {
        Logger.d(tag, "hasOilMessage");
        return hasMessages(0);
    }

    public boolean hasParkMessage() {
        Logger.d(tag, "hasParkMessage");
        return hasMessages(1);
    }
}
