/*
 * Robolectric tests of self-update work done at start. Most tests build an update tree with its
 * flag file through updateTree, run SelfUpdateStart.start and check what follows: an APK in
 * external storage handed to the installer as a content URI, a proc_mode file moving the update
 * into UpdateSevices, and a thread crash reaching both the updater's log entry and a crash dump
 * file. The last two tests check the version list file that DexInstaller and repeated commits
 * write. EngineLog records engine calls by name, and tests poll it where work finishes on another
 * thread. tearDown turns dumping off, clears the upload property, drops the VersionStore singleton
 * and resets the start.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.autonavi.amapauto.bootstrap.UpdateSevices;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.engine.EngineLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Self-update jobs: an APK dropped beside an update reaches the package installer, proc_mode runs the
 * update in its own process; a crash after an update reaches the updater and the crash dump; the dex
 * version list (DexInstaller: nothing in the tree calls it yet).
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateJobsTest {

    @After
    public void tearDown() throws Exception {
        CrashDumpController.setDumpEnabled(false);
        System.clearProperty("crash.upload.url");
        SelfUpdateStart.reset();
        ReflectionHelpers.setStaticField(VersionStore.class, "instance", null); // its file is in this test's data dir
    }

    /**
     * mkdirs and createNewFile return false when the entry already exists, so the asserts fail if
     * an earlier test left the tree behind; callers here ignore the returned run directory.
     */
    private static File updateTree(Application app) throws Exception {
        File run = new File(SelfUpdateStart.dataDir(app), "AutoUpdate/run");
        assertTrue(new File(run, "lib").mkdirs());
        assertTrue(new File(SelfUpdateStart.dataDir(app), "SelfUpdateFlag.txt").createNewFile());
        return run;
    }

    @Test
    public void droppedApkReachesTheInstallerThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        updateTree(app);
        // a build of this app (the resource package carries its manifest)
        File apk = new File(Environment.getExternalStorageDirectory(), "AutoUpdate/auto.apk");
        apk.getParentFile().mkdirs();
        // Files.copy refuses an existing target, so auto.apk must not survive from an earlier
        // test.
        Files.copy(new File(System.getProperty("user.dir"), "target/resources.ap_").toPath(), apk.toPath());

        SelfUpdateStart.start();

        // The start hands the APK on by starting an activity, which Robolectric records instead of
        // running.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        Uri uri = intent.getData();
        // A content URI under the file provider's authority with a read grant lets the installer
        // read a file in this app's storage, and openInputStream proves the provider really serves
        // it.
        assertEquals("content", uri.getScheme());
        assertEquals("com.autonavi.amapauto.bootstrap.fileProvider", uri.getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNotNull(app.getContentResolver().openInputStream(uri));
    }

    @Test
    public void procModeRunsTheUpdateInTheUpdateProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        updateTree(app);
        // The proc_mode file in the data directory selects running the update in its own process.
        assertTrue(new File(SelfUpdateStart.dataDir(app), "proc_mode").createNewFile());

        SelfUpdateStart.start();

        // The in-process enable call must not be logged, since the work moves into the service.
        assertFalse(EngineLog.has("AndroidUpdate.EnableUpdateProc"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateSevices.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services itself, so the recorded intent is used to
        // create UpdateSevices and deliver a start command with flags 0 and start id 1.
        Robolectric.buildService(UpdateSevices.class, started).create().startCommand(0, 1);
        // The process role is set on another thread, so the log is polled every 50 ms for at most
        // 10 seconds before the final assert.
        long end = System.currentTimeMillis() + 10000;
        while (!EngineLog.has("AndroidUpdate.SetProcRole") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(EngineLog.has("AndroidUpdate.SetProcRole"));
    }

    /** A crash after an update started is told to the update manager and still dumped by the crash chain. */
    @Test
    public void crashAfterAnUpdateIsReportedToTheUpdaterAndDumped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        updateTree(app);
        SelfUpdateStart.start();
        System.setProperty("crash.upload.url", "http://127.0.0.1:1/");
        CrashDumpController.setDumpEnabled(true); // what the engine's first frame does

        // The exception is left uncaught, so it goes to the thread's uncaught-exception handling
        // rather than to the test; join waits only for the thread to end.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom after update");
        });
        crashing.start();
        crashing.join();

        // a handler chained in front may hand the crash on from a thread of its own
        File dumpDir = new File(Environment.getExternalStorageDirectory(), "amapauto9/uploadcrash");
        File[] dumps = null;
        // Waits at most 100 rounds of 50 ms, about 5 seconds, until a crash_ file exists and the
        // NotifyCrash entry is logged.
        for (int i = 0; i < 100 && (dumps == null || dumps.length == 0
                || !EngineLog.has("AndroidUpdate.NotifyCrash")); i++) {
            Thread.sleep(50);
            dumps = dumpDir.listFiles((dir, name) -> name.startsWith("crash_"));
        }
        assertTrue(EngineLog.has("AndroidUpdate.NotifyCrash"));
        // Exactly one dump shows the crash was dumped once while also passing through the updater.
        assertEquals(1, dumps.length);
        assertTrue(new String(Files.readAllBytes(dumps[0].toPath())).contains("boom after update"));
    }

    @Test
    public void listedDexVersionGetsItsDeadlineAndTheListIsCommitted() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateInfo version = new UpdateInfo();
        version.enabled = true;
        // validDays 3 must become an absolute expireTime of at least the start time plus 3 × 24 ×
        // 3600 = 259200 seconds, with validDays cleared to 0.
        version.validDays = 3;
        ArrayList<UpdateInfo> list = new ArrayList<>();
        list.add(version);
        VersionStore.getInstance(app).setDownloadList(list);
        // Taken in seconds before the install runs, so it is a lower bound for the expiry base.
        long before = System.currentTimeMillis() / 1000;

        // No classes.dex exists in a run tree, so the call returns false yet still processes and
        // commits the list.
        boolean installed = DexInstaller.installVersionDexes(app);

        assertFalse("no classes.dex in the run tree", installed);
        assertEquals(0, version.validDays);
        assertTrue(version.expireTime >= before + 3 * 24 * 3600);
        File store = new File(app.getDir("", 0).getParent(), "UpdateVerInfo.dat");
        // This test and the next both expect 2068 bytes for a list that holds one version.
        assertEquals(2068, store.length());
    }

    /** Committing the version list a second time saves each version once, not twice. */
    @Test
    public void listCommittedTwiceIsSavedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<UpdateInfo> list = new ArrayList<>();
        list.add(new UpdateInfo());
        VersionStore.getInstance(app).setDownloadList(list);

        VersionStore.getInstance(app).commitDownloadList();
        // The second commit must replace the saved list rather than append to it, so the size
        // matches a single commit.
        VersionStore.getInstance(app).commitDownloadList();

        File store = new File(app.getDir("", 0).getParent(), "UpdateVerInfo.dat");
        assertEquals(2068, store.length());
    }
}
