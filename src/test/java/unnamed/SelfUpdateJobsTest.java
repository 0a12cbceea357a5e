package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-update jobs that run with what is in the build: the dropped APK and the dex version list. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateJobsTest {

    @Test
    public void droppedApkReachesTheInstallerThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "AutoUpdate/auto.apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());

        ApkInstaller.installApk(apk.getAbsolutePath(), app);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        Uri uri = intent.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.autonavi.amapauto.bootstrap.fileProvider", uri.getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNotNull(app.getContentResolver().openInputStream(uri));
    }

    @Test
    public void listedDexVersionGetsItsDeadlineAndTheListIsCommitted() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateInfo version = new UpdateInfo();
        version.enabled = true;
        version.validDays = 3;
        ArrayList<UpdateInfo> list = new ArrayList<>();
        list.add(version);
        VersionStore.getInstance(app).setDownloadList(list);
        long before = System.currentTimeMillis() / 1000;

        boolean installed = DexInstaller.installVersionDexes(app);

        assertFalse("no classes.dex in the run tree", installed);
        assertEquals(0, version.validDays);
        assertTrue(version.expireTime >= before + 3 * 24 * 3600);
        File store = new File(app.getDir("", 0).getParent(), "UpdateVerInfo.dat");
        assertEquals(2068, store.length());
    }
}
