// Stand-in for: Android starting a new process for each start. Robolectric builds a new Application
// per test but keeps static state; this clears what a fresh process would not hold (the destroy
// flag, the engine's config store, the background service's start, the activities the lifecycle
// tracker holds and its count of started ones, the time receiver registered on an earlier
// Application), runs the real onCreate, and returns once the engine's init has handed the channel to
// Java, as the engine's loader thread does before the first activity.
package standin.host;

import android.app.Activity;
import android.app.Application;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.settings.AndroidSystemSetting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.engine.ShadowAutoLoader;
import standin.engine.ShadowTurboConfig;
import unnamed.AppContextHolder;
import unnamed.AutoServiceManager;

@Implements(className = "com.autonavi.amapauto.AutoApplication", isInAndroidSdk = false)
public class ShadowAutoApplication extends ShadowApplication {
    private static final long CHANNEL_TIMEOUT_MS = 10000;

    @RealObject
    private Application realApplication;

    @Implementation
    protected void onCreate() {
        AppContextHolder.getInstance().setDestroyRunning(false);
        ShadowTurboConfig.reset();
        ReflectionHelpers.setStaticField(AutoServiceManager.class, "backgroundServiceStarting", false);
        ReflectionHelpers.setStaticField(AndroidSystemSetting.class, "mTimeBroadcastReceiver", null);
        AutoActivityLifecycle lifecycle = AutoActivityLifecycle.getInstance();
        lifecycle.setBackgroundLoaded(false);
        List<Activity> alive = ReflectionHelpers.getField(lifecycle, "mAliveActivities");
        for (Activity left : new ArrayList<>(alive)) {
            lifecycle.onActivityDestroyed(left);
        }
        ReflectionHelpers.setField(lifecycle, "mStartedCount", 0);
        ShadowAutoLoader.channelHandedFor = null;
        Shadow.directlyOn(realApplication, realApplication.getClass().getName(), "onCreate");
        long end = System.currentTimeMillis() + CHANNEL_TIMEOUT_MS;
        while (ShadowAutoLoader.channelHandedFor != realApplication && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
