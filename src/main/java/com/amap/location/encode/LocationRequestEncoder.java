/*
 * Serializes one location request, a position fix plus optional cell and Wi-Fi scans, into a
 * FlatBuffer, then compresses it with ByteCompressor and passes the result with the app's package
 * name to EncoderUtils.encrypt. encodeLocation is the entry point. It resets the shared builder
 * and writes the nested position, cell snapshot and Wi-Fi list objects first. Only then does it
 * open the request table, because FlatBuffers cannot create objects while a table is open. Before
 * encoding, the fill helpers overwrite each cell's and Wi-Fi entry's uploadState with what
 * CellUploader reports, so the caller's lists are changed.
 */
package com.amap.location.encode;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amap.location.collection.upload.CellUploader;
import com.amap.location.collection.model.CdmaCellInfo;
import com.amap.location.collection.model.CellEntry;
import com.amap.location.collection.model.CellSnapshot;
import com.amap.location.collection.model.GsmCellInfo;
import com.amap.location.collection.model.LteCellInfo;
import com.amap.location.collection.model.PositionState;
import com.amap.location.collection.model.WcdmaCellInfo;
import com.amap.location.collection.model.WifiEntry;
import com.amap.location.collection.model.schema.CdmaHistoryTable;
import com.amap.location.collection.model.schema.CdmaTable;
import com.amap.location.collection.model.schema.CellSnapshotTable;
import com.amap.location.collection.model.schema.CellTable;
import com.amap.location.collection.model.schema.GsmHistoryTable;
import com.amap.location.collection.model.schema.GsmTable;
import com.amap.location.collection.model.schema.HistoryCellTable;
import com.amap.location.collection.model.schema.LocationRequestTable;
import com.amap.location.collection.model.schema.LteTable;
import com.amap.location.collection.model.schema.PositionStateTable;
import com.amap.location.collection.model.schema.WcdmaTable;
import com.amap.location.collection.model.schema.WifiListTable;
import com.amap.location.collection.model.schema.WifiTable;
import com.amap.location.collection.util.EncoderUtils;
import com.amap.location.collection.util.PackageUtils;
import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.model.CellStatus;
import com.amap.location.common.util.ByteCompressor;

import java.util.ArrayList;
import java.util.List;

public class LocationRequestEncoder extends ReusableBuilder {

    /**
     * Starts the reused buffer at 2048 bytes; FlatBufferBuilder grows it when a request needs
     * more.
     */
    public LocationRequestEncoder() {
        super(2048);
    }

    /**
     * Returns the offset of a Wi-Fi list table, or -1 when the list is empty. An entry is marked
     * matched when its id equals cloudSession and is not -1; e.g. cloudSession 7 marks only
     * entries with id 7, while cloudSession -1 marks none.
     */
    private int encodeWifis(long cloudSession, @NonNull List<WifiEntry> wifis) {
        fillWifiCoords(wifis);
        int count = wifis.size();
        if (count <= 0) {
            return -1;
        }
        int[] wifiOffsets = new int[count];
        for (int i = 0; i < count; ++i) {
            WifiEntry w = wifis.get(i);
            int macOffset = builder.createString(w.mac);
            boolean matched = w.id == cloudSession && w.id != -1;
            wifiOffsets[i] = WifiTable.createWifi(builder, matched, w.id, w.rssi, macOffset, w.uploadState, w.frequency);
        }
        int wifiOffset = WifiListTable.createWifisVector(builder, wifiOffsets);
        return WifiListTable.createWifiList(builder, wifiOffset);
    }

