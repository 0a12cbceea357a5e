/*
 * Turns Android telephony results into CellState lists, with the serving cell first when one is
 * found. parseCellLocation handles the older CellLocation API plus GSM neighbours. parseCellInfos
 * handles a CellInfo list, building one state per WCDMA, GSM, LTE or CDMA entry through a per-type
 * helper. Each helper returns null when identifiers fail the range checks at the bottom. MCC and
 * MNC come from the PLMN string wherever the platform object does not supply them.
 */
package com.amap.location.cellsupport;

import android.annotation.TargetApi;
import android.os.Build;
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
import android.telephony.NeighboringCellInfo;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.model.CellState;
import com.amap.location.cache.CellCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CellInfoParser {

  /**
   * If sid, nid or bid is out of range and privateBs is non-null, this reads the private
   * mGsmCellLoc field by reflection and parses that GSM location instead. Any failure there is
   * logged and yields null.
   */
  private static CellState cdmaCellState(int mcc, int mnc,
      CdmaCellLocation location, Object privateBs) {
    int sid = location.getSystemId();
    int nid = location.getNetworkId();
    int bid = location.getBaseStationId();
    if (!isValidCdma(sid, nid, bid)) {
      if (privateBs != null) {
        try {
          Field f = location.getClass().getDeclaredField("mGsmCellLoc");
          if (!f.isAccessible()) {
            f.setAccessible(true);
          }

          GsmCellLocation gsmLoc = (GsmCellLocation) f.get(location);
          return gsmCellState(mcc, mnc, gsmLoc);
        } catch (Throwable e) {
          ConsoleLogger.log(e);
        }
      }
      return null;
    }

    CellState state = new CellState(2, true, false);
    state.mcc = mcc;
    state.mnc = mnc;
    state.sid = sid;
    state.nid = nid;
    state.bid = bid;
    state.latitude = location.getBaseStationLatitude();
    state.longitude = location.getBaseStationLongitude();
    return state;
  }

  /**
   * Returns null unless lac is in 0..65535 and cid is in 0..268435455. Signal strength is not set
   * here.
   */
  private static CellState gsmCellState(int mcc, int mnc, GsmCellLocation location) {
    int lac = location.getLac();
    int cid = location.getCid();
    if (!isValidGsm(lac, cid)) {
      return null;
    }
    CellState state = new CellState(1, true, false);
    state.mcc = mcc;
    state.mnc = mnc;
    state.lac = lac;
    state.cid = cid;
    return state;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private static CellState cdmaInfoState(CellInfoCdma cbs, String plmn,
      boolean servingCell) {
    CellIdentityCdma cid = cbs.getCellIdentity();
    int sid = cid.getSystemId();
    int nid = cid.getNetworkId();
    int bid = cid.getBasestationId();
    if (!isValidCdma(sid, nid, bid)) {
      return null;
    }

    CellState state = new CellState(2, servingCell);
    // The CDMA identity has no MCC or MNC, so both are parsed from plmn. For example, "31026"
    // gives 310 and 26.
    int[] mccMnc = parseMccMnc(plmn);
    state.mcc = mccMnc[0];
    state.mnc = mccMnc[1];
    state.sid = sid;
    state.nid = nid;
    state.bid = bid;
    state.latitude = cid.getLatitude();
    state.longitude = cid.getLongitude();
    state.signalStrength = cbs.getCellSignalStrength().getCdmaDbm();
    return state;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private static CellState gsmInfoState(CellInfoGsm cbs, boolean servingCell) {
    CellIdentityGsm cid = cbs.getCellIdentity();
    int lac = cid.getLac();
    int ci = cid.getCid();
    if (!isValidGsm(lac, ci)) {
      return null;
    }

    CellState state = new CellState(1, servingCell);
    state.mcc = cid.getMcc();
    state.mnc = cid.getMnc();
    state.lac = lac;
    state.cid = ci;
    state.signalStrength = cbs.getCellSignalStrength().getDbm();
    return state;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  private static CellState lteInfoState(CellInfoLte cbs, boolean servingCell) {
    CellIdentityLte cid = cbs.getCellIdentity();
    int lac = cid.getTac();
    int ci = cid.getCi();
    int psc = cid.getPci();
    if (psc < 0 || psc > 32767) {
      // out-of-range values are clamped to Short.MAX_VALUE
      psc = 32767;
    }
    // The clamp above puts psc in 0..32767, so this test passes for every entry. Cells with a bad
    // lac or ci are flagged below instead.
    if (!isValidGsm(lac, ci) && !isValidPsc(psc)) {
      return null;
    }

    CellState state = new CellState(3, servingCell);
    state.mcc = cid.getMcc();
    state.mnc = cid.getMnc();
    state.lac = lac;
    state.cid = ci;
    // After the clamp the value fits a short without wrapping.
    state.pci = (short) psc;
    state.signalStrength = cbs.getCellSignalStrength().getDbm();

    // A time of -1 makes PersistentCache.update skip this cell, so it is returned to callers but
    // never cached.
    if (!isValidGsm(lac, ci)) {
      // valid psc but invalid lac & cid: -1 marks it as invalid
      state.lastUpdateUtcMills = -1;
    }

    return state;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  private static CellState wcdmaInfoState(CellInfoWcdma cbs,
      boolean servingCell) {
    CellIdentityWcdma cid = cbs.getCellIdentity();
    int lac = cid.getLac();
    int ci = cid.getCid();
    int psc = cid.getPsc();
    if (psc < 0 || psc > 32767) {
      // out-of-range values are clamped to Short.MAX_VALUE
      psc = 32767;
    }
    // Same rule as in lteInfoState: the clamped psc always passes, and cells with a bad lac or cid
    // are flagged below.
    if (!isValidGsm(lac, ci) && !isValidPsc(psc)) {
      return null;
    }

    CellState state = new CellState(4, servingCell);
    state.mcc = cid.getMcc();
    state.mnc = cid.getMnc();
    state.lac = lac;
    state.cid = ci;
    state.pci = (short) psc;
    state.signalStrength = cbs.getCellSignalStrength().getDbm();

    if (!isValidGsm(lac, ci)) {
      // valid psc but invalid lac & cid: -1 marks it as invalid
      state.lastUpdateUtcMills = -1;
    }

    return state;
  }

  /**
   * Computes rssi*2-113; for example, 10 becomes -93. parseCellLocation stores the result as a
   * neighbour's signalStrength.
   */
  public static int rssiToAsu(int rssi) {
    return (rssi * 2 - 113);
  }

  /**
   * For a GSM location, valid neighbours are listed after the serving cell. CDMA yields only the
   * serving cell. Other CellLocation subclasses give an empty mutable list, and a null loc gives
   * an immutable empty list.
   */
  public static List<CellState> parseCellLocation(CellLocation loc,
      List<NeighboringCellInfo> neighbors, String plmn, Object privateBs) {
    if (loc != null) {
      int[] mccMnc = parseMccMnc(plmn);
      int mcc = mccMnc[0];
      int mnc = mccMnc[1];

      List<CellState> states = new ArrayList<CellState>();
      CellState serving = null;
      boolean getNeighbors = false;
      if (loc instanceof GsmCellLocation) {
        serving = gsmCellState(mcc, mnc, (GsmCellLocation) loc);
        if (serving != null) {
          states.add(serving);
        }
        getNeighbors = true;
      } else if (loc instanceof CdmaCellLocation) {
        serving = cdmaCellState(mcc, mnc, (CdmaCellLocation) loc, privateBs);
        if (serving != null) {
          states.add(serving);
        }
      }

      // add neighbors
      if (serving != null && getNeighbors && neighbors != null) {
        for (int i = 0, neighborsSize = neighbors.size(); i < neighborsSize;
            i++) {
          NeighboringCellInfo neighbor = neighbors.get(i);
          if (neighbor == null) {
            continue;
          }
          int lac = (neighbor).getLac();
          int ci = (neighbor).getCid();
          if (!isValidGsm(lac, ci)) {
            continue;
          }
          CellState state = new CellState(1, false, false);
          // Neighbours take the MCC and MNC parsed from plmn, since NeighboringCellInfo does not
          // supply them here.
          state.mcc = mcc;
          state.mnc = mnc;
          state.lac = lac;
          state.cid = ci;
          int rssi = (neighbor).getRssi();
          // When the RSSI is unknown, signalStrength keeps whatever value CellState starts with.
          if (rssi != NeighboringCellInfo.UNKNOWN_RSSI) {
            state.signalStrength = rssiToAsu(rssi);
          }
          states.add(state);
        }
      }

      return states;
    }
    return Collections.emptyList();
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static List<CellState> parseCellInfos(List<CellInfo> infos,
      String plmn, CellCache cache) {
    if (infos != null) {
      int size = infos.size();
      CellState serving = null;
      List<CellState> states = new ArrayList<CellState>();
      // A value of 0 means no serving cell has been chosen yet, since every cell type has a
      // precedence of 1 or more.
      int servingPrecedence = 0;
      for (int i = 0; i < size; i++) {
        CellInfo cbs = infos.get(i);
        if (cbs == null) {
          continue;
        }

        boolean servingCell = cbs.isRegistered();
        CellState state = null;
        // the registered cell with the highest precedence becomes the serving cell
        int precedence = 0;
        if (cbs instanceof CellInfoWcdma) {
          precedence = 2;
          state = wcdmaInfoState((CellInfoWcdma) cbs, servingCell);
        } else if (cbs instanceof CellInfoGsm) {
          precedence = 4;
          state = gsmInfoState((CellInfoGsm) cbs, servingCell);
        } else if (cbs instanceof CellInfoLte) {
          precedence = 3;
          state = lteInfoState((CellInfoLte) cbs, servingCell);
        } else if (cbs instanceof CellInfoCdma) {
          precedence = 1;
          state = cdmaInfoState((CellInfoCdma) cbs, plmn, servingCell);
        }

        if (state != null) {
          if (servingCell) {
            // A registered cell that ties or loses on precedence is listed as an ordinary entry. A
            // displaced earlier choice is moved into the list. Example: a registered LTE (3)
            // followed by a registered GSM (4) makes GSM the serving cell and appends LTE. A
            // second registered GSM would then tie and be appended.
            if (servingPrecedence >= precedence) {
              states.add(state);
            } else {
              if (serving != null) {
                states.add(serving);
              }
              serving = state;
              servingPrecedence = precedence;
            }
          } else {
            states.add(state);
          }
        }
      }

      if (serving != null) {
        // add serving cell at first if exists
        states.add(0, serving);
      }

      return states;
    }

    return Collections.emptyList();
  }

  public static boolean isValidGsm(int lac, int cid) {
    return isValidLac(lac) && isValidCid(cid);
  }

  public static boolean isValidCdma(int sid, int nid, int bid) {
    return isValidSystemId(sid) && isValidNetworkId(nid) && isValidBaseStationId(
        bid);
  }

  /**
   * The first three characters become mcc and the rest become mnc. Empty input, input too short,
   * non-numeric input, or a 0/0 result all fall back to 65535 for both. For example, "310260"
   * gives 310 and 260, and "31" throws inside the try and falls back.
   */
  private static int[] parseMccMnc(String mccMnc) {
    int[] result = new int[2];
    result[0] = 65535;
    result[1] = 65535;
    if (TextUtils.isEmpty(mccMnc)) {
      return result;
    }
    try {
      result[0] = Integer.parseInt(mccMnc.substring(0, 3));
      result[1] = Integer.parseInt(mccMnc.substring(3));
    } catch (Exception e) {
      result[0] = 65535;
      result[1] = 65535;
    }
    if (result[0] == 0 && result[1] == 0) {
      result[0] = 65535;
      result[1] = 65535;
    }
    return result;
  }

  public static boolean isValidPsc(int psc) {
    return psc >= 0 && psc <= 32767;
  }

  private static boolean isValidLac(int lac) {
    return lac >= 0 && lac <= 65535;
  }

  private static boolean isValidCid(int cid) {
    return cid >= 0 && cid <= 268435455;
  }

  private static boolean isValidSystemId(int sid) {
    // Unlike the other identifiers, sid must be positive, so 0 is rejected.
    return sid > 0 && sid <= 32767;
  }

  private static boolean isValidNetworkId(int nid) {
    return nid >= 0 && nid <= 65535;
  }

  private static boolean isValidBaseStationId(int bid) {
    return bid >= 0 && bid <= 65535;
  }
}
