/*
 * Drives the adapter chosen for Build.ID T7.S1 and channel C04010001323 under Robolectric. setUp
 * seeds car sensor values in ShadowCarSensorManager, empties EngineLog, hands the channel over and
 * drains the main looper, so the connect work has run before any test looks. Tests then check what
 * reached the engine (EngineLog lines and config reads), what the audio control returns, and what
 * lands in the ShadowCar cluster properties. tearDown drops the channel and resets the audio
 * shadow, so later tests in the same JVM start with no adapter and no recorded volumes.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.amapauto.business.factory.AdapterChannel;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import standin.car.ShadowCar;
import standin.car.ShadowCarAudioManager;
import standin.car.ShadowCarSensorManager;
import standin.engine.EngineLog;
import standin.engine.ShadowAndroidAudioControl;

/** The S111 autonomous head unit (Build.ID T7.S1): the adapter reads the car through android.car. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidAudioControl.class)
public class AutonomousAdapterTest {

    @Before
    public void setUp() {
        ShadowBuild.setId("T7.S1.0");
        // Sensor values are reported before handOver so they already exist when the adapter
        // connects; here the ignition report comes first, unlike the second test, which sends it
        // after connecting.
        ShadowCarSensorManager.report(289408009, new float[0], new int[] {4});
        ShadowCarSensorManager.report(291504647, new float[] {52.5f}, new int[0]);
        ShadowCarSensorManager.report(291504904, new float[] {123.9f}, new int[0]);
        ShadowCarSensorManager.report(557845123, new float[0], new int[] {1});
        ShadowCarSensorManager.report(557908768, new float[0], new int[] {0, 0, 0, 0, 0, 0, 0, 1});
        EngineLog.clear();
        // handOver clears any earlier channel itself before it registers this one.
        AdapterChannel.handOver("C04010001323");
        // Runs the work posted on connect; without this idle the engine log would still be empty
        // when the first assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AdapterChannel.clear();
        ShadowAndroidAudioControl.reset();
    }

    /** Once the car connects the low-fuel check tells the engine; the engine reads the speed. */
    @Test
    public void carConnectsThenFuelStateAndSpeedReachTheEngine() {
        // The expected line carries 123.0 for the 123.9 reported under 291504904, so the fraction
        // is dropped rather than rounded (rounding would give 124.0); the whole log goes into the
        // failure message.
        assertTrue(EngineLog.calls().toString(), EngineLog.has("protocol nativeOilStatusNotify 2 123.0 -1.0"));
        // 52.5 is the value reported under 291504647 in setUp and comes back unchanged through key
        // 50000; a delta of 0 demands an exact match.
        assertEquals(52.5f, AndroidAdapterConfiger.jniGetFloatValue(50000), 0f);
    }

    /** The car connects before any ignition event: no crash, and the minute's fuel check tells the engine once the ignition is on. */
    @Test
    public void carConnectingBeforeAnyIgnitionEventStillChecksTheFuel() {
        // Undoes setUp: drops the channel and every sensor report, then reseeds everything except
        // the ignition report, so the adapter connects with no ignition state at all.
        AdapterChannel.clear();
        ShadowCarSensorManager.reset();
        ShadowCarSensorManager.report(291504904, new float[] {123.9f}, new int[0]);
        ShadowCarSensorManager.report(557845123, new float[0], new int[] {1});
        ShadowCarSensorManager.report(557908768, new float[0], new int[] {0, 0, 0, 0, 0, 0, 0, 1});
        EngineLog.clear();
        AdapterChannel.handOver("C04010001323");
        shadowOf(Looper.getMainLooper()).idle();
        // The ignition report arrives only after connect; idleFor(60 s) moves the looper clock
        // past one periodic fuel check, which then sees the ignition on and notifies the engine.
        ShadowCarSensorManager.report(289408009, new float[0], new int[] {4});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(EngineLog.calls().toString(), EngineLog.has("protocol nativeOilStatusNotify 2 123.0 -1.0"));
    }

    /** The engine sets and reads the car's navigation volume; the car's volume knob reaches the engine. */
    @Test
    public void navigationVolumeGoesThroughTheCar() {
        // 25 is written through the car and read back, while the maximum of 40 is reported without
        // any set call.
        AndroidAudioControl.setSystemVolume(25, 0);
        assertEquals(25, AndroidAudioControl.getSystemVolume());
        assertEquals(40, AndroidAudioControl.getSystemMaxVolume());
        // A knob change from the car must show up as the last entry in
        // ShadowAndroidAudioControl.volumes.
        ShadowCarAudioManager.setFromCar(0, 17);
        assertEquals(Integer.valueOf(17), ShadowAndroidAudioControl.volumes.get(ShadowAndroidAudioControl.volumes.size() - 1));
    }

    /** A guidance update from the engine sets the turn on the instrument panel. */
    @Test
    public void guidanceFromTheEngineReachesTheInstrumentPanel() throws InterruptedException {
        GuideInfoProtocolData guide = new GuideInfoProtocolData();
        guide.setIcon(2);
        guide.setSegRemainDis(350);
        // The update reaches the cluster asynchronously, so the test polls the cluster property
        // for up to 5 s in 20 ms steps instead of idling the looper.
        AndroidProtocolExe.dispatchGuideInfo(guide);
        long end = System.currentTimeMillis() + 5000;
        while (ShadowCar.cluster.getIntProperty(557842585, 16777216) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Distance 350 passes through unchanged; the loop stops once 557842585 turns non-zero, and
        // for icon 2 the test expects 255 there.
        assertEquals(350, ShadowCar.cluster.getIntProperty(557842584, 16777216));
        assertEquals(255, ShadowCar.cluster.getIntProperty(557842585, 16777216));
    }
}
