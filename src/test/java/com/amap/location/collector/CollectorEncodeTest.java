/*
 * Robolectric tests of the location collector's write path. setUp shadows telephony with one
 * registered LTE cell and an operator; two tests feed the collector a fix and read back what it
 * writes, decrypting, inflating and parsing the bytes as a LocationRequestTable, and the third
 * checks the cell parser and cell cache on the same cell. The collector tests clear two singletons
 * first so each test starts fresh.
 */
package com.amap.location.collector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.amap.location.cache.CellCache;
import com.amap.location.cellsupport.CellInfoParser;
import com.amap.location.collection.model.schema.CellTable;
import com.amap.location.collection.model.schema.LocationRequestTable;
import com.amap.location.collection.model.schema.LteTable;
import com.amap.location.collection.model.schema.WifiTable;
import com.amap.location.collection.util.EncoderUtils;
import com.amap.location.common.model.CellState;
import com.amap.location.common.util.ByteCompressor;
import com.amap.location.gps.locator.core.GpsSystemApiFactory;
import com.amap.location.locator.LocationFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectorEncodeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fine location and phone state are granted so the cell and location reads run with both
        // permissions held.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // One registered LTE cell with TAC 4660 and CI 22136 is all getAllCellInfo returns; those
        // two numbers are looked for later in the request, the parsed CellState and the saved
        // line.
        CellInfo lte = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("01")
                        .setTac(4660).setCi(22136).setPci(7).setEarfcn(1650).build()).build();
        shadowOf(tm).setAllCellInfo(Collections.singletonList(lte));
        // 46001 is the cell's MCC 460 followed by MNC 01, and is the operator expected back in the
        // snapshot.
        shadowOf(tm).setNetworkOperator("46001");
    }

    /**
     * Only BSSID, level and a fixed 2412 MHz frequency are set; other fields keep their defaults.
     */
    private static ScanResult scan(String bssid, int level) {
        ScanResult r = new ScanResult();
        r.BSSID = bssid;
        r.level = level;
        r.frequency = 2412;
        return r;
    }

    /** The collector fed a fix and a fresh scan writes a request that decrypts, inflates and reads back as the input. */
    @Test
    public void fixAndScanEncodeToRequestThatDecodesBack() throws Exception {
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        // The facade and GPS factory singletons are cleared by reflection so the collector builds
        // new ones against this test's shadowed services, not ones left by an earlier test.
        ReflectionHelpers.setStaticField(LocationFacade.class, "instance", null);
        ReflectionHelpers.setStaticField(GpsSystemApiFactory.class, "instance", null);
        final List<byte[]> written = new ArrayList<>();
        // The writer lambda keeps each written array in order and ignores the type, so
        // written.size() counts records.
        LocationCollector collector = new LocationCollector(app, (type, data) -> written.add(data), null, Looper.getMainLooper());
        collector.start();
        Location fix = new Location("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAccuracy(8);
        fix.setTime(1700000000000L);
        // Advancing the clock 10 s makes the scan start of now - 500 fall after boot time.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(10));
        long now = SystemClock.elapsedRealtime();
        // One well-formed BSSID and one malformed one; only the first should reach the wifi list.
        List<ScanResult> scan = java.util.Arrays.asList(scan("00:11:22:33:44:55", -48), scan("bad", -70));
        collector.onLocation(fix, scan, now - 500, now);
        // The same place again: under 10 m, nothing more is written.
        collector.onLocation(fix, scan, now - 500, now);
        collector.stop();
        // With the same fix sent twice, exactly one record must exist after stop.
        assertEquals(1, written.size());

        // Decoding reverses the write step by step: decrypt with the package name as key, inflate,
        // then read the table root.
        byte[] plain = ByteCompressor.decompress(EncoderUtils.decrypt(app.getPackageName(), written.get(0)));
        LocationRequestTable root = LocationRequestTable.getRoot(ByteBuffer.wrap(plain));
        assertEquals(31.23, root.positionState().latitude(), 1e-9);
        assertEquals(1, root.positionState().source());
        // A count of one shows the "bad" entry was dropped and the valid one kept.
        assertEquals(1, root.wifiList().wifisLength());
        WifiTable wifi = root.wifiList().wifis(0);
        assertEquals("00:11:22:33:44:55", wifi.mac());
        // The id is the MAC's twelve hex digits read as one number: 00:11:22:33:44:55 becomes
        // 0x001122334455.
        assertEquals(0x001122334455L, wifi.id());
        assertEquals(-48, wifi.rssi());
        assertEquals("46001", root.cellSnapshot().networkOperator());
        CellTable cell = root.cellSnapshot().cells(0);
        // Type 4 and registered 1 are what the encoder writes for the shadowed LTE cell, whose
        // payload is then read as an LteTable to check TAC and CI.
        assertEquals(4, cell.type());
        assertEquals(1, cell.registered());
        LteTable lteTable = cell.data(new LteTable());
        assertEquals(4660, lteTable.tac());
        assertEquals(22136, lteTable.ci());
    }

    /** A GSM cell known only as a cell location, while the network operator is still empty, is written with the fix. */
    @Test
    public void legacyGsmCellWithoutOperatorIsWritten() {
        // Empty cell info and an empty operator leave the legacy GsmCellLocation, LAC 4660 and CID
        // 22136, as the only cell data.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setAllCellInfo(Collections.emptyList());
        shadowOf(tm).setNetworkOperator("");
        GsmCellLocation gsm = new GsmCellLocation();
        gsm.setLacAndCid(4660, 22136);
        shadowOf(tm).setCellLocation(gsm);
        ReflectionHelpers.setStaticField(LocationFacade.class, "instance", null);
        ReflectionHelpers.setStaticField(GpsSystemApiFactory.class, "instance", null);
        final List<byte[]> written = new ArrayList<>();
        LocationCollector collector = new LocationCollector(app, (type, data) -> written.add(data), null, Looper.getMainLooper());
        collector.start();
        Location fix = new Location("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // A null scan and scan time 0 check that a fix with no Wi-Fi still yields one record.
        collector.onLocation(fix, null, 0, SystemClock.elapsedRealtime());
        collector.stop();
        assertEquals(1, written.size());
    }

    /** The parser puts the serving cell first; the cache stamps it and saves it to its file. */
    @Test
    public void parsedCellsAreStampedAndSaved() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        CellCache cache = new CellCache(app, "cells", null);
        // The operator is passed in as text; the single shadowed LTE cell yields one CellState,
        // with its TAC landing in lac and its CI in cid.
        List<CellState> states = CellInfoParser.parseCellInfos(tm.getAllCellInfo(), "46001", cache);
        assertEquals(1, states.size());
        CellState serving = states.get(0);
        assertEquals(3, serving.type);
        assertEquals(4660, serving.lac);
        assertEquals(22136, serving.cid);
        // The test puts the cell, then starts and stops the cache, and expects the entry written
        // to the file named cells in the app's files directory.
        cache.put(serving);
        cache.start();
        cache.stop();
        List<String> lines = com.amap.location.common.io.FileUtil.readLines(new File(app.getFilesDir(), "cells"));
        assertEquals(1, lines.size());
        // The saved line is the cell key, its signal strength and its last update time, joined by
        // commas.
        assertEquals(serving.getKey() + "," + serving.signalStrength + "," + serving.lastUpdateUtcMills, lines.get(0));
    }
}
