/*
 * Builds cell snapshots from the Android telephony APIs and compares cells between readings.
 * fillSnapshot clears the snapshot, stamps it, records the network operator and converts each
 * CellInfo with fromCellInfo. Only when that yields no entry does it fall back to the legacy
 * CellLocation through fromCellLocation, which parses MCC and MNC from the operator string. The
 * other public helpers report airplane mode, find the serving cell and tell whether two readings
 * name the same cell.
 */
package com.amap.location.collection.util;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.amap.location.collection.model.CdmaCellInfo;
import com.amap.location.collection.model.CellEntry;
import com.amap.location.collection.model.CellSnapshot;
import com.amap.location.collection.model.GsmCellInfo;
import com.amap.location.collection.model.LteCellInfo;
import com.amap.location.collection.model.WcdmaCellInfo;

import java.util.List;

/**
 * Turns the telephony APIs' cell data into snapshot entries: the CellInfo list when there is one,
 * else the legacy serving CellLocation with the last signal strength.
 */
@SuppressWarnings("deprecation")
public class CellUtils {

    /**
     * Reads the global airplane-mode setting and treats a missing value as off. Any failure, such
     * as a null context, also reports off.
     */
    public static boolean isAirplaneModeOn(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The registered cell of the list, or null. */
    public static CellInfo findServingCell(List<CellInfo> infos) {
        if (infos == null) {
            return null;
        }
        // Returns the first registered cell in list order and skips null items; if several cells
        // are registered, the later ones are ignored.
        for (CellInfo info : infos) {
            if (info != null && info.isRegistered()) {
                return info;
            }
        }
        return null;
    }

    public static boolean isSameCellLocation(CellLocation a, CellLocation b) {
        if (a == null || b == null) {
            // Two nulls count as the same, but null against a reading does not.
            return a == b;
        }
        return a.equals(b);
    }

    public static boolean isSameCellInfo(CellInfo a, CellInfo b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Only the cell identity is compared, so the same cell with a new signal strength still
        // counts as the same. Different CellInfo subclasses never match, and a type outside the
        // four handled ones reads as different.
        if (a.getClass() != b.getClass()) {
            return false;
        }
        if (a instanceof CellInfoGsm) {
            return ((CellInfoGsm) a).getCellIdentity().equals(((CellInfoGsm) b).getCellIdentity());
        } else if (a instanceof CellInfoCdma) {
            return ((CellInfoCdma) a).getCellIdentity().equals(((CellInfoCdma) b).getCellIdentity());
        } else if (a instanceof CellInfoWcdma) {
            return ((CellInfoWcdma) a).getCellIdentity().equals(((CellInfoWcdma) b).getCellIdentity());
        } else if (a instanceof CellInfoLte) {
            return ((CellInfoLte) a).getCellIdentity().equals(((CellInfoLte) b).getCellIdentity());
        }
        return false;
    }

    public static void fillSnapshot(Context context, CellSnapshot snapshot, CellLocation location,
                                    SignalStrength signalStrength, List<CellInfo> infos) {
        snapshot.cells.clear();
        // updateTime uses the monotonic boot clock, while each entry's time is in wall-clock
        // milliseconds.
        snapshot.updateTime = SystemClock.elapsedRealtime();
        String operator = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A failed or null lookup leaves operator empty, which later parses to an MCC and MNC
            // of 0.
            operator = tm != null && tm.getNetworkOperator() != null ? tm.getNetworkOperator() : "";
        } catch (Throwable ignore) {
        }
        snapshot.networkOperator = operator;
        if (infos != null && !infos.isEmpty()) {
            for (CellInfo info : infos) {
                CellEntry entry = fromCellInfo(info);
                if (entry != null) {
                    snapshot.cells.add(entry);
                }
            }
        }
        // The legacy location is used only when the list gave no usable entry, that is, when it
        // was null, empty or held only unsupported cell types.
        if (snapshot.cells.isEmpty() && location != null) {
            CellEntry entry = fromCellLocation(location, signalStrength, operator);
            if (entry != null) {
                snapshot.cells.add(entry);
            }
        }
    }

