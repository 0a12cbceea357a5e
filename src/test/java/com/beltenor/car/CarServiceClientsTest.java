/*
 * Robolectric tests for the clients that read vehicle data from car services. Each test publishes
 * a service object under a name ("car_navi_service", "coagent.navi.poxy", "coagent.tbox",
 * "coagent.source"), reads its values through the client classes, then changes them and checks the
 * listener calls. Changes delivered on the main looper are checked after an idle; changes
 * delivered from other threads are awaited with a CountDownLatch for up to 5 s. setUp creates
 * fresh car clients and gives AppContextHolder the application before any client runs.
 */
package com.beltenor.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.autonavi.amapauto.business.factory.AdapterChannel;
import com.beltenor.ca.bt.BtPhoneManager;
import com.beltenor.ca.net.IncallNetworkManager;
import com.beltenor.ca.rpc.VehicleCallBack;
import com.beltenor.ca.rpc.VehicleDTE;
import com.beltenor.ca.rpc.VehicleFuelLow;
import com.beltenor.ca.rpc.VehicleFuellevel;
import com.beltenor.ca.rpc.VehicleSpeed;
import com.beltenor.proxy.fota.FotaVehicleStatusManager;
import com.beltenor.proxy.tbox.INetworkCallBack;
import com.beltenor.proxy.tbox.TboxManager;
import com.beltenor.vehicleinfo.VehicleManager;
import com.car.rpc.VehiclePowerStatus;
import com.chinatsp.mcumanager.McuManager;

import cn.com.alnevex.autocheck.AutoCheckManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.car.NaviCanServiceStandIn;
import standin.car.NaviProxyServiceStandIn;
import com.beltenor.vehicleinfo.SourceServiceStandIn;
import standin.car.TboxServiceStandIn;
import unnamed.AppContextHolder;
import unnamed.CanCallbacks;

