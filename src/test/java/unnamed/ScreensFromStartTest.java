package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import standin.engine.ShadowTurboConfig;

/** J15 immersive mode from the start (an update tree naming 4.7.0). */
@RunWith(RobolectricTestRunner.class)
public class ScreensFromStartTest {
    private ActivityController<? extends Activity> map;

    @After
    public void tearDown() throws Exception {
        if (map != null) {
            map.pause().stop().destroy();
        }
        SelfUpdateStart.reset();
        // A new process reads its version afresh.
        Field major = AutoVersionGate.class.getDeclaredField("majorVersion");
        major.setAccessible(true);
        major.set(null, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updatedVersionWithImmersiveConfigHidesTheSystemBarsOfTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File lib = new File(SelfUpdateStart.dataDir(app), "AutoUpdate/run/lib");
        lib.mkdirs();
        Files.write(new File(lib, "libcmb_GVersion.so").toPath(), "v4.7.0".getBytes());
        new File(SelfUpdateStart.dataDir(app), "SelfUpdateFlag.txt").createNewFile();
        ShadowTurboConfig.putFuncConfig("ImmersiveMode", "5894");
        SelfUpdateStart.start();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        map = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();

        assertEquals(5894, map.get().getWindow().getDecorView().getSystemUiVisibility());
    }
}
