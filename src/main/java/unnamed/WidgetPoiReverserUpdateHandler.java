/*
 * Runs a 30-second loop on the given Looper that requests data with code 2 while the widget is
 * added, no navigation is running and the navigation app is in the background. There is no
 * configuration check, so startUpdate always starts the loop, and endUpdate removes the pending
 * message to stop it. sendRoadNameBroadcast announces an update to the app's own package without
 * extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;

public class WidgetPoiReverserUpdateHandler extends Handler {
    private final String tag = "WidgetPoiReverserUpdateHandler";

    public static void sendRoadNameBroadcast(Context context) {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_SILENCE_ROADNAME_INFO");
        intent.setPackage(AppEnvironment.getInstance().getAppPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Cruise state is not consulted here, unlike the weather and search checks. A failed check
     * logs all three inputs.
     */
    private boolean isNeedReversePoi() {
        boolean isWidgetAdded = WidgetLifeCycleManager.isWidgetAdded();
        boolean isInNavi = AutoWidgetManager.getInstance().isInNavi();
        boolean isAppInBackground = WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround();
        boolean isNeedReversePoi = isWidgetAdded && !isInNavi && isAppInBackground;
        if (!isNeedReversePoi) {
            Logger.d(tag, "isNeedReversePoi() return false. isWidgetAdded={?}, isInNavi={?}, isAppInBackground={?}", isWidgetAdded, isInNavi, isAppInBackground);
        }
        return isNeedReversePoi;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                Logger.d(tag, "handleMessage MSG_UPDATE_POI_REVERSER");
                // When the check fails the request is skipped, but the next round is still posted
                // 30000 ms later.
                if (isNeedReversePoi()) {
                    AndroidWidgetRequest.requestWidgetInfo(2);
                }
                removeMessages(0);
                sendEmptyMessageDelayed(0, 30000L);
                break;
        }
    }


    public WidgetPoiReverserUpdateHandler(Looper looper) {
        super(looper);
    }


    /**
     * Replaces any waiting message with one handled immediately, which restarts the 30-second
     * rhythm from now.
     */
    public void startUpdate() {
        Logger.d(tag, "startUpdatePoiReverser");
        removeMessages(0);
        sendEmptyMessage(0);
    }

    public void endUpdate() {
        Logger.d(tag, "endUpdatePoiReverser");
        removeMessages(0);
    }

    public boolean hasPendingUpdate() {
        Logger.d(tag, "hasPoiReverserMessage");
        return hasMessages(0);
    }
}
