package com.autonavi.amapauto;

import android.app.Application;
import android.os.Looper;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.engine.EngineLog;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the start tests. */
final class StartTestSupport {
    static final String APPLICATION = "com.autonavi.amapauto.AutoApplication";

    private StartTestSupport() {
    }

    static Application assumeStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Assert.assertEquals(APPLICATION, app.getClass().getName());
        return app;
    }

    /**
     * Runs the main looper, 20 ms of its clock per step, until the condition holds or 10 s pass;
     * the engine answers from its own threads.
     */
    static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }

    static boolean awaitEngineCall(final String prefix) throws Exception {
        return await(() -> EngineLog.has(prefix));
    }
}