/**
 * Runs under unnamed.AttachedApplication instead of the default test application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class CarServiceClientsTest {
    private Application app;

    @Before
    public void setUp() throws ClassNotFoundException {
        // An earlier test's clients stay bound to its stand-ins; a new process holds none.
        AdapterChannel.newCarClients();
        app = RuntimeEnvironment.getApplication();
        // The holder is set before any test reads a client, so the clients find the application
        // context.
        AppContextHolder.getInstance().setApplication(app);
    }

    /** The "com.car" adapters read power/fuel through CanCallbacks and get fuel changes on the main thread. */
    @Test
    public void naviCanValuesAndFuelChangesReachTheListener() {
        NaviCanServiceStandIn car = new NaviCanServiceStandIn();
        car.powerStatus = 2;
        car.fuelLevel = 42;
        // Values are set before publishing, so the first reads see power 2 and fuel 42.
        car.publish("car_navi_service");
        List<String> got = new ArrayList<>();
        CanCallbacks callbacks = new CanCallbacks();
        callbacks.registerListener(new CanCallbacks.CanListener() {
            public void callBackPowerStatus(byte status) {
                got.add("power" + status);
            }

            public void callBackFuelLow(int low) {
                got.add("low" + low);
            }

            // ECO frames are not part of this check and are ignored.
            public void callBackECO(byte[] eco) {
            }

            public void callBackFuelLevel(int level) {
                got.add("level" + level);
            }
        });
        // The raw power value 2 is read as VehiclePowerStatus.ON, while the FOTA manager reports
        // the raw 2.
        assertEquals(VehiclePowerStatus.ON, callbacks.getPowerStatus());
        assertEquals(2, FotaVehicleStatusManager.getInstance().getVehiclePowerStatus());

        // Three changes are made in this order; they reach the listener only after the main looper
        // is drained.
        car.setFuelLevel(30);
        car.setFuelLow(1);
        car.setPowerStatus(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Each value reaches the listener method of its own kind.
        assertEquals(Arrays.asList("level30", "low1", "power3"), got);
    }

    /** The Incall adapters' readers return the navi proxy's values and its Settings changes fan out. */
    @Test
    public void naviProxyValuesAndSettingChangesReachTheListener() throws Exception {
        NaviProxyServiceStandIn car = new NaviProxyServiceStandIn(app);
        car.btConnectStatus = 1;
        car.speed = 55f;
        car.fuelLevel = 60;
        car.powerStatus = 2;
        car.eco = 120.7f;
        car.publish("coagent.navi.poxy");
        assertEquals(1, BtPhoneManager.getInstance().getConnectStatus());
        // A delta of 0 requires the speed to be passed through exactly.
        assertEquals(55f, new VehicleSpeed().getVehicleSpeed(), 0f);
        assertEquals(60f, new VehicleFuellevel().getVehicleFuellevel(), 0f);
        assertEquals(2, new VehicleFuellevel().getVehiclePowerStatus());
        // The float 120.7 is read as the int 120, so the fraction is dropped.
        assertEquals(120, VehicleDTE.getVehicleDTE());
        // Fuel-low was never set, so it reads 0.
        assertEquals(0, VehicleFuelLow.getVehicleFuelLow());

        // These callbacks arrive from another thread, so a latch of 3, one per expected call,
        // replaces a looper idle.
        CountDownLatch latch = new CountDownLatch(3);
        int[] got = new int[3];
        new VehicleCallBack().registerRpcListener(new VehicleCallBack.IoListener() {
            public void callBackFuelLevel(int level) {
                got[0] = level;
                latch.countDown();
            }

            public void callBackFuelLow(int low) {
                got[1] = low;
                latch.countDown();
            }

            public void callBackPowerStatus(byte status) {
                got[2] = status;
                latch.countDown();
            }

            public void callBackECO(int eco) {
            }

            public void callBackSOCUnder(int socUnder) {
            }
        });
        // One fuel update carries both values, level 10 and low 1, and yields two callbacks.
        car.setFuel(10, 1);
        car.setPowerStatus(0);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // Comparing the strings gives a readable array in any failure message.
        assertEquals(Arrays.toString(new int[]{10, 1, 0}), Arrays.toString(got));
    }

    /** Proxy t-box WAN info, connect state and its change; auto-check ids from the t-box and MCU. */
    @Test
    public void proxyTboxAnswersAndTellsConnectChanges() {
        TboxServiceStandIn tbox = new TboxServiceStandIn();
        tbox.wanLevel = 4;
        tbox.wanInfo = "LTE";
        tbox.ids.put("TBOX_ICCID", "8986001");
        tbox.publish("coagent.tbox");
        McuManager.getInstance().setIds("LVIN0001", "TUID7");

        String[] wan = new String[1];
        // The answer is checked right after the call without an idle, so the callback must run
        // before getWanInfo returns; it joins code and text, so 4 and "LTE" give "4LTE".
        TboxManager.getInstance().getWanInfo(new INetworkCallBack() {
            public void onCompleted(int code, String msg) {
                wan[0] = code + msg;
            }

            public void onException(int code, String msg) {
                wan[0] = "error" + code;
            }
        });
        assertEquals("4LTE", wan[0]);
        assertEquals(1, TboxManager.getInstance().getTboxConnectState());
        List<Integer> states = new ArrayList<>();
        TboxManager.getInstance().addTBoxCallBack(new TboxManager.TboxCallBack() {
            @Override
            public void onTboxConnectChanged(int state) {
                states.add(state);
            }
        });
        // The change from 1 to 0 is posted to the main looper, so the listener sees exactly one
        // state after the idle.
        tbox.setConnectState(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0), states);

        // The ICCID comes from the t-box ids and the VIN from McuManager, so both sources are
        // read.
        assertEquals("8986001", AutoCheckManager.getId(AutoCheckManager.ID_TYPE.TBOX_ICCID));
        assertEquals("LVIN0001", AutoCheckManager.getId(AutoCheckManager.ID_TYPE.VIN));
        assertTrue(AutoCheckManager.getInstance().startTboxSelfTest());
    }

    /** The Incall SDK gets the t-box client from the "coagent.tbox" host and reads through it. */
    @Test
    public void incallTboxReadsThroughTheHostsClient() {
        TboxServiceStandIn tbox = new TboxServiceStandIn();
        tbox.mobileState = 1;
        tbox.publish("coagent.tbox");
        // -9 marks a callback that never ran; onException would store -100 + code instead.
        int[] got = {-9};
        IncallNetworkManager.getInstance().getMobileState(new com.beltenor.ca.net.INetworkCallBack() {
            public void onCompleted(int code, String msg) {
                got[0] = code;
            }

            public void onException(int code, String msg) {
                got[0] = -100 + code;
            }
        });
        // The mobile state 1 arrives as the code in onCompleted.
        assertEquals(1, got[0]);
        assertEquals(1, IncallNetworkManager.getInstance().getTboxConnectState());
        List<Integer> signal = new ArrayList<>();
        IncallNetworkManager.getInstance().addTBoxCallBack(new IncallNetworkManager.TboxCallBack() {
            @Override
            public void onTboxMobileSignalChanged(int type, int level, int value) {
                signal.add(level);
            }
        });
        // Of the three signal values, only the level 27 is recorded by the listener.
        tbox.setSignal(3, 27, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(27), signal);
    }

    /** The legacy Incall reader decodes the MCU's distance-to-empty and low-SOC answers and its fuel frames. */
    @Test
    public void mcuFramesAreDecoded() throws Exception {
        SourceServiceStandIn mcu = new SourceServiceStandIn();
        mcu.dte = 10000;
        mcu.socUnder = 20;
        mcu.publish("coagent.source");
        // The values set before publishing come back unchanged, 10000 and 20.
        assertEquals(10000, VehicleManager.getInstance().getVehicleDTE());
        assertEquals(20, VehicleManager.getInstance().getVehicleSOCUnder());
        // Two callbacks are expected from one frame, so the latch counts 2.
        CountDownLatch latch = new CountDownLatch(2);
        int[] got = new int[2];
        VehicleManager.getInstance().setFuelCallBack(new VehicleCallBack.IoListener() {
            public void callBackFuelLevel(int level) {
                got[0] = level;
                latch.countDown();
            }

            public void callBackFuelLow(int low) {
                got[1] = low;
                latch.countDown();
            }

            public void callBackPowerStatus(byte status) {
            }

            public void callBackECO(int eco) {
            }

            public void callBackSOCUnder(int socUnder) {
            }
        });
        // One fuel frame with value 1 yields both a level of 1 and a low flag of 1, giving "[1,
        // 1]".
        mcu.setFuelLevel(1);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals("[1, 1]", Arrays.toString(got));
    }
}