    /**
     * Returns the offset of a cell snapshot table, or -1 when there are no cells or any cell's
     * type is outside 1 to 4, which drops the whole snapshot. Type 1 is read as GSM, 2 as CDMA, 3
     * as WCDMA and 4 as LTE. For GSM and CDMA a registered value of 0 selects the short form,
     * which leaves out fields (mcc, mnc, arfcn, bsic and timing advance for GSM, age for CDMA).
     */
    private int encodeCellInfo(@NonNull CellSnapshot snapshot) {
        fillCoordinates(snapshot.cells);
        int count = snapshot.cells.size();
        if (count <= 0) {
            return -1;
        }
        int[] cellOffsets = new int[count];
        for (int i = 0; i < count; ++i) {
            CellEntry c = snapshot.cells.get(i);
            int dataOffset = -1;
            if (c.type == 1) {
                GsmCellInfo g = (GsmCellInfo) c.info;
                dataOffset = c.registered == 0 ?
                        GsmTable.createGsmShort(builder, g.lac, g.cid, g.signal, g.age) :
                        GsmTable.createGsm(builder, g.mcc, g.mnc, g.lac, g.cid, g.signal, g.arfcn, g.bsic, g.timingAdvance, g.age);
            } else if (c.type == 3) {
                WcdmaCellInfo w = (WcdmaCellInfo) c.info;
                dataOffset = WcdmaTable.createWcdma(builder, w.mcc, w.mnc, w.lac, w.cid, w.signal, w.psc, w.uarfcn, w.age);
            } else if (c.type == 2) {
                CdmaCellInfo cdma = (CdmaCellInfo) c.info;
                dataOffset = c.registered == 0 ?
                        CdmaTable.createCdmaShort(builder, cdma.sid, cdma.nid, cdma.bid, cdma.signal, cdma.latitude, cdma.longitude) :
                        CdmaTable.createCdma(builder, cdma.sid, cdma.nid, cdma.bid,
                                cdma.signal, cdma.latitude, cdma.longitude, cdma.age);
            } else if (c.type == 4) {
                LteCellInfo l = (LteCellInfo) c.info;
                dataOffset = LteTable.createLte(builder, l.mcc, l.mnc, l.tac, l.ci,
                        l.signal, l.pci, l.earfcn, l.age);
            }
            if (dataOffset == -1) {
                return -1;
            }
            cellOffsets[i] = CellTable.createCell(builder, c.time, c.registered, c.uploadState, c.type, dataOffset);
        }
        // The cell vector is created only after every cell table exists, since it stores their
        // offsets.
        int countryOffset = builder.createString(snapshot.networkOperator);
        int cellEntriesOffset = CellSnapshotTable.createCellsVector(builder, cellOffsets);
        int historyCount = snapshot.historyCells.size();
        int[] historyOffsets = new int[historyCount];
        for (int i = 0; i < historyCount; i++) {
            CellStatus.HistoryCell cellStatus = snapshot.historyCells.get(i);

            // E.g. now 100000 ms and a last update at 40000 ms give 60 s, while an age of 40000 s
            // is stored as 32767 so the short casts below cannot wrap.
            long diff = SystemClock.elapsedRealtime() - cellStatus.lastUpdateTimeMills;
            diff = diff / 1000;

            // Age in seconds; out-of-range and negative values are stored as the short maximum
            int diffInt;
            if (diff > Short.MAX_VALUE) {
                diffInt = Short.MAX_VALUE;
            } else if (diff < 0) {
                diffInt = Short.MAX_VALUE;
            } else {
                diffInt = (int) diff;
            }

            int offset;
            byte type;
            // History cells of type 2 use the CDMA form (sid, nid, bid), and every other type
            // falls back to the GSM form with lac and cid, so the history vector always has one
            // entry per history cell.
            if (cellStatus.type == 2) {
                type = 2;
                offset = CdmaHistoryTable.createCdmaHistory(builder, (byte) 2, cellStatus.sid,
                        cellStatus.nid, cellStatus.bid, (short) diffInt);
            } else {
                type = 1;
                offset = GsmHistoryTable.createGsmHistory(builder, (byte) 1, cellStatus.lac,
                        cellStatus.cid, (short) diffInt);
            }
            historyOffsets[i] = HistoryCellTable.createHistoryCell(builder, type, offset);
        }
        int cellHistoryOffset = CellSnapshotTable.createHistoryVector(builder, historyOffsets);
        return CellSnapshotTable.createCellSnapshot(builder, countryOffset, snapshot.updateTime,
                cellEntriesOffset, cellHistoryOffset);
    }

