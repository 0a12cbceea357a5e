package unnamed;

import android.app.Application;

import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.ProjConfig;

import java.io.File;

import org.robolectric.internal.bytecode.RobolectricInternals;

import standin.engine.EngineLog;

/**
 * The start's self-update step (MapApplication.initSelfUpdate) as a new process runs it: the update
 * manager and ProjConfig (which reads the paths once, when first used) start fresh.
 */
final class SelfUpdateStart {
    private SelfUpdateStart() {
    }

    static File dataDir(Application app) {
        return new File(app.getDir("", 0).getParent());
    }

    static void newProcess() throws Exception {
        EngineLog.clear();
        RobolectricInternals.performStaticInitialization(SelfUpdateManager.InstanceHolder.class);
    }

    /** Runs the start's step; ProjConfig is first used right after it. */
    static void start() throws Exception {
        newProcess();
        MapApplication.mapApplication.initSelfUpdate(false);
        RobolectricInternals.performStaticInitialization(ProjConfig.class);
    }

    /** What the next test's process would hold: no update. */
    static void reset() throws Exception {
        newProcess();
        RobolectricInternals.performStaticInitialization(ProjConfig.class);
        AppContextHolder.getInstance().setConfPath("");
    }
}
