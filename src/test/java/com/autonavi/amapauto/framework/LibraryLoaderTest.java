/*
 * Checks LibraryLoader's dependency handling. GAdaptor depends on base_utils and LogSpy, but only
 * base_utils is registered, and it is blocked. Loading GAdaptor on a worker thread must not return
 * within 200 ms, then it succeeds once base_utils is unblocked. LogSpy, which was never
 * registered, does not stop the load.
 */
package com.autonavi.amapauto.framework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Under Robolectric the system's own library lookup loads nothing and succeeds. */
@RunWith(RobolectricTestRunner.class)
public class LibraryLoaderTest {
    @Test
    public void libraryWaitsForItsBlockedDependencyAndSkipsUnregisteredNames() throws Exception {
        final LibraryLoader loader = new LibraryLoader();
        loader.registerLibrary("GAdaptor", 1, new String[] {"base_utils", "LogSpy"});
        loader.registerLibrary("base_utils", 0, null);
        loader.addLibraryPath("", 0);
        loader.blockLibrary("base_utils");
        ExecutorService thread = Executors.newSingleThreadExecutor();
        // Runs on its own thread because loadLibrary is expected to block while a dependency is
        // blocked.
        Future<Integer> load = thread.submit(() -> loader.loadLibrary("GAdaptor"));
        try {
            // A TimeoutException here is the expected outcome; a result within 200 ms fails the
            // test.
            load.get(200, TimeUnit.MILLISECONDS);
            fail("loaded before its dependency was unblocked");
        } catch (TimeoutException expected) {
        }

        loader.unblockLibrary("base_utils");

        assertEquals(LibraryLoader.RESULT_LOADED, (int) load.get(5, TimeUnit.SECONDS));
        // base_utils was loaded as GAdaptor's dependency, so a direct load now reports that it is
        // already loaded.
        assertEquals(LibraryLoader.RESULT_ALREADY_LOADED, loader.loadLibrary("base_utils"));
        thread.shutdown();
    }
}