    /**
     * Called before the request table is opened, because FlatBuffers cannot build this table
     * inside another one.
     */
    private int encodeStatus(@NonNull PositionState state) {
        return PositionStateTable.createPositionState(builder, state.time, state.longitude, state.latitude,
                state.altitude, state.accuracy, state.speed,
                state.bearing, state.source, state.satellites);
    }

    /**
     * Looks up each cell's upload state by a key built from its area and cell identifiers: lac and
     * cid for GSM and WCDMA, tac and ci for LTE, nid and bid for CDMA. Cells of any other type,
     * and a null or empty list, are left unchanged.
     */
    private void fillCoordinates(ArrayList<CellEntry> cells) {
        if (cells != null && cells.size() != 0) {
            for (CellEntry c : cells) {
                int x, y;
                if (c.type == 1) {
                    GsmCellInfo g = (GsmCellInfo) c.info;
                    x = g.lac;
                    y = g.cid;
                } else if (c.type == 3) {
                    WcdmaCellInfo w = (WcdmaCellInfo) c.info;
                    x = w.lac;
                    y = w.cid;
                } else if (c.type == 4) {
                    LteCellInfo l = (LteCellInfo) c.info;
                    x = l.tac;
                    y = l.ci;
                } else if (c.type == 2) {
                    CdmaCellInfo cdma = (CdmaCellInfo) c.info;
                    x = cdma.nid;
                    y = cdma.bid;
                } else {
                    continue;
                }
                c.uploadState = CellUploader.getCellState(CellUploader.cellKey(x, y));
            }
        }
    }

    /**
     * Must run before the entries are written, since encodeWifis copies each uploadState into its
     * Wi-Fi table.
     */
    private void fillWifiCoords(@NonNull List<WifiEntry> wifis) {
        for (WifiEntry w : wifis) {
            w.uploadState = CellUploader.getWifiState(w.id);
        }
    }

    /**
     * Returns the compressed and encrypted request, or null when anything thrown during encoding,
     * compression or encryption is caught. A null or empty snapshot or Wi-Fi list is skipped.
     */
    @Nullable
    public byte[] encodeLocation(@NonNull Context context,
                                 @NonNull PositionState status, @Nullable CellSnapshot snapshot,
                                 long cloudSession, @Nullable List<WifiEntry> wifis) {
        reset();
        try {
            int statusOffset = encodeStatus(status);
            int cellInfoOffset = (snapshot != null) && (snapshot.cells.size() > 0) ?
                    encodeCellInfo(snapshot) : -1;
            int wifiOffset = (wifis != null) && (wifis.size() > 0) ?
                    encodeWifis(cloudSession, wifis) : -1;

            LocationRequestTable.startLocationRequest(builder);
            LocationRequestTable.addPositionState(builder, statusOffset);
            // Written offsets are always positive, so this check also drops the -1 that marks an
            // empty or rejected cell snapshot or Wi-Fi list, leaving that field out of the
            // request.
            if (cellInfoOffset > 0) {
                LocationRequestTable.addCellSnapshot(builder, cellInfoOffset);
            }
            if (wifiOffset > 0) {
                LocationRequestTable.addWifiList(builder, wifiOffset);
            }
            int contentPosition = LocationRequestTable.endLocationRequest(builder);
            // sizedByteArray copies the finished bytes out of the shared buffer, so the result
            // stays valid after the next reset.
            builder.finish(contentPosition);
            return EncoderUtils.encrypt(PackageUtils.getPackageName(context),
                    ByteCompressor.compress(builder.sizedByteArray()));
        } catch (Throwable e) {
            ConsoleLogger.log(e);
        }
        return null;
    }
}
