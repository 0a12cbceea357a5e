package unnamed;

import android.app.Application;

import com.autonavi.amapauto.ProjConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.engine.EngineLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Pending (moves to src/test/java/unnamed/ once SelfUpdateManager and ProjConfig are in the staged
 * build): the start's self-update step (MapApplication.initSelfUpdate -> startUpdate) with an
 * update tree laid out in the app's data directory. Each test runs in its own sandbox, so the
 * singletons start fresh.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdatePathsTest {

    private static File dataDir(Application app) {
        return new File(app.getDir("", 0).getParent());
    }

    @Test
    public void updateTreeSwitchesLibResAndGframePathsAndProjConfigFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File run = new File(dataDir(app), "AutoUpdate/run");
        for (String dir : new String[] {"lib", "res", "gframe"}) {
            assertTrue(new File(run, dir).mkdirs());
        }
        assertTrue(new File(dataDir(app), "SelfUpdateFlag.txt").createNewFile());
        SelfUpdateManager manager = SelfUpdateManager.getInstance();

        assertTrue(manager.hasUpdateOrCrash(app));
        assertTrue(manager.startUpdate(app, null));

        assertTrue(manager.needUpdate);
        assertEquals(run + "/lib/", manager.libPath.replace("//", "/"));
        assertEquals(run + "/res/", manager.resPath.replace("//", "/"));
        assertEquals(run + "/gframe/", manager.gframePath.replace("//", "/"));
        assertTrue(EngineLog.has("AndroidUpdate.Exec"));
        assertTrue(ProjConfig.isNeedUpdate());
        assertEquals(manager.libPath, ProjConfig.updateLibPath());
        assertEquals(manager.resPath, ProjConfig.updateConfPath());
        assertEquals(manager.gframePath, ProjConfig.updateGFrameStylePath());
    }

    @Test
    public void withoutAnUpdateTreeThePathsStayAsShipped() {
        Application app = RuntimeEnvironment.getApplication();
        SelfUpdateManager manager = SelfUpdateManager.getInstance();

        assertFalse(manager.hasUpdateOrCrash(app));
        assertFalse(ProjConfig.isNeedUpdate());
        assertNull(ProjConfig.updateLibPath());
        assertNull(ProjConfig.updateConfPath());
    }

    @Test
    public void updateTreeWithoutItsFlagFileIsNotApplied() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new File(dataDir(app), "AutoUpdate/run/lib").mkdirs());
        SelfUpdateManager manager = SelfUpdateManager.getInstance();

        assertTrue(manager.hasUpdateOrCrash(app));
        assertFalse(manager.startUpdate(app, null));
        assertFalse(EngineLog.has("AndroidUpdate.Exec"));
        assertFalse(manager.needUpdate);
    }
}
