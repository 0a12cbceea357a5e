/*
 * Runs the job of GarageRunnerService with minimal JobParameters. It checks that the engine log
 * records ACC off and that the job is marked finished.
 */
package com.autonavi.amapauto.business.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.engine.EngineLog;

@RunWith(RobolectricTestRunner.class)
public class GarageRunnerServiceTest {

    /** The system runs the ACC-off job: the engine is told ACC is off and the job finishes. */
    @Test
    public void accOffJobTellsTheEngineAndFinishes() throws InterruptedException {
        GarageRunnerService service = Robolectric.setupService(GarageRunnerService.class);
        JobParameters params = new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null);
        EngineLog.clear();
        // True means the job keeps working after this call returns, so the finish is awaited
        // below.
        assertTrue(service.onStartJob(params));
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s, sleeping and idling the main looper, because the finish may be
        // posted from another thread.
        while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(EngineLog.has("protocol nativeAccOn 1 false"));
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