    /**
     * Parses s[from, to) as an int and returns 0 when s is null, the range is reversed, s is too
     * short or the text is not a number. For operator 12345, (0, 3) gives 123 and (3, 5) gives 45.
     * For an empty operator, (0, 3) fails the length test and (3, 0) fails the range test, so both
     * give 0.
     */
    private static int parse(String s, int from, int to) {
        try {
            return s != null && from <= to && s.length() >= to ? Integer.parseInt(s.substring(from, to)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static CellEntry fromCellLocation(CellLocation location, SignalStrength ss, String operator) {
        CellEntry entry = new CellEntry();
        // A legacy location describes the serving cell, so the entry is marked registered.
        entry.registered = 1;
        entry.time = System.currentTimeMillis();
        if (location instanceof GsmCellLocation) {
            GsmCellLocation gsm = (GsmCellLocation) location;
            GsmCellInfo info = new GsmCellInfo();
            info.mcc = parse(operator, 0, 3);
            // The MNC takes everything after the first three digits, so both two-digit and
            // three-digit MNCs parse.
            info.mnc = parse(operator, 3, operator.length());
            info.lac = gsm.getLac();
            info.cid = gsm.getCid();
            // Converts the GSM signal level from ASU to dBm as 2 * ASU - 113, so ASU 15 gives -83
            // dBm.
            info.signal = ss != null ? ss.getGsmSignalStrength() * 2 - 113 : 0;
            entry.type = 1;
            entry.info = info;
        } else if (location instanceof CdmaCellLocation) {
            CdmaCellLocation cdma = (CdmaCellLocation) location;
            CdmaCellInfo info = new CdmaCellInfo();
            info.sid = cdma.getSystemId();
            info.nid = cdma.getNetworkId();
            info.bid = cdma.getBaseStationId();
            info.latitude = cdma.getBaseStationLatitude();
            info.longitude = cdma.getBaseStationLongitude();
            info.signal = ss != null ? ss.getCdmaDbm() : 0;
            entry.type = 2;
            entry.info = info;
        } else {
            return null;
        }
        return entry;
    }

    private static int ageSeconds(CellInfo info) {
        // CellInfo timestamps count nanoseconds on the boot clock, so the age is measured against
        // elapsedRealtimeNanos; 5.5 billion ns truncates to 5 s.
        long ageNanos = SystemClock.elapsedRealtimeNanos() - info.getTimeStamp();
        long age = ageNanos / 1000000000L;
        // A timestamp in the future clamps to 0 and a very old one clamps to 32767, so the age
        // always fits a 16-bit signed value.
        return age < 0 ? 0 : (int) Math.min(age, Short.MAX_VALUE);
    }

    private static CellEntry fromCellInfo(CellInfo ci) {
        CellEntry entry = new CellEntry();
        // The type codes set below are 1 GSM, 2 CDMA, 3 WCDMA and 4 LTE, the same codes
        // CellUploader.keyOf switches on. Any other CellInfo subclass returns null, and
        // fillSnapshot drops it.
        entry.registered = ci.isRegistered() ? 1 : 0;
        entry.time = System.currentTimeMillis();
        if (ci instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) ci).getCellIdentity();
            GsmCellInfo info = new GsmCellInfo();
            info.mcc = id.getMcc();
            info.mnc = id.getMnc();
            info.lac = id.getLac();
            info.cid = id.getCid();
            info.arfcn = id.getArfcn();
            info.bsic = id.getBsic();
            info.signal = ((CellInfoGsm) ci).getCellSignalStrength().getDbm();
            info.timingAdvance = ((CellInfoGsm) ci).getCellSignalStrength().getTimingAdvance();
            info.age = ageSeconds(ci);
            entry.type = 1;
            entry.info = info;
        } else if (ci instanceof CellInfoCdma) {
            CellIdentityCdma id = ((CellInfoCdma) ci).getCellIdentity();
            CdmaCellInfo info = new CdmaCellInfo();
            info.sid = id.getSystemId();
            info.nid = id.getNetworkId();
            info.bid = id.getBasestationId();
            info.latitude = id.getLatitude();
            info.longitude = id.getLongitude();
            info.signal = ((CellInfoCdma) ci).getCellSignalStrength().getDbm();
            info.age = ageSeconds(ci);
            entry.type = 2;
            entry.info = info;
        } else if (ci instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) ci).getCellIdentity();
            WcdmaCellInfo info = new WcdmaCellInfo();
            info.mcc = id.getMcc();
            info.mnc = id.getMnc();
            info.lac = id.getLac();
            info.cid = id.getCid();
            info.psc = id.getPsc();
            info.uarfcn = id.getUarfcn();
            info.signal = ((CellInfoWcdma) ci).getCellSignalStrength().getDbm();
            info.age = ageSeconds(ci);
            entry.type = 3;
            entry.info = info;
        } else if (ci instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) ci).getCellIdentity();
            LteCellInfo info = new LteCellInfo();
            info.mcc = id.getMcc();
            info.mnc = id.getMnc();
            info.tac = id.getTac();
            info.ci = id.getCi();
            info.pci = id.getPci();
            info.earfcn = id.getEarfcn();
            info.signal = ((CellInfoLte) ci).getCellSignalStrength().getDbm();
            info.age = ageSeconds(ci);
            entry.type = 4;
            entry.info = info;
        } else {
            return null;
        }
        return entry;
    }
}
