/*
 * Tests of the start's self-update step in three cases. With a full update tree and its flag file,
 * the manager's lib, res and gframe paths move into AutoUpdate/run, the version name comes from
 * libcmb_GVersion.so, and ProjConfig, initialised again after the step, reports the update and
 * puts those paths into its loaded JSON config. With no tree, nothing is logged and ProjConfig
 * keeps empty update paths. With a tree but no SelfUpdateFlag.txt, the manager stays
 * uninitialised. tearDown resets so the next test starts without an update.
 */
package unnamed;

import android.app.Application;

import com.autonavi.amapauto.ProjConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.engine.EngineLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.SelfUpdateStart.dataDir;

/** The start's self-update step with an update tree in the app's data directory, without one, and without its flag. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdatePathsTest {

    @After
    public void tearDown() throws Exception {
        SelfUpdateStart.reset();
    }

    @Test
    public void updateTreeSwitchesLibResAndGframePathsAndProjConfigFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File run = new File(dataDir(app), "AutoUpdate/run");
        for (String dir : new String[] {"lib", "res", "gframe"}) {
            assertTrue(new File(run, dir).mkdirs());
        }
        // The leading v is dropped, so v9.1.0 is expected back as version name 9.1.0.
        Files.write(new File(run, "lib/libcmb_GVersion.so").toPath(), "v9.1.0".getBytes());
        assertTrue(new File(dataDir(app), "SelfUpdateFlag.txt").createNewFile());

        SelfUpdateStart.start();

        SelfUpdateManager manager = SelfUpdateManager.getInstance();
        assertTrue(EngineLog.has("AndroidUpdate.Exec"));
        assertTrue(manager.needUpdate);
        // The manager's paths end in a slash and may contain a doubled separator, so collapsing it
        // compares only the location.
        assertEquals(run + "/lib/", manager.libPath.replace("//", "/"));
        assertEquals(run + "/res/", manager.resPath.replace("//", "/"));
        assertEquals(run + "/gframe/", manager.gframePath.replace("//", "/"));
        assertEquals("9.1.0", AppEnvironment.getInstance().getVersionName());
        assertTrue(ProjConfig.isNeedUpdate());
        JSONObject config = new JSONObject(ProjConfig.loadConfig());
        // The config values are compared with the raw manager paths, so ProjConfig must pass them
        // on unchanged.
        assertEquals(manager.libPath, config.getString("UpdateLibPath"));
        assertEquals(manager.resPath, config.getString("UpdateConfigPath"));
        assertEquals(manager.gframePath, config.getJSONObject("GFrame").getString("UpdateUiPath"));
    }

    @Test
    public void withoutAnUpdateTreeThePathsStayAsShipped() throws Exception {
        SelfUpdateStart.start();

        // Without a tree, no update engine call is logged, and ProjConfig's update paths are empty
        // strings.
        assertFalse(EngineLog.has("AndroidUpdate."));
        assertFalse(ProjConfig.isNeedUpdate());
        assertEquals("", ProjConfig.updateLibPath());
        assertEquals("", ProjConfig.updateConfPath());
        assertFalse(new JSONObject(ProjConfig.loadConfig()).has("UpdateLibPath"));
    }

    @Test
    public void updateTreeWithoutItsFlagFileIsNotRunThroughTheUpdateManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only lib is created and no flag file, so the manager is expected never to be
        // initialised.
        assertTrue(new File(dataDir(app), "AutoUpdate/run/lib").mkdirs());

        SelfUpdateStart.start();

        assertFalse(EngineLog.has("AndroidUpdate."));
        assertFalse(SelfUpdateManager.getInstance().isInit());
    }
}
