package unnamed;

import android.content.Context;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.DebugFileUtils;
import com.autonavi.amapauto.utils.Logger;

/**
 * Creates the app's Locator for the configured location mode at start, sets it in
 * AppContextHolder for its readers (DR data, protocol actions, link manager) and starts it; the
 * car's data stream goes to DrDataHandler. Modes: 1 back fusion (the app feeds raw sensors to the
 * engine), 2 front-end fusion (the car gives DR positions), else the GPS instrument (3 adds the
 * vehicle speed pulses, see VelocityPulseSender).
 */
public final class LocationStarter {
    private static final String TAG = "LocationStarter";

    private LocationStarter() {
    }

    public static synchronized Locator start(Context context) {
        AppContextHolder holder = AppContextHolder.getInstance();
        if (holder.getLocator() != null) {
            return holder.getLocator();
        }
        int mode = FuncConfig.getInstance().getLocationMode();
        LocationProviderBase locator;
        if (mode == 1) {
            locator = new LocationFusionHandler(context);
        } else if (mode == 2 || DebugFileUtils.isModeFrontEndFusionPlayback()) {
            locator = new LocationFrontEndFusion(context);
        } else {
            locator = new LocationGpsInstrument(context);
        }
        Logger.d(TAG, "start mode={?} locator={?}", mode, locator.getClass().getSimpleName());
        holder.setLocator(locator);
        AmapAutoService.getInstance().setDataSink(new AmapAutoService.DataSink() {
            @Override
            public void onData(int id, String json) {
                DrDataHandler.getInstance().dispatch(id, json);
            }
        });
        locator.start();
        locator.setNetworkParams();
        locator.startLocate();
        return locator;
    }

    /** Stops locating (at exit); the Locator stays set. */
    public static synchronized void stop() {
        Locator locator = AppContextHolder.getInstance().getLocator();
        if (locator instanceof LocationProviderBase) {
            ((LocationProviderBase) locator).stopLocate();
        }
    }
}
