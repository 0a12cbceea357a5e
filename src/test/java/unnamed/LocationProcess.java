package unnamed;

import android.content.Context;

import com.amap.location.gps.locator.core.GpsSystemApiFactory;
import com.amap.location.locator.LocationFacade;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import org.robolectric.util.ReflectionHelpers;

import standin.engine.ShadowTurboConfig;

import standin.location.ShadowPosService;

/**
 * Starts the location part as a new process does. Robolectric keeps statics between tests, so the
 * locator and the SDK singletons the last application bound are dropped first; then the start's
 * own step (LocationStarter) builds the locator for the mode the engine's function config names.
 */
final class LocationProcess {
    private LocationProcess() {
    }

    static Locator restart(Context app) {
        LocationStarter.stop();
        AppContextHolder.getInstance().setLocator(null);
        ReflectionHelpers.setStaticField(LocationFacade.class, "instance", null);
        ReflectionHelpers.setStaticField(GpsSystemApiFactory.class, "instance", null);
        ReflectionHelpers.setField(LocationManagerProxy.getInstance(), "context", null);
        ReflectionHelpers.setStaticField(GnssLocationReporter.InstanceHolder.class, "instance", new GnssLocationReporter());
        ReflectionHelpers.setStaticField(DrDataHandler.Holder.class, "instance",
                ReflectionHelpers.callConstructor(DrDataHandler.class));
        FuncConfig.getInstance().cachedGpsOffset = -1;
        ShadowPosService.clear();
        return LocationStarter.start(app);
    }

    /** The link monitor as a new process builds it: bound to this application. */
    static void newMonitor() {
        ReflectionHelpers.setStaticField(LocationStateMonitor.class, "sInstance",
                ReflectionHelpers.callConstructor(LocationStateMonitor.class));
    }

    /** The engine hands this car maker's channel to Java, as at its init. */
    static void handChannel(String channel) {
        ShadowTurboConfig.channel = channel;
        ChannelManager.getInstance().setChannelCallback(null);
        ChannelManager.getInstance().registerChannel(null);
        AndroidAdapterConfiger.jniInitChannelValue(channel);
    }

    /** Stops locating; the position the fixes left in DeviceInfo goes with the process. */
    static void end() {
        LocationStarter.stop();
        ReflectionHelpers.setStaticField(DeviceInfo.class, "instance", null);
    }
}
