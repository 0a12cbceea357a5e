package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.engine.EngineLog;
import standin.engine.EngineUpCalls;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the protocol action tests. */
final class ProtocolActionTestSupport {
    static final String EXE = "com.autonavi.amapauto.jni.protocol.AndroidProtocolExe";

    private ProtocolActionTestSupport() {
    }

    /** The map screen is up and the engine's HMI reports ready (auto status 412). */
    static ActivityController<? extends Activity> openMapScreen(Application app) throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> map = Robolectric.buildActivity(main, launch).setup();
        autoStatus(412);
        EngineLog.clear();
        shadowOf(app).clearBroadcastIntents();
        return map;
    }

    static void closeMapScreen(ActivityController<? extends Activity> map) {
        if (map != null) {
            map.pause().stop().destroy();
        }
        autoStatus(413);
    }

    /** The engine's auto-status up-call. */
    static void autoStatus(int status) {
        EngineUpCalls.callStatic(EXE, "sendAutoStatus", new Class<?>[]{int.class}, status);
    }

    /** Runs the main looper until the condition holds or 10 s pass; the engine and senders answer from their own threads. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return true;
    }
}
